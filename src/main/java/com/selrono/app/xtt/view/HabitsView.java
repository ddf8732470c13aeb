/*
 * Registration step where the user picks smoking, drinking and pet habits from option pickers
 * shown at the bottom of the screen, and the chosen codes are stored in the saved registration
 * record. The option lists come from the cached app config when it already holds alcohol types.
 * Otherwise the ConfigPresenter fetches the config, and onConfig saves it and refills all three
 * lists. Tapping a row opens a picker fed from that row's list, and a valid pick updates the row's
 * label and code and enables Next. Next writes the three codes through UserUtil and advances the
 * RegisterActivity; the optional skip link advances without saving.
 */
package com.selrono.app.xtt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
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

import com.selrono.app.baselibrary.utils.ScreenUtil;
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
import com.selrono.app.xtt.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectChangeListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class HabitsView extends LinearLayout implements ConfigViews {
    private Context context;
    private static int PERMISSON_REQUESTCODE = 101;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.tv_pets)
    TextView tv_pets;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    private RegisterActivity activity;
    /**
     * Codes taken from SelectModel.getPos() of the picked items, not list indexes. Being int
     * fields, they hold 0 until a row is picked, and 0 is what Next saves for any row left
     * untouched.
     */
    private int smokePos, alcoholPos, petPos;
    private String smokeStr = "", drinkStr = "", petStr = "";
    private ConfigPresenter presenter;

    /**
     * On success, stores the received string as the config's local location URL and saves the
     * config again; onFail leaves the config as it was.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String data) {
            ConfigModel configModel = AppUtil.config();
            configModel.setLocationLocalUrl(data);
            AppUtil.saveConfig(configModel);
        }

        @Override
        public void onFail() {

        }
    };
    /**
     * Option lists for smoke, alcohol and pets in that order. They are refilled in place with
     * clear and addAll, so the same list objects are used every time show() reads them.
     */
    private ArrayList<SelectModel> data1 = new ArrayList<>();
    private ArrayList<SelectModel> data2 = new ArrayList<>();
    private ArrayList<SelectModel> data3 = new ArrayList<>();
    private OptionsPickerView pickerView;

    /**
     * arg == 1 reveals the skip link. Binding has to follow inflation because ButterKnife looks
     * the views up in the inflated layout.
     */
    public HabitsView(RegisterActivity activity, Context context, int arg) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_habits, this);
        if (arg == 1) {
            view.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        ButterKnife.bind(this, view);
        initData();
    }

    @OnClick({R.id.tv_next, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.tv_jump})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
            case R.id.tv_next:
                // Disabled before saving so that a second quick tap cannot save and advance twice.
                tv_next.setEnabled(false);
                // Read-modify-write of the stored registration record: earlier steps' fields are
                // kept and only the three habit codes are replaced.
                RegisterModel registerModel = UserUtil.register();
                registerModel.setAlcoholType(alcoholPos);
                registerModel.setSmokeType(smokePos);
                registerModel.setPetType(petPos);
                UserUtil.saveRegister(registerModel);
                activity.nextView();
                break;
            case R.id.ll_1:
                // Each row opens its picker with a fixed index: 1 for smoke, 2 for alcohol, 3 for
                // pets.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(1);
                    }
                });
                break;
            case R.id.ll_2:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(2);

                    }
                });
                break;
            case R.id.ll_3:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(3);

                    }
                });

                break;
        }
    }

    /**
     * Builds a new picker on every call and replaces pickerView. index chooses both the list
     * attached below and which label and code the selection callback updates, so the two switches
     * must stay in step.
     */
    private void show(final int index) {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (index) {
                    case 1:
                        // Skips picks outside the list. For example, while the config has not
                        // arrived the list is empty, and options1 = 0 with size 0 would make get()
                        // throw.
                        if (options1 < 0 || options1 >= data1.size()) return;
                        tv_smoke.setText(data1.get(options1).getPickerViewText());
                        smokePos = data1.get(options1).getPos();
                        break;
                    case 2:
                        if (options1 < 0 || options1 >= data2.size()) return;
                        tv_drink.setText(data2.get(options1).getPickerViewText());
                        alcoholPos = data2.get(options1).getPos();
                        break;
                    case 3:
                        if (options1 < 0 || options1 >= data3.size()) return;
                        tv_pets.setText(data3.get(options1).getPickerViewText());
                        petPos = data3.get(options1).getPos();
                        break;
                }

                // Any valid pick enables Next, even if only one of the three rows has been chosen.
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                tv_next.setEnabled(true);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int i1, int i2) {

                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // The list is attached after build, and it matches the index that the callback uses: index
        // 2 shows data2 and the callback reads data2.
        switch (index) {
            case 1:
                pickerView.setPicker(data1);
                break;
            case 2:
                pickerView.setPicker(data2);
                break;
            case 3:
                pickerView.setPicker(data3);
                break;
        }
        // In dialog mode the picker exposes its Dialog, whose window is restyled here: half dim,
        // slide animation, full-screen flag, bottom gravity, full width and a height from
        // ScreenUtil.
        Dialog mDialog = pickerView.getDialog();
        mDialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            // With FLAG_NOT_TOUCH_MODAL cleared, touches outside the dialog are not passed to the
            // window behind it. Together with setOutSideCancelable(false), the user has to finish
            // or cancel the picker itself.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ScreenUtil.getScreenShowHeight(getContext());
            dialogWindow.setAttributes(lp);
        }
        pickerView.show(false);
    }

    /**
     * Presenter callback. It saves the fetched config first and then reloads the lists from
     * AppUtil.config(), so the lists match what was stored.
     */
    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);
        this.data1.clear();
        this.data1.addAll(AppUtil.config().getSmokeType());

        this.data2.clear();
        this.data2.addAll(AppUtil.config().getAlcoholType());

        this.data3.clear();
        this.data3.addAll(AppUtil.config().getPetType());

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

    /**
     * 初始化数据
     */
    private void initData() {
        // The cached config counts as usable only when it exists and its alcohol list is non-null
        // and non-empty. The smoke and pet lists are copied on that same check.
        if (AppUtil.isConfigNotNull() && AppUtil.config().getAlcoholType() != null && AppUtil.config().getAlcoholType().size() != 0) {
            data1.clear();
            data1.addAll(AppUtil.config().getSmokeType());

            data2.clear();
            data2.addAll(AppUtil.config().getAlcoholType());

            data3.clear();
            data3.addAll(AppUtil.config().getPetType());
        } else {
            // The lists stay empty until onConfig fills them.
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
