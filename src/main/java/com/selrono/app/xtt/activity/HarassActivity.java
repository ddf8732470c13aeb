/*
 * Screen with two switches for user settings. onCreate binds the views, creates the presenter,
 * attaches the switch listeners and then asks the presenter for the current settings. onGetSetting
 * maps each state field to a switch, with 1 meaning on. Each switch change sends one update: that
 * switch's value, 1 or 0, goes in its own argument position and -1 goes in the other two.
 */
package com.selrono.app.xtt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.mvp.harass.HarassPresenter;
import com.selrono.app.xtt.mvp.harass.HarassViews;
import com.selrono.app.xtt.network.model.UserSettingVo;

@Route(path = "/app/harass")
public class HarassActivity extends BaiduBaseActivity implements HarassViews {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.switch1)
    Switch  switch1;

    @BindView(R.id.switch2)
    Switch  switch2;

    private HarassPresenter presenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harass);
        fullScreen(true);
        ButterKnife.bind(this);
        presenter = new HarassPresenter(this);
        initView();
        // Listeners are attached before the settings load. When onGetSetting changes a switch's
        // state, that listener also fires and sends updateSetting with the loaded value. A
        // setChecked call to the state the switch already has fires nothing.
        presenter.getSetting();
    }

    private void initView(){
        tv_title.setText("防骚扰设置");

        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    presenter.updateSetting(1,-1,-1);
                }else{
                    presenter.updateSetting(0,-1,-1);
                }

            }
        });

        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    presenter.updateSetting(-1,1,-1);
                }else{
                    presenter.updateSetting(-1,0,-1);
                }
            }
        });
    }

    @OnClick({R.id.img_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void onGetSetting(UserSettingVo userSettingVo) {
        // Any value other than 1, such as 0, leaves the switch off.
        switch1.setChecked(userSettingVo.getSameProState() == 1);
        switch2.setChecked(userSettingVo.getFaceState() == 1);
    }

    @Override
    public void onUpdate(int status) {

    }

    @Override
    public void onMessageShow(String msg) {
        // A message only shows a toast, and the switches keep whatever state the user set.
        showCustomToast(msg);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }
}
