/*
 * Runs a two-tab editor for the signed-in user's own profile and partner preferences, and performs
 * each edit those tabs ask for. Pickers, photo selection, and location and occupation lists turn a
 * choice into a small key-value map. Profile fields are sent through UpdatePresenter and
 * preference fields through UpdateOplikePresenter. A successful update advances a step index and
 * fetches the user detail again, and onGetUser stores the result and passes a flag and the index
 * to both fragments. setCheckPerson and setCheckOplike walk the 29 profile steps and the 10
 * preference steps in order, opening the editor for the first step the fragment's check rejects.
 * The interrupt flags stop a second editor from opening until the current one is dismissed or
 * returns a result.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.PhotoChoseDialog;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.fragment.EditInfoOplikeFragment;
import com.selrono.app.xtt.fragment.EditInfoPersonFragment;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.NewAreaModel;
import com.selrono.app.xtt.model.NewCityModel;
import com.selrono.app.xtt.model.NewProvinceModel;
import com.selrono.app.xtt.model.OccupationDataModel;
import com.selrono.app.xtt.model.OccupationModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.model.UniversityModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.mvp.updateoplike.UpdateOplikePresenter;
import com.selrono.app.xtt.mvp.updateoplike.UpdateOplikeViews;
import com.selrono.app.xtt.mvp.updateuser.UpdatePresenter;
import com.selrono.app.xtt.mvp.updateuser.UpdateViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.builder.TimePickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnTimeSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;
import com.selrono.app.xtt.wheel.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.yokeyword.fragmentation.SupportFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Routed under the path in the annotation and implementing all four presenter view interfaces, so
 * every presenter built in onCreate reports success, messages and loaded data back to this one
 * instance.
 */
