package com.selrono.app.xtt;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * README's start command (mvn test -Dtest=StartApp): starts the backend stand-in, launches the
 * launcher activity under Robolectric through the real Application and manifest, follows every
 * activity the app starts until it waits for the user, and saves a PNG of each screen reached under
 * target/screens/, printing the activity names.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // -Dstart.phone=<phone>: that member (registered on the stand-in if new) logs in first, so the launcher goes home
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            if (BackendServer.userId(phone) == 0) LoginFlow.register(phone, 1);
            LoginFlow.login(phone);
        }
        Activity activity = Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.selrono.app.xtt"));
        for (int n = 1; activity != null && n <= 10; n++) {
            System.out.println("screen: " + activity.getClass().getName());
            Host.save(activity, new File("target/screens", n + "-" + activity.getClass().getSimpleName() + ".png"));
            activity = Host.next();
        }
    }
}
