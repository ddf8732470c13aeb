/*
 * A registration step where the user picks up to six photos, previews them in a grid, and uploads
 * them before moving on. Chosen file paths live in datas, filled from the front. A slot click
 * records its 1-based number in index and opens a single-image gallery; setImage later adds the
 * picked path using that index. setDelete redraws all six slots and the next button from datas
 * after every change. Pressing next uploads the files, turns the returned URLs into a JSON array
 * stored on the saved registration model, and asks the activity for the next view.
 */
package com.selrono.app.xtt.view;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.AddPhotoVo;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumView extends LinearLayout implements ConfigViews {
    private Context context;
    private RegisterActivity activity;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * The six slot views and the six delete icons below are listed in the same order, so position
     * i in each list and in datas refers to the same slot.
     */
    @BindViews({R.id.iv_album1, R.id.iv_album2, R.id.iv_album3, R.id.iv_album4, R.id.iv_album5, R.id.iv_album6})
    List<ImageView> imageViews;
    @BindViews({R.id.icon_delete1, R.id.icon_delete2, R.id.icon_delete3, R.id.icon_delete4, R.id.icon_delete5, R.id.icon_delete6})
    List<ImageView> deletes;
    private Uri imageUri;
    private static int PERMISSON_REQUESTCODE = 101;
    /**
     * 1-based number of the slot last tapped, 0 until one is tapped; setImage reads it to decide
     * between appending and replacing.
     */
    private int index = 0;
    /**
     * Picked local paths in display order; slot i shows datas.get(i), so the filled slots always
     * form a prefix of the grid.
     */
    private ArrayList<String> datas = new ArrayList<>();

    /**
     * If the tapped slot is beyond the filled ones, the path is appended. Otherwise the photo at
     * index-1 is removed and the new one goes to the end: with [a,b,c] and index 2 the list
     * becomes [a,c,d]. Tapping slot 5 while two photos exist also appends, so the photo appears in
     * slot 3. Next is enabled because at least one photo now exists.
     */
    public void setImage(String path) {
        tv_next.setEnabled(true);
        tv_next.setBackgroundResource(R.drawable.btn_next_enable);
        if (index > datas.size()) {
            datas.add(path);
        } else {
            datas.remove((index - 1));
            datas.add(path);
        }
        setDelete();
    }

    /**
     * Rebuilds every slot from datas. All delete icons are hidden first. Each filled slot then
     * loads its path with a radius-6 rounded transform and shows its icon, while empty slots show
     * placeholders. Slot 0 also drives the next button, enabling it only when at least one photo
     * exists, and has the album background only while filled.
     */
    private void setDelete() {
        for (int i = 0; i < deletes.size(); i++) {
            deletes.get(i).setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < imageViews.size(); i++) {
            if (datas.size() > i) {
                if (i == 0) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                    imageViews.get(i).setBackgroundResource(R.drawable.bg_album);
                    Glide.with(this).load(datas.get(i)).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 6))).into(imageViews.get(i));
                } else {
                    Glide.with(this).load(datas.get(i)).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 6))).into(imageViews.get(i));
                }
                deletes.get(i).setVisibility(View.VISIBLE);
            } else {
                if (i == 0) {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                    imageViews.get(i).setBackground(null);
                    // An empty first slot uses the larger placeholder with Glide's RoundedCorners;
                    // every other empty slot shows the add icon.
                    Glide.with(this).load(R.mipmap.icon_big).apply(RequestOptions.bitmapTransform(new RoundedCorners(6))).into(imageViews.get(i));
                } else {
                    Glide.with(this).load(R.mipmap.icon_add_n).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 6))).into(imageViews.get(i));
                }
            }
        }
    }

    /**
     * Inflates the layout into this view; regsiterType 1 reveals the skip button. Binding must run
     * before setDelete, which uses the bound views. This first setDelete shows all placeholders
     * and leaves next disabled.
     */
    public AlbumView(RegisterActivity activity, Context context, int regsiterType) {

        super(context);
        this.context = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.ll_album, this);
        if (regsiterType == 1) {
            view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, view);
        setDelete();
    }

    @OnClick({R.id.iv_album1, R.id.iv_album2, R.id.iv_album3, R.id.iv_album4, R.id.iv_album5, R.id.iv_album6,
            R.id.icon_delete1, R.id.icon_delete2, R.id.icon_delete3, R.id.icon_delete4, R.id.icon_delete5, R.id.icon_delete6, R.id.tv_next, R.id.tv_jump})
    public void onClick(View v) {
        // Slot clicks store the slot number and open the gallery. Delete clicks remove that
        // position from datas, which shifts later photos down one slot. A delete icon is visible
        // only while its position is filled.
        switch (v.getId()) {
            case R.id.iv_album1:
                index = 1;
                showTakePhoto();
                break;
            case R.id.iv_album2:
                index = 2;
                showTakePhoto();
                break;
            case R.id.iv_album3:
                index = 3;
                showTakePhoto();
                break;
            case R.id.iv_album4:
                index = 4;
                showTakePhoto();
                break;
            case R.id.iv_album5:
                index = 5;
                showTakePhoto();
                break;
            case R.id.iv_album6:
                index = 6;
                showTakePhoto();
                break;
            case R.id.icon_delete1:
                datas.remove(0);
                setDelete();
                break;
            case R.id.icon_delete2:

                datas.remove(1);
                setDelete();
                break;
            case R.id.icon_delete3:
                datas.remove(2);
                setDelete();
                break;
            case R.id.icon_delete4:
                datas.remove(3);
                setDelete();
                break;
            case R.id.icon_delete5:
                datas.remove(4);
                setDelete();
                break;
            case R.id.icon_delete6:
                datas.remove(5);
                setDelete();
                break;
            case R.id.tv_next:
                activity.showProgressDlg();
                // Only non-blank paths whose file still exists are sent, keyed "file" plus the
                // datas position, so a skipped file leaves a gap in the key numbers.
                Map<String, File> files = new HashMap<>();
                for (int i = 0; i < datas.size(); i++) {
                    String s = datas.get(i);
                    if (StringUtil.isNotBlank(s)) {
                        File file = new File(s);
                        if (file.exists()) {
                            files.put("file"+i, file);
                        }
                    }
                }
                OkhttpUploadMultipleFileUtil fileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                        Logutil.printD("onBeforeUpload");
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        activity.dissmissProgressDlg();
                        ArrayList<String> urls = result.getResult();
                        // Builds a JSON array with one AddPhotoVo of type 1 per returned URL. Each
                        // element is followed by a comma, and the last comma is cut by shortening
                        // the builder one character before "]" is appended: two URLs give
                        // "[{..},{..}," trimmed to "[{..},{..}]".
                        StringBuilder sb = new StringBuilder();
                        sb.append("[");
                        for (int i = 0; i < urls.size(); i++) {
                            AddPhotoVo addPhotoVo = new AddPhotoVo();
                            addPhotoVo.setType(1);
                            addPhotoVo.setUrl(urls.get(i));
                            sb.append(addPhotoVo.toJson(addPhotoVo) + ",");
                        }
                        sb.setLength(sb.toString().length() - 1);
                        sb.append("]");
                        // The stored registration model is loaded, given the photo list, and saved
                        // again before the activity advances, so the next step can read the photos
                        // from storage.
                        RegisterModel registerModel = UserUtil.register();
                        registerModel.setPhotoList(sb.toString());
                        UserUtil.saveRegister(registerModel);
                        activity.nextView();
                    }

                    @Override
                    public void onUploadFail(String info) {
                        activity.dissmissProgressDlg();
                        activity.showCustomToast(info);
                    }

                    @Override
                    public void onAfterUpload() {
                        Logutil.printD("onAfterUpload");
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean done) {
                    }
                });
                // A NetworkErrorException thrown by upload is handled here: the progress dialog is
                // dismissed, a network error toast is shown, and the view stays on this step.
                try {
                    fileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", files, UploadEnum.TYPE_2.getType());
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                    activity.dissmissProgressDlg();
                    activity.showCustomToast("网络异常，请稍后重试");
                }
                break;
            // Skipping advances without uploading, and nothing from datas is stored.
            case R.id.tv_jump:
                activity.nextView();

                break;
        }
    }

    private void showTakePhoto() {
        // Tags the pending pick with SOURCE_ALBUM before the gallery opens. The gallery returns
        // its result under request code CHOOSE_REQUEST.
        activity.setSource(RegisterActivity.SOURCE_ALBUM);
        // Opens an image-only gallery for one pick, with no camera button and no cropping. Picked
        // images are compressed into the folder from getPath.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(getPath())//压缩图片保存地址
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Builds the compression folder under external storage and creates it when missing. mkdirs
     * returns false both when the folder already exists and when creation fails, and the same path
     * is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * The only ConfigViews callback with an effect; the received config is saved through AppUtil,
     * and the other callbacks do nothing.
     */
    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String message) {

    }

    /**
     * Needs API 23 because Context.checkSelfPermission exists only from that level; returns true
     * only when the permission is granted.
     */
    @RequiresApi(api = 23)
    public boolean checkPersmissionAvaiable(String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

}
