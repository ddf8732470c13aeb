package unnamed;

/**
 * Stand-in for the progress value of an obfuscated APK downloader under a readable name: bytes
 * received so far out of the total.
 */
public final class DownloadProgress {

    private final long total;
    private final long current;

    public DownloadProgress(long total, long current) {
        this.total = total;
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }
}
