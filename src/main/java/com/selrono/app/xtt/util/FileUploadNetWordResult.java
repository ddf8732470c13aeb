package com.selrono.app.xtt.util;

import java.util.ArrayList;

/**
 * The upload answer (plain JSON): status 1 is success, result holds one URL per uploaded file, in
 * the order the files were sent.
 */
public class FileUploadNetWordResult {
    private int status;
    private Error error;
    private ArrayList<String> result;

    public int getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public ArrayList<String> getResult() {
        return result;
    }

    public static class Error {
        private int code;
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
