/*
 * Screen for picking up to SELECT_MAX entries from one category of the user's hobby list and
 * returning the choice to the caller. The category byte comes from the route extra and selects
 * both the title and the list copied from the user's hobby map into data. HobbyListAdapter shows
 * data and reports taps, with -1 standing for the add entry. Every change recounts the selected
 * items and sets the adapter's max flag. Saving returns the type and a comma-joined id string as
 * RESULT_OK, and leaving by the back image with a changed selection first asks in a dialog.
 */
package com.selrono.app.xtt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.HobbyListAdapter;
import com.selrono.app.xtt.network.model.SelectHobby;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/hobbylist")
public class HobbyListActivity extends BaiduBaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Working copy shown by the adapter. Its items are new SelectHobby objects, so toggling them
     * leaves the user's stored list untouched, which checkChange depends on.
     */
    private ArrayList<SelectHobby>  data = new ArrayList<>();

    private HobbyListAdapter    adapter;

    /**
     * Set by ARouter's inject from the "type" extra. It picks both the title and the list in the
     * user's hobby map.
     */
    @Autowired
    byte type;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    private Dialog  iosDlg;

    /**
     * Selection cap; the max flag is set only when the selected count equals it exactly.
     */
    private static int SELECT_MAX = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby_list);
        fullScreen(true);
        // inject must run before initView, which reads type for the title and for the hobby-map
        // lookup.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
        initDlg();
    }

    private void initView(){
        tv_title.setText(getTopTitle(type));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.getPaint().setFakeBoldText(true);
        tv_right.setTextColor(0xFFBB9BFF);

        adapter = new HobbyListAdapter(data, new HobbyListAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // The add entry opens the editor with request code 2, and only while the count is
                // below the cap; onActivityResult handles the reply.
                if(pos==-1){//添加
                    if(!adapter.isSelectMax()){
                        ARouter.getInstance()
                                .build("/app/newedithobby")
                                .withByte("type",type)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(HobbyListActivity.this,2);
                    }
                }else{
                    // At the cap only deselecting works: with 10 selected, tapping a selected item
                    // drops the count to 9 and clears the flag, while tapping an unselected one
                    // changes nothing.
                    if(adapter.isSelectMax()){
                        if(data.get(pos).getSelected()==1){
                            data.get(pos).setSelected(0);
                        }
                    }else{
                        if(data.get(pos).getSelected()==1){
                            data.get(pos).setSelected(0);
                        }else{
                            data.get(pos).setSelected(1);
                        }
                    }
                    int maxCt = 0;
                    for(int i = 0;i<data.size();i++){
                        if(data.get(i).getSelected()==1){
                            maxCt++;
                        }
                    }
                    if(maxCt==SELECT_MAX){
                        adapter.setSelectMax(true);
                    }else{
                        adapter.setSelectMax(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rlv.setAdapter(adapter);

        // Fields are copied one by one into fresh objects in the stored order, so an untouched
        // list gives the same id string as the stored one.
        for(int i = 0;i<UserUtil.user().getUserDetail().getHobbyMap().get(type).size();i++){
            SelectHobby selectHobby = new SelectHobby();
            selectHobby.setSelected(UserUtil.user().getUserDetail().getHobbyMap().get(type).get(i).getSelected());
            selectHobby.setId(UserUtil.user().getUserDetail().getHobbyMap().get(type).get(i).getId());
            selectHobby.setName(UserUtil.user().getUserDetail().getHobbyMap().get(type).get(i).getName());
            selectHobby.setUserId(UserUtil.user().getUserDetail().getHobbyMap().get(type).get(i).getUserId());
            data.add(selectHobby);
        }
        int maxCt = 0;
        for(int i = 0;i<data.size();i++){
            if(data.get(i).getSelected()==1){
                maxCt++;
            }
        }
        if(maxCt== SELECT_MAX){
            adapter.setSelectMax(true);
        }else{
            adapter.setSelectMax(false);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_back,R.id.tv_right})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                if(checkChange()){
                    iosDlg.show();
                }else{
                    finish();
                }
                break;
            case R.id.tv_right:
                saveData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(resultCode==RESULT_OK){
            if(requestCode==2){
                // The parameter data shadows the field, hence this.data below. The new hobby goes
                // to the top, already selected. Adding is only offered below the cap, so from 9
                // selected the count reaches 10 and sets the flag. A missing id extra becomes 0.
                String name = data.getStringExtra("name");
                long   id = data.getLongExtra("id",0);
                SelectHobby selectHobby = new SelectHobby();
                selectHobby.setName(name);
                selectHobby.setId(id);
                selectHobby.setUserId(UserUtil.user().getUser().getUserId());
                selectHobby.setSelected(1);
                this.data.add(0,selectHobby);

                int maxCt = 0;
                for(int i = 0;i<this.data.size();i++){
                    if(this.data.get(i).getSelected()==1){
                        maxCt++;
                    }
                }
                if(maxCt==SELECT_MAX){
                    adapter.setSelectMax(true);
                }else{
                    adapter.setSelectMax(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDlg(){
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth,screenHeight);
        iosDlg = new Dialog(this,R.style.DialogStyle);
        iosDlg.getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = iosDlg.getWindow().getAttributes();
        // The dialog window spans the screen width. The root view's clicks also reach
        // dlgClickListener, which acts only on tv_cancel2 and tv_confirm.
        lp.width = android.view.WindowManager.LayoutParams.FILL_PARENT;
        iosDlg.getWindow().setAttributes(lp);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios,null);
        view.setOnClickListener(dlgClickListener);
        iosDlg.setContentView(view);

        view.findViewById(R.id.tv_cancel2).setOnClickListener(dlgClickListener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(dlgClickListener);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText("有未保存内容，是否保存");
    }

    private View.OnClickListener dlgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Cancel discards the changes and closes the screen; confirm saves, and saveData
                // itself finishes the activity.
                case R.id.tv_cancel2:
                    iosDlg.dismiss();
                    finish();
                    break;
                case R.id.tv_confirm:
                    iosDlg.dismiss();
                    saveData();

                    break;
            }
        }
    };

    /**
     * Builds the comma-joined ids of the selected items, in list order, for both the working copy
     * and the stored list, then compares the two strings. Order therefore matters: ids 3 and 7
     * give "3,7", and a newly added hobby at the top makes the strings differ. With nothing
     * selected on either side, both strings stay empty and no change is reported.
     */
    private boolean checkChange(){
        String nowData = "";
        String oldData = "";
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0;i<data.size();i++){
            if(data.get(i).getSelected()==1){
                stringBuilder.append(data.get(i).getId()+",");
            }
        }
        // Drops the trailing comma; an empty builder leaves the string empty.
        if(stringBuilder.length()>0){
            nowData = stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
        }

        StringBuilder stringBuilder2 = new StringBuilder();
        for(int i=0;i<UserUtil.user().getUserDetail().getHobbyMap().get(type).size();i++){

            if(UserUtil.user().getUserDetail().getHobbyMap().get(type).get(i).getSelected()==1){
                stringBuilder2.append(UserUtil.user().getUserDetail().getHobbyMap().get(type).get(i).getId()+",");
            }
        }

        if(stringBuilder2.length()>0){
            oldData = stringBuilder2.toString().substring(0,stringBuilder2.toString().length()-1);
        }

        Logutil.printD("oldData:"+oldData);
        Logutil.printD("nowData:"+nowData);

        if(!nowData.equals(oldData)){
            return true;
        }
        return false;
    }

    private void saveData(){
        String data2 = "";
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0;i<data.size();i++){
            if(data.get(i).getSelected()==1){
                stringBuilder.append(data.get(i).getId()+",");
            }
        }
        if(stringBuilder.length()>0){
            data2 = stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
        }
        Intent intent = new Intent();
        // type is put as a byte extra. hobby is "" when nothing is selected, and otherwise a
        // string such as "3,7".
        intent.putExtra("type",type);
        intent.putExtra("hobby",data2);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Categories 1 to 6 have titles; any other value gives an empty title.
     */
    private String getTopTitle(int type){
        switch (type){
            case 1:
                return "爱好";
            case 2:
                return "运动";
            case 3:
                return "音乐";
            case 4:
                return "电影";
            case 5:
                return "书籍";
            case 6:
                return "足迹";
        }
        return "";
    }


}
