/*
 * Registration step that lets the user choose a portrait photo and then go on to face
 * verification. The constructor inflates ll_portrait into this layout, binds its views with
 * ButterKnife and shows the skip button only when isFirst is 1. Tapping the placeholder or the
 * chosen image opens PhotoChoseDialog, whose options mark the activity's source as a portrait and
 * launch PictureSelector for a square, cropped and compressed image whose result goes to the
 * activity. setImage shows a chosen image and enables the face button, and reset returns to the
 * placeholder. The face button opens the face verification route with the stored image path, after
 * a camera permission check on Android M and later.
 */
package com.selrono.app.xtt.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.dialog.PhotoChoseDialog;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadPortraitView extends LinearLayout {
    /**
     * Receives the navigation calls, picker launches and permission requests made from this view.
     */
    private RegisterActivity activity;
    private Context context;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.tv_face_recognition)
    TextView tv_face_recognition;
    @BindView(R.id.ll_seleted)
    LinearLayout ll_selected;
    @BindView(R.id.rl_default)
    RelativeLayout rl_default;
    /**
     * Holds the same value as the literal request code passed in onClick.
     */
    private static int PERMISSON_REQUESTCODE=101;
    /**
     * Image path from the latest setImage call, sent to the face verification route; reset leaves
     * it unchanged.
     */
    private String faceStr="";

    public UploadPortraitView(RegisterActivity activity, Context ctx, int isFirst) {
        super(ctx);
        this.context = ctx;
        this.activity = activity;
        View view = LayoutInflater.from(ctx).inflate(R.layout.ll_portrait, this);
        if (isFirst==1){
            view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_jump, R.id.tv_face_recognition,R.id.ll_seleted,R.id.rl_default})
    public void onClick(View view) {
        switch (view.getId()) {
            // Skip hands control to the activity's next registration step.
            case R.id.tv_jump:
                activity.nextView();
                break;
            case R.id.tv_face_recognition:
                // Runtime permissions exist only from Android M, so earlier versions navigate
                // directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    Logutil.printD("havePermission:"+checkPersmissionAvaiable(Manifest.permission.CAMERA));
                    if (checkPersmissionAvaiable(Manifest.permission.CAMERA)){
                        // Opens the face route with the image path and register set to true;
                        // request code 16 lets the activity match the result, and the flags bring
                        // an existing instance of the target to the top to receive the intent
                        // instead of stacking a new one.
                        ARouter.getInstance().build("/app/facecertify").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withString("face",faceStr).withBoolean("register",true).navigation(activity, 16);
                    }else {
                        // Only asks for the camera permission with request code 101; this branch
                        // does not navigate, so the outcome goes to the activity's permission
                        // callback.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},101);
                    }
                }else{
                    ARouter.getInstance().build("/app/facecertify").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withString("face",faceStr).withBoolean("register",true).navigation(activity, 16);
                }
                break;
            case R.id.ll_seleted:
            // The placeholder and the chosen image open the same picker dialog.
            case R.id.rl_default:
                PhotoChoseDialog dialog = new PhotoChoseDialog(context);
                dialog.builder()
                        .setTitle("上传头像")
                        .hideTakePhoto()
                        .setLocalPhoto(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The source is set before launching, so the picker result,
                                // request CHOOSE_REQUEST, can be taken as a portrait.
                                activity.setSource(RegisterActivity.SOURCE_PORTRAIT);
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                        .previewImage(false)// 是否可预览图片
                                        .isCamera(false)// 是否显示拍照按钮
                                        .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                                        .isZoomAnim(true)//设置图片点击缩放动画 true为缩放 默认
                                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                        .setOutputCameraPath("/CustomPath")
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                        .isGif(false)// 是否显示gif图片
                                        .compressSavePath(getPath())//压缩图片保存地址
                                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                        .showCropGrid(true)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                                        .rotateEnabled(false) // 裁剪是否可旋转图片
                                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        })
                        .setTakePhoto(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Camera variant of the gallery request: the portrait source is
                                // marked first, and the result comes back under the same request
                                // code as a single square, cropped PNG compressed into getPath.
                                activity.setSource(RegisterActivity.SOURCE_PORTRAIT);
                                PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .previewImage(false)// 是否可预览图片
                                        .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                                        .isZoomAnim(true)//设置图片点击缩放动画 true为缩放 默认
                                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                        .setOutputCameraPath("/CustomPath")
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                        .isGif(false)// 是否显示gif图片
                                        .compressSavePath(getPath())//压缩图片保存地址
                                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                        .showCropGrid(true)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        })
                        .show();
                break;
        }
    }


    /**
     * 设置压缩图片保存路径
     */
    private String getPath() {
        // Builds the compression folder under external storage and creates it if missing; mkdirs
        // returns false when the folder exists or cannot be made, and the same path is returned in
        // every case.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    public void reset(){
        // Back to the placeholder with the face button disabled, as before any image is chosen.
        tv_face_recognition.setEnabled(false);
        tv_face_recognition.setBackgroundResource(R.drawable.btn_next_unenable);
        rl_default.setVisibility(VISIBLE);
        ll_selected.setVisibility(GONE);
    }
    public void setImage(String faceStr) {
        rl_default.setVisibility(GONE);
        ll_selected.setVisibility(VISIBLE);
        // Loads the path into the preview with GlideRoundTransform applied as a bitmap transform.
        Glide.with(context).load(faceStr)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 15)))
                .into(iv_face);
        tv_face_recognition.setEnabled(true);
        tv_face_recognition.setBackgroundResource(R.drawable.btn_next_enable);
        // Stored here so the face button's navigation sends this path.
        this.faceStr=faceStr;
    }
    /**
     * Context.checkSelfPermission needs API 23, so onClick calls this only on M and later; the
     * result is true only for PERMISSION_GRANTED.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permissonName) {
//        实现检测权限是否可用
        boolean ret = false;
//        使用Context的android内建方法，来检测某某权限是否可用
//        PackageManager.PERMISSION_GRANTED代表“允许”，PERMISSION_DENIED表示“拒绝”
        if (context.checkSelfPermission(permissonName) == PackageManager.PERMISSION_GRANTED) {
            ret =true;
        }
        return ret;
    }

}