@Route(path = "/app/editinfo")
public class EditInfoActivity extends BaiduBaseActivity
        implements ConfigViews, UpdateOplikeViews, UpdateViews, UserDetailViews {

    /**
     * Request code for the storage permissions asked for before a location or occupation data file
     * is downloaded; showTakePhoto asks for the same permissions with request code 2 instead.
     */
    private static int PERMISSON_REQUESTCODE = 101;

    /**
     * Each presenter is built in onCreate with this activity as its view; presenter replies come
     * back through onUpdate, onUpdateLikeStandard, onConfig, onGetUser and onMessageShow.
     */
    private UpdatePresenter presenter;
    private ConfigPresenter configPresenter;
    private UserDetailPresenter userDetailPresenter;
    private UpdateOplikePresenter updateOplikePresenter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * fragments and tabs are parallel lists read by position: index 0 is the profile page and
     * index 1 the preference page, for both TabAdapter and the navigator titles.
     */
    private List<SupportFragment> fragments = new ArrayList<>();
    private ArrayList<String> tabs = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Kept as typed references, as well as in the fragments list, because the step walks call
     * page-specific methods such as check, setUserInfo and the show methods on them.
     */
    private EditInfoPersonFragment fragment1;
    private EditInfoOplikeFragment fragment2;

    /**
     * A single worker thread, so data file downloads run off the UI thread and one at a time in
     * the order they are requested.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Compressed local path of the avatar picked in the selector; it is read once, when the upload
     * request is built in onActivityResult.
     */
    private String iconPath;
    /**
     * On success it records the downloaded occupation file path in the saved config and calls
     * showWork again on the UI thread, where the local path is now set and the picker gets built.
     * On failure it only hides the progress dialog, so the picker stays closed until showWork is
     * called again.
     */
    private FileListener workListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            dissmissProgressDlg();
            ConfigModel model = AppUtil.config();
            model.setOccupationLocalUrl(path);
            AppUtil.saveConfig(model);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWork();
                }
            });

        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
        }
    };
    /**
     * Running counter for the profile walk; the step actually shown is this value modulo 29, so 30
     * maps to step 1 and 58 back to step 0.
     */
    private int currentPersonIndex;
    /**
     * Parses the stored birth date and formats the chosen one with the same pattern; formatY,
     * formatM and formatD pull the year, month and day back out of a parsed Date as text.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat formatY = new SimpleDateFormat("yyyy");
    private SimpleDateFormat formatM = new SimpleDateFormat("MM");
    private SimpleDateFormat formatD = new SimpleDateFormat("dd");
    /**
     * The index passed to the most recent showLocation or showLocationOplike call; 1 selects the
     * work location fields and any other value the home location fields.
     */
    private int locationType;
    /**
     * Set by showLocationOplike and cleared by showLocation, so the listener reopens the picker
     * that asked for the download.
     */
    private boolean locationOplike;
    /**
     * Like workListener, but it reopens showLocation (or showLocationOplike) with the index stored
     * in locationType.
     */
    private FileListener locationListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            dissmissProgressDlg();
            ConfigModel model = AppUtil.config();
            model.setLocationLocalUrl(path);
            AppUtil.saveConfig(model);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (locationOplike) showLocationOplike(locationType);
                    else showLocation(locationType);
                }
            });

        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
        }
    };
    /**
     * Set to true after a profile update and to false after a preference update; onGetUser passes
     * it to the profile fragment together with the current step.
     */
    private boolean needCheckPerson;
    /**
     * The profile index at which the current walk started, set through setCurrentPersonIndex;
     * setCheckPerson stops once the counter is more than 29 past it.
     */
    private int stopPersonIndex;
    /**
     * True while a profile editor is open. setCheckPerson returns at once while it is set. It is
     * cleared when a picker or dialog is dismissed, when any activity result arrives, and after
     * each update.
     */
    private boolean personInterrupt = false;
    /**
     * Preference-page counterpart of personInterrupt. It is set before a preference editor opens
     * and cleared on dismiss or after an update.
     */
    private boolean opLikeInterrupt;
    private int currentOpLikeIndex;
    private int stopOpLikeIndex;
    /**
     * Set to true after a preference update and to false after a profile update; it is handed to
     * the preference fragment in onGetUser.
     */
    private boolean needCheckOpLike;
    /**
     * Set to true only when the hardware back key finishes the activity. Its value is passed to
     * every profile fragment show method started from setCheckPerson.
     */
    private boolean activityDestoryed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before fullScreen and ButterKnife.bind run, because both work on
        // the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        fullScreen(true);
        presenter = new UpdatePresenter(this);
        configPresenter = new ConfigPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);
        updateOplikePresenter = new UpdateOplikePresenter(this);
        // Binding has to come before initView, which dereferences the bound viewPager and tv_title
        // fields.
        ButterKnife.bind(this);
        initView();
        // May start a config request whose reply, onConfig, stores the URLs the location and
        // occupation downloads later read.
        initData();
    }

    /**
     * Requests the remote config only when none is stored or its school data URL is null or empty.
     * If a stored config has that URL, it is reused as is, including its other URLs.
     */
    private void initData() {
        if (AppUtil.config() == null || AppUtil.config().getSchoolDataUrl() == null ||
                AppUtil.config().getSchoolDataUrl().equals("")) {
            configPresenter.getConfig();
        }
    }

    private void initView() {
        // The two tab titles, in the same order as the fragments added below.
        tabs.add("个人");
        tabs.add("择偶");
        tv_title.setText("编辑个人资料");
        // Both fragments are given this activity, and the walks later drive them through check and
        // setUserInfo.
        fragment1 = new EditInfoPersonFragment(this);
        fragment2 = new EditInfoOplikeFragment(this);
        fragments.add(fragment1);
        fragments.add(fragment2);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // A limit of 2 with only two pages keeps both fragments alive whichever tab is showing, so
        // onGetUser can refresh both.
        viewPager.setOffscreenPageLimit(2);
        final MagicIndicator indicator = (MagicIndicator) findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator shows one title per entry in tabs, so its count has to stay equal
                // to the fragments list that TabAdapter reports.
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff8a8a8a);
                simplePagerTitleView.setSelectedColor(0xff1e1e1e);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setText(tabs.get(index));
                // Tapping a title moves the pager to that tab; the indicator then follows through
                // the page-change listener and the ViewPagerHelper binding added below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set next instead of
                // matching each title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 28.0));
                indicator.setLineHeight(ScreenUtil.dip2px(EditInfoActivity.this, 2));
                indicator.setRoundRadius(ScreenUtil.dip2px(EditInfoActivity.this, 2));
                indicator.setColors(0xff1e1e1e);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colorless drawable whose only role is its intrinsic width, giving a 15dp gap between
        // the titles because dividers are shown only in the middle.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(EditInfoActivity.this, 15.0);
            }
        });

        // On each page selection the helper animates the indicator over 300 ms with an overshoot
        // curve. ViewPagerHelper.bind below also forwards scroll offsets, so the line tracks
        // dragging as well.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(indicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                fragmentContainerHelper.handlePageSelected(pos);
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Success path for every preference update. It hides the progress dialog, clears both
     * interrupt flags, and moves the preference counter past the step just saved. It marks the
     * preference page for checking and then fetches the user detail, whose reply lands in
     * onGetUser. For example, a counter of 3 becomes 4, and the preference fragment then receives
     * step 4.
     */
    @Override
    public void onUpdateLikeStandard() {
        dissmissProgressDlg();
        showCustomToast("更新成功");
        needCheckPerson = false;
        personInterrupt = false;
        opLikeInterrupt = false;
        currentOpLikeIndex++;
        needCheckOpLike = true;
        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
    }

    /**
     * The toolbar back arrow finishes without setting activityDestoryed, unlike the hardware back
     * key in onKeyDown.
     */
    @OnClick(R.id.img_back)
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cleared for every result, including a cancelled one, so the profile walk can continue
        // whatever the child screen returned.
        personInterrupt = false;
        if (resultCode == RESULT_OK) {
            // Codes 1 to 8 each copy one or two extras into a single-field update for the current
            // user. Every branch reads data, so with RESULT_OK the returned Intent has to be
            // non-null.
            switch (requestCode) {
                case 1:
                    // A missing extra defaults to 0 and would be sent as the string "0".
                    int height = data.getIntExtra("height", 0);
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("height", "" + height);
                    presenter.update(UserUtil.user().getUser().getUserId(), map1);
                    break;
                case 2:
                    String hobby = data.getStringExtra("hobby");
                    // The hobby text and its numeric type go together in one request; the byte is
                    // sent as decimal text, for example 2 becomes "2".
                    byte type = data.getByteExtra("type", (byte) 0);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hobbys", hobby);
                    map.put("hobbyType", type + "");
                    presenter.update(UserUtil.user().getUser().getUserId(), map);
                    break;
                // Sends no update. It advances the profile counter and refreshes the user exactly
                // as onUpdate does after a saved field, so the walk moves on to the next step.
                case 3:
                    needCheckPerson = true;
                    personInterrupt = false;
                    opLikeInterrupt = false;
                    needCheckOpLike = false;
                    currentPersonIndex++;
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
                case 4:
                    String name = data.getStringExtra("name");
                    HashMap<String, String> userName = new HashMap<>();
                    userName.put("userName", name);
                    presenter.update(UserUtil.user().getUser().getUserId(), userName);
                    break;
                case 5:
                    String sign = data.getStringExtra("sign");
                    HashMap<String, String> signMap = new HashMap<>();
                    signMap.put("sign", sign);
                    presenter.update(UserUtil.user().getUser().getUserId(), signMap);
                    break;
                case 6:
                    String wechat = data.getStringExtra("wechat");
                    HashMap<String, String> wechatMap = new HashMap<>();
                    wechatMap.put("wechatNumber", wechat);
                    presenter.update(UserUtil.user().getUser().getUserId(), wechatMap);
                    break;
                case 7:
                    // Both schools go in one request; an extra that is absent comes back as null
                    // and is put into the map as a null value.
                    String graduateSchool = data.getStringExtra("graduateSchool");
                    String undergraduateSchool = data.getStringExtra("undergraduateSchool");
                    HashMap<String, String> schoolMap = new HashMap<>();
                    schoolMap.put("graduateSchool", graduateSchool);
                    schoolMap.put("undergraduateSchool", undergraduateSchool);
                    presenter.update(UserUtil.user().getUser().getUserId(), schoolMap);
                    break;
                case 8:
                    String company = data.getStringExtra("company");
                    HashMap<String, String> companyMap = new HashMap<>();
                    companyMap.put("corporateName", company);
                    presenter.update(UserUtil.user().getUser().getUserId(), companyMap);
                    break;
                // Only the first selected item is used, matching SINGLE selection mode.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    iconPath = selectList.get(0).getCompressPath();
                    // The progress dialog opened here is closed on upload failure, on the
                    // exception path below, or by onUpdate or onMessageShow once the face update
                    // answers.
                    showProgressDlg();
                    Map<String, Object> map2 = new HashMap<>();

                    // If the compressed file is missing, the map stays empty and the upload call
                    // is still made with no file part.
                    File palFile = new File(iconPath);
                    if (palFile.exists()) {
                        map2.put("file", palFile);
                    }
                    OkhttpUploadMultipleFileUtil util = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                        @Override
                        public void onBeforeUpload() {
                            Logutil.printD("onBeforeUpload");
                        }

                        @Override
                        public void onUploadSuccess(FileUploadNetWordResult result) {
                            // Only the first URL in the upload result is stored as the face field;
                            // the progress dialog stays up until the profile update answers.
                            ArrayList<String> files = result.getResult();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("face", files.get(0));
                            presenter.update(UserUtil.user().getUser().getUserId(), map);
                        }

                        @Override
                        public void onUploadFail(String message) {
                            showCustomToast(message);
                            dissmissProgressDlg();
                        }

                        @Override
                        public void onAfterUpload() {
                            Logutil.printD("onAfterUpload");
                        }

                        @Override
                        public void onProgress(long totalBytes, long remainingBytes, boolean done) {

                        }
                    });
                    // A NetworkErrorException from the upload call is logged and closes the
                    // progress dialog. No update is sent, and the counter does not move.
                    try {
                        util.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", map2, UploadEnum.TYPE_1.getType());
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                        dissmissProgressDlg();
                    }
                    break;
                default:
                    break;
            }

        }
        // The superclass sees every result after this switch, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Single-column picker for one profile field. The submitted value is the chosen item's getPos,
     * not its row index, sent under the given key. pos is converted to a row by subtracting one,
     * so pos 3 preselects the row at index 2.
     */
    public void showSingle(final ArrayList<SelectModel> data, final String key, final int pos) {
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put(key, data.get(options1).getPos() + "");
                presenter.update(UserUtil.user().getUser().getUserId(), map);
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        build.setPicker(data);
        Dialog dialog = build.getDialog();
        // Half dim behind the picker dialog; the same amount is used by every picker in this
        // class.
        dialog.getWindow().setDimAmount(0.5f);
        Window window = dialog.getWindow();
        // The same window setup is applied in every picker: a slide animation, fullscreen flag,
        // bottom gravity, full width, and a height equal to the height ScreenUtil reports for the
        // visible screen.
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            // With FLAG_NOT_TOUCH_MODAL cleared, touches outside the dialog are not passed to the
            // activity behind it; together with setOutSideCancelable(false), only the picker's own
            // controls close it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        build.setSelectOptions(pos - 1);
        build.show(true);
        // The listener is set after show and clears personInterrupt when the picker closes by
        // either confirm or cancel, so the profile walk can go on.
        build.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                personInterrupt = false;
            }
        });
    }

    /**
     * Preference counterpart of showSingle. Every preference request sends the same 16 keys, each
     * "-1" except the chosen one, and goes through updateOplikePresenter, whose success path is
     * onUpdateLikeStandard.
     */
    public void showSingleOplike(final ArrayList<SelectModel> data, final String key, final int pos) {
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                showProgressDlg();
                HashMap<String, String> map = new HashMap<>();
                map.put("minAge", "-1");
                map.put("maxAge", "-1");
                map.put("minHeight", "-1");
                map.put("maxHeight", "-1");
                map.put("incomeType", "-1");
                map.put("educationType", "-1");
                map.put("workProCode", "-1");
                map.put("workCityCode", "-1");
                map.put("workAreaCode", "-1");
                map.put("proCode", "-1");
                map.put("cityCode", "-1");
                map.put("areaCode", "-1");
                map.put("maritalState", "-1");
                map.put("fertilityState", "-1");
                map.put("smokeState", "-1");
                map.put("alcoholState", "-1");
                // Put after the defaults so it replaces the "-1" already stored under the same
                // key.
                map.put(key, data.get(options1).getPos() + "");
                updateOplikePresenter.updateOplike(map);
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        build.setPicker(data);
        Dialog dialog = build.getDialog();
        dialog.getWindow().setDimAmount(0.5f);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        // If any item's getPos equals pos, the wheel is preselected to row pos, or row 0 when pos
        // is negative. If no item matches, no preselection call is made.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPos() == pos) {
                build.setSelectOptions(pos >= 0 ? pos : 0);
            }
        }
        build.show(true);
        build.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Goes through the setter so the preference walk's interrupt flag is cleared the
                // same way the fragment clears it.
                setOpLikeInterrupt(false);
            }
        });
    }

    /**
     * Opens a two-level occupation picker from a locally saved data file. If the file has not been
     * downloaded yet, it only starts the download and returns; workListener then calls this method
     * again.
     */
    public void showWork() {
        if (AppUtil.config() == null || AppUtil.config().getOccupationLocalUrl() == null || AppUtil.config().getOccupationLocalUrl().equals("")) {
            // On API 23 and above only the write permission is checked. Without it, read and write
            // are requested and nothing is downloaded, so the picker opens only on a later call.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showProgressDlg();
                    // The download runs on the single executor thread; the URL comes from the
                    // stored config loaded earlier by initData.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getOccupationDataUrl(), workListener);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                }
            } else {
                showProgressDlg();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getOccupationDataUrl(), workListener);
                    }
                });
            }
            return;
        }
        // The file is parsed into a list of maps. Each map key becomes a first-level category, and
        // the key's string array becomes that category's second-level entries.
        String jsonStr = ReadFileUtil.getWork(AppUtil.config().getOccupationLocalUrl());
        UniversityModel universityModel = GsonUtil.GsonToBean(jsonStr, UniversityModel.class);
        final ArrayList<OccupationModel> work1 = new ArrayList<>();
        final ArrayList<ArrayList<OccupationDataModel>> work2 = new ArrayList<>();
        for (int i = 0; i < universityModel.getCampus().size(); i++) {
            HashMap<String, String[]> m1 = universityModel.getCampus().get(i);
            Set<String> key = m1.keySet();
            // Empty maps are skipped. The do-while reads it.next() before testing hasNext, which
            // is valid only because the key set was just shown to be non-empty.
            if (!key.isEmpty()) {
                Iterator it = key.iterator();
                do {
                    String key1 = (String) it.next();
                    OccupationModel model = new OccupationModel();
                    model.setName(key1);
                    String[] value = m1.get(key1);
                    ArrayList<OccupationDataModel> occupationDataModels = new ArrayList<>();
                    for (int j = 0; j < value.length; j++) {
                        OccupationDataModel dataModel = new OccupationDataModel();
                        dataModel.setName(value[j]);
                        occupationDataModels.add(dataModel);
                    }
                    model.setData(occupationDataModels);
                    work1.add(model);
                    // work2 is built in the same iteration as work1, so work2.get(i) always holds
                    // the subitems of work1.get(i).
                    work2.add(occupationDataModels);
                } while (it.hasNext());
            }
        }
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                HashMap<String, String> map = new HashMap<>();
                // Saved as "category,subitem", or just "category" when that category has no
                // subitems. For example, choosing category A and its entry B stores "A,B".
                map.put("occupation", work1.get(options1).getPickerViewText() + (work2.get(options1).size() > 0 ? ("," + work2.get(options1).get(options2).getPickerViewText()) : ""));
                presenter.update(UserUtil.user().getUser().getUserId(), map);
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        build.setPicker(work1, work2);
        Dialog dialog = build.getDialog();
        dialog.getWindow().setDimAmount(0.5f);
        int index1 = 0;
        int index2 = 0;
        // The stored value is split on commas to preselect the wheels. The last category whose
        // name matches the first part wins, and the second part is searched only within that
        // category. Anything unmatched leaves index 0.
        if (!StringUtil.isBlank(UserUtil.user().getUserDetail().getOccupation())) {
            String[] ocp = UserUtil.user().getUserDetail().getOccupation().split(",");
            for (int j = 0; j < work1.size(); j++) {
                if (work1.get(j).getName().equals(ocp[0])) {
                    index1 = j;
                }
            }
            if (ocp.length > 1) {
                for (int k = 0; k < work2.get(index1).size(); k++) {
                    if (work2.get(index1).get(k).getName().equals(ocp[1])) {
                        index2 = k;
                    }
                }
            }
        }
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        // Both indices default to 0, so a blank or unmatched stored occupation opens on the first
        // category and its first entry.
        build.setSelectOptions(index1, index2);
        build.show(true);
        build.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the profile interrupt when the occupation picker closes lets the walk
                // continue from step 12.
                personInterrupt = false;
            }
        });
    }

    /**
     * Date picker for the birth date, limited to between 60 and 20 years before today. It opens on
     * the stored date, or on the coded default when none is stored or it cannot be parsed.
     */
    public void showBirth() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar dateNow = Calendar.getInstance();
        // Calendar months are zero-based, so month 5 here is June.
        selectedDate.set(1985, 5, 1);
        // Both limits keep today's month and day and only move the year: the start is 60 years
        // back and the end 20 years back.
        startDate.set(dateNow.get(Calendar.YEAR) - 60, dateNow.get(Calendar.MONTH), dateNow.get(Calendar.DAY_OF_MONTH));
        endDate.set(dateNow.get(Calendar.YEAR) - 20, dateNow.get(Calendar.MONTH), dateNow.get(Calendar.DAY_OF_MONTH));
        if (!StringUtil.isBlank(UserUtil.user().getUser().getBirthDate())){
            try {
                Date date = format.parse(UserUtil.user().getUser().getBirthDate());
                // formatM yields 01 to 12 while Calendar months run 0 to 11, hence the minus one;
                // a stored month of 03 becomes Calendar month 2.
                selectedDate.set(Integer.parseInt(formatY.format(date)),Integer.parseInt(formatM.format(date))-1,Integer.parseInt(formatD.format(date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Only the year, month and day wheels are shown. Wheels are cyclic, the stored or default
        // date is preselected, and the choice is clamped to the range computed above.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                HashMap<String, String> map = new HashMap<>();
                // Sent back in the same yyyy-MM-dd pattern used to parse the stored birth date, so
                // the two stay in step.
                map.put("birthDate", format.format(date));
                presenter.update(UserUtil.user().getUser().getUserId(), map);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        mDialog.getWindow().setDimAmount(0.5f);
        Window window = mDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        pvTime.show(true);
        pvTime.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                personInterrupt = false;
            }
        });
    }

    /**
     * Three-level province, city and district picker for one profile location. index 1 writes the
     * work location codes, and any other value writes the home codes and preselects from the
     * native place. Like showWork, it only downloads the data file on first use.
     */
    public void showLocation(final int index) {

        Logutil.printE("path:" + AppUtil.config().getLocationLocalUrl());
        // Saved before the possible download so that locationListener, after the download, reopens
        // this profile picker with the same index.
        locationType = index;
        locationOplike = false;
        // Same download, permission and early return sequence as showWork, using the location data
        // URL and locationListener.
        if (!AppUtil.isConfigNotNull() || AppUtil.config().getLocationLocalUrl() == null || AppUtil.config().getLocationLocalUrl().equals("")) {
            Logutil.printD("startDownLoad");
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showProgressDlg();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getLocationDataUrl(), locationListener);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                }
            } else {
                showProgressDlg();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getLocationDataUrl(), locationListener);
                    }
                });
            }
            return;
        }
        String jsonStr = ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl());
        Logutil.printD("locationJsonStr:" + jsonStr);
        // The parsed province list is unrolled into three parallel structures. cityModels.get(i)
        // lists province i's cities, and districts.get(i).get(j) lists the districts of city j in
        // province i, as the picker expects.
        ArrayList<NewProvinceModel> provinceList = (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(jsonStr, NewProvinceModel.class);

        final ArrayList<NewProvinceModel> provinces = new ArrayList<>();
        final ArrayList<ArrayList<NewCityModel>> cityModels = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<NewAreaModel>>> districts = new ArrayList<>();
        provinces.addAll(provinceList);
        for (int i = 0; i < provinceList.size(); i++) {
            cityModels.add(provinceList.get(i).getCityList());
            districts.add(new ArrayList<ArrayList<NewAreaModel>>());
            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                districts.get(i).add(provinceList.get(i).getCityList().get(j).getAreaList());
            }
        }
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                HashMap<String, String> map = new HashMap<>();
                // A wheel index of -1 is sent as code "0" for that level. For example, province
                // row 3 with no city row sends the row 3 province code and "0" for the city.
                if (index == 1) {
                    map.put("workProCode", provinces.get(options1).getCode() + "");
                    if (options2 != -1) {
                        map.put("workCityCode", cityModels.get(options1).get(options2).getCode() + "");
                    } else {
                        map.put("workCityCode", "0");
                    }
                    if (options3 != -1) {
                        map.put("workAreaCode", districts.get(options1).get(options2).get(options3).getCode() + "");
                    } else {
                        map.put("workAreaCode", "0");
                    }
                } else {

                    map.put("proCode", provinces.get(options1).getCode() + "");
                    if (options2 != -1) {
                        map.put("cityCode", cityModels.get(options1).get(options2).getCode() + "");
                    } else {
                        map.put("cityCode", "0");
                    }
                    if (options3 != -1) {
                        map.put("areaCode", districts.get(options1).get(options2).get(options3).getCode() + "");
                    } else {
                        map.put("areaCode", "0");
                    }
                }

                presenter.update(UserUtil.user().getUser().getUserId(), map);
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // Preselection matches the stored address names level by level after splitting on commas.
        // A level is searched only when the level above was found, and the last match at each
        // level wins; indices that stay -1 mean no match.
        int options1 = -1;
        int options2 = -1;
        int options3 = -1;
        if (index == 1) {
            // A blank work address becomes an empty array, so no level is searched and all three
            // indices stay -1.
            String[] adress = StringUtil.isBlank(UserUtil.user().getUserDetail().getWorkAddress()) ? new String[0] : UserUtil.user().getUserDetail().getWorkAddress().split(",");
            Logutil.printD("length:" + adress.length);
            if (adress.length > 0) {
                for (int k = 0; k < provinces.size(); k++) {
                    if (provinces.get(k).getPickerViewText().equals(adress[0])) {
                        options1 = k;
                        Logutil.printD("search1:" + k);
                    }
                }
            }
            if (adress.length > 1 && options1 >= 0) {
                for (int k = 0; k < cityModels.get(options1).size(); k++) {
                    if (cityModels.get(options1).get(k).getPickerViewText().equals(adress[1])) {
                        options2 = k;
                        Logutil.printD("search2:" + k);
                    }
                }
            }
            if (adress.length > 2 && options1 >= 0 && options2 >= 0) {
                for (int k = 0; k < districts.get(options1).get(options2).size(); k++) {
                    if (districts.get(options1).get(options2).get(k).getPickerViewText().equals(adress[2])) {
                        options3 = k;
                        Logutil.printD("search3:" + k);
                    }
                }
            }
        } else {
            String[] adress = UserUtil.user().getUserDetail().getNativePlace().split(",");
            if (adress.length > 0) {
                for (int k = 0; k < provinces.size(); k++) {
                    if (provinces.get(k).getPickerViewText().equals(adress[0])) {
                        options1 = k;
                        Logutil.printD("search1:" + k);
                    }
                }
            }
            if (adress.length > 1 && options1 >= 0) {
                for (int k = 0; k < cityModels.get(options1).size(); k++) {
                    if (cityModels.get(options1).get(k).getPickerViewText().equals(adress[1])) {
                        options2 = k;
                        Logutil.printD("search2:" + k);
                    }
                }
            }
            if (adress.length > 2 && options1 >= 0 && options2 >= 0) {
                for (int k = 0; k < districts.get(options1).get(options2).size(); k++) {
                    if (districts.get(options1).get(options2).get(k).getPickerViewText().equals(adress[2])) {
                        options3 = k;
                        Logutil.printD("search3:" + k);
                    }
                }
            }

        }
        Logutil.printD("options1:" + options1 + "   options2:" + options2 + "   options3:" + options3);
        Window window = build.getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        // Three lists are passed, so the picker shows three linked wheels, each filtered by the
        // row chosen in the wheel to its left.
        build.setPicker(provinces, cityModels, districts);
        Dialog mDialog = build.getDialog();
        mDialog.getWindow().setDimAmount(0.5f);
        build.show(false);
        // Clears the profile interrupt on close, the same as the other profile pickers.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                personInterrupt = false;
            }
        });
    }

    /**
     * Two-level province and city picker for a preference location. Each level gets a leading
     * placeholder entry with code 0, and the choice is sent with the full 16-key preference map.
     */
    public void showLocationOplike(final int index) {

        // Stored so that locationListener, after a download, reopens this preference variant with
        // the same index.
        locationType = index;
        locationOplike = true;
        if (!AppUtil.isConfigNotNull() || AppUtil.config().getLocationLocalUrl() == null || AppUtil.config().getLocationLocalUrl().equals("")) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showProgressDlg();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getLocationDataUrl(), locationListener);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                }
            } else {
                showProgressDlg();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getLocationDataUrl(), locationListener);
                    }
                });


            }
            return;
        }
        String jsonStr = ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl());
        ArrayList<NewProvinceModel> provinceList = (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(jsonStr, NewProvinceModel.class);

        final ArrayList<NewProvinceModel> provinces = new ArrayList<>();
        final ArrayList<ArrayList<NewCityModel>> cityModels = new ArrayList<>();
        // The placeholder province at row 0 has a one-entry city list holding a placeholder with
        // code 0, so province row 0 always has a city row to pick.
        NewProvinceModel model0 = new NewProvinceModel();
        //不限
        model0.setName("不限");
        model0.setCode(0);
        model0.setCityList(new ArrayList<NewCityModel>());
        NewCityModel cityModel = new NewCityModel();
        cityModel.setName("不限");
        cityModel.setCode(0);
        model0.getCityList().add(cityModel);
        provinces.add(model0);
        // The placeholder's city list is added first, so cityModels.get(i) lines up with
        // provinces.get(i) after the real provinces follow.
        cityModels.add(model0.getCityList());

        // Real provinces follow the placeholder, so province k of the parsed list sits at row k +
        // 1 in the picker.
        provinces.addAll(provinceList);
        for (int i = 0; i < provinceList.size(); i++) {
            NewCityModel model = new NewCityModel();
            model.setName("不限");
            model.setCode(0);
            // A code-0 placeholder is put at the front of each real province's city list, so city
            // row 0 of any province sends city code 0 for that province.
            provinceList.get(i).getCityList().add(0, model);
            cityModels.add(provinceList.get(i).getCityList());
        }
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                showProgressDlg();
                HashMap<String, String> map = new HashMap<>();
                map.put("minAge", "-1");
                map.put("maxAge", "-1");
                map.put("minHeight", "-1");
                map.put("maxHeight", "-1");
                map.put("incomeType", "-1");
                map.put("educationType", "-1");
                map.put("workProCode", "-1");
                map.put("workCityCode", "-1");
                map.put("workAreaCode", "-1");
                map.put("proCode", "-1");
                map.put("cityCode", "-1");
                map.put("areaCode", "-1");
                map.put("maritalState", "-1");
                map.put("fertilityState", "-1");
                map.put("smokeState", "-1");
                map.put("alcoholState", "-1");
                // index 1 fills the work keys and any other value fills the home keys; the
                // district keys stay "-1". Choosing province row 0 sends "0" for both the province
                // and city codes.
                if (index == 1) {
                    map.put("workProCode", provinces.get(options1).getCode() + "");
                    if (options2 != -1) {
                        map.put("workCityCode", cityModels.get(options1).get(options2).getCode() + "");
                    } else {
                        map.put("workCityCode", "0");
                    }
                } else {
                    map.put("proCode", provinces.get(options1).getCode() + "");
                    if (options2 != -1) {
                        map.put("cityCode", cityModels.get(options1).get(options2).getCode() + "");
                    } else {
                        map.put("cityCode", "0");
                    }
                }

                updateOplikePresenter.updateOplike(map);
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // The rows are found by code instead of name. The last province whose code equals the
        // stored one sets pos1, and a city code match inside it sets pos2. With no match, both
        // stay 0, the placeholder rows.
        int pos1 = 0;
        int pos2 = 0;
        if (index == 1) {
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getCode() == UserUtil.user().getLikeStandard().getWorkProCode()) {
                    for (int j = 0; j < cityModels.get(i).size(); j++) {
                        if (cityModels.get(i).get(j).getCode() == UserUtil.user().getLikeStandard().getWorkCityCode()) {
                            pos2 = j;
                        }
                    }
                    pos1 = i;
                }
            }
        } else {
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getCode() == UserUtil.user().getLikeStandard().getProCode()) {
                    for (int j = 0; j < cityModels.get(i).size(); j++) {
                        if (cityModels.get(i).get(j).getCode() == UserUtil.user().getLikeStandard().getCityCode()) {
                            pos2 = j;
                        }
                    }
                    pos1 = i;
                }
            }
        }
        Logutil.printD("options1:" + pos1 + "   options2:" + pos2);
        Window window = build.getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(wl);
        }
        // Only two lists are passed, so this picker has province and city wheels but no district
        // wheel.
        build.setPicker(provinces, cityModels);
        build.getDialog().getWindow().setDimAmount(0.5f);
        if (pos1 < 0) {
            pos1 = 0;
        }
        if (pos2 < 0) {
            pos2 = 0;
        }
        build.setSelectOptions(pos1, pos2);
        build.show(false);
        // Clears the preference interrupt on close so the preference walk can continue.
        build.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                setOpLikeInterrupt(false);
            }
        });
    }

    /**
     * Saves an age range preference. The two ages are sent as decimal text and every other key of
     * the full map is "-1". The progress dialog shown here closes in onUpdateLikeStandard or
     * onMessageShow.
     */
    public void saveAgeLike(int minAge, int maxAge) {
        showProgressDlg();
        HashMap<String, String> map = new HashMap<>();
        map.put("minAge", minAge + "");
        map.put("maxAge", maxAge + "");
        map.put("minHeight", "-1");
        map.put("maxHeight", "-1");
        map.put("incomeType", "-1");
        map.put("educationType", "-1");
        map.put("workProCode", "-1");
        map.put("workCityCode", "-1");
        map.put("workAreaCode", "-1");
        map.put("proCode", "-1");
        map.put("cityCode", "-1");
        map.put("areaCode", "-1");
        map.put("maritalState", "-1");
        map.put("fertilityState", "-1");
        map.put("smokeState", "-1");
        map.put("alcoholState", "-1");
        updateOplikePresenter.updateOplike(map);
    }

    /**
     * Same as saveAgeLike but for the height range: only minHeight and maxHeight carry values, and
     * the other 14 keys are "-1".
     */
    public void saveHeightLike(int minHeight, int maxHeight) {
        showProgressDlg();
        HashMap<String, String> map = new HashMap<>();
        map.put("minAge", "-1");
        map.put("maxAge", "-1");
        map.put("minHeight", minHeight + "");
        map.put("maxHeight", maxHeight + "");
        map.put("incomeType", "-1");
        map.put("educationType", "-1");
        map.put("workProCode", "-1");
        map.put("workCityCode", "-1");
        map.put("workAreaCode", "-1");
        map.put("proCode", "-1");
        map.put("cityCode", "-1");
        map.put("areaCode", "-1");
        map.put("maritalState", "-1");
        map.put("fertilityState", "-1");
        map.put("smokeState", "-1");
        map.put("alcoholState", "-1");
        updateOplikePresenter.updateOplike(map);
    }

    /**
     * Success path for every profile update. It hides progress, clears both interrupt flags, and
     * moves the profile counter past the saved step. It marks the profile page for checking and
     * fetches the user detail, whose reply lands in onGetUser. For example, a counter of 7 becomes
     * 8, and the profile fragment receives step 8.
     */
    @Override
    public void onUpdate() {
        dissmissProgressDlg();
        showCustomToast("更新成功");
        needCheckPerson = true;
        personInterrupt = false;
        opLikeInterrupt = false;
        needCheckOpLike = false;
        currentPersonIndex++;
        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());

    }

    /**
     * Shared message and failure path for the presenters. It shows the text and hides progress,
     * but leaves the step counters and interrupt flags unchanged.
     */
    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
        dissmissProgressDlg();
    }

    /**
     * Saves the fetched config; the school, location and occupation URLs read later by this screen
     * come from this stored copy.
     */
    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Opens the avatar chooser. On API 23 and above without write permission, it only requests
     * read and write access with code 2 and returns, so the chooser opens on a later call. Both
     * the gallery and camera paths return through PictureConfig.CHOOSE_REQUEST in
     * onActivityResult.
     */
    public void showTakePhoto() {

        if (Build.VERSION.SDK_INT >= 23 && !checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
        }
        PhotoChoseDialog dialog = new PhotoChoseDialog(this).builder()
                .setTitle("修改头像")
                .isAlbum()
                .hideTakePhoto()
                .setLocalPhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(EditInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(false)// 是否可预览图片 true or false
                                .isCamera(false)
                                .imageFormat(".png")// 拍照保存图片格式后缀
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)// 缩略图比例,0~1
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .compressSavePath(getPath())//压缩图片保存地址
                                .minimumCompressSize(50)// 小于50kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                })
                .setTakePhoto(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PictureSelector.create(EditInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .previewImage(false)// 是否可预览图片 true or false
                                .imageFormat(".png")// 拍照保存图片格式后缀
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)// 缩略图比例,0~1
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .isGif(false)
                                .compressSavePath(getPath())//压缩图片保存地址
                                .minimumCompressSize(50)// 小于50kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                });
        dialog.show();
        // Closing the chooser clears the profile interrupt whether or not an image was picked.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                personInterrupt = false;
            }
        });

    }

    /**
     * Builds the compression folder under external storage and tries to create it. The same path
     * is returned whether mkdirs created it, it already existed, or creation failed.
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
     * Reply to the user-detail fetch that follows every successful update. Six parts of the
     * returned login model are copied onto the stored user object, which is then saved, so fields
     * outside those six keep their stored values. Both fragments then get their check flag and
     * their step reduced to range, for example a profile counter of 30 becomes step 1.
     */
    @SuppressLint("NewApi")
    @Override
    public void onGetUser(RecommendModel model, NetWordResult result) {
        UserLoginModel login = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserLoginModel mine = UserUtil.user();
        mine.setUser(login.getUser());
        mine.setLikeStandard(login.getLikeStandard());
        mine.setUserAuth(login.getUserAuth());
        mine.setUserDetail(login.getUserDetail());
        mine.setUserStats(login.getUserStats());
        mine.setPhotoAlbums(login.getPhotoAlbums());
        UserUtil.saveUserMine(mine);
        fragment1.setUserInfo(needCheckPerson, currentPersonIndex % 29);
        fragment2.setUserInfo(needCheckOpLike, currentOpLikeIndex % 10);
    }

    /**
     * Sets both the counter and the walk's starting point, so the 29-step limit in setCheckPerson
     * is counted from here.
     */
    public void setCurrentPersonIndex(int currentPersonIndex) {
        this.currentPersonIndex = currentPersonIndex;
        this.stopPersonIndex = currentPersonIndex;
    }

    /**
     * Pager adapter backed by the fragments and tabs lists; both hold two entries, so position 0
     * is the profile page and position 1 the preference page.
     */
    class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    /**
     * Starts a preference walk: the counter and its starting point are set together, so the
     * 10-step limit in setCheckOplike counts from this value.
     */
    public void setCurrentOpLikeIndex(int currentOpLikeIndex) {
        this.currentOpLikeIndex = currentOpLikeIndex;
        stopOpLikeIndex = currentOpLikeIndex;
    }

    public void setOpLikeInterrupt(boolean b) {
        opLikeInterrupt = b;
    }

    public boolean getOpLikeInterrupt() {
        return opLikeInterrupt;
    }

    /**
     * Advances the preference walk. true means the current step passed, so the counter moves on
     * and the fragment's check of the next step feeds a recursive call. false opens that step's
     * editor. It returns early while an editor is open, once the limit is passed, or after the
     * activity is destroyed.
     */
    @SuppressLint("NewApi")
    public void setCheckOplike(boolean check) {

        if (opLikeInterrupt) {
            return;
        }

        // Stops when the counter is more than 10 past its start. Starting at 4, steps up to
        // counter 14 are evaluated and counter 15 returns, so at most 11 steps are looked at in
        // one walk.
        if (currentOpLikeIndex - stopOpLikeIndex > 10) {
            return;
        }

        // isDestroyed needs API 17; the lint annotation on this method suppresses the API check.
        if (isDestroyed()) {
            return;
        }
        if (check) {
            currentOpLikeIndex++;
            setCheckOplike(fragment2.check(currentOpLikeIndex % 10));
        } else {
            // The flag is set before the editor opens, so any re-entry into this method while it
            // is showing returns at the first guard.
            setOpLikeInterrupt(true);
            // Counter modulo 10 picks the preference editor: age, height, salary, education, work
            // location, home location, marital state, children, smoking, drinking.
            switch (currentOpLikeIndex % 10) {
                case 0:
                    fragment2.showAgeDlg();
                    break;
                case 1:
                    fragment2.showHeightDlg();
                    break;
                case 2:
                    fragment2.showSalary();
                    break;
                case 3:
                    fragment2.showEducation();
                    break;
                case 4:
                    fragment2.showWorkLocation();
                    break;
                case 5:
                    fragment2.showHomeLocation();
                    break;
                case 6:
                    fragment2.showMarry();
                    break;
                case 7:
                    fragment2.showKid();
                    break;
                case 8:
                    fragment2.showSmoke();
                    break;
                case 9:
                    fragment2.showDrink();
                    break;
            }
        }
    }

    public void setPersonInterrupt(boolean b) {
        personInterrupt = b;
    }

    public boolean getPersonInterrupu() {
        return personInterrupt;
    }

    /**
     * Profile walk with the same structure as setCheckOplike but over 29 steps. The destroyed
     * check comes first here, before the interrupt and limit checks.
     */
    @SuppressLint("NewApi")
    public void setCheckPerson(boolean check) {
        Logutil.printD("isDestroyed:" + isDestroyed());
        if (isDestroyed()) {
            return;
        }
        if (personInterrupt) {
            return;
        }

        // Starting at 5, counters up to 34 are evaluated and 35 returns, so one walk looks at no
        // more than 30 steps, each of the 29 at least once.
        if (currentPersonIndex - stopPersonIndex > 29) {
            return;
        }
        if (check) {
            currentPersonIndex++;
            // Passed steps recurse once per step, so a walk over all fields nests about 30 calls
            // deep.
            setCheckPerson(fragment1.check(currentPersonIndex % 29));
        } else {
            // Set before the editor is shown so nested calls from the editor's setup return
            // without opening a second one.
            setPersonInterrupt(true);
            // Counter modulo 29 picks the step. Steps 0, 7, 8, 9 and 12 are handled by this
            // activity's avatar, birth, location and occupation pickers, and every other step by
            // the profile fragment, which is passed activityDestoryed.
            switch (currentPersonIndex % 29) {
                case 0:
                    showTakePhoto();
                    break;
                case 1:
                    fragment1.showHeight(activityDestoryed);
                    break;
                case 2:
                    fragment1.showShape(activityDestoryed);
                    break;
                case 3:
                    fragment1.showAlbum(activityDestoryed);
                    break;
                case 4:
                    fragment1.showName(activityDestoryed);
                    break;
                case 5:
                    fragment1.showIntro(activityDestoryed);
                    break;
                case 6:
                    fragment1.showWechat(activityDestoryed);
                    break;
                case 7:
                    showBirth();
                    break;
                case 8:
                    // Step 8 uses index 1 for the work location, and step 9 uses index 2 to take
                    // the home location branch.
                    showLocation(1);
                    break;
                case 9:
                    showLocation(2);
                    break;
                case 10:
                    fragment1.showEducation(activityDestoryed);
                    break;
                case 11:
                    fragment1.showSchool(activityDestoryed);
                    break;
                case 12:
                    showWork();
                    break;
                case 13:
                    fragment1.showCompany(activityDestoryed);
                    break;
                case 14:
                    fragment1.showSalary(activityDestoryed);
                    break;
                case 15:
                    fragment1.showHouse(activityDestoryed);
                    break;
                case 16:
                    fragment1.showCar(activityDestoryed);
                    break;
                case 17:
                    fragment1.showMarry(activityDestoryed);
                    break;
                case 18:
                    fragment1.showKid(activityDestoryed);
                    break;
                case 19:
                    fragment1.showMarryTime(activityDestoryed);
                    break;
                case 20:
                    fragment1.showSmoke(activityDestoryed);
                    break;
                case 21:
                    fragment1.showDrink(activityDestoryed);
                    break;
                case 22:
                    fragment1.showPet(activityDestoryed);
                    break;
                case 23:
                    fragment1.showHobby(activityDestoryed);
                    break;
                case 24:
                    fragment1.showSport(activityDestoryed);
                    break;
                case 25:
                    fragment1.showMusic(activityDestoryed);
                    break;
                case 26:
                    fragment1.showMoive(activityDestoryed);
                    break;
                case 27:
                    fragment1.showBook(activityDestoryed);
                    break;
                case 28:
                    fragment1.showFoot(activityDestoryed);
                    break;
            }
        }
    }

    /**
     * The hardware back key sets activityDestoryed before finishing and consumes the event; every
     * other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityDestoryed = true;
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
