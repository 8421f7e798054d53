package com.evbevan.shoppingguide.network;

import com.dtk.lib_net.api.ApiService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for a base URL. The system property {@value #HOST_PROPERTY}, when set to a
 * URL such as http://127.0.0.1:8080/, sends every request to that host instead of the named one.
 */
public class ApiClient {
    public static final String HOST_PROPERTY = "shoppingguide.api.host";

    public static ApiService create(String baseUrl) {
        // The interceptor rewrites every outgoing URL, so each request reads the property and a
        // change applies from the next call.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(redirect(chain.request().url())).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static HttpUrl redirect(HttpUrl url) {
        String host = System.getProperty(HOST_PROPERTY);
        // An unset or unparsable property leaves the URL as it is.
        HttpUrl target = host == null ? null : HttpUrl.parse(host);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
