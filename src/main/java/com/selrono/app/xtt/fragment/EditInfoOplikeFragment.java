/*
 * Shows the current user's partner preferences, read from UserUtil.user().getLikeStandard(), in
 * ten rows and opens an editor for each row. onCreateView builds the fixed option lists, and
 * initView fills the rows. A tap on a row sets the owning activity's interrupt flag and records
 * the row index from 0 to 9. Age and height are edited in local bottom dialogs, and the other rows
 * are handed to activity methods. setUserInfo(true, index) refreshes the rows and then, 300 ms
 * later, reports to the activity whether the row at that index has text, using check.
 */
package com.selrono.app.xtt.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.EditInfoActivity;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.RangeBarVerticalView;
import com.selrono.app.xtt.view.RangeBarView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class EditInfoOplikeFragment extends BaseFragment {
    /**
     * Working values of the age and height dialogs, where -1 means unset. They are reloaded from
     * likeStandard each time a dialog opens and then overwritten by the slider, so save sends
     * whatever the slider last reported.
     */
    private int minAge = -1;
    private int maxAge = -1;
    private int minHeight = -1;
    private int maxHeight = -1;
    /**
     * One label per preference row. check reads their text, so a row counts as filled only when
     * its label is not blank.
     */
    @BindView(R.id.tv_age)TextView tv_age;
    @BindView(R.id.tv_height)TextView tv_height;
    @BindView(R.id.tv_salary)TextView tv_salary;
    @BindView(R.id.tv_education)TextView tv_education;
    @BindView(R.id.tv_worklocation)TextView tv_worklocation;
    @BindView(R.id.tv_homelocation)TextView tv_homelocation;
    @BindView(R.id.tv_marry)TextView tv_marry;
    @BindView(R.id.tv_kid)TextView tv_kid;
    @BindView(R.id.tv_smoke)TextView tv_smoke;
    @BindView(R.id.tv_drink)TextView tv_drink;
    /**
     * Option lists for the four fixed single-choice rows. The init methods fill them from
     * onCreateView and pass them to the activity unchanged on every tap.
     */
    private ArrayList<SelectModel> marryData = new ArrayList<>();
    private ArrayList<SelectModel> smokeData = new ArrayList<>();
    private ArrayList<SelectModel> drinkData = new ArrayList<>();
    private ArrayList<SelectModel> kidData = new ArrayList<>();
    /**
     * Owning activity. It holds the interrupt flag, the current row index and the show and save
     * methods that this fragment calls.
     */
    private EditInfoActivity activity;
    /**
     * Created in onCreateView, so setUserInfo with isCheckOplike true needs the view to have been
     * created first. Because it is built on the main thread, its posted runnable touches the
     * activity on the UI thread.
     */
    private Handler handler;
    /**
     * The activity is passed in here rather than looked up, and every click handler and dialog
     * depends on it being non-null.
     */
    public EditInfoOplikeFragment(EditInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oplike;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the root view, and the option lists are filled before it is
        // returned, so they are ready before any row can be tapped.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(view);
        handler = new Handler();
        initMarry();
        initSmoke();
        initDrink();
        initKid();
        return view;
    }

    @Override
    protected void initView() {
        setUserInfo(false, 0);
    }

    /**
     * Rewrites every row label from the stored preferences. A range label is written only when
     * both ends are not -1, and otherwise the label keeps its earlier text. Equal ends show one
     * value, for example 25 and 25 give "25岁", while 20 and 30 give "20岁 - 30岁". With
     * isCheckOplike true, check(index) runs on the handler 300 ms after the labels are set.
     */
    public void setUserInfo(boolean isCheckOplike, final int index){
        if (UserUtil.user().getLikeStandard().getMinAge() != -1
                && UserUtil.user().getLikeStandard().getMaxAge() != -1){
            if (UserUtil.user().getLikeStandard().getMinAge() == UserUtil.user().getLikeStandard().getMaxAge())
                tv_age.setText(UserUtil.user().getLikeStandard().getMinAge() + "岁");
            else
                tv_age.setText(UserUtil.user().getLikeStandard().getMinAge() + "岁 - " + UserUtil.user().getLikeStandard().getMaxAge() + "岁");
        }
        if (UserUtil.user().getLikeStandard().getMinHeight() != -1
                && UserUtil.user().getLikeStandard().getMaxHeight() != -1){
            if (UserUtil.user().getLikeStandard().getMinHeight() == UserUtil.user().getLikeStandard().getMaxHeight())
                tv_height.setText(UserUtil.user().getLikeStandard().getMinHeight() + "cm");
            else
                tv_height.setText(UserUtil.user().getLikeStandard().getMinHeight() + "cm-" + UserUtil.user().getLikeStandard().getMaxHeight() + "cm");
        }
        // Each helper returns "" when its code is -1 and otherwise the matching description from
        // the same likeStandard, so an unset field leaves a blank row that check treats as
        // unfilled.
        tv_salary.setText(getSalary(UserUtil.user().getLikeStandard().getIncomeType()));
        tv_education.setText(getEducation(UserUtil.user().getLikeStandard().getEducationType()));
        tv_worklocation.setText(getLocation(UserUtil.user().getLikeStandard().getWorkProCode(), 1));
        tv_homelocation.setText(getLocation(UserUtil.user().getLikeStandard().getProCode(), 2));
        tv_marry.setText(getMarry(UserUtil.user().getLikeStandard().getMaritalState()));
        tv_kid.setText(getKid(UserUtil.user().getLikeStandard().getFertilityState()));
        tv_smoke.setText(getSmoke(UserUtil.user().getLikeStandard().getSmokeState()));
        tv_drink.setText(getDrink(UserUtil.user().getLikeStandard().getAlcoholState()));
        // The delayed runnable captures index as final. The result passed to setCheckOplike is
        // computed after the labels above are written, not at the moment of the call.
        if (isCheckOplike){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setCheckOplike(check(index));
                }
            }, 300);
        }
    }

    /**
     * Handles taps on all ten rows. The interrupt flag lets only one editor open at a time,
     * because later taps return at once until something clears the flag. The index given to
     * setCurrentOpLikeIndex must match the case numbers in check: 0 age, 1 height, 2 salary, 3
     * education, 4 work location, 5 home location, 6 marry, 7 kid, 8 smoke, 9 drink.
     */
    @OnClick({R.id.ll_age, R.id.ll_height, R.id.ll_salary, R.id.ll_education, R.id.ll_worklocation, R.id.ll_homelocation, R.id.ll_marry, R.id.ll_kid, R.id.ll_smoke, R.id.ll_drink})
    public void onClick(View v){
        if (activity.getOpLikeInterrupt()) return;
        activity.setOpLikeInterrupt(true);
        switch (v.getId()){
            case R.id.ll_age:
                activity.setCurrentOpLikeIndex(0);
                showAgeDlg();
                break;
            case R.id.ll_height:
                activity.setCurrentOpLikeIndex(1);
                showHeightDlg();
                break;
            case R.id.ll_salary:
                activity.setCurrentOpLikeIndex(2);
                showSalary();
                break;
            case R.id.ll_education:
                activity.setCurrentOpLikeIndex(3);
                showEducation();
                break;
            case R.id.ll_worklocation:
                activity.setCurrentOpLikeIndex(4);
                showWorkLocation();
                break;
            case R.id.ll_homelocation:
                activity.setCurrentOpLikeIndex(5);
                showHomeLocation();
                break;
            case R.id.ll_marry:
                activity.setCurrentOpLikeIndex(6);
                showMarry();
                break;
            case R.id.ll_kid:
                activity.setCurrentOpLikeIndex(7);
                showKid();
                break;
            case R.id.ll_smoke:
                activity.setCurrentOpLikeIndex(8);
                showSmoke();
                break;
            case R.id.ll_drink:
                activity.setCurrentOpLikeIndex(9);
                showDrink();
                break;
        }
    }

    /**
     * Each single-choice row passes its option list, the key string naming the stored field and
     * the field's current code to the activity.
     */
    public void showDrink() {
        activity.showSingleOplike(drinkData, "alcoholState", UserUtil.user().getLikeStandard().getAlcoholState());
    }

    public void showSmoke() {
        activity.showSingleOplike(smokeData, "smokeState", UserUtil.user().getLikeStandard().getSmokeState());
    }

    public void showKid() {
        activity.showSingleOplike(kidData, "fertilityState", UserUtil.user().getLikeStandard().getFertilityState());
    }

    public void showMarry() {
        activity.showSingleOplike(marryData, "maritalState", UserUtil.user().getLikeStandard().getMaritalState());
    }

    /**
     * Home location uses 2 and work location uses 1. These are the same codes getLocation uses to
     * choose which address text to show.
     */
    public void showHomeLocation() {
        activity.showLocationOplike(2);
    }

    public void showWorkLocation() {
        activity.showLocationOplike(1);
    }

    /**
     * Builds a new list on every tap, with a pos 0 "不限" entry placed before the configured
     * education types. showSalary does the same with the income types.
     */
    public void showEducation() {
        ArrayList<SelectModel> list = new ArrayList<>();
        SelectModel nolimits = new SelectModel();
        nolimits.setPos(0);
        nolimits.setDetail("不限");
        list.add(nolimits);
        list.addAll(AppUtil.config().getEducationType());
        activity.showSingleOplike(list, "educationType", UserUtil.user().getLikeStandard().getEducationType());
    }

    public void showSalary() {
        ArrayList<SelectModel> list = new ArrayList<>();
        SelectModel nolimits = new SelectModel();
        nolimits.setPos(0);
        nolimits.setDetail("不限");
        list.add(nolimits);
        list.addAll(AppUtil.config().getIncomeType());
        activity.showSingleOplike(list, "incomeType", UserUtil.user().getLikeStandard().getIncomeType());
    }

    /**
     * Opens a bottom sheet for choosing the age range. Unset ends default to 20 and 40. For
     * example, a stored -1 and 35 opens as 20 to 35, and saving without moving the slider stores
     * those defaults.
     */
    public void showAgeDlg(){
        minAge = UserUtil.user().getLikeStandard().getMinAge();
        maxAge = UserUtil.user().getLikeStandard().getMaxAge();
        if (minAge == -1) minAge = 20;
        if (maxAge == -1) maxAge = 40;
        // The dialog closes on the back key or a tap outside, and both ways reach the dismiss
        // listener below.
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_oplike_age, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Places the window at the bottom at full width, with the height following the content,
        // and makes it full screen with a slide animation.
        if (window != null){
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        final TextView tv_minage = (TextView) view.findViewById(R.id.tv_minage);
        final TextView tv_maxage = (TextView) view.findViewById(R.id.tv_maxage);
        tv_minage.setText("" + minAge);
        tv_maxage.setText("" + maxAge);
        final TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
        // The summary uses a single-age sentence when both ends match and a between sentence
        // otherwise. The slider callback repeats the same rule on every move.
        if (minAge == maxAge)
            tv_age.setText("年龄是 " + minAge + "岁 ");
        else
            tv_age.setText("年龄在 " + minAge + "岁 - " + maxAge + "岁 之间");
        RangeBarView rbv_age = (RangeBarView) view.findViewById(R.id.rbv_age);
        // The slider runs from 20 to 60 in steps of 1 and starts at the working values. Each move
        // updates the fields and all three labels, and nothing is saved until tv_save is tapped.
        rbv_age.setDatas(20, 60, 1, minAge, maxAge, new RangeBarView.OnMoveValueListener() {
            @Override
            public void onMoveValue(int minval, int maxval) {
                minAge = minval;
                maxAge = maxval;
                tv_minage.setText("" + minval);
                tv_maxage.setText("" + maxval);
                if (minAge == maxAge)
                    tv_age.setText("年龄是 " + minval + "岁 ");
                else
                    tv_age.setText("年龄在 " + minval + "岁 - " + maxval + "岁 之间");
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Saves the current working range through the activity and then closes the dialog. Closing
        // with img_close discards the changes, since only the fields were touched.
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.saveAgeLike(minAge, maxAge);
                dialog.dismiss();
            }
        });
        // A dim amount of zero leaves the screen behind the sheet undarkened.
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        // Every way of closing the dialog runs this listener, which clears the interrupt flag so
        // that rows can be tapped again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.setOpLikeInterrupt(false);
            }
        });
    }

    /**
     * Height editor built the same way as the age one. Unset ends default to 150 and 200, and the
     * slider spans 140 to 219.
     */
    public void showHeightDlg(){
        minHeight = UserUtil.user().getLikeStandard().getMinHeight();
        maxHeight = UserUtil.user().getLikeStandard().getMaxHeight();
        if (minHeight == -1) minHeight = 150;
        if (maxHeight == -1) maxHeight = 200;
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_oplike_height, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null){
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        final TextView tv_minheight = (TextView) view.findViewById(R.id.tv_minheight);
        final TextView tv_maxheight = (TextView) view.findViewById(R.id.tv_maxheight);
        final TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
        tv_minheight.setText("" + minHeight);
        tv_maxheight.setText("" + maxHeight);
        if (minHeight == maxHeight)
            tv_height.setText("身高为 " + minHeight + "cm");
        else
            tv_height.setText("身高在 " + minHeight + "cm - " + maxHeight + "cm 之间");
        RangeBarVerticalView rbv_height = (RangeBarVerticalView) view.findViewById(R.id.rbv_height);
        rbv_height.setDatas(140, 219, 1, minHeight, maxHeight, new RangeBarVerticalView.OnMoveValueListener() {
            @Override
            public void onMoveValue(int minval, int maxval) {
                minHeight = minval;
                // Caps the upper value at 219, the slider's maximum, so a reported 220 is stored
                // and shown as 219.
                maxHeight = maxval > 219 ? 219 : maxval;
                tv_minheight.setText("" + minHeight);
                tv_maxheight.setText("" + maxHeight);
                if (minHeight == maxHeight)
                    tv_height.setText("身高为 " + minHeight + "cm");
                else
                    tv_height.setText("身高在 " + minHeight + "cm - " + maxHeight + "cm 之间");
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the age dialog, this one is dismissed before the range is handed to
                // saveHeightLike.
                dialog.dismiss();
                activity.saveHeightLike(minHeight, maxHeight);
            }
        });
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.setOpLikeInterrupt(false);
            }
        });
    }

    /**
     * The int argument only decides between "" and the stored text: any code other than -1 returns
     * getIncomeDesc() whatever its value. The other code-to-text helpers below follow the same
     * pattern.
     */
    private String getSalary(int salary){
        String strSalary = "";
        if (salary != -1)
            strSalary = UserUtil.user().getLikeStandard().getIncomeDesc();
        return strSalary;
    }

    private String getEducation(int education){
        String strEducation = "";
        if (education != -1)
            strEducation = UserUtil.user().getLikeStandard().getEducationDesc();
        return strEducation;
    }

    /**
     * A parms value of 1 reads the work address. Any other value, including the 2 used for home,
     * reads the native place. A location of -1 gives "" in both branches.
     */
    private String getLocation(int location, int parms){
        String strLocation = "";
        if (parms == 1){
            if (location != -1)
                strLocation = UserUtil.user().getLikeStandard().getWorkAddress();
        }else {
            if (location != -1)
                strLocation = UserUtil.user().getLikeStandard().getNativePlace();
        }
        return strLocation;
    }

    private String getMarry(int marry){
        String strMarry = "";
        if (marry != -1)
            strMarry = UserUtil.user().getLikeStandard().getMaritalDesc();
        return strMarry;
    }

    private String getKid(int kid){
        String strKid = "";
        if (kid != -1)
            strKid = UserUtil.user().getLikeStandard().getFertilityDesc();
        return strKid;
    }

    private String getSmoke(int smoke){
        String strSmoke = "";
        if (smoke != -1)
            strSmoke = UserUtil.user().getLikeStandard().getSmokeDesc();
        return strSmoke;
    }

    private String getDrink(int drink){
        String strDrink = "";
        if (drink != -1)
            strDrink = UserUtil.user().getLikeStandard().getAlcoholDesc();
        return strDrink;
    }

    /**
     * Marital status offers only two choices, pos 0 "不限" and pos 1. The smoke, drink and kid lists
     * each have three choices, pos 0 to 2.
     */
    private void initMarry(){
        SelectModel nolimit = new SelectModel();
        nolimit.setPos(0);
        nolimit.setDetail("不限");
        SelectModel unmarried = new SelectModel();
        unmarried.setPos(1);
        unmarried.setDetail("未婚");
        marryData.add(nolimit);
        marryData.add(unmarried);
    }

    /**
     * Smoking choices in pos order 0, 1, 2. The activity receives the list as built, so its order
     * is the order the choices are offered.
     */
    private void initSmoke(){
        SelectModel nolimit = new SelectModel();
        nolimit.setPos(0);
        nolimit.setDetail("不限");
        SelectModel smoke = new SelectModel();
        smoke.setPos(1);
        smoke.setDetail("抽烟");
        SelectModel nosmoke = new SelectModel();
        nosmoke.setPos(2);
        nosmoke.setDetail("不抽烟");
        smokeData.add(nolimit);
        smokeData.add(smoke);
        smokeData.add(nosmoke);
    }

    /**
     * Drinking choices, built the same way as the smoking list with pos 0 as "不限".
     */
    private void initDrink(){
        SelectModel nolimit = new SelectModel();
        nolimit.setPos(0);
        nolimit.setDetail("不限");
        SelectModel drink = new SelectModel();
        drink.setPos(1);
        drink.setDetail("喝酒");
        SelectModel nodrink = new SelectModel();
        nodrink.setPos(2);
        nodrink.setDetail("不喝酒");
        drinkData.add(nolimit);
        drinkData.add(drink);
        drinkData.add(nodrink);
    }

    /**
     * Children choices, with pos 0 as "不限" and pos 1 and 2 as the two answers.
     */
    private void initKid(){
        SelectModel nolimit = new SelectModel();
        nolimit.setPos(0);
        nolimit.setDetail("不限");
        SelectModel haveKid = new SelectModel();
        haveKid.setPos(1);
        haveKid.setDetail("有");
        SelectModel nokid = new SelectModel();
        nokid.setPos(2);
        nokid.setDetail("没有");
        kidData.add(nolimit);
        kidData.add(haveKid);
        kidData.add(nokid);
    }

    /**
     * These overloads of the text helpers take no argument and return whether the label is not
     * blank. They test what setUserInfo last wrote, not likeStandard itself.
     */
    private boolean getAge(){
        return StringUtil.isNotBlank(tv_age.getText().toString());
    }

    private boolean getHeight(){
        return StringUtil.isNotBlank(tv_height.getText().toString());
    }

    private boolean getSalary(){
        return StringUtil.isNotBlank(tv_salary.getText().toString());
    }

    private boolean getEducation(){
        return StringUtil.isNotBlank(tv_education.getText().toString());
    }

    private boolean getWorkAddress(){
        return StringUtil.isNotBlank(tv_worklocation.getText().toString());
    }

    private boolean getHomeAddress(){
        return StringUtil.isNotBlank(tv_homelocation.getText().toString());
    }

    private boolean getMarriage(){
        return StringUtil.isNotBlank(tv_marry.getText().toString());
    }

    private boolean getKid(){
        return StringUtil.isNotBlank(tv_kid.getText().toString());
    }

    private boolean getSmoke(){
        return StringUtil.isNotBlank(tv_smoke.getText().toString());
    }

    private boolean getDrink(){
        return StringUtil.isNotBlank(tv_drink.getText().toString());
    }

    //是否达到填写要求
    public boolean check(int pos){
        // Starts as true, so a pos outside 0 to 9 falls through the switch and is reported as
        // filled.
        boolean rst = true;
        switch (pos){
            case 0:
                rst = getAge();
                break;
            case 1:
                rst = getHeight();
                break;
            case 2:
                rst = getSalary();
                break;
            case 3:
                rst = getEducation();
                break;
            case 4:
                rst = getWorkAddress();
                break;
            case 5:
                rst = getHomeAddress();
                break;
            case 6:
                rst = getMarriage();
                break;
            case 7:
                rst = getKid();
                break;
            case 8:
                rst = getSmoke();
                break;
            case 9:
                rst = getDrink();
                break;
        }
        return rst;
    }
}
