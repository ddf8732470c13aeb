/*
 * Reads a whole text file at a given path into one string. All four public methods run the same
 * code: each opens the file with the platform default charset, reads it line by line and joins the
 * lines with their line breaks dropped. On any IOException, including a missing file, the stack
 * trace is printed and whatever was read so far is returned, which is an empty string when opening
 * fails.
 */
package com.selrono.app.xtt.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadFileUtil {

    /**
     * Returns the file's text as a single line, so a pretty-printed JSON file comes back without
     * its newlines.
     */
    public static String getLocation(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
            String line;
            // readLine strips each terminator, so lines "a" and "b" join as "ab" with no
            // separator.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // The error is swallowed here, so callers cannot tell a failed read from an empty
            // file; both can yield an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Same reading as getLocation; only the method name differs.
     */
    public static String getCar(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Same reading as getLocation; only the method name differs.
     */
    public static String getSchool(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Same reading as getLocation; only the method name differs.
     */
    public static String getWork(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
