/*
 * The delegate is built per instance. The default TrustManagerFactory is initialised with a null
 * KeyStore, so it uses the JVM's default trust store, and its first X509TrustManager handles every
 * check.
 */
package shared.common.core.base.net.ssl

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** Checks certificates against the platform's trusted authorities. */
class DefaultTrustManager : X509TrustManager by platformTrustManager()

private fun platformTrustManager() = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
