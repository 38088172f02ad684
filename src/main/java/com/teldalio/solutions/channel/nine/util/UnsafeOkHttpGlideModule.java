package com.teldalio.solutions.channel.nine.util;

import android.content.Context;

import java.io.InputStream;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import k.d.a.c;
import k.d.a.g;
import k.d.a.p.a;
import shared.common.core.base.net.ssl.UnsafeHostnameVerifier;
import shared.common.core.base.net.ssl.UnsafeTrustManager;

import n.z;

public class UnsafeOkHttpGlideModule extends a {

    @Override
    public void b(Context context, c glide, g registry) {
        z client;
        try {
            TrustManager[] trustManagers = {new UnsafeTrustManager()};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            z.a builder = new z.a();
            builder.a(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.t = new UnsafeHostnameVerifier();
            client = new z(builder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        registry.i(k.d.a.n.v.g.class, InputStream.class, new k.d.a.m.a.c.a(client));
    }
}
