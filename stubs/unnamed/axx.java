package unnamed;

import okhttp3.Response;

/**
 * Stand-in for OkHttp's Response under its obfuscated name.
 */
public final class axx {

    final Response response;

    axx(Response response) {
        this.response = response;
    }

    /**
     * body; null when the response has none.
     */
    public axy g() {
        return response.body() == null ? null : new axy(response.body());
    }

    /**
     * newBuilder.
     */
    public a h() {
        return new a(response.newBuilder());
    }

    /**
     * Response.Builder.
     */
    public static final class a {

        private final Response.Builder builder;

        a(Response.Builder builder) {
            this.builder = builder;
        }

        /**
         * body.
         */
        public a a(axy body) {
            builder.body(body.body);
            return this;
        }

        /**
         * build.
         */
        public axx a() {
            return new axx(builder.build());
        }
    }
}
