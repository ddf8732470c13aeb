package com.selrono.app.xtt.network.model;

/**
 * The result string of an Alipay payment: key={value} pairs separated by ';', e.g.
 * "resultStatus={9000};memo={};result={...}". A value may itself hold ';' or braces, so each one
 * runs to its matching '}'. Keys that are missing stay null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        int pos = 0;
        while (pos < rawResult.length()) {
            int eq = rawResult.indexOf("={", pos);
            if (eq < 0) {
                break;
            }
            String key = rawResult.substring(pos, eq).trim();
            int depth = 0;
            int end = eq + 1;
            for (; end < rawResult.length(); end++) {
                char c = rawResult.charAt(end);
                if (c == '{') {
                    depth++;
                } else if (c == '}' && --depth == 0) {
                    break;
                }
            }
            String value = rawResult.substring(eq + 2, Math.min(end, rawResult.length()));
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
            int next = rawResult.indexOf(';', end);
            if (next < 0) {
                break;
            }
            pos = next + 1;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
