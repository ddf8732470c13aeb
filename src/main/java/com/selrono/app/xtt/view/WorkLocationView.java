/*
 * Shows a three-level province, city and district wheel picker for choosing a work area during
 * registration, and saves the chosen codes into the registration model. On construction it either
 * reads the location JSON file whose local path is cached in the app config, or, when no path is
 * stored, fetches the config through ConfigPresenter, which calls back onConfig. onConfig
 * downloads the file, asking for storage permission first on API 23 and later, and the
 * FileListener stores the local path and calls openFile. openFile turns the parsed provinces into
 * three parallel nested lists and hands them to showLocation on the UI thread, which builds the
 * picker, preselects a default and enables the buttons.
 */
package com.selrono.app.xtt.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.NewAreaModel;
import com.selrono.app.xtt.model.NewCityModel;
import com.selrono.app.xtt.model.NewProvinceModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.CustomListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * Description:工作地区
 */

public class WorkLocationView extends LinearLayout implements ConfigViews{

    private Context context;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private OptionsPickerView pickerView;

    private RegisterActivity activity;
    /**
     * Request code sent with the storage permission request; WorkView uses the same value, 101.
     */
    private static int PERMISSON_REQUESTCODE = 101;
    private ConfigPresenter presenter;
    
    /**
     * Codes of the selected province, city and area. showLocation sets them to the preselected
     * entries, and the select listener overwrites them, using 0 when the city or area level has no
     * entry.
     */
    private int proCode;
    private int cityCode;
    private int areaCode;

