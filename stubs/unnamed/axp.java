package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Stand-in for OkHttp's Interceptor under its obfuscated name.
 */
public interface axp {

    axx intercept(a chain) throws IOException;

    /**
     * Interceptor.Chain.
     */
    final class a {

        private final Interceptor.Chain chain;

        a(Interceptor.Chain chain) {
            this.chain = chain;
        }

        /**
         * request.
         */
        public axv a() {
            return new axv(chain.request());
        }

        /**
         * proceed.
         */
        public axx a(axv request) throws IOException {
            return new axx(chain.proceed(request.request));
        }
    }
}
