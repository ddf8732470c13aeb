package unnamed;

import okhttp3.Request;

/**
 * Stand-in for OkHttp's Request under its obfuscated name.
 */
public final class axv {

    final Request request;

    axv(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }
}
