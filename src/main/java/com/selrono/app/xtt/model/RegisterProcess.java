package com.selrono.app.xtt.model;

/**
 * One register step: its type (RegisterProcessType) and skip (1 = the step can be skipped).
 */
public class RegisterProcess {
    private int type;
    private int skip;

    public int getType() {
        return type;
    }

    public int getSkip() {
        return skip;
    }
}
