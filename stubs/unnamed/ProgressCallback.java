package unnamed;

/**
 * Stand-in for the progress callback of an obfuscated APK downloader under a readable name (an
 * rx Action1). It is called on the main thread.
 */
public interface ProgressCallback<T> {

    void call(T t);
}
