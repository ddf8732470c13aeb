/*
 * Writes debug and error logs under the tag "print", and writes nothing while the static debug
 * flag is false.
 */
package com.selrono.app.baselibrary.utils;

import android.util.Log;

public class Logutil {
    private static boolean debug = true;

    public static void printD(String s) {
        if (debug) {
            Log.d("print", s);
        }
    }

    public static void printE(String s) {
        if (debug) {
            Log.e("print", s);
        }
    }
}
