/*
 * Lets the user pick one image and a province/city/area address, uploads the image, and then sends
 * a house authentication request. The commit button turns on once both `photo` and
 * `selecteAddress` are true. `photo` is set by the image-picker result, and `selecteAddress` by
 * the prefilled work address or the address picker. Region data comes from a local JSON file whose
 * path is kept in the app config. When that path is missing, the presenter fetches the config, the
 * file is downloaded (after the storage permission on API 23+), and its path is saved before the
 * picker opens. On commit, the file is uploaded first, and only the upload's success callback
 * calls `authPresenter.auth`; `onAuth` then updates the cached user and closes the screen.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.PhotoChoseDialog;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.NewAreaModel;
import com.selrono.app.xtt.model.NewCityModel;
import com.selrono.app.xtt.model.NewProvinceModel;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

@Route(path = "/app/housecertify" )
public class HouseCertifyActivity extends BaiduBaseActivity implements AuthViews,ConfigViews {
    /**
     * Request code for the permission request made in `onConfig`. `onRequestPermissionsResult`
     * starts the download only for this code, so the request with code 2 in `onCreate` does not
     * lead to a download.
     */
    private static int PERMISSON_REQUESTCODE = 101;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Comma-joined region names such as "A,B,C", sent with the auth request. It is prefilled from
     * the work address and overwritten by a picker selection.
     */
    private String addressStr="";
    @BindView(R.id.ll_example)
    LinearLayout ll_example;
    @BindView(R.id.img_content)
    ImageView img_content;
    private Uri imageUri;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Readiness flags read by `checkEnable`; both must be true before the commit button is
     * enabled.
     */
    private  boolean photo;
    private boolean selecteAddress;
    /**
     * Set to the compressed path of the first picked image in `onActivityResult` and read when
     * committing.
     */
    private  String iconPath;//图片路径
    private  ConfigPresenter presenter;
    private  AuthPresenter  authPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_certify);
        presenter = new ConfigPresenter(this);
        authPresenter=new AuthPresenter(this);
        fullScreen(true);
        // Binding must come before `initView`, because `initView` writes to the bound views.
        ButterKnife.bind(this);
        initView();
        // This request uses code 2, which `onRequestPermissionsResult` ignores, so granting it
        // here only gives the permission for later use.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //没有写文件的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }
    private void  initView(){
        rl_title.setBackgroundColor(0);
        tv_title.setText("房产认证");
        // A non-blank work address is stored as-is and shown with commas replaced by spaces; for
        // example, "A,B,C" is shown as "A B C".
        if(!StringUtil.isBlank(UserUtil.user().getUserDetail().getWorkAddress())){
            addressStr=UserUtil.user().getUserDetail().getWorkAddress();
            tv_location.setText(UserUtil.user().getUserDetail().getWorkAddress().replace(","," "));
            selecteAddress=true;
            // `photo` is still false here, so this call cannot enable the button yet; it only
            // records that the address half is done.
            checkEnable(photo,selecteAddress);
        }

    }
    @OnClick({R.id.img_back,R.id.ll_example,R.id.img_content,R.id.tv_commit,R.id.ll_address})
    public  void  onClick(View view){
        switch (view.getId()){
            case  R.id.img_back:
                finish();
                break;
            case R.id.img_content:
            case  R.id.ll_example:
                // Both the example area and the thumbnail open the same chooser. Gallery and
                // camera use the same request code and the same compress folder, so
                // `onActivityResult` handles them alike.
                new PhotoChoseDialog(this).builder().setTitle("房产认证")
                        .isAlbum().setLocalPhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One image only (selection mode 1), compressed into getPath().
                        PictureSelector.create(HouseCertifyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .selectionMode(1)
                                .previewImage(false)// 是否可预览图片
                                .isCamera(false)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                                .enableCrop(false)
                                .compress(true)// 是否压缩
                                .compressSavePath(getPath())
                                .minimumCompressSize(50)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).setTakePhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Camera capture is configured like the gallery choice, so the result also
                        // carries a compressed path.
                        PictureSelector.create(HouseCertifyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .previewImage(false)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                                .enableCrop(false)
                                .compress(true)// 是否压缩
                                .isGif(false)
                                .compressSavePath(getPath())
                                .minimumCompressSize(50)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }).show();
                break;
            case R.id.ll_address:
                // Opens the region picker, either right away from the local file or after the
                // config fetch and download.
                initData();
                break;
            case R.id.tv_commit:
                // The progress dialog stays up until the upload fails, a presenter message
                // arrives, or `onAuth` runs.
                showProgressDlg();
                Map<String, Object> params = new HashMap<>();
                String path=this.iconPath;
                File file=new File(path);
                // If the file is missing, `params` gets no "file" entry but the upload is still
                // attempted.
                if(file.exists()){
                    params.put("file",file);
                }
                OkhttpUploadMultipleFileUtil uploadMultipleFileUtil=new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                        Logutil.printD("onBeforeUpload");

                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        ArrayList<String> photoList = result.getResult();
                        Logutil.printD("photoStr:"+photoList.size());
                        // Only the first returned path is sent, together with `addressStr`; the
                        // progress dialog is left open for `onAuth` or `onMessageShow` to close.
                        authPresenter.auth(UserUtil.user().getUser().getUserId(),1,photoList.get(0),addressStr);


                    }

                    @Override
                    public void onUploadFail(String msg) {
                        dissmissProgressDlg();
                        showCustomToast(msg);
                    }

                    @Override
                    public void onAfterUpload() {
                        Logutil.printD("onAfterUpload");
                    }

                    @Override
                    public void onProgress(long totalSize, long finishedSize, boolean complete) {

                    }
                });
                try {
                    uploadMultipleFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", params, UploadEnum.TYPE_4.getType());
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
        // Only `RESULT_OK` is handled, so cancelling the picker leaves the previous image and
        // flags unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // `getCompressPath` is used because both picker setups turn compression on and
                    // write into `getPath()`.
                    iconPath = selectList.get(0).getCompressPath();
                    ll_example.setVisibility(View.GONE);
                    img_content.setVisibility(View.VISIBLE);
                    // The example area is replaced by the picked image, drawn with rounded corners
                    // of radius 8.
                    Glide.with(this).load(iconPath).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this,8))).into(img_content);
                    this.photo=true;
                    checkEnable(photo,selecteAddress);
                    break;
            }
        }
    }
    /**
     * Returns the same folder under external storage whatever `mkdirs` returns; `mkdirs` is false
     * both when the folder already exists and when creating it fails.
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
     * Download callback for the region file. On success the local path is saved in the config, so
     * later `initData` calls read the file without downloading again.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String filePath) {
            Logutil.printD("打开文件");
            ConfigModel config = AppUtil.config();
            config.setLocationLocalUrl(filePath);
            AppUtil.saveConfig(config);
            // `openFile` reads the path from the saved config, not from its argument, so the
            // config must be saved before this call.
            openFile(filePath);
        }
        @Override
        public void onFail() {
            // On download failure the progress dialog is dismissed and a toast is shown, but no
            // picker opens.
            dissmissProgressDlg();
            showCustomToast("地区数据下载失败");
        }
    };
    /**
     * A non-null, non-empty local path opens the picker directly. Otherwise the presenter fetches
     * the config, and the flow continues in `onConfig`.
     */
    private void initData() {
        if (AppUtil.isConfigNotNull() &&AppUtil.config().getLocationLocalUrl() != null&&!AppUtil.config().getLocationLocalUrl().equals("")) {
            openFile(AppUtil.config().getLocationLocalUrl());
        } else {
            showProgressDlg();
            presenter.getConfig();
        }
    }
    /* ***********************地区选择开始****************************/
    private void openFile(String filePath){
        Logutil.printE("filePath:"+filePath);
        System.currentTimeMillis();
        // The file is parsed from the path stored in the config; `filePath` is only logged.
        final ArrayList<NewProvinceModel> items = (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl()),NewProvinceModel.class);
        final ArrayList<NewProvinceModel> provinceItems = new ArrayList<>();
        final ArrayList<ArrayList<NewCityModel>> cityItems = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<NewAreaModel>>> countryItems = new ArrayList<>();

        provinceItems.addAll(items);
        // Builds the three parallel lists the picker expects: `cityItems[i]` holds the cities of
        // province i, and `countryItems[i][c]` holds the areas of city c. For example, provinces
        // with 3 and 1 cities give city-list sizes [3, 1].
        for (int i = 0; i < items.size(); i++) {//遍历省
            cityItems.add(items.get(i).getCityList());//省对应的市的集合
            //遍历这个省下的所有市和区
            countryItems.add(new ArrayList<ArrayList<NewAreaModel>>());
            for (int c = 0; c < items.get(i).getCityList().size(); c++) {//遍历获取市
                countryItems.get(i).add(items.get(i).getCityList().get(c).getAreaList());
            }
        }
        dissmissProgressDlg();
        // `runOnUiThread` runs the picker directly when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLocation(provinceItems,cityItems,countryItems);
            }
        });
    }
    private void showLocation( final ArrayList<NewProvinceModel> provinceItems,final ArrayList<ArrayList<NewCityModel>> cityItems,final ArrayList<ArrayList<ArrayList<NewAreaModel>>> countryItems){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores names joined by commas in `addressStr` and shows picker texts separated
                // by two spaces. The city and area levels are added only when their lists are
                // non-empty, so a province with no cities yields just the province name.
                StringBuilder builder=new StringBuilder();
                builder.append(provinceItems.get(options1).getName());
                tv_location.setText(provinceItems.get(options1).getPickerViewText());
                if (cityItems.get(options1).size() > 0) {
                    builder.append(","+cityItems.get(options1).get(option2).getName());
                    tv_location.setText(provinceItems.get(options1).getPickerViewText() + "  " + cityItems.get(options1).get(option2).getPickerViewText());
                    if(countryItems.get(options1).get(option2).size()>0){
                        builder.append(","+countryItems.get(options1).get(option2).get(options3).getName());
                        tv_location.setText(provinceItems.get(options1).getPickerViewText() + "  " + cityItems.get(options1).get(option2).getPickerViewText()+"  "+ countryItems.get(options1).get(option2).get(options3).getPickerViewText());
                    }
                }
                addressStr=builder.toString();
                selecteAddress=true;
                checkEnable(photo,selecteAddress);
            }
        }).isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // Preselection: segments 0, 1 and 2 of the comma-split work address are substring-matched
        // against province, city and area picker texts. A later match overwrites an earlier one,
        // and a level with no match stays at 0.
        int  position1=0,position2=0,position3=0;
        String workAddress = UserUtil.user().getUserDetail().getWorkAddress();
        String[] split = StringUtil.isBlank(workAddress) ? new String[0] : workAddress.split(",");
        for(int k=0;k<provinceItems.size();k++){
            if(split.length>0 && provinceItems.get(k).getPickerViewText().contains(split[0])){
                position1=k;
            }
            if(cityItems.get(position1).size()>0){
                for(int l=0;l<cityItems.get(position1).size();l++){
                    if(split.length>1 &&cityItems.get(position1).get(l).getPickerViewText().contains(split[1])){
                        position2=l;
                    }
                }
                if(countryItems.get(position1).get(position2).size()>0){
                    for(int j=0;j<countryItems.get(position1).get(position2).size();j++){
                        if(split.length>2 && countryItems.get(position1).get(position2).get(j).getPickerViewText().contains(split[2])){
                            position3=j;
                        }
                    }
                }

            }
        }
        pvOptions.setPicker(provinceItems, cityItems, countryItems);//添加数据源
        pvOptions.setSelectOptions(position1, position2, position3);//默认选中项
        // The picker runs as a dialog, styled here to slide in at the bottom at full width, with a
        // 0.5 dim behind it.
        Dialog mDialog = pvOptions.getDialog();
        mDialog.getWindow().setDimAmount(0.5f);//背景暗度0.0-1.0
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height comes from `ScreenUtil.getScreenShowHeight` rather than wrap content.
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        pvOptions.show(false);
        // Set when the picker is shown if no address was prefilled or picked; a selection overwrites it.
        if (!selecteAddress) {
            addressStr=provinceItems.get(0).getName()+","+cityItems.get(0).get(0).getPickerViewText()+","+countryItems.get(0).get(0).get(0).getName();
        }
    }

    /* *********************地区选择结束************************/

    @Override
    public void onConfig(ConfigModel configModel) {
        // The config is saved first, because `onRequestPermissionsResult` later reads
        // `getLocationDataUrl` from the saved config.
        AppUtil.saveConfig(configModel);
        Logutil.printE("configModel:" + GsonUtil.GsonToString(configModel));
        String url = configModel.getLocationDataUrl();
        // The download starts now if the permission is already held or the device is below API 23;
        // otherwise it waits for the permission result.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //没有写文件的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
            }else{
                //有文件读写权限
                DownloadUtil.download(HouseCertifyActivity.this,url,listener);
            }
        }else{
            //系统不高于6.0直接执行
            DownloadUtil.download(HouseCertifyActivity.this,url,listener);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // The permission is checked again instead of reading `grantResults`. On denial only
            // the progress dialog is closed, with no message shown.
            if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DownloadUtil.download(HouseCertifyActivity.this, AppUtil.config().getLocationDataUrl(), listener);
            } else {
                dissmissProgressDlg();
            }
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Presenter messages end the progress dialog, so any failed config or auth call returns the
     * screen to an interactive state.
     */
    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
        dissmissProgressDlg();
    }

    /**
     * This method only enables the button and never disables it, so once enabled it stays enabled.
     */
    private  void  checkEnable(boolean photo,boolean address){
        if(photo&&address)
        {
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }

    @Override
    public void onAuth() {
        // Marks the cached user's house authentication as certifying and saves it, so other
        // screens read the new state, then closes the activity.
        UserLoginModel userMine = UserUtil.user();
        userMine.getUserAuth().setHouseState(MineFragment.AUTH_STATUS_CETRIFING);
        UserUtil.saveUserMine(userMine);
        dissmissProgressDlg();
        showCustomToast("提交成功");
        finish();
    }
}
