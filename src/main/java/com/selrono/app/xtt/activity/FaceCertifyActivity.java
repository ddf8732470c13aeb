/*
 * Runs face certification by comparing a given portrait with a fresh camera photo. onCreate reads
 * the "face" path and "register" flag, shows the portrait and presets the result to
 * RESULT_FIRST_USER. A tap opens the camera; onActivityResult stores photoPath and enables commit.
 * Commit encodes both images and calls FaceAuthPresenter.faceAuth, which answers on
 * onAuth(FaceAuthResult). In register mode that answer completes the flow; otherwise
 * AuthPresenter.auth runs and answers on onAuth(). The progress dialog stays up across both calls
 * until done() or onMessageShow hides it.
 */
package com.selrono.app.xtt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.auth.AuthPresenter;
import com.selrono.app.xtt.mvp.auth.AuthViews;
import com.selrono.app.xtt.mvp.faceauth.FaceAuthPresenter;
import com.selrono.app.xtt.mvp.faceauth.FaceAuthViews;
import com.selrono.app.xtt.network.model.FaceAuthResult;
import com.selrono.app.xtt.util.ImageUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * Face certification: the portrait it is given (the "face" extra, a file path) and one live photo
 * taken with the camera are sent as the face and auth images. In the register wizard ("register"
 * true) the returned auth id goes into the register draft; for a member it is submitted as auth
 * type 0 (face), which is then under review. Answers RESULT_OK when done, RESULT_FIRST_USER on back
 * or failure.
 */
@Route(path = "/app/facecertify")
public class FaceCertifyActivity extends BaiduBaseActivity implements FaceAuthViews, AuthViews, View.OnClickListener {
    /**
     * Auth type code sent to AuthPresenter.auth for a member's face check.
     */
    private static final int AUTH_TYPE_FACE = 0;
    private ImageView img_content;
    private TextView tv_commit;
    /**
     * File path from the "face" extra, used both for the top image and as the first image in the
     * comparison.
     */
    private String face;
    /**
     * Chooses which branch onAuth(FaceAuthResult) takes; false when the extra is absent.
     */
    private boolean register;
    private String photoPath;
    private FaceAuthPresenter presenter;
    private AuthPresenter authPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_certify);
        fullScreen(true);
        presenter = new FaceAuthPresenter(this);
        authPresenter = new AuthPresenter(this);
        face = getIntent().getStringExtra("face");
        register = getIntent().getBooleanExtra("register", false);
        img_content = findViewById(R.id.img_content);
        tv_commit = findViewById(R.id.tv_commit);
        ((TextView) findViewById(R.id.tv_title)).setText("人脸认证");
        Glide.with(this).load(face).into((ImageView) findViewById(R.id.iv_face));
        for (int id : new int[]{R.id.img_back, R.id.ll_example, R.id.img_content, R.id.tv_commit}) {
            findViewById(id).setOnClickListener(this);
        }
        // Preset so that finishing by back, by error or by any other path reports
        // RESULT_FIRST_USER; only done() replaces it with RESULT_OK.
        setResult(RESULT_FIRST_USER);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_content:
            case R.id.ll_example:
                // Camera only, with no gallery option, so the second image is always taken at the
                // moment of the check.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_commit:
                // The button is enabled only once the live photo is taken.
                showProgressDlg();
                // Both paths are turned into strings by ImageUtil.GetImageStr before sending, with
                // the portrait first and the live photo second.
                presenter.faceAuth(ImageUtil.GetImageStr(face), ImageUtil.GetImageStr(photoPath));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty result returns early, so the commit button stays in whatever state it had.
            if (selectList.isEmpty()) {
                return;
            }
            photoPath = selectList.get(0).getCompressPath();
            findViewById(R.id.ll_example).setVisibility(View.GONE);
            img_content.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoPath).into(img_content);
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }

    @Override
    public void onAuth(FaceAuthResult result) {
        // In the register wizard the auth id is only stored in the register draft and no auth
        // request is made.
        if (register) {
            RegisterModel model = UserUtil.register();
            model.setAuthId(result.getAuthId());
            UserUtil.saveRegister(model);
            done();
        } else {
            // The member branch submits the returned face URL as the image and the auth id, as a
            // string, as the fourth argument. Its success comes back through onAuth() below.
            authPresenter.auth(UserUtil.user().getUser().getUserId(), AUTH_TYPE_FACE, result.getFaceUrl(), String.valueOf(result.getAuthId()));
        }
    }

    @Override
    public void onAuth() {
        UserLoginModel userMine = UserUtil.user();
        // Updating and saving the cached user makes later reads show the face state as pending.
        userMine.getUserAuth().setFaceState(MineFragment.AUTH_STATUS_CETRIFING);
        UserUtil.saveUserMine(userMine);
        done();
    }

    private void done() {
        dissmissProgressDlg();
        // Overrides the RESULT_FIRST_USER set in onCreate, so only a completed flow reports
        // success.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMessageShow(String msg) {
        // Errors from either presenter land here and close the screen; the caller then sees
        // RESULT_FIRST_USER.
        dissmissProgressDlg();
        showCustomToast(msg);
        finish();
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }
}
