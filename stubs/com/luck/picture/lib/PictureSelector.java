package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (an image picker library): create(activity).openGallery(..)...
 * .forResult(code) lets the user pick an image with the system picker; obtainMultipleResult(data)
 * copies what was picked into the app's cache and gives it as LocalMedia.
 */
public class PictureSelector {

    /**
     * Where picked images are copied to; set by create, read when the result comes back.
     */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The picked images (the picker's Uris, or the camera's bitmap), each copied to a cache file.
     * An image that cannot be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null || appContext == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        for (Uri uri : uris) {
            File file = new File(dir, "picture_" + System.nanoTime() + ".jpg");
            try (InputStream in = open(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                list.add(new LocalMedia(file.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                Log.w("PictureSelector", "cannot read " + uri, e);
            }
        }
        Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && bitmap instanceof Bitmap) {
            File file = new File(dir, "camera_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                list.add(new LocalMedia(file.getAbsolutePath()));
            } catch (IOException e) {
                Log.w("PictureSelector", "cannot save the photo", e);
            }
        }
        return list;
    }

    private static InputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content");
        }
        return in;
    }
}
