package com.selrono.app.xtt.network.model;

/**
 * The result of a failed login: register is true when the account has to register first, with
 * the id of the sign-in record to register under.
 */
public class LoginErrorResult {
    private boolean register;
    private long loginAuthRecordId;

    public boolean isRegister() {
        return register;
    }

    public long getLoginAuthRecordId() {
        return loginAuthRecordId;
    }
}
