/*
 * Registration step where the user writes a self-introduction: a text box capped at 500
 * characters, a random button that fills the box with a sample from the config's sign types, and a
 * next button that saves the text as the sign on the stored registration model and asks
 * RegisterActivity for the next view. Samples come from the cached config when it has any.
 * Otherwise the presenter is asked for a config, and onConfig saves it and fills the sample list.
 * A tap on the parent layout hides the soft keyboard.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;
import java.util.Random;

public class IntroduceView extends LinearLayout implements ConfigViews {

    private static int PERMISSON_REQUESTCODE = 101;

    public IntroduceView(RegisterActivity activity, Context context, int type) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_introduce, this);
        // Only type 1 reveals the skip button; any other value leaves it as the layout defines it.
        if (type==1) view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        // Binding must come before initView, because initView reads tv_next and edit_intro, which
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private Context context;
    private RegisterActivity activity;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.edt_intro)
    EditText edit_intro;
    private ConfigPresenter presenter;

    private void initView() {
        edit_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The next button's enabled state and background follow whether the box is empty,
                // so any character, even a single space, enables it.
                if (s.length() > 0) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }
                // Past 500 characters the text is cut to its first 499 and the cursor goes to the
                // end, so pasting 600 characters leaves 499. The setText call runs this watcher
                // again, but the shorter text is under the limit, so it stops there.
                if (s.length() > 500) {
                    ToastCommon.showMyToast(context, "请勿超过500个字");
                    edit_intro.setText(edit_intro.getText().toString().substring(0, 499));
                    edit_intro.setSelection(edit_intro.getText().toString().length());
                }
            }
        });
    }

    @OnClick({R.id.tv_random, R.id.tv_next, R.id.tv_jump, R.id.rl_parent})
    public void onClick(View v) {
        // Each bound view id selects one case; rl_parent is the background layout, so tapping
        // outside the box dismisses the keyboard.
        switch (v.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
            case R.id.tv_random:
                // nothing to pick from until the config has been loaded
                if (randomStr.size() > 0) {
                    Random random = new Random();
                    // nextInt(size) gives an index from 0 to size-1, so with three samples pos is
                    // 0, 1 or 2. The sample's detail replaces whatever was typed.
                    int pos = random.nextInt(randomStr.size());
                    edit_intro.setText(randomStr.get(pos).getDetail());
                }

                break;
            case R.id.tv_next:
                // The button is disabled before validation so a second tap can't save twice. On
                // blank text it stays disabled until the watcher sees another edit.
                tv_next.setEnabled(false);
                // Only spaces are stripped, so "   " counts as blank, while text made only of line
                // breaks passes.
                if(edit_intro.getText().toString().replaceAll(" ", "").equals("")){
                    ToastCommon.showMyToast(context, "请填写内容");
                    break;
                }
                // The stored registration model is read, given the sign and written back, so
                // fields set by earlier steps are kept.
                RegisterModel registerModel = UserUtil.register();
                registerModel.setSign(edit_intro.getText().toString());
                UserUtil.saveRegister(registerModel);
                activity.nextView();
                break;
            case R.id.rl_parent:
                hidenSoftInput();
                break;
        }
    }


    public void hidenSoftInput() {//隐藏软键盘
        // Hides the keyboard from the window of the activity's focused view. When nothing has
        // focus, getCurrentFocus returns null, and the resulting exception is caught and printed.
        InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            try {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sample introductions for the random button. The list stays empty until it is filled from the
     * cached config or by onConfig, and it is only ever appended to.
     */
    private ArrayList<SelectModel> randomStr=new ArrayList<>();

    private void initData() {
        // The cached config is used only when it exists and has at least one sign type. Otherwise
        // a config is requested and the list stays empty until one arrives.
        if (AppUtil.config() != null && AppUtil.config().getSignType() != null && AppUtil.config().getSignType().size() != 0) {
            randomStr.addAll(AppUtil.config().getSignType());
        } else {
            presenter.getConfig();
        }
    }

    private FileListener listener=new FileListener() {
        @Override
        public void onSuccess(String fileUrl) {
            Logutil.printD("打开文件");
            ConfigModel model = AppUtil.config();
            model.setLocationLocalUrl(fileUrl);
            AppUtil.saveConfig(model);
        }

        @Override
        public void onFail() {
        }
    };

    @Override
    public void onConfig(ConfigModel model) {
        // Saves the received config so other steps can reuse it, then appends its sign types to
        // the samples.
        AppUtil.saveConfig(model);
        randomStr.addAll(model.getSignType());
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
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
