package unnamed;

import rx.Subscriber;

/**
 * Stand-in for the subscriber type of an obfuscated APK downloader under a readable name: an rx
 * Subscriber of the downloaded file.
 */
public abstract class DownloadSubscriber<T> extends Subscriber<T> {
}
