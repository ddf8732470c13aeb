/*
 * Holds one registration step where the user sets preferred partner criteria: an age range, a
 * height range, an income level and an education level. Each choice is made in its own dialog that
 * opens at the bottom of the screen. onClick sends each bound row to its dialog builder. Each
 * dialog reads current values from the model returned by UserUtil.register(), keeps edits in
 * fields of this view, and only on save writes them back through UserUtil.saveRegister, then
 * highlights the row and enables the next button. Income and education options come from
 * AppUtil.config(); initData asks ConfigPresenter for that config when it is missing, and onConfig
 * stores the result.
 */
package com.selrono.app.xtt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.OplikeAdapter;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterLikeStandardVo;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.SelectableSelectModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

/**
 * Implements ConfigViews so the ConfigPresenter created in the constructor can deliver its results
 * back to this view, chiefly through onConfig.
 */
public class OpLikeStandardVoView extends LinearLayout implements ConfigViews {

    /**
     * The constructor's context, used for the permission check and for the RecyclerView layout
     * managers and adapters; the dialogs use getContext() instead.
     */
    private Context context;
    /**
     * The hosting activity; both the skip and next buttons move the flow forward through its
     * nextView().
     */
    private RegisterActivity activity;

    /**
     * Created with this view as its callback target, so the config fetched by getConfig() arrives
     * in onConfig.
     */
    private ConfigPresenter presenter;

    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_education)
    TextView tv_education;

    @BindView(R.id.tv_next)
    TextView tv_next;

    public OpLikeStandardVoView(RegisterActivity activity, Context context,int isJump) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_oplike_standard_vo, this);
        if (isJump == 1) {
            // Runs before ButterKnife.bind, so the tv_jump field is still unset here and the view
            // is looked up directly.
            view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    /**
     * Skip and next both advance through activity.nextView(); next first logs the whole register
     * model as JSON. Each of the other four rows opens its own dialog, and nothing here checks
     * that any criterion was saved before moving on.
     */
    @OnClick({R.id.tv_age, R.id.tv_height, R.id.tv_jump, R.id.tv_income, R.id.tv_next, R.id.tv_education})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                //跳转下一设置页面
                activity.nextView();
                break;
            case R.id.tv_next:
                Logutil.printD("registerModel:" + GsonUtil.GsonToString(UserUtil.register()));
                activity.nextView();
                break;
            case R.id.tv_age:
                showAgeDlg();
                break;
            case R.id.tv_height:
                showHeightDlg();
                break;
            case R.id.tv_income:
                showIncome();
                break;
            case R.id.tv_education:
                showEducation();
                break;
        }
    }

    /**
     * Context.checkSelfPermission only exists from API 23, so callers must check the OS version
     * first. Returns true only when the result equals PERMISSION_GRANTED.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String persmission) {
        int res = context.checkSelfPermission(persmission);
        return PackageManager.PERMISSION_GRANTED == res;
    }

    /**
     * Working copies of the age range while the dialog is open; -1 means not yet chosen. They are
     * reloaded from the stored model each time the dialog opens, so edits dropped by closing
     * without saving do not carry over.
     */
    private int minAge = -1;
    private int maxAge = -1;

    /**
     * Builds the age dialog. Values flow from the stored model into minAge/maxAge, then from the
     * range bar into those fields, and only the save button copies them back into the model.
     */
    private void showAgeDlg() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        minAge = UserUtil.register().getLikeStandardVo().getMinAge();
        maxAge = UserUtil.register().getLikeStandardVo().getMaxAge();
        // A stored -1 means the user never saved an age range, so the dialog starts at 20 to 40
        // instead.
        if (minAge == -1) {
            minAge = 20;
        }
        if (maxAge == -1) {
            maxAge = 40;
        }

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_oplike_age, null);
        dialog.setContentView(dialogView);
        Window windows = dialog.getWindow();
        if (null != windows) {
            windows.setWindowAnimations(R.style.picker_view_slide_anim);
            // FULLSCREEN plus bottom gravity, full width and wrap-content height make the dialog a
            // panel across the bottom of the screen. The null check skips this styling if the
            // dialog has no window.
            windows.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            windows.setGravity(Gravity.BOTTOM);
            windows.getWindowManager();

            WindowManager.LayoutParams params = windows.getAttributes();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;

            windows.setAttributes(params);
        }

        final TextView tv_minage = (TextView) dialogView.findViewById(R.id.tv_minage);
        final TextView tv_maxage = (TextView) dialogView.findViewById(R.id.tv_maxage);
        final TextView tv_age = (TextView) dialogView.findViewById(R.id.tv_age);
        final RangeBarView rbv_age = (RangeBarView) dialogView.findViewById(R.id.rbv_age);

        tv_minage.setText("" + minAge);
        tv_maxage.setText("" + maxAge);
        // Equal bounds show a single age; otherwise both ends are shown. For example, minAge 25
        // and maxAge 30 give the between-25-and-30 text.
        if (minAge == maxAge) {
            tv_age.setText("年龄是 " + minAge + "岁 ");
        } else {
            tv_age.setText("年龄在 " + minAge + "岁 - " + maxAge + "岁 之间");
        }
        // The listener only updates the working fields and the three labels on each move; nothing
        // is saved until the save button is tapped.
        rbv_age.setDatas(20, 60, 1, minAge, maxAge, new RangeBarView.OnMoveValueListener() {
            @Override
            public void onMoveValue(int minValue, int maxValue) {
                minAge = minValue;
                maxAge = maxValue;
                tv_minage.setText("" + minValue);
                tv_maxage.setText("" + maxValue);
                if (minAge == maxAge) {
                    tv_age.setText("年龄是 " + minValue + "岁 ");
                } else {
                    tv_age.setText("年龄在 " + minValue + "岁 - " + maxValue + "岁 之间");
                }
            }
        });

        dialogView.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Saving marks the age row and the next button as done, then writes the working range into
        // the likeStandardVo of a freshly read register model and stores it. Closing with
        // img_close, a back press or an outside tap skips this, so the stored range stays as it
        // was.
        dialogView.findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLikeStandardVoView.this.tv_age.setBackgroundResource(R.drawable.btn_next_enable);
                OpLikeStandardVoView.this.tv_age.setTextColor(Color.WHITE);
                tv_next.setEnabled(true);
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                dialog.dismiss();
                RegisterModel registerModel = UserUtil.register();
                RegisterLikeStandardVo standardVo = registerModel.getLikeStandardVo();
                standardVo.setMinAge(minAge);
                standardVo.setMaxAge(maxAge);
                UserUtil.saveRegister(registerModel);

            }
        });

        // Dim amount 0 keeps the screen behind the dialog undimmed.
        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
    }

    /**
     * Working copies of the height range in cm, with the same -1 meaning and reload-on-open rule
     * as the age fields.
     */
    private int minHeight = -1;
    private int maxHeight = -1;

    /**
     * Same flow as showAgeDlg, but for height in cm, with a vertical range bar and defaults of 150
     * to 200 when nothing is stored.
     */
    private void showHeightDlg() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        minHeight = UserUtil.register().getLikeStandardVo().getMinHeight();
        maxHeight = UserUtil.register().getLikeStandardVo().getMaxHeight();
        if (minHeight == -1) {
            minHeight = 150;
        }
        if (maxHeight == -1) {
            maxHeight = 200;
        }

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_oplike_height, null);
        dialog.setContentView(dialogView);
        Window windows = dialog.getWindow();
        if (null != windows) {
            windows.setWindowAnimations(R.style.picker_view_slide_anim);
            windows.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            windows.setGravity(Gravity.BOTTOM);
            windows.getWindowManager();

            WindowManager.LayoutParams p = windows.getAttributes();
            p.width = LayoutParams.MATCH_PARENT;
            p.height = LayoutParams.WRAP_CONTENT;

            windows.setAttributes(p);
        }

        final TextView tv_minheight = (TextView) dialogView.findViewById(R.id.tv_minheight);
        final TextView tv_maxheight = (TextView) dialogView.findViewById(R.id.tv_maxheight);
        final TextView tv_height = (TextView) dialogView.findViewById(R.id.tv_height);

        RangeBarVerticalView rbv_height = (RangeBarVerticalView) dialogView.findViewById(R.id.rbv_height);

        tv_minheight.setText("" + minHeight);
        tv_maxheight.setText("" + maxHeight);
        if (minHeight == maxHeight) {
            tv_height.setText("身高为 " + minHeight + "cm");
        } else {
            tv_height.setText("身高在 " + minHeight + "cm - " + maxHeight + "cm 之间");
        }
        rbv_height.setDatas(140, 219, 1, minHeight, maxHeight, new RangeBarVerticalView.OnMoveValueListener() {
            @Override
            public void onMoveValue(int minValue, int maxValue) {
                minHeight = minValue;
                // Only the upper bound is capped: a reported max of 225 is stored and shown as
                // 219, while minValue is taken as reported.
                maxHeight = maxValue > 219 ? 219 : maxValue;
                tv_minheight.setText("" + minHeight);
                tv_maxheight.setText("" + maxHeight);
                if (minHeight == maxHeight) {
                    tv_height.setText("身高为 " + minHeight + "cm");
                } else {
                    tv_height.setText("身高在 " + minHeight + "cm - " + maxHeight + "cm 之间");
                }
            }
        });

        dialogView.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Writes the working height range into the model only on save; dismissing the dialog any
        // other way leaves the stored range unchanged.
        dialogView.findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLikeStandardVoView.this.tv_height.setBackgroundResource(R.drawable.btn_next_enable);
                OpLikeStandardVoView.this.tv_height.setTextColor(Color.WHITE);
                tv_next.setEnabled(true);
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                dialog.dismiss();
                RegisterModel registerModel = UserUtil.register();
                RegisterLikeStandardVo standardVo = registerModel.getLikeStandardVo();
                standardVo.setMinHeight(minHeight);
                standardVo.setMaxHeight(maxHeight);
                UserUtil.saveRegister(registerModel);
            }
        });

        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
    }

    /**
     * Holds the income option that will be saved. It is set to the stored income type when the
     * dialog opens, then to whatever adapter.setCheck returns when a row is tapped.
     */
    private int incomeSelect=-1;

    /**
     * Builds the income dialog as a single-choice list. The list is an unrestricted entry followed
     * by the income types from the app config, with the stored choice preselected. The save button
     * writes incomeSelect into the register model.
     */
    private void showIncome() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_oplike_income, null);
        dialog.setContentView(dialogView);

        Window windows = dialog.getWindow();
        if (null != windows) {
            windows.setWindowAnimations(R.style.picker_view_slide_anim);
            windows.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            windows.setGravity(Gravity.BOTTOM);
            windows.getWindowManager();

            WindowManager.LayoutParams p = windows.getAttributes();
            p.width = LayoutParams.MATCH_PARENT;
            p.height = LayoutParams.WRAP_CONTENT;

            windows.setAttributes(p);
        }
        dialogView.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView rlv_income = (RecyclerView) dialogView.findViewById(R.id.rlv_oplike_income);
        rlv_income.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ArrayList<SelectableSelectModel> selectModels = new ArrayList<>();

        // The unrestricted entry always comes first and uses pos 0, so a stored income type of 0
        // selects it.
        SelectableSelectModel selectModel = new SelectableSelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");
        selectModel.setSelected(false);
        selectModels.add(selectModel);
        // The null check runs on every pass. If the config has no income list, the dialog shows
        // only the unrestricted entry.
        for (int i = 0; AppUtil.config().getIncomeType() != null
                && i < AppUtil.config().getIncomeType().size(); i++) {
            selectModel = new SelectableSelectModel();
            selectModel.setSelected(false);
            selectModel.setDetail(AppUtil.config().getIncomeType().get(i).getDetail());
            selectModel.setPos(AppUtil.config().getIncomeType().get(i).getPos());
            selectModels.add(selectModel);
        }

        incomeSelect = UserUtil.register().getLikeStandardVo().getIncomeType();
        for (int i = 0; i < selectModels.size(); i++) {
            // Matches by each entry's pos value, not by its list index. When the stored value is
            // -1 and no entry has that pos, nothing is preselected and the save button keeps the
            // state the layout gives it. If several entries share the stored pos, all of them are
            // marked.
            if (UserUtil.register().getLikeStandardVo().getIncomeType() == selectModels.get(i).getPos()) {
                selectModels.get(i).setSelected(true);
                dialogView.findViewById(R.id.tv_save).setEnabled(true);
                dialogView.findViewById(R.id.tv_save).setBackgroundResource(R.drawable.btn_next_enable);
            }
        }
        final OplikeAdapter adapter = new OplikeAdapter(context, selectModels);
        rlv_income.setAdapter(adapter);
        adapter.setListener(new OplikeAdapter.ItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The value that adapter.setCheck returns for the tapped row becomes the value
                // saved, and the first tap enables the save button.
                incomeSelect = adapter.setCheck(pos);
                dialogView.findViewById(R.id.tv_save).setEnabled(true);
                dialogView.findViewById(R.id.tv_save).setBackgroundResource(R.drawable.btn_next_enable);
            }
        });
        // Stores incomeSelect exactly as it stands, which is the value loaded when the dialog
        // opened if no row was tapped.
        dialogView.findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_income.setBackgroundResource(R.drawable.btn_next_enable);
                tv_income.setTextColor(Color.WHITE);
                tv_next.setEnabled(true);
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                dialog.dismiss();
                RegisterModel registerModel = UserUtil.register();
                registerModel.getLikeStandardVo().setIncomeType(incomeSelect);
                UserUtil.saveRegister(registerModel);
            }
        });
        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
    }


    /**
     * Same flow as showIncome, but fills the list from the config's education types and keeps the
     * choice in educationSelect. It inflates the same dialog layout and RecyclerView id as the
     * income dialog.
     */
    private void showEducation() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_oplike_income, null);
        dialog.setContentView(dialogView);

        Window windows = dialog.getWindow();
        if (null != windows) {
            windows.setWindowAnimations(R.style.picker_view_slide_anim);
            windows.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            windows.setGravity(Gravity.BOTTOM);
            windows.getWindowManager();

            WindowManager.LayoutParams p = windows.getAttributes();
            p.width = LayoutParams.MATCH_PARENT;
            p.height = LayoutParams.WRAP_CONTENT;

            windows.setAttributes(p);
        }
        dialogView.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView rlv_income = (RecyclerView) dialogView.findViewById(R.id.rlv_oplike_income);
        rlv_income.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ArrayList<SelectableSelectModel> selectModels = new ArrayList<>();

        // Unlike the income list, the unrestricted entry's selected flag is not set here, so it
        // keeps whatever default SelectableSelectModel gives it.
        SelectableSelectModel selectModel = new SelectableSelectModel();
        selectModel.setPos(0);
        selectModel.setDetail("不限");
        selectModels.add(selectModel);
        for (int i = 0; AppUtil.config().getEducationType() != null
                && i < AppUtil.config().getEducationType().size(); i++) {
            selectModel = new SelectableSelectModel();
            selectModel.setDetail(AppUtil.config().getEducationType().get(i).getDetail());
            selectModel.setPos(AppUtil.config().getEducationType().get(i).getPos());
            selectModels.add(selectModel);
        }

        // The stored education type becomes the starting choice, and any entry whose pos equals it
        // is marked selected.
        educationSelect = UserUtil.register().getLikeStandardVo().getEducationType();
        for (int i = 0; i < selectModels.size(); i++) {
            if (UserUtil.register().getLikeStandardVo().getEducationType() == selectModels.get(i).getPos()) {
                selectModels.get(i).setSelected(true);
                dialogView.findViewById(R.id.tv_save).setEnabled(true);
                dialogView.findViewById(R.id.tv_save).setBackgroundResource(R.drawable.btn_next_enable);
            }
        }
        final OplikeAdapter adapter = new OplikeAdapter(context, selectModels);
        rlv_income.setAdapter(adapter);
        adapter.setListener(new OplikeAdapter.ItemClickListener() {
            @Override
            public void onClick(int pos) {
                educationSelect = adapter.setCheck(pos);
                dialogView.findViewById(R.id.tv_save).setEnabled(true);
                dialogView.findViewById(R.id.tv_save).setBackgroundResource(R.drawable.btn_next_enable);
            }
        });
        // Saves educationSelect into the register model and marks the education row and the next
        // button as done.
        dialogView.findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_education.setBackgroundResource(R.drawable.btn_next_enable);
                tv_education.setTextColor(Color.WHITE);
                tv_next.setEnabled(true);
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                dialog.dismiss();
                RegisterModel registerModel = UserUtil.register();
                registerModel.getLikeStandardVo().setEducationType(educationSelect);
                UserUtil.saveRegister(registerModel);
            }
        });
        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
    }

    /**
     * Like incomeSelect, this is set to the stored value when the dialog opens, then to the tapped row.
     */
    private int educationSelect=-1;

    /**
     * Asks the presenter for the config when none is stored or when its income list is null or
     * empty. The education list is not checked, so a config that has incomes but no education
     * types is not fetched again.
     */
    private void initData() {
        //进入界面调用
        if (!AppUtil.isConfigNotNull() || AppUtil.config().getIncomeType() == null || AppUtil.config().getIncomeType().size() == 0) {
            presenter.getConfig();
        }

    }

    private void initView() {

    }

    /**
     * Stores the fetched config so later dialog openings read it through AppUtil.config(); a
     * dialog that is already showing keeps the list it was built with.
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

    @Override
    public void onMessageShow(String message) {

    }
}
