package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMCustomElem: an element carrying the sender's own bytes
 * (here the UTF-8 JSON text the IM service delivered).
 */
public class TIMCustomElem extends TIMElem {

    private final byte[] data;

    TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
