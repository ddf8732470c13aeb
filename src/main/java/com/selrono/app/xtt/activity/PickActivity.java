/*
 * Lets the user edit the match-filter criteria (age and height ranges, income and education
 * labels, house, car, marital, smoke, drink and body-shape picks, and home and work locations) and
 * returns them to the caller as JSON. onCreate builds the fixed option lists first, then loads
 * option data from the cached config or the config presenter, and only then does setData and
 * initView copy the stored filter (UserUtil.screenVo()) into fields and widgets. Every edit
 * updates a field and sets editData. Saving or confirming the back-key dialog serializes those
 * fields through saveData. Single-choice pickers are gated on VIP status, and the VIP dialog,
 * payment callbacks and payment broadcasts live here too.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.donkingliang.labels.LabelsView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.ActivityVipDialog;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.HobbyModel;
import com.selrono.app.xtt.model.MyScreenVo;
import com.selrono.app.xtt.model.NewCityModel;
import com.selrono.app.xtt.model.NewProvinceModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.mvp.vip.VipViews;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.network.model.VipItemResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.RangeBarView;
import com.selrono.app.xtt.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 筛选界面
 */
@Route(path = "/app/pick")
public class PickActivity extends BaiduBaseActivity implements ConfigViews, UserDetailViews, VipViews {