    /**
     * A type of 1 reveals the jump button. The layout is inflated into this view, so binding after
     * inflation resolves rl_location, tv_jump and tv_next. initData runs last because showLocation
     * uses those bound fields.
     */
    public WorkLocationView(RegisterActivity activity, Context context, int type) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_worklocation, this);
        if (type==1){
            View jumpView = view.findViewById(R.id.tv_jump);
            jumpView.setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, view);

        Logutil.printD("province:"+ AppUtil.config().getProvince());
        initData();
    }

    /**
     * Created on the thread that builds the view. It delays enabling the buttons until after the
     * picker appears.
     */
    private Handler handler = new Handler();

    /**
     * A non-empty cached path means the file was downloaded earlier, so it is read directly.
     * Otherwise a progress dialog opens and the config request starts the download path. That path
     * closes the dialog on success, on failure or on a message.
     */
    private void initData() {
        if(AppUtil.isConfigNotNull() && AppUtil.config().getLocationLocalUrl() != null && !AppUtil.config().getLocationLocalUrl().equals("")){
            openFile(AppUtil.config().getLocationLocalUrl());
        }else {
            activity.showProgressDlg();
            presenter.getConfig();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_jump, R.id.tv_next})
    public void onClick(View view){
        // tv_jump moves on without saving anything. tv_next calls returnData on the picker, so
        // pickerView must already have been built by showLocation.
        switch (view.getId()){
            case R.id.tv_jump:
                activity.nextView();
                break;
            case R.id.tv_next:
                pickerView.returnData();
                break;
        }
    }

    /**
     * The JSON is read from the path saved in the config, which onSuccess updates before calling
     * here. The lists are built in parallel: options1[i] is province i, options2[i] holds its
     * cities, and options3[i][c] holds the areas of city c in that province. Example: a province
     * whose two cities have 3 areas and 1 area gives options2[i] a size of 2 and options3[i] the
     * value [[a,b,c],[d]].
     */
    private void openFile(String url){
        System.currentTimeMillis();

        final ArrayList<NewProvinceModel> options1;
        final ArrayList<ArrayList<NewCityModel>> options2;
        final ArrayList<ArrayList< ArrayList<NewAreaModel>>> options3;

        final String json = ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl());
        
        ArrayList<NewProvinceModel> list = (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(json,NewProvinceModel.class);
        options1 = new ArrayList<>();
        options2 = new ArrayList<>();
        options3 = new ArrayList<>();
        options1.addAll(list);
        for (int i = 0; i < list.size(); i++){//遍历省份
            options2.add(list.get(i).getCityList());//添加城市
            
            ArrayList<ArrayList<NewAreaModel>> cityAreaList = new ArrayList<>();//该省每个城市的地区列表
            
            for (int c=0; c<list.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                ArrayList<NewAreaModel> areaList = list.get(i).getCityList().get(c).getAreaList();//该城市的所有地区列表
                cityAreaList.add(areaList);//添加地区
            }
            options3.add(cityAreaList);
        }

        // The dialog is closed before the picker is shown. On the cached-file path no dialog was
        // opened, so this call has nothing to close.
        activity.dissmissProgressDlg();

        // Posted to the UI thread, so the picker is built there whichever thread delivered the
        // download callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLocation(options1,options2,options3);
            }
        });
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * The fetched config is saved first, so that onSuccess can read it back through
     * AppUtil.config() and add the local path. On API 23 and later, the download starts only if
     * write permission is already granted. Otherwise read and write permission are requested,
     * nothing more happens here, and the progress dialog stays open. Below API 23, storage
     * permissions are granted from the manifest at install time.
     */
    @Override
    public void onConfig(ConfigModel config) {

        AppUtil.saveConfig(config);
        String url = config.getLocationDataUrl();
        Logutil.printD("onConfig");
        if (Build.VERSION.SDK_INT >= 23) {
            if(checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                DownloadUtil.download(context, url, listener);
            }else {
                //没有读取存储的权限，需要申请
                String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(activity, permissions, PERMISSON_REQUESTCODE);
            }
        } else {
            Logutil.printD("download  160");
            DownloadUtil.download(context, url, listener);
        }

    }

    /**
     * Recording the local path in the saved config lets the next initData read the file directly
     * instead of going to the network.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String localUrl) {
            Logutil.printD("打开文件");
            ConfigModel model = AppUtil.config();
            model.setLocationLocalUrl(localUrl);
            AppUtil.saveConfig(model);
            openFile(localUrl);
        }

        @Override
        public void onFail() {
            // A failed download only closes the dialog, so no picker is built.
            activity.dissmissProgressDlg();
        }
    };

    /**
     * The message text is ignored; only the progress dialog is closed.
     */
    @Override
    public void onMessageShow(String message) {
        activity.dissmissProgressDlg();
    }

    /**
     * showLocation must have run first, because pickerView stays null until then.
     */
    public void dissmiss(){
        pickerView.dismiss();
    }

    /**
     * Builds a dialog-style picker placed in rl_location that a touch outside cannot cancel, then
     * preselects a position and shows it.
     */
    private void showLocation(final ArrayList<NewProvinceModel> options1, final ArrayList<ArrayList<NewCityModel>> options2, final ArrayList<ArrayList< ArrayList<NewAreaModel>>> options3) {

        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options11, int option2, int option3, View v) {

                // A negative city or area index means that wheel had no entry, so its code is
                // stored as 0. The codes are written into the saved registration model before the
                // activity moves to the next view.
                proCode = options1.get(options11).getCode();
                if (option2>=0){
                    cityCode = options2.get(options11).get(option2).getCode();
                }else {
                    cityCode = 0;
                }
                if (option3>=0){
                    areaCode = options3.get(options11).get(option2).get(option3).getCode();
                }else {
                    areaCode = 0;
                }

                RegisterModel model = UserUtil.register();
                model.setWorkProCode(proCode);
                model.setWorkCityCode(cityCode);
                model.setWorkAreaCode(areaCode);
                UserUtil.saveRegister(model);
                activity.nextView();

            }
        })
                .setLayoutRes(R.layout.custom_pickview_location, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setDecorView(rl_location)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        // The default selection comes from loops without a break, so each keeps the last index
        // whose display text matches the fixed province, city or district name, and stays at 0 if
        // none matches. The city search runs inside the chosen province, and the district search
        // inside the chosen city.
        int pos1 = 0;
        int pos2 = 0;
        int pos3 = 0;

        for (int i=0; i<options1.size(); i++){
            if (options1.get(i).getPickerViewText().equals("广东省")){
                pos1 = i;
            }
        }

        for (int i=0; i<options2.get(pos1).size(); i++){
            if (options2.get(pos1).get(i).getPickerViewText().equals("深圳市")){
                pos2 = i;
            }
        }

        for (int i=0; i<options3.get(pos1).get(pos2).size(); i++){
            if (options3.get(pos1).get(pos2).get(i).getPickerViewText().equals("南山区")){
                pos3 = i;
            }
        }

        // A province name from the config overrides that default by selecting its index with the
        // first city and first area. Example: a match at options1 entry 4 opens the picker at (4,
        // 0, 0).
        String province = AppUtil.config().getProvince();
        for (int i=0; i<options1.size(); i++){
            if (options1.get(i).getName().equals(province)){
                pos1 = i;
                pos2 = 0;
                pos3 = 0;
                break;
            }
        }

        pickerView.setPicker(options1, options2, options3);//添加显示的数据
        pickerView.setSelectOptions(pos1,pos2,pos3);
        pickerView.show(false);

        // The buttons are enabled 200 ms after the picker is shown, once pickerView exists for
        // onClick.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_jump.setEnabled(true);
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                tv_next.setEnabled(true);
            }
        },200);

        // Presets the codes to match the preselected wheels before any confirmation. options2 and
        // options3 need entries at these indexes, or get() throws.
        proCode = options1.get(pos1).getCode();
        cityCode = options2.get(pos1).get(pos2).getCode();
        areaCode = options3.get(pos1).get(pos2).get(pos3).getCode();
    }

    /**
     * Context.checkSelfPermission exists only from API 23, which is why this method carries the
     * annotation and onConfig checks the SDK level first.
     */
    @RequiresApi(api = 23)
    public boolean checkPersmissionAvaiable(String persmission) {
        if (context.checkSelfPermission(persmission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else
            return false;
    }

}
