/*
 * Lets the user edit a six-slot photo album: it loads the user's photos from the server, shows
 * them in six image views, and lets each slot be replaced from the gallery or cleared, with
 * changes kept only in memory until saved. The ordered list datas drives the grid through setData,
 * and deleteIds collects server ids removed or replaced along the way. Saving runs as a chain of
 * presenter callbacks: delete queued ids, upload new local files, register their returned URLs,
 * resend the order of photos already on the server, then finish with RESULT_OK. A presenter
 * message ends the chain with a toast and leaves the screen open.
 */
package com.selrono.app.xtt.activity;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.AddPhotoVo;
import com.selrono.app.xtt.mvp.album.AlbumPresenter;
import com.selrono.app.xtt.mvp.album.AlbumViews;
import com.selrono.app.xtt.network.model.PhotoAlbumVo;
import com.selrono.app.xtt.network.model.PhotoListModel;
import com.selrono.app.xtt.network.model.UpdatePhotoSeqVo;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Reached by router path; implements AlbumViews so the presenter's callbacks land here and drive
 * each step of the save chain.
 */
@Route(path = "/app/editalbum")
public class EditAlbumActivity extends BaiduBaseActivity implements AlbumViews {
    @BindView(R.id.iv_album1)
    ImageView iv1;
    @BindView(R.id.iv_album2)
    ImageView iv2;
    @BindView(R.id.iv_album3)
    ImageView iv3;
    @BindView(R.id.iv_album4)
    ImageView iv4;
    @BindView(R.id.iv_album5)
    ImageView iv5;
    @BindView(R.id.iv_album6)
    ImageView iv6;

    /**
     * Delete icons in slot order; position i matches imageViews position i and datas position i.
     */
    @BindViews({R.id.icon_delete1, R.id.icon_delete2, R.id.icon_delete3, R.id.icon_delete4, R.id.icon_delete5, R.id.icon_delete6})
    List<ImageView> deletes;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * One-based number of the slot last tapped; setImage uses it to choose between appending and
     * replacing. It stays 0 until a slot is tapped.
     */
    private int index = 0;
    /**
     * Album entries in display order, position i shown in slot i+1. getLocal() == 1 marks an entry
     * picked on this device whose url is a file path; 0 marks one already on the server, known by
     * its id.
     */
    private ArrayList<PhotoAlbumVo> datas = new ArrayList<>();
    private AlbumPresenter presenter;

    /**
     * Server ids awaiting deletion, each followed by a comma, e.g. "12,34,"; operationAlbum strips
     * the last comma before sending.
     */
    private StringBuilder deleteIds = new StringBuilder();

    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private boolean toast = true;
    private String iconPath;

    /**
     * Set when the user picks or deletes a photo, so back asks whether to save instead of leaving.
     */
    private boolean editAlbum;

    private Dialog iosDlg;
    private TextView tv_message;

