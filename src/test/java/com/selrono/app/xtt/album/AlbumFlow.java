package com.selrono.app.xtt.album;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The steps a user takes in the album, certification, VIP and settings tests. */
public class AlbumFlow {

    /** The member logged in last. */
    public static long userId;
    static String token;

    /**
     * Registers a man through the stand-in's own calls, as the register wizard leaves him (work
     * place Beijing, Chaoyang; album photos at these URLs), then logs in from the launcher with the
     * SMS code; the home screen.
     */
    public static Activity login(String phone, String... photoUrls) throws Exception {
        return login(new String[]{"110000", "110100", "110105"}, phone, photoUrls);
    }

    /** As login(phone, photoUrls), with the work place at these province, city and district codes. */
    public static Activity login(String[] workCodes, String phone, String... photoUrls) throws Exception {
        StringBuilder photos = new StringBuilder("[");
        for (String url : photoUrls) photos.append(photos.length() > 1 ? "," : "").append("{\"type\":1,\"url\":\"").append(url).append("\"}");
        LoginFlow.call(0, null, "api/code/get", "phone", phone);
        JsonObject env = LoginFlow.call(0, null, "api/user/register", "phone", phone, "code", BackendServer.smsCode(phone),
                "sex", "1", "userName", "周明", "birthDate", "1992-05-20", "height", "176", "workProCode", workCodes[0],
                "workCityCode", workCodes[1], "workAreaCode", workCodes[2], "photoList", photos + "]");
        assertEquals(env.toString(), 1, env.get("status").getAsInt());
        userId = env.getAsJsonObject("result").getAsJsonObject("user").get("userId").getAsLong();
        token = env.getAsJsonObject("result").getAsJsonObject("userTokenVO").get("token").getAsString();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = LoginFlow.login(phone);
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** The result of one call to the stand-in as the member logged in last (what it holds for him). */
    public static JsonElement api(String path, String... kv) throws Exception {
        JsonObject env = LoginFlow.call(userId, token, path, kv);
        assertEquals(env.toString(), 1, env.get("status").getAsInt());
        return env.get("result");
    }

    /** Puts an image on the stand-in through its upload path; its URL. */
    public static String upload(File file) throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "2")
                .addFormDataPart("file0", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)).build();
        Request request = new Request.Builder().url(Constant.PROXY_SERVER_URL + "api/files/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonArray("result").get(0).getAsString();
        }
    }

    /** A real PNG image in this colour (with a grain, as a photo has, so it weighs some KB), as a gallery holds it. */
    public static File image(String name, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Random grain = new Random(rgb);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb ^ grain.nextInt(32));
        }
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gallery");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        ImageIO.write(img, "png", file);
        return file;
    }

    /** Answers the picker the activity started last with this file, as the system picker would. */
    public static void pick(Activity activity, File file) throws Exception {
        Intent picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker was started", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        LoginFlow.idle();
    }

    /** Answers the camera the activity started last with a photo in this colour, as the system camera does (a small bitmap in "data"). */
    public static void shoot(Activity activity, int rgb) throws Exception {
        Intent camera = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no camera was started", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(96, 128, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF000000 | rgb);
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        LoginFlow.idle();
    }

    /** Back on a screen that stayed open below another one: it resumes, as the system resumes it. */
    public static void backTo(Activity activity) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        Host.settle();
    }

    /** Hands an activity's result back to the activity that started it for one, as the system does. */
    public static void returnResult(Activity from, Activity to, Intent started) throws Exception {
        Shadows.shadowOf(to).receiveResult(started, Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
        Host.settle();
    }

    /** Taps a view with a finger (down, then up), as a user does: a disabled view takes no click. */
    public static void touch(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.settle();
    }

    /** Clicks a view of the screen that works on the screen alone (no network), as a user would. */
    public static void tap(Activity activity, int id) {
        LoginFlow.tap(activity.findViewById(id));
    }

    /** Clicks a view (of a dialog, say) as a user would, then lets the app settle. */
    public static void click(View view) throws Exception {
        view.performClick();
        Host.settle();
    }

    /** The text a TextView shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a TextView in a dialog shows. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text in the dialog shown last. */
    public static void clickInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", view);
        view.performClick();
        Host.settle();
    }

    /** Turns the last shown wheel of the picker dialog shown last to this row. */
    public static void turnLastWheel(int row) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(wheels.size() - 1).setValue(row);
    }

    private static void wheels(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker && root.getVisibility() == View.VISIBLE) out.add((NumberPicker) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) wheels(((ViewGroup) root).getChildAt(i), out);
        }
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
