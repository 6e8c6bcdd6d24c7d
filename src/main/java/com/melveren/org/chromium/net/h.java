/*
 * Declares an abstract base h over d, with a nested builder a. Most builder setters pass their
 * argument on, usually to the matching method of d.a and sometimes to the a_5 field, then return
 * the same builder so calls can chain. b() asks a_5 for the finished h. On h itself only the
 * three-argument a(String, h0.b, Executor) is abstract. Every other method has a body that either
 * does nothing or returns a fixed default (null, -1, 0 or a new empty map), so a subclass
 * overrides only what it supports and callers must treat those defaults as no data.
 */
package com.melveren.org.chromium.net;

import android.content.Context;
import android.util.Pair;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class h extends d {
    /**
     * The setters are overridden to return h.a rather than the parent builder type, so a chain
     * such as new h.a(ctx).a(true).c("x").b() compiles without casts.
     */
    public static class a extends d.a {
        /**
         * Constructs {@link h.a}.
         */
        public a(Context context) {
            super(context);
        }

        /**
         * Alternative entry point for callers that hold a k instead of a Context; both
         * constructors leave all setup to d.a.
         */
        public a(k contextProvider) {
            super(contextProvider);
        }

        public h.a a() {
            super.a();
            return this;
        }

        /**
         * Goes to the a_5 field rather than to super, unlike most setters here, so the value is
         * recorded wherever a_5 keeps it.
         */
        public h.a a(int value) {
            this.a_5.a(value);
            return this;
        }

        public h.a a(int key, long value) {
            super.a(key, value);
            return this;
        }

        public h.a a(long value) {
            super.a(value);
            return this;
        }

        public h.a a(TTAppInfoProvider provider) {
            super.a(provider);
            return this;
        }

        public h.a a(d.a.b callback) {
            super.a(callback);
            return this;
        }

        public h.a a(y option) {
            super.a(option);
            return this;
        }

        public h.a a(z config) {
            super.a(config);
            return this;
        }

        public h.a a(String value) {
            super.a(value);
            return this;
        }

        public h.a a(String value, int first, int second) {
            super.a(value, first, second);
            return this;
        }

        public h.a a(ArrayList<byte[]> list) {
            super.a(list);
            return this;
        }

        public h.a a(Map<String[], Pair<byte[], byte[]>> map) {
            super.a(map);
            return this;
        }

        public h.a a(boolean enabled) {
            super.a(enabled);
            return this;
        }

        /**
         * Terminal step: returns whatever a_5.a() builds, with no check here that any setter was
         * called first.
         */
        public h b() {
            return this.a_5.a();
        }

        public h.a c(String value) {
            super.c(value);
            return this;
        }

        public h.a c(boolean enabled) {
            super.c(enabled);
            return this;
        }

        public h.a d(String value) {
            super.d(value);
            return this;
        }

        public h.a d(boolean enabled) {
            super.d(enabled);
            return this;
        }

        public h.a e(String value) {
            super.e(value);
            return this;
        }

        public h.a e(boolean enabled) {
            super.e(enabled);
            return this;
        }

        public h.a f(String value) {
            super.f(value);
            return this;
        }

        public h.a f(boolean enabled) {
            super.f(enabled);
            return this;
        }

        public h.a g(String value) {
            super.g(value);
            return this;
        }

        /**
         * Like a(int), this bypasses d.a and forwards to a_5.e, a method with a different name
         * from this one.
         */
        public h.a g(boolean enabled) {
            this.a_5.e(enabled);
            return this;
        }

        public h.a h(String value) {
            super.h(value);
            return this;
        }

        public h.a h(boolean enabled) {
            return this;
        }

    }

    @Override
    public abstract i.a a(String url, h0.b callback, Executor executor);

    /**
     * The default is null, not an empty list, so callers must check for null before iterating
     * unless the subclass overrides this.
     */
    public List<InetAddress> a(String host) throws IOException {
        return null;
    }

    public void a(long milliseconds) {
    }

    public void a(long timestamp, long start, long end, long duration, long size, long read, long write, long wait) {
    }

    public void a(w.a options) {
    }

    public void a(String host, int port) {
    }

    public void a(String host, int port, String protocol) {
    }

    public void a(boolean connected, String type, String host, String ip, boolean allowIPv4, String httpUrl) {
    }

    /**
     * Numeric getters default to -1, here and in the double getters below, but d() and j() default
     * to 0, so a caller testing for "unset" must know which sentinel each one uses.
     */
    public int c() {
        return -1;
    }

    public int d() {
        return 0;
    }

    public List<Long> k() {
        return null;
    }

    /**
     * Unlike the list getters, this default returns a fresh empty HashMap, so the result can be
     * iterated without a null check.
     */
    public Map<String, int[]> h() {
        return new HashMap();
    }

    public void e(int priority) {
    }

    public void b(String userAgent) {
    }

    public void c(String referrer) {
    }

    public void d(String alternateService) {
    }

    public void a(boolean cacheEnabled) {
    }

    public void e(String directory) {
    }

    public void f(String storagePath) {
    }

    public void b(boolean quicEnabled) {
    }

    public void c(boolean enabled) {
    }

    public void b() {
    }

    public void m() {
    }

    public void n() {
    }

    public double a(int index) {
        return -1;
    }

    public void a(String[] values, int first, int second) {
    }

    public void a(String[] values, byte[] first, byte[] second) {
    }

    public void a(String hostname, String protocol, String type, String connectionId, String streamId, String statusCode) {
    }

    public void a(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) {
    }

    public double b(int index) {
        return -1;
    }

    public double c(int index) {
        return -1;
    }

    public double d(int index) {
        return -1;
    }

    public int e() {
        return -1;
    }

    public int f() {
        return -1;
    }

    public int g() {
        return -1;
    }

    public int i() {
        return -1;
    }

    public int j() {
        return 0;
    }

    public int l() {
        return -1;
    }

    public Map<String, String> g(String url) throws IOException {
        return null;
    }
}
