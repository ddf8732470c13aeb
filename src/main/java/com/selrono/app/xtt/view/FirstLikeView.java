/*
 * Shows recommended users in a two-column staggered grid where each can be toggled, then on next
 * records relations to the chosen ones and hands control back to the activity. The presenter
 * starts loading in the constructor. onGetLike appends the results and marks every row selected,
 * so everyone shown is chosen by default. Tapping a row flips its flag. Next joins the selected
 * user ids with commas and calls addRelations only when at least one is selected, then calls
 * afterRegisterNext either way.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.FirstLikeAdapter;
import com.selrono.app.xtt.mvp.firstlike.FirstLikePresenter;
import com.selrono.app.xtt.mvp.firstlike.FirstLikeViews;
import com.selrono.app.xtt.network.model.RecommendLikeUserVo;

import java.util.ArrayList;

public class FirstLikeView extends LinearLayout implements FirstLikeViews {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private ArrayList<RecommendLikeUserVo> data=new ArrayList<>();
    private FirstLikeAdapter adapter;
    private Context context;
    private RegisterActivity activity;
    private FirstLikePresenter presenter;

    public FirstLikeView(RegisterActivity activity, Context context,int type) {
        super(context);
        this.context=context;
        this.activity=activity;
        View contentView= LayoutInflater.from(context).inflate(R.layout.ll_first_like,this);
        ButterKnife.bind(this,contentView);
        presenter=new FirstLikePresenter(this);
        presenter.getData();
        adapter=new FirstLikeAdapter(getContext(),data);
        rlv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rlv.setAdapter(adapter);
        adapter.setListener(new FirstLikeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // The tapped row's flag is flipped and the whole list redrawn.
                data.get(index).setSelected(!data.get(index).isSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                StringBuilder like=new StringBuilder();
                // Each selected id is appended with a trailing comma, and the last comma is cut
                // off below. Example: selected ids 7 and 9 give "7,9," and then "7,9".
                for(int i=0;i<data.size();i++){
                    if(data.get(i).isSelected()){
                        like.append(data.get(i).getUserId()+",");
                    }
                }
                if(like.length()>0){
                    presenter.addRelations(like.toString().substring(0,like.toString().length()-1),1);
                }
                // Runs whether or not addRelations was called and does not wait for its result.
                activity.afterRegisterNext();
                break;
        }
    }

    @Override
    public void onGetLike(ArrayList<RecommendLikeUserVo> list) {
        // New rows are appended without clearing, and the loop selects every row, earlier ones
        // included.
        data.addAll(list);
        for(int i=0;i<data.size();i++){
            data.get(i).setSelected(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String message) {
        // Presenter messages are shown through the activity's toast.
        activity.showCustomToast(message);
    }
}
