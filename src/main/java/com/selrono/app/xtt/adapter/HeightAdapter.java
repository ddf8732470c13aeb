/*
 * Lists heights as tappable rows and forwards a tap to one of two receivers chosen by mode:
 * HeightView when mode is 1, EditHeightActivity for any other mode. In mode 2 the row whose 10 cm
 * band holds currentHeight is drawn dark with white text, the others light. Every TextView the
 * adapter creates is collected in textViews and passed to the activity with the tapped one, so it
 * can restyle all rows after a pick.
 */
package com.selrono.app.xtt.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.EditHeightActivity;
import com.selrono.app.xtt.view.HeightView;

import java.util.ArrayList;

/**
 * Heights in cm, one row each. A tap hands the height as text to the register step (mode 1) or
 * to the edit screen with every row (mode 2), where the row holding the current height stands
 * out.
 */
public class HeightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when mode is 1.
     */
    private HeightView view;
    /**
     * Read only when mode is not 1.
     */
    private EditHeightActivity activity;
    private ArrayList<Integer> data;
    private int mode;
    private int currentHeight;
    /**
     * Grows by one for each holder created, not for each bind; a recycled holder keeps its single
     * entry.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();

    public HeightAdapter(HeightView view, EditHeightActivity activity, ArrayList<Integer> data, int mode, int currentHeight) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mode = mode;
        this.currentHeight = currentHeight;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_height, parent, false);
        ItemHolder holder = new ItemHolder(item);
        textViews.add(holder.tv_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final int height = data.get(position);
        itemHolder.tv_name.setText(height + "cm");
        // a row covers its height up to the next one's
        boolean current = mode == 2 && currentHeight >= height && currentHeight < height + 10;
        // Both colours are set on every bind, because a recycled holder may still carry another
        // row's style.
        itemHolder.tv_name.setBackgroundColor(current ? 0xff1e1e1e : 0xfff7f7f7);
        itemHolder.tv_name.setTextColor(current ? 0xffffffff : 0xff333333);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    view.onSelected(String.valueOf(height), itemHolder.tv_name);
                } else {
                    // Any mode other than 1 lands here, not only 2.
                    activity.onSelected(String.valueOf(height), textViews, itemHolder.tv_name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
