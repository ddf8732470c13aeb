/*
 * Shows a single-choice list of SelectableSelectModel items, each row a text label with a checked
 * or unchecked icon. The adapter keeps the caller's list rather than copying it, so selection
 * flags set here are visible to the caller. A row tap only reports its adapter position to the
 * ItemClickListener. The caller is expected to pass that position to setCheck, which moves the
 * check mark and returns the model's own pos value.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.SelectableSelectModel;

import java.util.ArrayList;

public class OplikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<SelectableSelectModel> data;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private ItemClickListener listener;

    public OplikeAdapter(Context context, ArrayList<SelectableSelectModel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Clears the selected flag on every item before setting the one at pos, so exactly one item
     * stays selected, then redraws all rows. It returns that item's getPos value, which need not
     * equal its list index. For example, setCheck(2) on a three-item list leaves only index 2
     * checked. pos must lie within the list.
     */
    public int setCheck(int pos) {
        for (int i = 0; i < this.data.size(); i++) {
            data.get(i).setSelected(false);
        }
        data.get(pos).setSelected(true);
        notifyDataSetChanged();
        return data.get(pos).getPos();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_oplike_income, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_name.setText(data.get(position).getDetail());
        if (data.get(position).isSelected()) {
            itemHolder.checkBox.setImageResource(R.drawable.icon_checked);
        } else {
            itemHolder.checkBox.setImageResource(R.drawable.icon_unchecked);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView checkBox;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.checkbox);

        }
    }

    public interface ItemClickListener {
        void onClick(int pos);
    }
}
