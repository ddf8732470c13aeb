package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkHttp's OkHttpClient under its obfuscated name. Only its builder is used: axs.a
 * builds a real okhttp3.OkHttpClient, which is what Retrofit takes.
 */
public final class axs {

    private axs() {
    }

    /**
     * OkHttpClient.Builder.
     */
    public static final class a {

        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /**
         * retryOnConnectionFailure.
         */
        public a a(boolean retry) {
            builder.retryOnConnectionFailure(retry);
            return this;
        }

        /**
         * connectTimeout.
         */
        public a a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /**
         * readTimeout.
         */
        public a b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /**
         * writeTimeout.
         */
        public a c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /**
         * addInterceptor.
         */
        public a a(final axp interceptor) {
            builder.addInterceptor(chain -> interceptor.intercept(new axp.a(chain)).response);
            return this;
        }

        /**
         * build.
         */
        public OkHttpClient a() {
            return builder.build();
        }
    }
}
