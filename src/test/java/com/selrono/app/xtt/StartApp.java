package com.selrono.app.xtt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start of the app, as a phone would run it: starts the backend stand-in, launches the
 * launcher activity under Robolectric through the real Application and manifest, lets the main
 * looper run until the app settles, follows every activity the app starts, and saves a PNG of each
 * screen reached under target/screens/. Run by README's start command (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.selrono.app.xtt");
        run(launcher, new File("target/screens"));
    }

    /** Plays the host: runs each started activity in turn and returns the ones reached. */
    public static List<Activity> run(Intent intent, File screens) throws Exception {
        List<Activity> reached = new ArrayList<>();
        while (intent != null && reached.size() < 10) {
            Intent resolved = new Intent(intent);
            if (resolved.getComponent() == null) {
                resolved.setComponent(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(intent, 0).get(0).activityInfo.getComponentName());
            }
            Class<? extends Activity> type = Class.forName(resolved.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, resolved).setup();
            Activity activity = controller.get();
            settle();
            reached.add(activity);
            System.out.println("screen: " + type.getName());
            save(activity, new File(screens, reached.size() + "-" + type.getSimpleName() + ".png"));
            intent = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        return reached;
    }

    /** Runs the main looper as a phone would until nothing happens for a while (network included). */
    public static void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2500) {
            boolean busy = !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (busy) quietSince = System.currentTimeMillis();
            Thread.sleep(20);
        }
    }

    static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
