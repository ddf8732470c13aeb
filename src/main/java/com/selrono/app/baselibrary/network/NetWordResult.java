package com.selrono.app.baselibrary.network;

/**
 * 网络请求结果: the envelope of every API answer. status 1 is success; login asks for a new login;
 * error is set when status is not 1; result holds the call's own data as Gson parsed it (a map, a
 * list, a string, a number or null).
 */
public class NetWordResult {

    private int status;
    private boolean login;
    private Error error;
    private Object result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public static class Error {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
