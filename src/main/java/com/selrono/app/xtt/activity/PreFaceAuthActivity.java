/*
 * Lets a member pick one square, compressed portrait from the gallery and send it to the face
 * certification screen. A tap on the portrait opens PhotoChoseDialog with only the local choice,
 * whose listener starts PictureSelector. The pick comes back to onActivityResult under
 * PictureConfig.CHOOSE_REQUEST, which stores the compressed path in faceStr, shows it and enables
 * the button. The button checks the camera permission, then routes with faceStr, and a RESULT_OK
 * under request 16 closes this screen so the member returns past it.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.PhotoChoseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A member's way into face certification: a portrait picked as the register wizard's portrait
 * step picks one goes to /app/facecertify (request code 16); this screen closes once that is done.
 */
@Route(path = "/app/prefaceauth")
public class PreFaceAuthActivity extends BaiduBaseActivity implements View.OnClickListener {
    private ImageView iv_face;
    private TextView tv_face_recognition;
    /**
     * Compressed path of the picked portrait; null until a pick returns, and it is the value the
     * certification screen receives as "face".
     */
    private String faceStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_face_auth);
        fullScreen(true);
        iv_face = findViewById(R.id.iv_face);
        tv_face_recognition = findViewById(R.id.tv_face_recognition);
        ((TextView) findViewById(R.id.tv_title)).setText("人脸认证");
        // One listener serves all three views; onClick tells them apart by id.
        for (int id : new int[]{R.id.img_back, R.id.iv_face, R.id.tv_face_recognition}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_face:
                // With the camera row hidden, the portrait can only come from the gallery.
                new PhotoChoseDialog(this).builder().setTitle("上传头像").hideTakePhoto()
                        .setLocalPhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single image, no camera tile, cropped to 1:1 and compressed;
                        // compress(true) is what gives the compressed path read back in
                        // onActivityResult.
                        PictureSelector.create(PreFaceAuthActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(false)
                                .enableCrop(true)
                                .compress(true)
                                .withAspectRatio(1, 1)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).show();
                break;
            case R.id.tv_face_recognition:
                // The camera of the next screen needs the permission, as in the register wizard.
                if (Build.VERSION.SDK_INT >= 23 && !checkPersmissionAvaiable(Manifest.permission.CAMERA)) {
                    // Only asks for the permission; navigation happens on a later tap, once
                    // checkPersmissionAvaiable passes.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    // "register" false marks this as outside the register wizard; request code 16
                    // is what onActivityResult matches to close this screen.
                    ARouter.getInstance().build("/app/facecertify").withString("face", faceStr).withBoolean("register", false).navigation(this, 16);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or certification leaves faceStr and the button as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 16) {
            finish();
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty pick changes nothing, and this return guarantees get(0) below has an
            // element.
            if (selectList.isEmpty()) {
                return;
            }
            faceStr = selectList.get(0).getCompressPath();
            // CENTER_CROP makes the square crop fill the view.
            iv_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(faceStr).into(iv_face);
            tv_face_recognition.setEnabled(true);
            tv_face_recognition.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }
}
