/*
 * Builds one OkHttp client and one Retrofit for the backend, and rebuilds both whenever the
 * effective base URL changes. Every request passes through an interceptor that adds the tourist,
 * language and optional token headers. These values are read fresh on each request, so changes
 * apply without a rebuild.
 */
package dhf.lib.base.http;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import dhf.lib.base.utils.CacheUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 后台接口的 Retrofit。baseUrl、isTourist 由 Application 启动时设置；
 * 系统属性 earbuds.backend.url 有值时改连该地址（本机的后台替身）。
 */
public class RetrofitClient {
    public static final String BACKEND_URL_PROPERTY = "earbuds.backend.url";
    /**
     * Must hold a valid URL before the first getInstance(), since Retrofit rejects a base URL it
     * cannot parse.
     */
    public static String baseUrl = "";
    /** 游客模式：请求头带上，后台按游客处理 */
    public static boolean isTourist = false;

    private static RetrofitClient instance;

    private final String url;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private RetrofitClient(String url) {
        this.url = url;
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder()
                            .header("tourist", isTourist ? "1" : "0")
                            .header("language", CacheUtil.getCurrentLanguage());
                    String token = CacheUtil.getToken();
                    // A null or empty token means the token header is left off entirely.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** 地址变了（如测试改了系统属性）就重建 */
    public static synchronized RetrofitClient getInstance() {
        // The system property wins over baseUrl when it is set. Service proxies made from an older
        // instance keep the old address, so callers should fetch the instance each time.
        String url = System.getProperty(BACKEND_URL_PROPERTY, baseUrl);
        if (instance == null || !instance.url.equals(url)) {
            instance = new RetrofitClient(url);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
