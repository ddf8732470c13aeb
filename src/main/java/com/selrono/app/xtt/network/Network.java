package com.selrono.app.xtt.network;

import com.selrono.app.baselibrary.utils.Logutil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.axp;
import unnamed.axq;
import unnamed.axs;
import unnamed.axv;
import unnamed.axx;
import unnamed.axy;
import com.google.gson.Gson;

class Network {
    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Cached API instance. It is created on the first getApi call and reused for every later call.
     */
    private static DatingApi tngouApi;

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
        // The instance is built only while the cache is null, so every caller after the first gets
        // the same instance bound to BASE_API_TICK.
        if (tngouApi == null)
            tngouApi = getRetrofit(DatingApi.Api.BASE_API_TICK).create(DatingApi.class);
        return tngouApi;
    }

    /**
     * 获取 retrofit 对象
     *
     * @param url 请求的 base url
     */
    private static Retrofit getRetrofit(String url) {

        // DEFAULT_TIMEOUT is 10, and it is passed in seconds to three separate builder calls, so
        // changing the constant changes all three together.
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(new axs.a()
                        .a(false)
                        .a(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .c(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .b(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .a(new LogInterceptor())
                        .a(false)
                        .a()

                )
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        return mRetrofit;
    }


    static class LogInterceptor implements axp {
        /**
         * The constructor is private, but getRetrofit can still call it because Network is the
         * enclosing class.
         */
        private LogInterceptor() {}

        @Override
        public axx intercept(axp.a chain) throws IOException {
            axv request = chain.a();
            axx response = chain.a(request);
            // The media type is read before the body, so the rebuilt body below keeps the same
            // content type.
            axq mediaType = response.g().contentType();
            // From here on, callers see the output of NetWorkStringUtil.responseString and not the
            // raw server text, so any change that method makes also reaches the model conversion.
            String content = NetWorkStringUtil.responseString(response.g().string());
            Logutil.printD("requestUrl:" + request + "\nresponse body:" + content);
            if (response.g() != null) {
                // the body was consumed above, so rebuild it from the formatted content
                axy responseBody = axy.create(mediaType, content);
                return response.h().a(responseBody).a();
            } else {
                return response;
            }

        }
    }

}
