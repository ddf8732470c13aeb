package com.yy.mobile.rollingtextview;

/**
 * Stand-in for RollingTextView's strategy: which character a column shows part way through the
 * roll from one character to another along the char order.
 */
public interface CharOrderStrategy {
    /**
     * from and to are indexes in the order, -1 for no character; progress runs from 0 to 1. The
     * result is an index in the order, or -1 for no character.
     */
    int indexAt(int from, int to, float progress);
}
