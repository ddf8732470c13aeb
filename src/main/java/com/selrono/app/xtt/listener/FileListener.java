package com.selrono.app.xtt.listener;

/**
 * Result of a file download: the local path of the saved file, or a failure.
 */
public interface FileListener {
    void onSuccess(String localPath);

    void onFail();
}