    /**
     * Request code passed to ActivityCompat.requestPermissions when storage access is needed to
     * download location data.
     */
    private static int PERMISSON_REQUESTCODE = 101;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.view_range1)
    RangeBarView rangeBarView1;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.view_range2)
    RangeBarView rangeBarView2;
    @BindView(R.id.label_income)
    LabelsView label_income;
    @BindView(R.id.label_education)
    LabelsView label_education;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_marry)
    TextView tv_marry;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.tv_homelocation)
    TextView tv_homelocation;
    @BindView(R.id.tv_worklocation)
    TextView tv_worklocation;
    /**
     * Working copies of the filter, first filled from UserUtil.screenVo() and then changed by the
     * widgets; saveData writes exactly these values out.
     */
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;
    private int educationType;
    private int incomeType;
    private int houseType;
    private int carType;
    private int marryType;
    private int smokeType;
    private int drinkType;
    private int shapeType;
    /**
     * Display text for the two location rows, defaulting to "不限" when the stored text is blank; it
     * is saved along with the numeric codes.
     */
    private String homeLocation;
    private String workLocation;
    /**
     * Remembers which location picker was asked for (1 = work, 2 = home), so the download callback
     * can reopen the same one once the data file is present.
     */
    private int locationType;

    /**
     * Work location codes; 0 means no limit, matching the "不限" entries added in showLocation. The
     * area code is only carried over from the stored filter and is never changed on this screen.
     */
    private int workProCode;
    private int workCityCode;
    private int workAreaCode;

    /**
     * Home location codes, with the same 0-means-no-limit rule as the work codes.
     */
    private int proCode;
    private int cityCode;
    private int areaCode;

    /**
     * Tells showSingle which field a pick should fill. TYPE_SHAPE fills the shape filter, which has
     * no text view on this screen.
     */
    private final int TYPE_SHAPE = 1;
    private final int TYPE_HOUSE = 2;
    private final int TYPE_CAR = 3;
    private final int TYPE_MARRY = 4;
    private final int TYPE_SMOKE = 5;
    private final int TYPE_DRINK = 6;
    private ConfigPresenter configPresenter;
    private UserDetailPresenter userDetailPresenter;
    private VipItemPresenter vipItemPresenter;
    /**
     * True once any widget changes a value after setup; onKeyDown uses it to decide whether to ask
     * about unsaved changes.
     */
    private boolean editData;
    /**
     * The VIP dialog currently shown, or null; onGetVipItem only builds a new one while this is
     * null.
     */
    private ActivityVipDialog vipDialog;
    /**
     * Handles payment broadcasts; it is registered in onCreate and unregistered in onDestroy, so
     * it only acts while this activity exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // After a successful recharge the VIP dialog is closed and the user's detail is
                // fetched again; the reply reaches onGetUser, which refreshes the stored user and
                // its VIP flag.
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
                // Only hides the progress dialog shown while the second payment channel was
                // pending.
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;

            }
        }
    };
    /**
     * A single worker thread, so location-data downloads run off the UI thread one at a time.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick);
        fullScreen(true);
        ButterKnife.bind(this);

        configPresenter = new ConfigPresenter(this);
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);

        // The fixed option lists must exist before initData, because initView looks up their text
        // by the stored values.
        initHouse();
        initCar();
        initMarry();
        initSmoke();
        initDrink();
        // May finish at once through setData or wait for the config request to return in onConfig.
        initData();

        initDlg();

        // Listens for the two broadcast actions that onReceive handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; an unregistered receiver would leak with the
        // destroyed activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Copies the stored filter into the fields and widgets; it runs only from setData, after the
     * label lists are built.
     */
    private void initView() {
        // A stored value of 0 or less falls back to the slider bounds: 20 to 60 years and 140 to
        // 219 cm.
        minAge = UserUtil.screenVo().getMinAge() > 0 ? UserUtil.screenVo().getMinAge() : 20;
        maxAge = UserUtil.screenVo().getMaxAge() > 0 ? UserUtil.screenVo().getMaxAge() : 60;
        minHeight = UserUtil.screenVo().getMinHeight() > 0 ? UserUtil.screenVo().getMinHeight() : 140;
        maxHeight = UserUtil.screenVo().getMaxHeight() > 0 ? UserUtil.screenVo().getMaxHeight() : 219;
        workLocation = StringUtil.isBlank(UserUtil.screenVo().getWorkLocation()) ? "不限" : UserUtil.screenVo().getWorkLocation();
        homeLocation = StringUtil.isBlank(UserUtil.screenVo().getHomeLocation()) ? "不限" : UserUtil.screenVo().getHomeLocation();

        // For example minAge 25 and maxAge 40 show "25～40岁".
        tv_age.setText(minAge + "～" + maxAge+"岁");
        tv_height.setText(minHeight + "cm～" + maxHeight + "cm");
        int moveMinAge = minAge;
        int moveMaxAge = maxAge;
        // Slider from 20 to 60 in steps of 1, starting at the stored range; each move updates the
        // fields, the label and editData.
        rangeBarView1.setDatas(20, 60, 1, moveMinAge, moveMaxAge, new RangeBarView.OnMoveValueListener() {
            @Override
            public void onMoveValue(int minV, int maxV) {
                minAge = minV;
                maxAge = maxV;
                tv_age.setText(minV + "～" + maxV+"岁");
                editData = true;
            }
        });
        // Height slider from 140 to 219 cm in steps of 1, with the same update pattern as the age
        // slider.
        rangeBarView2.setDatas(140, 219, 1, minHeight, maxHeight, new RangeBarView.OnMoveValueListener() {
            @Override
            public void onMoveValue(int minV, int maxV) {
                tv_height.setText(minV + "cm～" + maxV + "cm");
                editData = true;
                minHeight = minV;
                maxHeight = maxV;
            }
        });
        // The stored values are used as list indexes below, so each must be within range of its
        // list (0..1 for house and car, 0..3 for marital, 0..2 for smoke and drink), or get()
        // throws.
        houseType = UserUtil.screenVo().getHouseState();
        carType = UserUtil.screenVo().getVehicleState();
        marryType = UserUtil.screenVo().getMaritalType();
        smokeType = UserUtil.screenVo().getSmokeState();
        drinkType = UserUtil.screenVo().getAlcoholState();
        shapeType = UserUtil.screenVo().getShapeType();

        // These lookups index by position, which works because every fixed list holds pos i at
        // index i.
        tv_house.setText(houseData.get((houseType)).getDetail());
        tv_car.setText(carData.get((carType)).getDetail());
        tv_marry.setText(marryData.get((marryType)).getDetail());
        tv_smoke.setText(smokeData.get((smokeType)).getDetail());
        tv_drink.setText(drinkData.get((drinkType)).getDetail());

        // Location codes are copied too, so saving without opening a location picker keeps the
        // stored locations.
        workProCode = UserUtil.screenVo().getWorkProCode();
        workCityCode = UserUtil.screenVo().getWorkCityCode();
        workAreaCode = UserUtil.screenVo().getWorkAreaCode();

        proCode = UserUtil.screenVo().getProCode();
        cityCode = UserUtil.screenVo().getCityCode();
        areaCode = UserUtil.screenVo().getAreaCode();
        tv_homelocation.setText(homeLocation);
        tv_worklocation.setText(workLocation);
        // Cleared last so that nothing done during setup counts as an unsaved edit.
        editData = false;
    }

    @OnClick({R.id.tv_save, R.id.ll_shape, R.id.ll_house, R.id.ll_car,
            R.id.ll_marry, R.id.ll_smoke, R.id.ll_drink, R.id.ll_homelocation, R.id.ll_worklocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Saving returns the filter JSON in the "screenStr" extra with RESULT_OK and
                // closes the screen.
                String str = saveData();
                Intent intent = new Intent();
                intent.putExtra("screenStr", str);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_shape:
                ArrayList<SelectModel> modelss = new ArrayList<>();
                // The body-shape list depends on the user's loveSex: 0 takes the female shape
                // options, any other value the male ones.
                modelss.addAll(UserUtil.user().getUser().getLoveSex() == 0 ? AppUtil.config().getShapeFemaleType() : AppUtil.config().getShapeMaleType());
                // The preselected value always comes from the stored filter rather than the fields
                // edited in this session.
                showSingle(modelss, TYPE_SHAPE, UserUtil.screenVo().getShapeType());
                break;
            case R.id.ll_car:
                showSingle(carData, TYPE_CAR, UserUtil.screenVo().getVehicleState());
                break;
            case R.id.ll_marry:
                showSingle(marryData, TYPE_MARRY, UserUtil.screenVo().getMaritalType());
                break;
            case R.id.ll_house:
                showSingle(houseData, TYPE_HOUSE, UserUtil.screenVo().getHouseState());
                break;
            case R.id.ll_smoke:
                showSingle(smokeData, TYPE_SMOKE, UserUtil.screenVo().getSmokeState());
                break;
            case R.id.ll_drink:
                showSingle(drinkData, TYPE_DRINK, UserUtil.screenVo().getAlcoholState());
                break;
            // 1 opens the work-location picker and 2 the home-location picker; showLocation uses
            // the same numbers.
            case R.id.ll_worklocation:
                showLocation(1);
                break;
            case R.id.ll_homelocation:
                showLocation(2);
                break;

        }
    }

    /**
     * Income (data1) and education (data2) labels, each starting with a "不限" entry whose pos is 0.
     */
    private ArrayList<HobbyModel> data1 = new ArrayList<>();
    private ArrayList<HobbyModel> data2 = new ArrayList<>();
    /**
     * Fixed single-choice options built in the init methods; each SelectModel's pos is the value
     * stored in the filter.
     */
    private ArrayList<SelectModel> houseData = new ArrayList<>();

    private ArrayList<SelectModel> carData = new ArrayList<>();
    private ArrayList<SelectModel> marryData = new ArrayList<>();
    private ArrayList<SelectModel> smokeData = new ArrayList<>();
    private ArrayList<SelectModel> drinkData = new ArrayList<>();

    /**
     * Shows a bottom single-column picker over data and writes the chosen item's pos into the
     * field chosen by type. selTag is the pos to preselect.
     */
    private void showSingle(ArrayList<SelectModel> data, int type, int selTag) {
        // Users whose vip flag is not 1 get the VIP purchase dialog instead of the picker.
        if (UserUtil.user().getUser().getVip() != 1) {
            showVipDlg();
            return;
        }
        // The picker is built with outside-tap cancel turned off, so it closes only through its
        // own controls.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                editData = true;
                // options1 is an index into data, so the stored value is the item's pos and not
                // the index; for the shape list the two can differ.
                switch (type) {
                    case TYPE_HOUSE:
                        houseType = data.get(options1).getPos();
                        tv_house.setText(data.get(options1).getDetail());
                        break;
                    case TYPE_CAR:
                        carType = data.get(options1).getPos();
                        tv_car.setText(data.get(options1).getDetail());
                        break;
                    case TYPE_MARRY:
                        marryType = data.get(options1).getPos();
                        tv_marry.setText(data.get(options1).getDetail());
                        break;
                    case TYPE_SMOKE:
                        smokeType = data.get(options1).getPos();
                        tv_smoke.setText(data.get(options1).getDetail());
                        break;
                    case TYPE_DRINK:
                        drinkType = data.get(options1).getPos();
                        tv_drink.setText(data.get(options1).getDetail());
                        break;
                    // Shape has no text view here, so only the field changes.
                    case TYPE_SHAPE:
                        shapeType = data.get(options1).getPos();
                        break;

                    default:
                        break;
                }
            }
        }).isDialog(true).setOutSideCancelable(false).build();

        pvOptions.setPicker(data);
        Dialog mDialog = pvOptions.getDialog();

        mDialog.getWindow().setDimAmount(0.5f);

        // Pins the picker to the bottom at full width and screen-show height; clearing
        // FLAG_NOT_TOUCH_MODAL makes touches outside the dialog go to the dialog rather than the
        // activity behind it.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
            lp.height = ScreenUtil.getScreenShowHeight(this);//设置高度
            dialogWindow.setAttributes(lp);

        }
        // Finds the index whose pos equals selTag; the last match wins, and if none matches the
        // picker starts at index 0.
        int selIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPos() == selTag) {
                selIndex = i;
            }
        }
        pvOptions.setSelectOptions(selIndex);
        pvOptions.show(true);
    }

    /**
     * Shows a two-column province/city picker read from the locally cached location file. If no
     * cached file path is set, it downloads the file first and is called again from
     * locationListener.
     */
    private void showLocation(final int index) {
        // Stored before any branch, so the retry after the download opens the same picker type.
        locationType = index;
        if (AppUtil.isConfigNotNull() && AppUtil.config().getLocationLocalUrl() != null && !AppUtil.config().getLocationLocalUrl().equals("")) {
            // The file is parsed again on each call, so the "不限" cities inserted below go into
            // fresh lists and never pile up across calls.
            List<NewProvinceModel> list = GsonUtil.GsonToList(ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl()), NewProvinceModel.class);
            final ArrayList<NewProvinceModel> provinces = new ArrayList<>();
            final ArrayList<ArrayList<NewCityModel>> cityModels = new ArrayList<>();
            // A leading province with code 0 and a single "不限" city makes index 0 of the first
            // column mean "any province".
            NewProvinceModel provinceModeL = new NewProvinceModel();
            provinceModeL.setName("不限");
            provinceModeL.setCode(0);
            provinceModeL.setCityList(new ArrayList<NewCityModel>());
            NewCityModel cityModel = new NewCityModel();
            cityModel.setName("不限");
            cityModel.setCode(0);
            provinceModeL.getCityList().add(cityModel);

            provinces.add(provinceModeL);
            cityModels.add(provinceModeL.getCityList());

            // provinces and cityModels must stay index-aligned: entry i+1 of each belongs to the
            // parsed province i.
            provinces.addAll(list);

            // Each real province also gets a "不限" city with code 0 at index 0, so its city column
            // starts with "any city".
            for (int i = 0; i < list.size(); i++) {
                NewCityModel cityModel1 = new NewCityModel();
                cityModel1.setName("不限");
                cityModel1.setCode(0);
                list.get(i).getCityList().add(0, cityModel1);
                cityModels.add(list.get(i).getCityList());
            }

            // For example, choosing province A with its third city (position2 = 2) sets the text
            // to "A B" and stores both codes; position2 = 0 stores only the province code, sets
            // the city code to 0 and shows just "A".
            final OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int position1, int position2, int options3, View v) {
                    editData = true;
                    if (index == 1) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(provinces.get(position1).getPickerViewText());
                        workProCode = provinces.get(position1).getCode();
                        if (position2 > 0) {
                            sb.append(" " + cityModels.get(position1).get(position2).getPickerViewText());
                            workCityCode = cityModels.get(position1).get(position2).getCode();

                        } else {
                            workCityCode = 0;
                        }
                        tv_worklocation.setText(sb.toString());
                        // The text field is read back from the view, so the saved text is exactly
                        // what is shown.
                        workLocation = tv_worklocation.getText().toString();
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(provinces.get(position1).getPickerViewText());
                        proCode = provinces.get(position1).getCode();
                        if (position2 > 0) {
                            sb.append(" " + cityModels.get(position1).get(position2).getPickerViewText());
                            cityCode = cityModels.get(position1).get(position2).getCode();

                        } else {
                            cityCode = 0;
                        }
                        tv_homelocation.setText(sb.toString());
                        homeLocation = tv_homelocation.getText().toString();
                    }

                }
            }).isDialog(true).setOutSideCancelable(false).build();


            Dialog mDialog = pvOptions.getDialog();
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                dialogWindow.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialogWindow.setGravity(Gravity.BOTTOM);

                dialogWindow.getWindowManager();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
                lp.height = ScreenUtil.getScreenShowHeight(this);//设置高度
                dialogWindow.setAttributes(lp);
            }

            pvOptions.setPicker(provinces, cityModels);
            pvOptions.getDialog().getWindow().setDimAmount(0.5f);

            // Both positions default to 0 ("不限"); each loop keeps the last index whose code
            // matches the current field.
            int pos0 = 0;
            int pos1 = 0;
            if (index == 1) {
                int workProCode0 = this.workProCode;
                int workCityCode0 = this.workCityCode;
                for (int i = 0; i < provinces.size(); i++) {
                    if (workProCode0 == provinces.get(i).getCode()) {
                        pos0 = i;
                    }
                }
                // The city search runs inside the province found above; a city code not found
                // there leaves the city column at 0.
                if (pos0 >= 0) {
                    for (int i = 0; i < cityModels.get(pos0).size(); i++) {
                        if (workCityCode0 == cityModels.get(pos0).get(i).getCode()) {
                            pos1 = i;
                        }
                    }
                }
            } else {
                int roomProCode0 = this.proCode;
                int roomCityCode0 = this.cityCode;
                for (int i = 0; i < provinces.size(); i++) {
                    if (roomProCode0 == provinces.get(i).getCode()) {
                        pos0 = i;
                    }
                }
                if (pos0 >= 0) {
                    for (int i = 0; i < cityModels.get(pos0).size(); i++) {
                        if (roomCityCode0 == cityModels.get(pos0).get(i).getCode()) {
                            pos1 = i;
                        }
                    }
                }
            }
            // Preselects the location currently held in the fields, including a pick made earlier
            // in this session.
            pvOptions.setSelectOptions(pos0, pos1);
            pvOptions.show(false);
        } else {
            // On API 23 and up the download needs the storage permission at runtime; without it,
            // the code only requests READ and WRITE and returns without downloading.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showProgressDlg();
                    // The download runs on the single worker thread and reports through
                    // locationListener; the progress dialog stays up until the listener is called.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.download(PickActivity.this,
                                    AppUtil.config().getLocationDataUrl(),
                                    locationListener);
                        }
                    });
                } else {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(PickActivity.this, permissions, PERMISSON_REQUESTCODE);
                }
            } else {
                showProgressDlg();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.download(PickActivity.this,
                                AppUtil.config().getLocationDataUrl(),
                                locationListener);
                    }
                });

            }
        }
    }

    /**
     * Called when the location download ends. On success it caches the local file path in the
     * saved config and reopens the picker.
     */
    private FileListener locationListener = new FileListener() {
        @Override
        public void onSuccess(String url) {
            dissmissProgressDlg();
            ConfigModel configModel = AppUtil.config();
            // Saving the path makes the next showLocation take the cached-file branch instead of
            // downloading again.
            configModel.setLocationLocalUrl(url);
            AppUtil.saveConfig(configModel);
            // showLocation builds views and dialogs, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLocation(locationType);
                }
            });
        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
        }
    };

    /**
     * The school-data URL is used as the sign that a full config is cached; without it the config
     * is fetched and onConfig continues with setData.
     */
    private void initData() {
        if (AppUtil.config() != null && AppUtil.config().getSchoolDataUrl() != null && !AppUtil.config().getSchoolDataUrl().equals("")) {
            setData();
        } else {
            configPresenter.getConfig();
        }
    }

    /**
     * Builds the income and education label lists from the config, preselects the stored values
     * and then calls initView. It appends to data1 and data2, so it is meant to run once per
     * screen.
     */
    private void setData() {
        incomeType = UserUtil.screenVo().getIncomeType();
        educationType = UserUtil.screenVo().getEducationType();
        // The "不限" entry with pos 0 goes first, so the config entries take label positions 1..n.
        HobbyModel model0 = new HobbyModel();
        model0.setPosition(0);
        model0.setPos(0);
        model0.setDetail("不限");
        data1.add(model0);
        // Each config entry keeps its own pos as the stored value, and position is its label index
        // (i + 1).
        for (int i = 0; i < AppUtil.config().getIncomeType().size(); i++) {
            HobbyModel model = new HobbyModel();
            model.setPos(AppUtil.config().getIncomeType().get(i).getPos());
            model.setDetail(AppUtil.config().getIncomeType().get(i).getDetail());
            model.setPosImageUrl(AppUtil.config().getIncomeType().get(i).getPosImageUrl());
            model.setPosition(i + 1);
            data1.add(model);
        }
        label_income.setLabels(data1, new LabelsView.LabelTextProvider<HobbyModel>() {
            @Override
            public CharSequence getLabelText(TextView tv, int position, HobbyModel data) {
                return data.getDetail();
            }

        });
        // The stored value is the label's pos, not its index.
        label_income.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                editData = true;
                HobbyModel model = (HobbyModel) data;
                incomeType = model.getPos();
            }
        });
        // setSelects takes label indexes, and the stored incomeType is passed as one directly.
        label_income.setSelects(new int[]{incomeType});

        HobbyModel model01 = new HobbyModel();
        model01.setPosition(0);
        model01.setPos(0);
        model01.setDetail("不限");
        data2.add(model01);
        for (int j = 0; j < AppUtil.config().getEducationType().size(); j++) {
            HobbyModel model2 = new HobbyModel();
            model2.setPos(AppUtil.config().getEducationType().get(j).getPos());
            model2.setDetail(AppUtil.config().getEducationType().get(j).getDetail());
            model2.setPosImageUrl(AppUtil.config().getEducationType().get(j).getPosImageUrl());
            model2.setPosition(j + 1);
            data2.add(model2);
        }

        label_education.setLabels(data2, new LabelsView.LabelTextProvider<HobbyModel>() {
            @Override
            public CharSequence getLabelText(TextView tv, int position, HobbyModel data) {
                return data.getDetail();
            }

        });
        label_education.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                editData = true;
                HobbyModel model = (HobbyModel) data;
                educationType = model.getPos();
            }
        });
        // Education is preselected the same way, by using the stored type as the label index.
        label_education.setSelects(new int[]{educationType});

        // Runs after both label lists exist, and its final step clears editData.
        initView();
    }

    /**
     * Each init method adds fixed options whose pos equals their list index, starting at 0 for
     * "不限"; initView relies on that match.
     */
    private void initHouse() {
        SelectModel selectModel = new SelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");

        SelectModel selectModel1 = new SelectModel();
        selectModel1.setPos(1);
        selectModel1.setDetail("已购买");
        houseData.add(selectModel);
        houseData.add(selectModel1);
    }


    private void initCar() {
        SelectModel selectModel = new SelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");

        SelectModel selectModel1 = new SelectModel();
        selectModel1.setPos(1);
        selectModel1.setDetail("已购买");
        carData.add(selectModel);
        carData.add(selectModel1);
    }


    private void initMarry() {
        SelectModel selectModel = new SelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");

        SelectModel selectModel1 = new SelectModel();
        selectModel1.setPos(1);
        selectModel1.setDetail("未婚");

        SelectModel selectModel2 = new SelectModel();
        selectModel2.setPos(2);
        selectModel2.setDetail("离异");

        SelectModel selectModel3 = new SelectModel();
        selectModel3.setPos(3);
        selectModel3.setDetail("丧偶");
        marryData.add(selectModel);
        marryData.add(selectModel1);
        marryData.add(selectModel2);
        marryData.add(selectModel3);
    }

    private void initSmoke() {

        SelectModel selectModel = new SelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");

        SelectModel selectModel1 = new SelectModel();
        selectModel1.setPos(1);
        selectModel1.setDetail("抽烟");

        SelectModel selectModel2 = new SelectModel();
        selectModel2.setPos(2);
        selectModel2.setDetail("不抽烟");
        smokeData.add(selectModel);
        smokeData.add(selectModel1);
        smokeData.add(selectModel2);
    }


    private void initDrink() {
        SelectModel selectModel = new SelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");

        SelectModel selectModel1 = new SelectModel();
        selectModel1.setPos(1);
        selectModel1.setDetail("喝酒");

        SelectModel selectModel2 = new SelectModel();
        selectModel2.setPos(2);
        selectModel2.setDetail("不喝酒");
        drinkData.add(selectModel);
        drinkData.add(selectModel1);
        drinkData.add(selectModel2);
    }


    /**
     * Writes every working field into a new MyScreenVo and returns it as a JSON string; the caller
     * puts it in the result Intent.
     */
    private String saveData() {
        MyScreenVo screenVo = new MyScreenVo();
        screenVo.setMinAge(minAge);
        screenVo.setMaxAge(maxAge);
        screenVo.setMinHeight(minHeight);
        screenVo.setMaxHeight(maxHeight);
        screenVo.setWorkProCode(workProCode);
        screenVo.setWorkCityCode(workCityCode);
        screenVo.setWorkAreaCode(workAreaCode);

        screenVo.setProCode(proCode);
        screenVo.setCityCode(cityCode);
        screenVo.setAreaCode(areaCode);

        screenVo.setEducationType(educationType);
        screenVo.setIncomeType(incomeType);
        screenVo.setHouseState(houseType);
        screenVo.setVehicleState(carType);
        screenVo.setMaritalType(marryType);
        screenVo.setSmokeState(smokeType);
        screenVo.setAlcoholState(drinkType);
        screenVo.setShapeType(shapeType);

        screenVo.setHomeLocation(homeLocation);
        screenVo.setWorkLocation(workLocation);

        // Clears the app's first-run flag whenever a filter is saved.
        AppUtil.setFirst(false);

        // Home and work area codes are written as loaded from the stored filter, since no picker
        // changes them.
        return GsonUtil.GsonToString(screenVo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved edits, the back key opens the confirm dialog and is consumed; otherwise the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editData) {
                tv_message.setText("有未保存内容，是否保存");
                iosDlg.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    private Dialog iosDlg;
    private TextView tv_message;

    /**
     * Builds the confirm dialog once, sized to the whole display; onKeyDown fills tv_message and
     * shows it.
     */
    private void initDlg() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams dialogParams =
                new ViewGroup.LayoutParams(width, height);
        iosDlg = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
        // The root view and both buttons share one listener, which acts only on the two button
        // ids.
        view.setOnClickListener(dlgClickListener);

        iosDlg.setContentView(view, dialogParams);
        view.findViewById(R.id.tv_cancel2).setOnClickListener(dlgClickListener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(dlgClickListener);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
    }

    /**
     * Buttons for the unsaved-changes dialog.
     */
    private View.OnClickListener dlgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Cancel closes without setting a result, dropping the edits.
                case R.id.tv_cancel2:
                    iosDlg.dismiss();
                    finish();
                    break;
                // Confirm does the same as the save button: JSON result with RESULT_OK, then
                // finish.
                case R.id.tv_confirm:
                    String str = saveData();
                    Intent intent = new Intent();
                    intent.putExtra("screenStr", str);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);
        setData();
    }

    @Override
    public void onMessageShow(String message) {

        showCustomToast(message);
    }

    @Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult result) {

        UserLoginModel userModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserLoginModel userLoginModel = UserUtil.user();
        userLoginModel.setUser(userModel.getUser());
        userLoginModel.setLikeStandard(userModel.getLikeStandard());
        userLoginModel.setUserAuth(userModel.getUserAuth());
        userLoginModel.setUserDetail(userModel.getUserDetail());
        userLoginModel.setUserStats(userModel.getUserStats());
        userLoginModel.setPhotoAlbums(userModel.getPhotoAlbums());
        userLoginModel.setAssetVo(userModel.getAssetVo());
        UserUtil.saveUserMine(userLoginModel);
    }

    /**
     * Asks the presenter for VIP items; the dialog is built later in onGetVipItem.
     */
    public void showVipDlg() {
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        if (vipDialog == null) {
            vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.PICK, 4, vipItemPresenter, result.getData()).builder();
            // Resetting the field on dismiss lets the next request show a fresh dialog.
            vipDialog.setListener(new ActivityVipDialog.DismissListener() {
                @Override
                public void dismiss() {
                    vipDialog = null;
                }
            });
            vipDialog.show();
        }
    }

    /**
     * Chosen payment channel, set from outside through setPayIndex: 0 or 1 choose a channel, and
     * -1 (the start value) or any other value makes onPayOrder do nothing.
     */
    private int payIndex = -1;

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    @Override
    public void onPayOrder(NetWordResult result) {

        PayOrderResult payOrderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        // Channel 0 passes the order URL along with handler; its outcome arrives later as message
        // 1 in handleMessage.
        if (payIndex == 0) {
            PayUtil.aliPay(this, handler, payOrderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel model = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            if (model == null)
                return;
            // A false return means the payment could not be started, so the user is told to check
            // that the client app is installed and up to date, and the progress dialog is hidden.
            if (!PayUtil.wxPay(this, model.getWeprepay())) {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    /**
     * Null-safe; dismissing also triggers the listener that clears vipDialog.
     */
    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    /**
     * Receives the channel-0 payment outcome on the main thread, since it was created there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what = 1 is handled; the VIP and progress dialogs close before the status
                // is checked.
                case 1:
                    dissVipDialog();
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows the success toast and refreshes the user detail, as the
                    // recharge broadcast does.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());

                    } else {
                        // Status "8000" shows the "result being confirmed" toast; any other status
                        // shows the failure toast, and neither refreshes the user.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showCustomToast("支付结果确认中");

                        } else {
                            showCustomToast("支付失败");

                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