    /**
     * Cancel drops unsaved changes and leaves; confirm starts the same save chain as the title-bar
     * button, and the dialog closes once the chain has begun.
     */
    private View.OnClickListener dlgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel2:
                    iosDlg.dismiss();
                    finish();
                    break;
                case R.id.tv_confirm:
                    showProgressDlg();
                    operationAlbum();
                    iosDlg.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_album);
        this.fullScreen(true);
        ButterKnife.bind(this);
        // The presenter reports back through the AlbumViews callbacks implemented below.
        presenter = new AlbumPresenter(this);
        // On API 23 and above, storage access is needed to read picked files and write compressed
        // copies. The request is asynchronous, so loading goes on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean isPermissionOk = checkPersmissionAvaiable("android.permission.WRITE_EXTERNAL_STORAGE");
            if (!isPermissionOk) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        }
        initView();
        // Loads the current user's album, passing the user id for both arguments; onGetAlbums
        // fills datas when it returns.
        presenter.getAlbumList(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
        initDlg();
    }

    /**
     * Builds the full-width confirm dialog once, so the back handler only has to set its message
     * and show it.
     */
    private void initDlg() {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        iosDlg = new Dialog(this, R.style.DialogStyle);
        iosDlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = iosDlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        iosDlg.getWindow().setAttributes(lp);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
        view.setOnClickListener(dlgClickListener);
        iosDlg.setContentView(view);
        view.findViewById(R.id.tv_cancel2).setOnClickListener(dlgClickListener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(dlgClickListener);
        tv_message = view.findViewById(R.id.tv_message);
    }


    private void initSize() {

    }

    private void initView() {
        tv_title.setText("相册");
        tv_right.setVisibility(View.VISIBLE);
        // The order added here defines slot order, matching the delete icon list and datas
        // positions.
        imageViews.add(iv1);
        imageViews.add(iv2);
        imageViews.add(iv3);
        imageViews.add(iv4);
        imageViews.add(iv5);
        imageViews.add(iv6);
        for (int i = 0; i < deletes.size(); i++) {
            deletes.get(i).setVisibility(View.GONE);
        }
        setData();
    }


    /**
     * Puts a picked file into the slot held in index as a local entry. If the slot lies past the
     * photos held, the entry is appended and lands in the first free slot: with 3 photos, tapping
     * slot 5 gives index 5 > 3 and the photo shows in slot 4. Otherwise the entry at index - 1 is
     * replaced.
     */
    public void setImage(String path) {
        Logutil.printD("imagePath:" + path);
        if (index > datas.size()) {
            PhotoAlbumVo photoAlbumVo = new PhotoAlbumVo();
            photoAlbumVo.setType(1);
            photoAlbumVo.setLocal(1);
            // Seq is a placeholder; addAlbum renumbers every entry by position before saving.
            photoAlbumVo.setSeq(0);
            photoAlbumVo.setUrl(path);
            datas.add(photoAlbumVo);
        } else {
            PhotoAlbumVo photoAlbumVo = new PhotoAlbumVo();
            photoAlbumVo.setType(1);
            photoAlbumVo.setLocal(1);
            photoAlbumVo.setSeq(0);
            photoAlbumVo.setUrl(path);
            // A replaced photo the server holds is queued for deletion, like a removed one.
            if (datas.get(index - 1).getLocal() == 0) {
                deleteIds.append(datas.get(index - 1).getId() + ",");
            }
            // Removing and then inserting at the same position keeps the rest of the order.
            datas.remove(index - 1);
            datas.add(index - 1, photoAlbumVo);
        }

        setData();
    }

    @OnClick({R.id.iv_album1, R.id.iv_album2, R.id.iv_album3, R.id.iv_album4, R.id.iv_album5, R.id.iv_album6, R.id.tv_right,
            R.id.icon_delete1, R.id.icon_delete2, R.id.icon_delete3, R.id.icon_delete4, R.id.icon_delete5, R.id.icon_delete6,
            R.id.img_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (editAlbum) {
                    tv_message.setText("有未保存内容，是否保存");
                    iosDlg.show();
                } else {
                    finish();
                }

                break;
            case R.id.iv_album1:
                // Slot numbers are one-based, as setImage expects.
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
            // Delete icons are visible only on filled slots, so an entry exists at this position.
            // A local entry is simply dropped; a server entry also queues its id. Later entries
            // move up one slot on redraw.
            case R.id.icon_delete1:
                if (datas.get(0).getLocal() == 1) {
                    datas.remove(0);
                } else {
                    deleteIds.append(datas.get(0).getId() + ",");
                    datas.remove(0);
                }
                editAlbum = true;
                setData();
                break;
            case R.id.icon_delete2:
                if (datas.get(1).getLocal() == 1) {
                    datas.remove(1);
                } else {
                    deleteIds.append(datas.get(1).getId() + ",");
                    datas.remove(1);
                }
                editAlbum = true;
                setData();
                break;
            case R.id.icon_delete3:
                if (datas.get(2).getLocal() == 1) {
                    datas.remove(2);
                } else {
                    deleteIds.append(datas.get(2).getId() + ",");
                    datas.remove(2);
                }
                editAlbum = true;
                setData();
                break;
            case R.id.icon_delete4:

                if (datas.get(3).getLocal() == 1) {
                    datas.remove(3);
                } else {
                    deleteIds.append(datas.get(3).getId() + ",");
                    datas.remove(3);
                }
                editAlbum = true;
                setData();
                break;
            case R.id.icon_delete5:
                if (datas.get(4).getLocal() == 1) {
                    datas.remove(4);
                } else {
                    deleteIds.append(datas.get(4).getId() + ",");

                    datas.remove(4);
                }
                editAlbum = true;
                setData();
                break;
            case R.id.icon_delete6:

                if (datas.get(5).getLocal() == 1) {
                    datas.remove(5);
                } else {
                    deleteIds.append(datas.get(5).getId() + ",");
                    datas.remove(5);
                }

                editAlbum = true;
                setData();
                break;
            // Saving starts with deletions, then uploads, then reordering; see operationAlbum.
            case R.id.tv_right:
                showProgressDlg();
                operationAlbum();
                break;
        }
    }

    /**
     * Second step of saving: renumbers every entry by position, collects the files of local
     * entries that still exist on disk, and uploads them in one request. When there is nothing to
     * upload it goes straight to setPhotoReq.
     */
    private void addAlbum() {

        ArrayList<File> files = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            // Seq follows position, so the first slot gets seq 1.
            datas.get(i).setSeq(i + 1);
            if (datas.get(i).getLocal() == 1) {
                String url = datas.get(i).getUrl();
                if (StringUtil.isNotBlank(url)) {
                    File file = new File(url);
                    if (file.exists()) {
                        files.add(file);
                    }
                }

            }
        }
        Logutil.printD("empty:" + files.isEmpty() + "   " + GsonUtil.GsonToString(datas));
        if (!files.isEmpty()) {
            OkhttpUploadMultipleFileUtil okhttpUploadMultipleFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                @Override
                public void onBeforeUpload() {
                    Logutil.printD("onBeforeUpload");
                }

                @Override
                public void onUploadSuccess(final FileUploadNetWordResult fileUpLoadNetworkResult) {
                    // Builds a JSON array by hand: each AddPhotoVo is followed by a comma, then
                    // the last comma is replaced with "]". Two uploads give "[{...},{...}]".
                    StringBuilder params = new StringBuilder();
                    params.append("[");


                    // Upload results are matched by position to the local entries that were
                    // uploaded (those whose file exists). This assumes the server returns one URL
                    // per uploaded file, in the same order as the files.
                    int pointer = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        // The same tests as the file-collecting loop pick out the entries that
                        // were uploaded.
                        if (datas.get(i).getLocal() == 1 && StringUtil.isNotBlank(datas.get(i).getUrl()) && files.contains(new File(datas.get(i).getUrl()))) {
                            AddPhotoVo addPhotoVo = new AddPhotoVo();
                            // Seq is the entry's position plus one, matching the renumbering done
                            // before the upload.
                            addPhotoVo.setSeq(i + 1);
                            addPhotoVo.setType(1);
                            addPhotoVo.setUrl(fileUpLoadNetworkResult.getResult().get(pointer));
                            pointer++;
                            params.append(addPhotoVo.toJson(addPhotoVo) + ",");
                        }
                    }

                    int length = params.toString().length();
                    params.setLength(length - 1);
                    params.append("]");
                    // onAddPhoto continues the chain once the server has registered the new
                    // photos.
                    presenter.addPhotoList(UserUtil.user().getUser().getUserId(), params.toString());
                }

                @Override
                public void onUploadFail(String erro) {
                    dissmissProgressDlg();
                    showCustomToast(erro);
                }

                @Override
                public void onAfterUpload() {
                    Logutil.printD("onAfterUpload");
                }

                @Override
                public void onProgress(long currentLength, long maxLength, boolean done) {

                }
            });

            try {
                // A NetworkErrorException only closes the progress dialog, with no toast.
                okhttpUploadMultipleFileUtil.upload2(Constant.PROXY_SERVER_URL + "/api/files/upload", files, UploadEnum.TYPE_2.getType());
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                dissmissProgressDlg();
            }
        } else {
            setPhotoReq();
        }

    }

    /**
     * Entry point of the save chain. With queued deletions it deletes first, and onDelete
     * continues with addAlbum; without them it calls addAlbum directly. The substring drops the
     * trailing comma, so "12,34," is sent as "12,34".
     */
    private void operationAlbum() {
        if (deleteIds.length() > 0) {
            presenter.deletePhoto(UserUtil.user().getUser().getUserId(), deleteIds.toString().substring(0, deleteIds.toString().length() - 1));
        } else {
            addAlbum();
        }
    }

    /**
     * Last step: sends new positions for entries that were on the server before this edit (local
     * 0); uploaded entries already sent their seq in addPhotoList. An empty album, or one with no
     * such entries, finishes at once with RESULT_OK.
     */
    private void setPhotoReq() {
        if (datas.size() == 0) {
            dissmissProgressDlg();
            showCustomToast("保存成功");
            setResult(RESULT_OK);
            finish();
            return;
        }
        StringBuilder paramsSeq = new StringBuilder();
        paramsSeq.append("[");
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getLocal() == 0) {
                UpdatePhotoSeqVo updatePhotoSeqVo = new UpdatePhotoSeqVo();
                updatePhotoSeqVo.setId(datas.get(i).getId());
                updatePhotoSeqVo.setSeq(i + 1);
                paramsSeq.append(updatePhotoSeqVo.toJson(updatePhotoSeqVo) + ",");
                count++;
            }
        }
        int length = paramsSeq.toString().length();
        // Dropping the last character removes the trailing comma; when count is 0 the string is
        // built but never sent.
        paramsSeq.setLength(length - 1);
        paramsSeq.append("]");
        Logutil.printD("setSeqParams:" + paramsSeq.toString());
        if (count == 0) {
            dissmissProgressDlg();
            showCustomToast("保存成功");
            setResult(RESULT_OK);
            finish();
            return;
        }
        // onSetReq closes the screen when this succeeds.
        presenter.setReq(UserUtil.user().getUser().getUserId(), paramsSeq.toString());
    }

    /**
     * Reads the EXIF orientation of the given image and returns it as a rotation in degrees.
     */
    private static int getExifOrientation(String filepath) {
        int degree = 0;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            // An unreadable file yields 0 degrees rather than an error.
            exif = null;
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            // Only the three rotation values map to degrees; a missing tag, normal orientation or
            // any other value returns 0.
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }

            }
        }
        return degree;
    }


    /**
     * Redraws all six slots from datas. A filled slot loads its url with rounded corners and shows
     * its delete icon. An empty slot shows an add icon, the first one a larger icon without the
     * album frame. Entries past the sixth are not drawn.
     */
    private void setData() {

        // Hides every icon first, so a slot emptied by a deletion loses its icon.
        for (int i = 0; i < deletes.size(); i++) {
            deletes.get(i).setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < imageViews.size(); i++) {
            if (datas.size() > i) {
                if (i == 0) {
                    imageViews.get(i).setBackgroundResource(R.drawable.bg_album);
                    Glide.with(this).load(datas.get(i).getUrl())
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 6))
                                    .placeholder(new ColorDrawable(AppUtil.getColor()))
                            )
                            .into(imageViews.get(i));
                } else {
                    Glide.with(this).load(datas.get(i).getUrl())
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 6))
                                    .placeholder(new ColorDrawable(AppUtil.getColor()))
                            )
                            .into(imageViews.get(i));
                }
                deletes.get(i).setVisibility(View.VISIBLE);
            } else {
                if (i == 0) {
                    // Clears the frame set while slot 1 held a photo.
                    imageViews.get(i).setBackground(null);
                    Glide.with(this).load(R.mipmap.icon_big)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(6))
                                    .placeholder(new ColorDrawable(AppUtil.getColor())))
                            .into(imageViews.get(i));
                } else {
                    Glide.with(this).load(R.mipmap.icon_add_n)
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 6))
                                    .placeholder(new ColorDrawable(AppUtil.getColor())))
                            .into(imageViews.get(i));
                }
            }

        }
    }

    @Override
    public void onBegin() {
    }

    /**
     * Opens the gallery for a single image, compressed into getPath(). editAlbum is set before the
     * picker opens, so cancelling the picker still counts as an edit.
     */
    private void showTakePhoto() {
        editAlbum = true;
        PictureSelector.create(EditAlbumActivity.this)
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
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(getPath())
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Returns the same folder whether mkdirs created it or it already existed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {

                    // 图片选择结果回调
                    List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
                    Logutil.printD("photoList:" + GsonUtil.GsonToString(photoList));
                    // Only the first result is used because selectionMode(1) picks one image; its
                    // compressed path is taken because compress(true) is set.
                    iconPath = photoList.get(0).getCompressPath();
                    setImage(iconPath);
                }
                break;

        }

    }

    @Override
    public void onFinish() {

    }

    /**
     * Parses the result into PhotoListModel, appends its photos after any entries already in
     * datas, then redraws.
     */
    @Override
    public void onGetAlbums(NetWordResult result) {
        Logutil.printD("onGetAlbums:" + GsonUtil.GsonToString(result));
        PhotoListModel photoListModel = GsonUtil.GsonToBean(result.getResult(), PhotoListModel.class);
        datas.addAll(photoListModel.getPhotoData());
        setData();
    }

    @Override
    public void onMessageShow(String msg) {
        // Any presenter message ends the current save step with a toast; the screen stays open.
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void onAddPhoto(NetWordResult result) {
        setPhotoReq();
    }

    @Override
    public void onDelete() {
        addAlbum();
    }

    @Override
    public void onSetReq() {
        dissmissProgressDlg();
        setResult(RESULT_OK);
        finish();
        showCustomToast("保存成功");
    }
}
