/*
 * Collects one diploma photo and submits it for certification. A chooser dialog opens the gallery
 * or the camera, and both return through CHOOSE_REQUEST. onActivityResult then stores the
 * compressed path in iconPath, shows the preview and enables the commit button. Commit shows a
 * progress dialog and uploads the file; on success it calls AuthPresenter.auth, whose callbacks
 * (onAuth or onMessageShow) close the dialog. Every failure path (upload failure, a thrown
 * NetworkErrorException or a presenter message) hides the progress dialog and shows a toast,
 * leaving the screen open so the user can try again.
 */
package com.selrono.app.xtt.activity;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.PhotoChoseDialog;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.auth.AuthPresenter;
import com.selrono.app.xtt.mvp.auth.AuthViews;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Education certification: a photo of the diploma is uploaded (type 3), then sent as auth type 3;
 * the certification is then pending.
 */
@Route(path = "/app/educationcertify")
public class EducationCertifyActivity extends BaiduBaseActivity implements AuthViews, View.OnClickListener {
    /**
     * Auth type code passed to AuthPresenter.auth for this screen.
     */
    private static final int AUTH_TYPE_EDUCATION = 3;
    private View ll_example;
    private ImageView img_content;
    private TextView tv_commit;
    /**
     * Null until a photo returns in onActivityResult; it is read only when commit is pressed.
     */
    private String iconPath;
    private AuthPresenter authPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_certify);
        authPresenter = new AuthPresenter(this);
        fullScreen(true);
        ll_example = findViewById(R.id.ll_example);
        img_content = findViewById(R.id.img_content);
        tv_commit = findViewById(R.id.tv_commit);
        ((TextView) findViewById(R.id.tv_title)).setText("学历认证");
        // All four views share this activity's onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.img_back, R.id.ll_example, R.id.img_content, R.id.tv_commit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_content:
            // Both the example placeholder and the shown photo open the chooser, so a chosen photo
            // can be replaced by tapping it.
            case R.id.ll_example:
                new PhotoChoseDialog(this).builder().setTitle("学历认证")
                        .isAlbum().setLocalPhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery path picks exactly one image, hides the camera tile and asks
                        // for compression, so getCompressPath() is filled in the result.
                        PictureSelector.create(EducationCertifyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(false)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).setTakePhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(EducationCertifyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).show();
                break;
            case R.id.tv_commit:
                // The button is enabled only once a photo is chosen.
                showProgressDlg();
                Map<String, Object> params = new HashMap<>();
                // If the compressed file has been deleted since it was picked, the map is sent
                // without a "file" entry.
                File file = new File(iconPath);
                if (file.exists()) {
                    params.put("file", file);
                }
                OkhttpUploadMultipleFileUtil uploadUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        // The progress dialog stays up here: it is dismissed only when the auth
                        // call answers through onAuth or onMessageShow. The first entry of the
                        // upload result is sent as the image.
                        authPresenter.auth(UserUtil.user().getUser().getUserId(), AUTH_TYPE_EDUCATION, result.getResult().get(0), "");
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        // An upload failure ends the flow; nothing is sent to the auth presenter.
                        dissmissProgressDlg();
                        showCustomToast(msg);
                    }

                    @Override
                    public void onAfterUpload() {
                    }

                    @Override
                    public void onProgress(long totalSize, long finishedSize, boolean complete) {
                    }
                });
                try {
                    // The upload type comes from UploadEnum.TYPE_3 and the URL is the proxy server
                    // base plus the fixed upload path. A NetworkErrorException thrown by this call
                    // is handled below, with the same cleanup as onUploadFail.
                    uploadUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", params, UploadEnum.TYPE_3.getType());
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                    dissmissProgressDlg();
                    showCustomToast("网络异常，请稍后重试");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and cancelled picks, leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            iconPath = selectList.get(0).getCompressPath();
            ll_example.setVisibility(View.GONE);
            img_content.setVisibility(View.VISIBLE);
            Glide.with(this).load(iconPath).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 8))).into(img_content);
            // Enabling commit only after iconPath is set is what keeps commit from running on a
            // null path.
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }

    @Override
    public void onAuth() {
        // The cached user record is changed and saved, so later reads of UserUtil.user() see the
        // education state as pending without a server round trip.
        UserLoginModel userMine = UserUtil.user();
        userMine.getUserAuth().setEducationState(MineFragment.AUTH_STATUS_CETRIFING);
        UserUtil.saveUserMine(userMine);
        dissmissProgressDlg();
        showCustomToast("提交成功");
        finish();
    }

    @Override
    public void onMessageShow(String msg) {
        // Unlike onAuth, this path does not finish, so the same photo can be submitted again.
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }
}
