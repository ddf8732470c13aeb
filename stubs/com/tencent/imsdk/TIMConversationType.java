package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMConversationType: a one-to-one or a group conversation.
 */
public enum TIMConversationType {
    C2C, Group
}
