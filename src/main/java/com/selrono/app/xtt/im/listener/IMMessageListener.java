/*
 * A single listener on the IM SDK that passes each incoming message to java.util.Observable
 * observers. Messages that arrive off the main thread are posted to a Handler on the main looper,
 * so observers run on the main thread and get the messages in list order.
 */
package com.selrono.app.xtt.im.listener;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hands every new IM message, one at a time and oldest first, to the observing presenters, on the
 * main thread.
 */
public class IMMessageListener extends Observable implements TIMMessageListener {

    private static IMMessageListener instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized IMMessageListener getInstance() {
        if (instance == null) {
            instance = new IMMessageListener();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(final List<TIMMessage> msgs) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyEach(msgs);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyEach(msgs);
                }
            });
        }
        return false;
    }

    private void notifyEach(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // notifyObservers does nothing unless setChanged was called first, so the flag is set
            // again for each message.
            setChanged();
            notifyObservers(msg);
        }
    }
}
