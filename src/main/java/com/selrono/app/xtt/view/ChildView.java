/*
 * Shows a registration step that lists fertility-type options in a RecyclerView. Tapping one
 * highlights it, stores its value in the saved RegisterModel and, after
 * RegisterActivity.JUMP_TIME, asks the activity for the next step. Options come from the config
 * cached in AppUtil when it has a non-empty list; otherwise ConfigPresenter is asked, and its
 * onConfig callback caches the result and fills the same list. The jump button skips the step
 * without saving.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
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

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.RegisterItemAdapter;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

public class ChildView extends LinearLayout implements ConfigViews{

    private RegisterActivity activity;
    private Context context;
    @BindView(R.id.rlv_item)
    RecyclerView rlv;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    private RegisterItemAdapter adapter;
    /**
     * Handed to the adapter in initView and refilled in place by initData and onConfig, each
     * followed by notifyDataSetChanged.
     */
    private ArrayList<SelectModel> data=new ArrayList<>();
    private ConfigPresenter presenter;
    /**
     * Set on the first accepted tap and never reset, so later taps, including a second one before
     * the delayed jump, are ignored.
     */
    private boolean selected;
    private static int PERMISSON_REQUESTCODE = 101;
    public ChildView(RegisterActivity activity, Context context, int jump) {
        super(context);
        this.context = context;
        this.activity=activity;
        // Created before inflation so that initData can request the config within this
        // constructor.
        presenter=new ConfigPresenter(this);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ll_child, this);
        if (jump == 1) {
            contentView.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        ButterKnife.bind(this, contentView);
        // initView must run before initData, which calls notifyDataSetChanged on the adapter that
        // initView creates.
        initView();
        initData();
    }

    @OnClick({R.id.tv_jump})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    private void initView(){
        adapter=new RegisterItemAdapter(context,data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (!selected) {
                    selected = true;
                    // Restyles the tapped row directly through the layout manager rather than
                    // through the adapter: white text on the enabled background.
                    TextView tv_name = (TextView) rlv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.tv_name);
                    tv_name.setTextColor(0xffffffff);
                    tv_name.setBackgroundResource(R.drawable.btn_next_enable);
                    RegisterModel model = UserUtil.register();
                    // Stores the item's own getPos() value, not the adapter position pos.
                    model.setFertilityType(data.get(pos).getPos());
                    UserUtil.saveRegister(model);
                    // Uses this View's own postDelayed, so the jump runs on the UI thread after
                    // the highlight has been visible for JUMP_TIME.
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

    private void initData(){
        // A missing config, a null list and an empty list all fall through to
        // presenter.getConfig().
        if (AppUtil.isConfigNotNull()
                &&AppUtil.config().getFertilityType()!=null
                &&AppUtil.config().getFertilityType().size()!=0){
            data.clear();
            data.addAll(AppUtil.config().getFertilityType());
            adapter.notifyDataSetChanged();
        }else {
            presenter.getConfig();
        }
    }

    /**
     * The presenter's begin, finish and message callbacks change nothing in this view; only
     * onConfig updates it.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {

    }

    @Override
    public void onConfig(ConfigModel model) {
        // Caches the model first and then reads the list back from AppUtil.config(), so the rows
        // shown are whatever the cache returns after saving.
        AppUtil.saveConfig(model);
        data.clear();
        data.addAll(AppUtil.config().getFertilityType());
        adapter.notifyDataSetChanged();
    }

    //6.0权限检测
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        int p = context.checkSelfPermission(permission);
        if (p == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
