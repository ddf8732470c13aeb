package com.selrono.app.xtt;

import android.app.Activity;
import android.content.Intent;

import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.xtt.activity.NewLoginActivity;
import com.selrono.app.xtt.activity.SplanshActivity;
import com.selrono.app.xtt.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start and the envelope rules every call rests on. */
@RunWith(AppRunner.class)
public class StartTest {

    @Before
    public void server() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void launcherFetchesTheConfigAndRoutesANewUserToTheEntryScreen() throws Exception {
        Activity splash = Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.selrono.app.xtt"));
        assertTrue(splash instanceof SplanshActivity);
        Activity next = Host.next();
        assertTrue(next instanceof NewLoginActivity);
        // The splash finishes itself once it has routed on, and by then the fetched config must
        // hold a non-empty process list.
        assertTrue(splash.isFinishing());
        assertFalse(AppUtil.config().getProcessList().isEmpty());
        assertNotNull(next.findViewById(R.id.checkbox));
        assertNotNull(next.findViewById(R.id.tv_login));
        assertNotNull(next.findViewById(R.id.tv_register));
    }

    @Test
    public void withTheServerDownTheAppStaysOnTheSplash() throws Exception {
        BackendServer.stop();
        try {
            Activity splash = Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.selrono.app.xtt"));
            assertFalse(splash.isFinishing());
            assertNull(Host.next());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void envelopeRulesOfNetWorkCallBack() throws Exception {
        final List<String> calls = new ArrayList<>();
        NetWorkCallBack callBack = new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            public void onSuccess(NetWordResult result) { calls.add("success"); }
            public void onFail(NetWordResult result, String message) { calls.add("fail:" + message); }
            public void onBegin() { calls.add("begin"); }
            public void onEnd() { calls.add("end"); }
        });
        // Envelopes go straight to the subscriber. Status 1 calls onSuccess, status 0 calls onFail
        // with the error message, and an empty message falls back to the fixed text in the
        // expected string. None of these onNext calls triggers onBegin or onEnd.
        callBack.getNetWorkSubscriber().onNext(result(1, false, null));
        callBack.getNetWorkSubscriber().onNext(result(0, false, "验证码错误"));
        callBack.getNetWorkSubscriber().onNext(result(0, false, ""));
        assertEquals("[success, fail:验证码错误, fail:未知错误]", calls.toString());

        calls.clear();
        // An envelope with login set calls none of the callbacks, even with status 1. Instead the
        // app starts NewLoginActivity, which Host.next picks up.
        callBack.getNetWorkSubscriber().onNext(result(1, true, null));
        assertTrue(calls.isEmpty());
        Activity relogin = Host.next();
        assertTrue(relogin instanceof NewLoginActivity);

        // A transport error reaches onFail with the exception's message, followed by onEnd.
        callBack.getNetWorkSubscriber().onError(new RuntimeException("offline"));
        assertEquals("[fail:offline, end]", calls.toString());
    }

    private static NetWordResult result(int status, boolean login, String message) {
        NetWordResult result = new NetWordResult();
        result.setStatus(status);
        result.setLogin(login);
        // A null message attaches no Error object, as in the success envelope.
        if (message != null) {
            NetWordResult.Error error = new NetWordResult.Error();
            error.setMessage(message);
            result.setError(error);
        }
        return result;
    }
}
