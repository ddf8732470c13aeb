package com.selrono.app.xtt.view.record;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a new AMR file per recording with MediaRecorder.
 */
public class MyAudioRecorder implements RecordStrategy {

    /**
     * Read by RecordButton's timer thread through getAmplitude while the main thread stops it.
     */
    private volatile MediaRecorder recorder;
    private String filePath;
    private volatile boolean recording;

    public MyAudioRecorder() {
    }

    @Override
    public void ready() {
        File dir = new File(Environment.getExternalStorageDirectory(), "xtt/voice");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".amr");
        filePath = file.getAbsolutePath();
        try {
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
        }
    }

    @Override
    public void start() {
        if (recorder != null && !recording) {
            try {
                recorder.start();
                recording = true;
            } catch (RuntimeException e) {
                releaseRecorder();
            }
        }
    }

    @Override
    public void stop() {
        if (recorder != null && recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio arrived: the file holds nothing usable.
                deleteOldFile();
            }
        }
        releaseRecorder();
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    /**
     * The loudest sample since the last call, 0 when not recording.
     */
    @Override
    public double getAmplitude() {
        MediaRecorder current = recorder;
        if (current == null || !recording) {
            return 0;
        }
        try {
            return current.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void deleteOldFile() {
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    private void releaseRecorder() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
