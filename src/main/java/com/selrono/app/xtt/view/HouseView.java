/*
 * Lists house types from the app config in a vertical RecyclerView during registration and records
 * the one the user taps. If the saved config already holds house types, those are used. Otherwise
 * ConfigPresenter fetches the config, and onConfig saves it and refills the list. A tap highlights
 * the row, stores that entry's pos as the house type in the register model, and advances the
 * activity after RegisterActivity.JUMP_TIME. tv_jump advances without saving anything.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.RegisterItemAdapter;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

public class HouseView extends LinearLayout implements ConfigViews{
    @BindView(R.id.rlv_item)
    RecyclerView rlv;
    private ConfigPresenter presenter;
    private RegisterActivity activity;
    private Context context;
    private static int PERMISSON_REQUESTCODE = 0x65;
    private ArrayList<SelectModel> data=new ArrayList<>();
    private RegisterItemAdapter adapter;
    /**
     * Set by the first row tap and never cleared here, so any later taps made while waiting to
     * advance are ignored.
     */
    private boolean selected;
    private FileListener listener=new FileListener() {
        @Override
        public void onSuccess(String path) {
            Logutil.printD("打开文件");
            ConfigModel model= AppUtil.config();
            model.setLocationLocalUrl(path);
            AppUtil.saveConfig(model);
        }

        @Override
        public void onFail() {

        }
    };
    public HouseView(RegisterActivity activity,Context context,int type) {
        super(context);
        this.context=context;
        this.activity=activity;
        presenter=new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_house, this);
        if(type==1){
            view.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        ButterKnife.bind(this,view);
        // initView must run first, because initData notifies the adapter that initView creates.
        initView();
        initData();

    }

    private void initView() {
        adapter=new RegisterItemAdapter(context,data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {
                if(!selected){
                    selected=true;
                    TextView tv_name=(TextView) rlv.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_name);
                    tv_name.setTextColor(Color.WHITE);
                    tv_name.setBackgroundResource(R.drawable.btn_next_enable);
                    RegisterModel model= UserUtil.register();
                    // Stores the entry's pos value, not its position in the list.
                    model.setHouseType(data.get(position).getPos());
                    UserUtil.saveRegister(model);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.nextView();
                        }
                    }, RegisterActivity.JUMP_TIME);
                }
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        rlv.setAdapter(adapter);
    }

    private void initData() {
        // Cached house types are used only when the config exists and its list is non-null and
        // non-empty.
        if(AppUtil.isConfigNotNull()&&AppUtil.config().getHouseType()!=null&&AppUtil.config().getHouseType().size()!=0){
            // The list given to the adapter is refilled in place, and then the adapter is told to
            // redraw.
            data.clear();
            data.addAll(AppUtil.config().getHouseType());
            adapter.notifyDataSetChanged();
        }else{
            // No progress dialog is shown here, and the list stays empty until onConfig runs.
            presenter.getConfig();
        }

    }
    @OnClick(R.id.tv_jump)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
        data.clear();
        // Reads back from the saved config rather than from the argument, then refills the list in
        // place as initData does.
        data.addAll(AppUtil.config().getHouseType());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onMessageShow(String msg) {

    }
    @Override
    public void onFinish() {

    }
    /**
     * Context.checkSelfPermission needs API 23. Returns true only when the permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permisson) {
        if (context.checkSelfPermission(permisson) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
