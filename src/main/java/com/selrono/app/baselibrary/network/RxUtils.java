package com.selrono.app.baselibrary.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * Holds the subscriptions of the requests in flight.
 */
public class RxUtils {

    private static RxUtils instance;

    private final List<Subscription> subscriptions = new ArrayList<>();

    private RxUtils() {
    }

    public static synchronized RxUtils getInstance() {
        if (instance == null) {
            instance = new RxUtils();
        }
        return instance;
    }

    /**
     * Finished requests are dropped on each call, so the list holds only requests in flight.
     */
    public synchronized void addSubscription(Subscription subscription) {
        Iterator<Subscription> it = subscriptions.iterator();
        while (it.hasNext()) {
            if (it.next().isUnsubscribed()) {
                it.remove();
            }
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscriptions.add(subscription);
        }
    }
}
