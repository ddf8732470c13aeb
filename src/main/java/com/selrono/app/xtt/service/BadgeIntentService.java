package com.selrono.app.xtt.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import unnamed.BadgeUtil;

/**
 * Sets the launcher badge to the "badgeCount" extra; a count of 0 or less clears it.
 */
public class BadgeIntentService extends IntentService {

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        if (badgeCount > 0) {
            BadgeUtil.setBadge(getApplicationContext(), badgeCount);
        } else {
            BadgeUtil.clearBadge(getApplicationContext());
        }
    }
}
