/*
 * Builds and caches the Retrofit client behind DatingApi. getApi creates it once through
 * getRetrofit, which wires an OkHttp client with timeouts and LogInterceptor, a Gson converter and
 * an RxJava call adapter. Each response passes through LogInterceptor before Gson reads it, so
 * Gson parses the string that NetWorkStringUtil.responseString returned, not the raw bytes.
 */
package com.selrono.app.xtt.network;

import com.selrono.app.baselibrary.utils.Logutil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.Gson;

/**
 * Package-private, so only code in com.selrono.app.xtt.network can reach getApi.
 */
class Network {
    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Null until the first getApi call, then reused, so all later callers share one DatingApi
     * proxy and one OkHttp client.
     */
    private static DatingApi api;

    /**
     * 通过 GsonConverterFactory 配置 gson，自动把响应转化为 model
     */
    private static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());

    /**
     * RxJavaCallAdapterFactory
     * 使用之后接口返回 Observable<T>，在 subscribe 中获得请求成功后的 response 结果
     */
    private static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * 只创建一次 Api
     */
    public static DatingApi getApi() {
        // The base URL is fixed to DatingApi.Api.BASE_API_TICK, so this cached instance only ever
        // targets that host.
        if (api == null)
            api = getRetrofit(DatingApi.Api.BASE_API_TICK).create(DatingApi.class);
        return api;
    }

    /**
     * 获取 retrofit 对象
     *
     * @param url 请求的 base url
     */
    private static Retrofit getRetrofit(String url) {

        // Connect, write and read each time out after DEFAULT_TIMEOUT (10) seconds, and a failed
        // connection is reported as an error rather than retried.
        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder()
                        .retryOnConnectionFailure(false)
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new LogInterceptor())
                        .retryOnConnectionFailure(false)
                        .build()

                )
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }


    /**
     * Reads each response fully, logs it and returns a copy whose body is the processed string.
     */
    static class LogInterceptor implements Interceptor {
        private LogInterceptor() {}

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Taken before the body is read so that the rebuilt body keeps the server's content
            // type.
            MediaType mediaType = response.body().contentType();
            // string() buffers the whole body and closes it, so it can be read only once.
            String content = NetWorkStringUtil.responseString(response.body().string());
            Logutil.printD("requestUrl:" + request + "\nresponse body:" + content);
            if (response.body() != null) {
                // the body was consumed above, so rebuild it from the formatted content
                ResponseBody responseBody = ResponseBody.create(mediaType, content);
                // newBuilder keeps status, headers and request; only the body is swapped.
                return response.newBuilder().body(responseBody).build();
            } else {
                return response;
            }

        }
    }

}
