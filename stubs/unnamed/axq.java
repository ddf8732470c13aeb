package unnamed;

import okhttp3.MediaType;

/**
 * Stand-in for OkHttp's MediaType under its obfuscated name; it may hold no type.
 */
public final class axq {

    final MediaType mediaType;

    axq(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return String.valueOf(mediaType);
    }
}
