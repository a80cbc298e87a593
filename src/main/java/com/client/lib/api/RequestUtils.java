/*
 * Builds Retrofit services whose OkHttp client adds the saved user token as the Authorization
 * header. Each call creates a new client and Retrofit instance with Gson conversion and RxJava2
 * call adaptation.
 */
package com.client.lib.api;

import com.client.lib.settings.AppConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口服务，每个请求带上保存的 token
 */
public final class RequestUtils {
    public static final RequestUtils INSTANCE = new RequestUtils();

    private RequestUtils() {
    }

    // Bit 1 of the mask selects the default base URL (the current channel's).
    public static APIService getApiService$default(RequestUtils utils, String baseUrl, int mask, Object handler) {
        // ApiConfig's baseUrl is empty until changeServiceUrl runs, and Retrofit rejects an empty
        // base URL.
        return utils.getApiService((mask & 1) != 0 ? ApiConfig.INSTANCE.getBaseUrl() : baseUrl);
    }

    public final APIService getApiService(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read on each request, so a login after the service was built still
            // takes effect.
            String token = AppConstants.preferences.getUserToken();
            Request request = chain.request();
            // An empty token sends the request without the header.
            if (!token.isEmpty()) {
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }
}
