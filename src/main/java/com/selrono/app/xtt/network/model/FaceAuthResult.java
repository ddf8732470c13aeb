package com.selrono.app.xtt.network.model;

/**
 * The result of a face authentication; no member of it is read.
 */
public class FaceAuthResult {
}
