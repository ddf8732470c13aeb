/*
 * Recorder contract that RecordButton drives: ready, start, stop, path, amplitude, deletion.
 */
package com.selrono.app.xtt.view.record;

/**
 * 描述：录音接口，所有录音器都实现此接口
 */
public interface RecordStrategy {
    void ready();
    void start();
    void stop();
    String getFilePath();
    double getAmplitude();
    void deleteOldFile();
}
