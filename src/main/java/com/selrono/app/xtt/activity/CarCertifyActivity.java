/*
 * The photo comes back through onActivityResult, and the brand list comes either from a file path
 * already saved in the config or from a fresh config fetch followed by a download. checkEnable
 * turns the submit button on once both are set. Submitting uploads the photo first, and only on
 * success calls the auth presenter with the first entry the upload returns. The progress dialog
 * stays up across both steps and is closed by onAuth, onMessageShow or either failure path.
 */
package com.selrono.app.xtt.activity;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.PhotoChoseDialog;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.auth.AuthPresenter;
import com.selrono.app.xtt.mvp.auth.AuthViews;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Car certification: a photo of the car's papers and the car brand, picked from the config's
 * vehicle data file (a JSON list of brands, each with its name). The photo is uploaded (type 5),
 * then sent with the brand as auth type 2; the certification is then pending.
 */
@Route(path = "/app/carcertify")
public class CarCertifyActivity extends BaiduBaseActivity implements AuthViews, ConfigViews {
    /**
     * The auth type passed to authPresenter.auth for vehicle certification.
     */
    private static final int AUTH_TYPE_VEHICLE = 2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.ll_example)
    LinearLayout ll_example;
    @BindView(R.id.img_content)
    ImageView img_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * brand and iconPath stay null until chosen, and checkEnable relies on both being non-null.
     */
    private String brand;
    private String iconPath;
    /**
     * presenter answers through onConfig and authPresenter through onAuth; both report errors
     * through onMessageShow.
     */
    private ConfigPresenter presenter;
    private AuthPresenter authPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_certify);
        presenter = new ConfigPresenter(this);
        authPresenter = new AuthPresenter(this);
        fullScreen(true);
        ButterKnife.bind(this);
        tv_title.setText("车产认证");
    }

    @OnClick({R.id.img_back, R.id.ll_example, R.id.img_content, R.id.tv_commit, R.id.ll_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The example panel and the photo share one chooser; after a pick the example is
            // hidden, and tapping the photo opens the chooser again to replace it.
            case R.id.img_content:
            case R.id.ll_example:
                new PhotoChoseDialog(this).builder().setTitle("车产认证")
                        .isAlbum().setLocalPhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery allows a single image and compresses it into getPath(); the
                        // camera uses the same CHOOSE_REQUEST code, so onActivityResult handles
                        // both sources alike.
                        PictureSelector.create(CarCertifyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .selectionMode(1)
                                .previewImage(false)
                                .isCamera(false)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(false)
                                .compress(true)
                                .compressSavePath(getPath())
                                .minimumCompressSize(50)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).setTakePhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(CarCertifyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .previewImage(false)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(false)
                                .compress(true)
                                .isGif(false)
                                .compressSavePath(getPath())
                                .minimumCompressSize(50)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).show();
                break;
            case R.id.ll_car:
                // Each tap runs initData again, so once the brand file has been downloaded and
                // saved, later taps open it without a request.
                initData();
                break;
            case R.id.tv_commit:
                // The button is enabled only once both a photo and a brand are chosen.
                showProgressDlg();
                Map<String, Object> params = new HashMap<>();
                File file = new File(iconPath);
                // If the picked file no longer exists, the upload is sent without a "file" entry.
                if (file.exists()) {
                    params.put("file", file);
                }
                OkhttpUploadMultipleFileUtil uploadUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        // The first entry of the upload result is sent as the photo reference
                        // together with the chosen brand; the dialog stays open until onAuth or
                        // onMessageShow.
                        authPresenter.auth(UserUtil.user().getUser().getUserId(), AUTH_TYPE_VEHICLE, result.getResult().get(0), brand);
                    }

                    @Override
                    public void onUploadFail(String msg) {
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
                    // A NetworkErrorException thrown by upload is handled here, closing the dialog
                    // and showing a generic network message.
                    uploadUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", params, UploadEnum.TYPE_5.getType());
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
        // A cancelled pick returns another result code, so the earlier photo and the button state
        // stay as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selection is used, and its compressed path, because the chooser was
            // opened with compress(true).
            iconPath = selectList.get(0).getCompressPath();
            ll_example.setVisibility(View.GONE);
            img_content.setVisibility(View.VISIBLE);
            Glide.with(this).load(iconPath).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 8))).into(img_content);
            checkEnable();
        }
    }

    private String getPath() {
        // mkdirs() is called on each use and simply returns false when the directory already
        // exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        new File(path).mkdirs();
        return path;
    }

    /**
     * Uses the downloaded brand file when there is one; otherwise fetches the config, and onConfig
     * downloads the file.
     */
    private void initData() {
        // The saved file is used only when a config is stored and its local vehicle path is not
        // blank; otherwise the chain onConfig, download, listener and openFile fills it in.
        if (AppUtil.isConfigNotNull() && !StringUtil.isBlank(AppUtil.config().getVehicleLocalUrl())) {
            openFile(AppUtil.config().getVehicleLocalUrl());
        } else {
            showProgressDlg();
            presenter.getConfig();
        }
    }

    /**
     * On success the local path is written into the stored config, so the next initData skips the
     * download; on failure the dialog is closed without a message.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String filePath) {
            ConfigModel config = AppUtil.config();
            config.setVehicleLocalUrl(filePath);
            AppUtil.saveConfig(config);
            openFile(filePath);
        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
        }
    };

    private void openFile(String filePath) {
        final ArrayList<String> brands = new ArrayList<>();
        try {
            // Each element must be an object with a "name"; a JSONException stops reading and
            // keeps the names read so far, so if the third element has no name the picker shows
            // only the first two.
            JSONArray array = new JSONArray(ReadFileUtil.getCar(filePath));
            for (int i = 0; i < array.length(); i++) {
                brands.add(array.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dissmissProgressDlg();
        // runOnUiThread runs at once on the UI thread and posts otherwise, so openFile works both
        // when called from initData and when called from the download callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBrands(brands);
            }
        });
    }

    private void showBrands(final ArrayList<String> brands) {
        // An empty list, for example from unreadable JSON, opens no picker and shows no message.
        if (brands.isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker has one level, so options1 indexes brands directly.
                brand = brands.get(options1);
                tv_car.setText(brand);
                checkEnable();
            }
        }).isDialog(true)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(brands);
        Dialog mDialog = pvOptions.getDialog();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            // The dialog spans the full width at the bottom, and its height is set to the screen's
            // display height.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        pvOptions.show(false);
    }

    @Override
    public void onConfig(ConfigModel configModel) {
        // The config is saved before the download so that the listener's AppUtil.config() reads
        // this config back and adds the local path to it.
        AppUtil.saveConfig(configModel);
        DownloadUtil.download(this, configModel.getVehicleDataUrl(), listener);
    }

    private void checkEnable() {
        // The button is only ever enabled here; nothing turns it off again once both values are
        // set.
        if (iconPath != null && brand != null) {
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }

    @Override
    public void onAuth() {
        UserLoginModel userMine = UserUtil.user();
        // The vehicle state is set to the pending status locally and saved, so the user model
        // shows the submission before the screen closes.
        userMine.getUserAuth().setVehicleState(MineFragment.AUTH_STATUS_CETRIFING);
        UserUtil.saveUserMine(userMine);
        dissmissProgressDlg();
        showCustomToast("提交成功");
        finish();
    }

    @Override
    public void onMessageShow(String msg) {
        // Reached for both config and auth errors, so it closes the dialog opened by either step.
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    /**
     * onBegin and onFinish stay empty because the screen shows and closes the dialog itself around
     * each step.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }
}
