/*
 * Shows a three-level province, city and area picker during registration and stores the chosen
 * codes in the register model. The location data comes from a file whose path is kept in the app
 * config. If no path is stored, ConfigPresenter fetches the config, and onConfig downloads the
 * data file; the file listener then records the file's path and opens it. openFile builds the
 * nested lists the picker needs and passes them to showLocation on the UI thread. Pressing tv_next
 * makes the picker report its selection, which saves the codes and advances the activity; tv_jump
 * advances without saving anything.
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
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectChangeListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class HomeLocationView extends LinearLayout implements ConfigViews{
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    private ConfigPresenter presenter;
    private RegisterActivity activity;
    private Context context;
    private static int PERMISSON_REQUESTCODE = 0x65;
    /**
     * Assigned only in showLocation. onClick and dissmiss dereference it, so they depend on the
     * picker having been built.
     */
    private OptionsPickerView pickerView;
    /**
     * Codes of the current selection. They are first set from the default row in showLocation and
     * are overwritten when the picker reports a choice.
     */
    private int proCode,cityCode,areaCode;
    /**
     * Handles the download started in onConfig. The path is saved to the config before openFile
     * runs, because openFile reads the location path from the config; initData also finds it there
     * next time and skips the download.
     */
    private FileListener listener=new FileListener() {
        @Override
        public void onSuccess(String path) {
            Logutil.printD("打开文件");
            ConfigModel model= AppUtil.config();
            model.setLocationLocalUrl(path);
            AppUtil.saveConfig(model);
            openFile(path);
        }

        @Override
        public void onFail() {
            // A failed download only closes the progress dialog, and no picker is built.
            activity.dissmissProgressDlg();
        }
    };
    public HomeLocationView(RegisterActivity activity,Context context,int type) {
        super(context);
        this.context=context;
        this.activity=activity;
        presenter=new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_homelocation, this);
        if(type==1){
            view.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        ButterKnife.bind(this,view);
        initData();
    }
    private void initData() {
        // A stored, non-empty local path skips the network. Otherwise the progress dialog opened
        // here is closed later by openFile, onFail or onMessageShow.
        if(AppUtil.isConfigNotNull()&&AppUtil.config().getLocationLocalUrl()!=null&&!AppUtil.config().getLocationLocalUrl().equals("")){
            openFile(AppUtil.config().getLocationLocalUrl());
        }else{
            activity.showProgressDlg();
            presenter.getConfig();
        }
    }
    @OnClick({R.id.tv_next,R.id.tv_jump})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_next:
                // Makes the picker deliver its current selection to onOptionsSelect, which saves
                // the codes and moves on.
                pickerView.returnData();
                break;
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    private void openFile(String localUrl){
        long start=System.currentTimeMillis();
        // Parses the whole file into a list of provinces; each province carries its cities and
        // each city carries its areas.
        final ArrayList<NewProvinceModel> allLocation= (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl()),NewProvinceModel.class);
        final ArrayList<NewProvinceModel> options1Items=new ArrayList<>();
        final ArrayList<ArrayList<NewCityModel>> options2Items=new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<NewAreaModel>>> options3Items=new ArrayList<>();
        options1Items.addAll(allLocation);
        // Builds parallel index lists. options2Items[i] holds province i's cities, and
        // options3Items[i][j] holds the areas of city j in province i. For example, a province at
        // index 2 with 5 cities gets five area lists under options3Items.get(2).
        for(int i=0;i<allLocation.size();i++){
            options2Items.add(allLocation.get(i).getCityList());
            options3Items.add(new ArrayList<ArrayList<NewAreaModel>>());
            for(int j=0;j<allLocation.get(i).getCityList().size();j++){
                options3Items.get(i).add(allLocation.get(i).getCityList().get(j).getAreaList());
            }
        }
        activity.dissmissProgressDlg();
        // The picker touches views, so it is built on the UI thread whichever thread this method
        // runs on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLocation(options1Items,options2Items,options3Items);
            }
        });
    }
    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
        String url=model.getLocationDataUrl();
        if (Build.VERSION.SDK_INT >= 23) {// Android 6.0 以上的版本才需要在运行中申请权限
            boolean flag = checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (flag) {// 有写 sd卡的权限
                DownloadUtil.download(context, url, listener);
            } else {// 没有写 sd卡的权限,向用户申请权限
                // In this branch this method starts no download; it only makes the permission
                // request.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
            }
        } else {
            // Android 6.0 以下的版本不需要判断运行时权限
            DownloadUtil.download(context, url, listener);
        }
    }

    public void dissmiss(){
        pickerView.dismiss();
    }
    private Handler handler=new Handler();
    @Override
    public void onBegin() {

    }

    @Override
    public void onMessageShow(String msg) {
        activity.dissmissProgressDlg();
    }
    @Override
    public void onFinish() {

    }
    private void showLocation(final ArrayList<NewProvinceModel> options1Items, final ArrayList<ArrayList<NewCityModel>> options2Items, final ArrayList<ArrayList<ArrayList<NewAreaModel>>> options3Items){
        // A negative city or area index counts as no selection at that level and stores code 0. A
        // non-negative area index is looked up through the chosen city's list.
        pickerView=new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                proCode=  options1Items.get(options1).getCode();;
                if(options2>=0){
                    cityCode = options2Items.get(options1).get(options2).getCode();
                }else{
                    cityCode=0;
                }
                if(options3>=0){
                    areaCode =options3Items.get(options1).get(options2).get(options3).getCode();
                }else{
                    areaCode=0;
                }
                RegisterModel model= UserUtil.register();
                model.setProCode(proCode);
                model.setCityCode(cityCode);
                model.setAreaCode(areaCode);
                UserUtil.saveRegister(model);
                activity.nextView();
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setLayoutRes(R.layout.custom_pickview_location, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setDecorView(rl_location).isDialog(true).setOutSideCancelable(false).build();
        // Picks the default row: the last province, city and area whose picker texts equal these
        // literals. Because the loops do not break, the last match wins, and an index stays 0 if
        // nothing matches.
        int p=0,c=0,a=0;
        for(int i=0;i<options1Items.size();i++){
            if(options1Items.get(i).getPickerViewText().equals("广东省")){
                p=i;
            }
        }
        for(int i=0;i<options2Items.get(p).size();i++){
            if(options2Items.get(p).get(i).getPickerViewText().equals("深圳市")){
                c=i;
            }
        }
        for(int i=0;i<options3Items.get(p).get(c).size();i++){
            if(options3Items.get(p).get(c).get(i).getPickerViewText().equals("南山区")){
                a=i;
            }
        }
        // A province name from the config overrides that default. The first matching province
        // wins, and its first city and first area are chosen; for example, a match at index 7
        // gives p=7, c=0, a=0.
        for(int i=0;i<options1Items.size();i++){
            if(options1Items.get(i).getName().equals(AppUtil.config().getProvince())){
                p=i;
                c=0;
                a=0;
                break;
            }
        }
        pickerView.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pickerView.setSelectOptions(p,c,a);
        pickerView.show(false);

        // Seeds the codes from the default row, so the chosen province needs at least one city and
        // that city at least one area.
        proCode=  options1Items.get(p).getCode();
        cityCode = options2Items.get(p).get(c).getCode();
        areaCode =options3Items.get(p).get(c).get(a).getCode();
        // The buttons are enabled 200 ms after the picker is shown. This keeps tv_next unusable
        // until pickerView exists, since its click calls pickerView.returnData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                tv_next.setEnabled(true);
                tv_jump.setEnabled(true);
            }
        },200);
    }
    /**
     * Context.checkSelfPermission needs API 23, which onConfig checks before calling this. Returns
     * true only when the permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permisson) {
        if (context.checkSelfPermission(permisson) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
