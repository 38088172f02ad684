/*
 * Makes Glide fetch URL images through an OkHttp client built here, whose TLS layer uses
 * DefaultTrustManager and DefaultHostnameVerifier. The OkHttpUrlLoader factory is registered for
 * GlideUrl to InputStream. It replaces Glide's own loader for those models, so each network image
 * load goes through this client.
 */
package com.teldalio.solutions.channel.nine.util;

import android.content.Context;

import java.io.InputStream;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import shared.common.core.base.net.ssl.DefaultHostnameVerifier;
import shared.common.core.base.net.ssl.DefaultTrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class OkHttpGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client;
        try {
            TrustManager[] trustManagers = {new DefaultTrustManager()};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager alongside the socket factory; the cast holds because
            // DefaultTrustManager is an X509TrustManager.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier(new DefaultHostnameVerifier());
            client = new OkHttpClient(builder);
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so Glide's initialisation fails instead of
            // running without this client.
            throw new RuntimeException(e);
        }

        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
