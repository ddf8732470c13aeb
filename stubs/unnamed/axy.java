package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkHttp's ResponseBody under its obfuscated name.
 */
public final class axy {

    final ResponseBody body;

    axy(ResponseBody body) {
        this.body = body;
    }

    public axq contentType() {
        return new axq(body.contentType());
    }

    /**
     * Reads the whole body; it can be read once.
     */
    public String string() throws IOException {
        return body.string();
    }

    public static axy create(axq contentType, String content) {
        return new axy(ResponseBody.create(contentType.mediaType, content));
    }
}
