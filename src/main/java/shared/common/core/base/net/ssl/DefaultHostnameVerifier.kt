package shared.common.core.base.net.ssl

import javax.net.ssl.HostnameVerifier
import okhttp3.internal.tls.OkHostnameVerifier

/** Accepts a host name only where the server's certificate names it, as OkHttp does by default. */
class DefaultHostnameVerifier : HostnameVerifier by OkHostnameVerifier
