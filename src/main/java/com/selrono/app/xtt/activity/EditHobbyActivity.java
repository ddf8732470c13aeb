/*
 * Shows hobby labels taken from the app config and lets the user select up to five of them,
 * starting from the hobbies already stored on the user. The label list is the male list when the
 * user's sex is 1 and the female list otherwise. initView first fills `data`, then registers the
 * selection listener that keeps `selects` and the counter text in step with the LabelsView, then
 * shows the labels and applies the stored selections. On confirm, onClick reads `selects`, writes
 * the chosen codes and texts into the stored user, saves it and returns the codes to the caller
 * under "hobby".
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.donkingliang.labels.LabelsView;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.HobbyModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

/**
 * 编辑兴趣爱好
 */
@Route(path = "/app/edithobby")
public class EditHobbyActivity extends BaiduBaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.flv_hobby)
    LabelsView flv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * One model per config entry, in config order; each model's position equals its label index in
     * the LabelsView.
     */
    private ArrayList<HobbyModel> data = new ArrayList<>();
    /**
     * Models currently selected, in the order they were picked; the listener keeps at most five
     * here, and confirm reads this list.
     */
    private ArrayList<HobbyModel> selects = new ArrayList<>();
    private boolean edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hobby);
        fullScreen(true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("兴趣爱好");
        // A sex value of 1 selects the male hobby list; any other value, including 0, falls
        // through to the female list.
        if (UserUtil.user().getUser().getSex() == 1) {
            for (int i = 0; i < AppUtil.config().getHobbyMaleType().size(); i++) {
                HobbyModel hobbyModel = new HobbyModel();
                hobbyModel.setPos(AppUtil.config().getHobbyMaleType().get(i).getPos());
                hobbyModel.setDetail(AppUtil.config().getHobbyMaleType().get(i).getDetail());
                hobbyModel.setPosImageUrl(AppUtil.config().getHobbyMaleType().get(i).getPosImageUrl());
                // Recording the list index lets the listener turn a selected model back into a
                // label index when it has to restore the selection.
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
        flv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Selecting a sixth label re-applies the five indices already held, so the new
                // label does not stay selected. For example, with positions 0, 2, 4, 7 and 9 held,
                // tapping label 3 resets the selection to [0, 2, 4, 7, 9] and only shows the
                // toast.
                if (isSelect && selects.size() == 5) {
                    ArrayList<Integer> args = new ArrayList<>();
                    for (int i = 0; i < selects.size(); i++) {
                        args.add(selects.get(i).getPosition());
                    }
                    ToastCommon.showMyToast(EditHobbyActivity.this, "最多选5个哦");
                    flv.setSelects(args);
                } else {
                    if (isSelect) {
                        // Here `data` is the listener parameter, the tapped label's HobbyModel,
                        // not the field; removal only runs when that model is actually held.
                        selects.add((HobbyModel) data);
                    } else if (selects.contains(data)) {
                        selects.remove(data);
                    }
                    // With three picks the counter reads "3/5". The spans below colour character 0
                    // as the count and the rest differently; this only lines up because the count
                    // never exceeds one digit.
                    tv_select.setText(selects.size() + "/" + "5");
                    String str = tv_select.getText().toString();
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
                    //首位数字
                    spanStr.setSpan(new ForegroundColorSpan(0xffac84ff), 0, 1, 33);
                    //其余部分
                    spanStr.setSpan(new ForegroundColorSpan(0xff333134), 1, str.length(), 33);
                    tv_select.setText(spanStr);
                }
            }
        });
        // Each label shows its model's detail text, and label positions follow `data` order.
        flv.setLabels(data, new LabelsView.LabelTextProvider<HobbyModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, HobbyModel data) {
                return data.getDetail();
            }
        });
        // Any non-numeric entry aborts the whole pre-selection, because parsing finishes before
        // setSelects is called.
        try {
            if (!StringUtil.isBlank(UserUtil.user().getUserDetail().getHobbys())) {
                // Stored hobbies are comma-separated numbers, and each one minus 1 is used as a
                // label index, so "1,3" pre-selects labels 0 and 2.
                String[] arr = UserUtil.user().getUserDetail().getHobbys().split(",");
                int[] select = new int[arr.length];
                for (int i = 0; i < arr.length; i++) {
                    select[i] = Integer.parseInt(arr[i]) - 1;
                }
                flv.setSelects(select);
            }
        } catch (NumberFormatException e) {

        }
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_right:
                // Confirming with nothing selected is refused, so the loop below always sees at
                // least one model.
                if (selects.size() == 0) {
                    showCustomToast("最少选择一项");
                    return;
                }
                Intent intent = new Intent();
                StringBuilder sb = new StringBuilder();
                ArrayList<String> stringList = new ArrayList<>();
                for (int i = 0; i < selects.size(); i++) {
                    stringList.add(selects.get(i).getPickerViewText());
                    // Codes are joined with a trailing comma that is cut off below: picks with pos
                    // 2 and 5 build "2,5," and are stored as "2,5".
                    sb.append(selects.get(i).getPos() + ",");
                }
                UserLoginModel userLoginModel = UserUtil.user();
                if (sb.toString().length() > 0) {
                    userLoginModel.getUserDetail().setHobbys(sb.toString().substring(0, sb.toString().length() - 1));
                } else {
                    userLoginModel.getUserDetail().setHobbys("");
                }
                userLoginModel.getUserDetail().setHobbyList(stringList);
                // The user is saved locally before the result is set, so the caller receives the
                // same code string that was persisted.
                UserUtil.saveUserMine(userLoginModel);
                Logutil.printD("model:" + GsonUtil.GsonToString(userLoginModel));
                intent.putExtra("hobby", userLoginModel.getUserDetail().getHobbys());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
