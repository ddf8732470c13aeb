/*
 * Registration step where the user picks up to five hobbies from a labels view and their codes are
 * saved to the registration record. The options come from the cached config's male or female hobby
 * list, chosen by AppUtil.manWomanModel().getMe() == 1. When the cache lacks a non-empty local
 * location URL, ConfigPresenter fetches the config, and onConfig saves it and builds the same
 * labels. The selection listener keeps the selects list, the "n/5" counter and the state of Next
 * in step. Next joins the chosen codes with commas into the record and advances; skip advances
 * without saving.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.HobbyModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

public class HobbyView extends LinearLayout implements ConfigViews {
    private Context context;
    private static int PERMISSON_REQUESTCODE = 101;
    /**
     * data holds every offered hobby, each with its index in the label row stored as position.
     * selects holds the chosen hobbies in the order they were picked.
     */
    private ArrayList<HobbyModel> data = new ArrayList<>();
    private ArrayList<HobbyModel> selects = new ArrayList<>();

    @BindView(R.id.flv_hobby)
    LabelsView flv;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private RegisterActivity activity;
    private ConfigPresenter presenter;

    public HobbyView(RegisterActivity activity, Context context, int arg) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_hobby, this);
        if (arg == 1) {
            view.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        flv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView textView, Object o, boolean b, int i) {
                // A sixth pick while five are held is rolled back: the positions of the five held
                // hobbies are pushed back as the labels view's whole selection, and a toast states
                // the limit.
                if (b && selects.size() == 5) {
                    ArrayList<Integer> newSelects = new ArrayList<>();
                    for (int j = 0; j < selects.size(); j++) {
                        newSelects.add(selects.get(j).getPosition());
                    }
                    ToastCommon.showMyToast(context, "最多选5个哦");
                    flv.setSelects(newSelects);
                    return;
                }
                // Otherwise the list follows the change: a select adds the hobby and a deselect
                // removes it if present.
                if (b) {
                    selects.add((HobbyModel) o);
                } else {
                    if (selects.contains(o)) {
                        selects.remove(o);
                    }
                }
                // Next is enabled exactly when at least one hobby is selected, which keeps the
                // joined string in onClick non-empty.
                if (selects.size() > 0) {
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                    tv_next.setEnabled(false);
                }

                // The counter reads like "3/5". Only the first character, the count, gets the
                // first colour and the rest gets the second, which fits because the five-item cap
                // keeps the count to one digit.
                tv_select.setText(selects.size() + "/5");
                String str = tv_select.getText().toString();
                SpannableStringBuilder value = new SpannableStringBuilder(str);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFFAC84FF);
                value.setSpan(blackSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFF333134);
                value.setSpan(redSpan, 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_select.setText(value);
            }
        });
        // Applies the same two-colour split to the layout's initial counter text, so it looks the
        // same as after a change.
        String str = tv_select.getText().toString();
        SpannableStringBuilder value = new SpannableStringBuilder(str);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFFAC84FF);
        value.setSpan(blackSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFF333134);
        value.setSpan(redSpan, 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_select.setText(value);
    }

    @OnClick({R.id.tv_next, R.id.tv_jump})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
            case R.id.tv_next:
                // Disabled before saving so that a second quick tap cannot save and advance twice.
                tv_next.setEnabled(false);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < selects.size(); i++) {
                    stringBuilder.append(selects.get(i).getPos() + ",");
                }
                RegisterModel registerModel = UserUtil.register();
                // Each code is followed by a comma, and the final comma is cut. For example, codes
                // 2, 7 and 4 give "2,7,4". With nothing selected, the string would be empty and
                // substring(0, -1) would throw.
                registerModel.setHobbys(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                UserUtil.saveRegister(registerModel);

                activity.nextView();
                break;
        }
    }

    /**
     * Presenter callback. It saves the config, then rebuilds data from AppUtil.config() for the
     * current gender and hands it to the labels view.
     */
    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);
        this.data.clear();

        if (AppUtil.manWomanModel().getMe() == 1) {
            for (int i = 0; i < AppUtil.config().getHobbyMaleType().size(); i++) {
                HobbyModel hobbyModel = new HobbyModel();
                hobbyModel.setPos(AppUtil.config().getHobbyMaleType().get(i).getPos());
                hobbyModel.setDetail(AppUtil.config().getHobbyMaleType().get(i).getDetail());
                hobbyModel.setPosImageUrl(AppUtil.config().getHobbyMaleType().get(i).getPosImageUrl());

                // position is the label's index, which setSelects uses to restore a selection
                // during the five-item rollback.
                hobbyModel.setPosition(i);

                data.add(hobbyModel);
            }
        } else {
            for (int i = 0; i < AppUtil.config().getHobbyFemaleType().size(); i++) {
                HobbyModel hobbyModel = new HobbyModel();
                hobbyModel.setPos(AppUtil.config().getHobbyFemaleType().get(i).getPos());
                hobbyModel.setDetail(AppUtil.config().getHobbyFemaleType().get(i).getDetail());
                hobbyModel.setPosImageUrl(AppUtil.config().getHobbyFemaleType().get(i).getPosImageUrl());
                hobbyModel.setPosition(i);

                data.add(hobbyModel);
            }
        }
        flv.setLabels(data, new LabelsView.LabelTextProvider<HobbyModel>() {
            @Override
            public CharSequence getLabelText(TextView textView, int i, HobbyModel o) {
                return o.getDetail();
            }
        });
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {

    }


    private void initData() {
        // A non-null, non-empty local location URL is taken as the sign that the cached config is
        // ready. Otherwise the presenter fetches it, and onConfig fills the labels.
        if (AppUtil.isConfigNotNull() && AppUtil.config().getLocationLocalUrl() != null && !AppUtil.config().getLocationLocalUrl().equals("")) {
            data.clear();
            if (AppUtil.manWomanModel().getMe() == 1) {
                for (int i = 0; i < AppUtil.config().getHobbyMaleType().size(); i++) {
                    HobbyModel hobbyModel = new HobbyModel();
                    hobbyModel.setPos(AppUtil.config().getHobbyMaleType().get(i).getPos());
                    hobbyModel.setDetail(AppUtil.config().getHobbyMaleType().get(i).getDetail());
                    hobbyModel.setPosImageUrl(AppUtil.config().getHobbyMaleType().get(i).getPosImageUrl());

                    hobbyModel.setPosition(i);

                    data.add(hobbyModel);
                }
            } else {
                for (int i = 0; i < AppUtil.config().getHobbyFemaleType().size(); i++) {
                    HobbyModel hobbyModel = new HobbyModel();
                    hobbyModel.setPos(AppUtil.config().getHobbyFemaleType().get(i).getPos());
                    hobbyModel.setDetail(AppUtil.config().getHobbyFemaleType().get(i).getDetail());
                    hobbyModel.setPosImageUrl(AppUtil.config().getHobbyFemaleType().get(i).getPosImageUrl());

                    hobbyModel.setPosition(i);

                    data.add(hobbyModel);

                }
            }
            flv.setLabels(data, new LabelsView.LabelTextProvider<HobbyModel>() {
                @Override
                public CharSequence getLabelText(TextView textView, int i, HobbyModel o) {
                    return o.getDetail();
                }
            });
        } else {
            // The labels stay empty until onConfig arrives.
            presenter.getConfig();
        }
    }

    /**
     * Returns whether the permission is granted to this context. Context.checkSelfPermission
     * exists from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
