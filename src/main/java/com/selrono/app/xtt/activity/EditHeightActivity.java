/*
 * Shows a list of heights from 140 to 210 in steps of 10, scrolls to the entry at index 2 (160),
 * and gives the adapter the height passed in by the caller. When a row is chosen through
 * onSelected, the choice is highlighted first. After RegisterActivity.JUMP_TIME milliseconds the
 * choice is saved into the stored user and returned as the "height" extra with RESULT_OK.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.HeightAdapter;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/editheight")
public class EditHeightActivity extends BaiduBaseActivity {

    /**
     * Set from the "height" extra by ARouter's inject. It stays 0 when the extra is absent.
     */
    @Autowired
    int height;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv)
    RecyclerView rlv_height;
    /**
     * Shares datas with this activity: the adapter is created with the still-empty list and sees
     * the values once initData fills it and notifies.
     */
    private HeightAdapter adapter;

    private boolean selected; //是否被选中
    private Handler handler = new Handler();
    private ArrayList<Integer> datas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_height);
        // inject must come before initView, which passes height into the adapter.
        ARouter.getInstance().inject(this);
        fullScreen(true);
        ButterKnife.bind(this);
        initView();
        // initView runs first so that adapter exists when initData calls notifyDataSetChanged.
        initData();
    }
    private void initData(){
        datas.add(140);
        datas.add(150);
        datas.add(160);
        datas.add(170);
        datas.add(180);
        datas.add(190);
        datas.add(200);
        datas.add(210);
        adapter.notifyDataSetChanged();
        rlv_height.scrollToPosition(2);
    }
    @OnClick({R.id.img_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
    private void initView(){
        adapter = new HeightAdapter(null,this,datas,2,height);
        rlv_height.setLayoutManager(new LinearLayoutManager(EditHeightActivity.this,LinearLayoutManager.VERTICAL,false));
        rlv_height.setAdapter(adapter);
        tv_title.setText("身高");
    }
    public void onSelected(final String content, ArrayList<TextView>tvs, TextView tv ){
        // Only the first pick counts; later calls return at once and the flag is never reset, so
        // the screen closes after one choice.
        if(selected) return;
        selected = true;
        for(int i = 0;i<tvs.size();i++){
            // Resets every label in tvs to the unselected colors, then gives tv the selected ones.
            tvs.get(i).setBackgroundColor(0xfff7f7f7);
            tvs.get(i).setTextColor(0xff979797);
        }
        tv.setBackgroundColor(0xff1e1e1e);
        tv.setTextColor(0xffffffff);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserLoginModel userInfo = UserUtil.user();
                // content must be a decimal integer such as "170"; anything else makes parseInt
                // throw when this runs.
                userInfo.getUser().setHeight(Integer.parseInt(content));
                UserUtil.saveUserMine(userInfo);
                Intent intent = new Intent();
                intent.putExtra("height",Integer.parseInt(content));
                setResult(RESULT_OK, intent);
                finish();
            }
        },RegisterActivity.JUMP_TIME);
    }
}
