/*
 * Shows a list of hobbies beneath a fixed header row, so adapter position 0 is the header and any
 * position p greater than 0 shows data entry p-1. Taps on either row type are passed to
 * OnClickListener as a data index, which makes the header report -1. The selectMax flag greys out
 * the header and every unselected hobby. getItemCount also records where the first entry with
 * userId 0 sits, and onBindViewHolder reads that to show a padding view above that row.
 */
package com.selrono.app.xtt.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.network.model.SelectHobby;

import java.util.ArrayList;

public class HobbyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<SelectHobby> data;
    /**
     * Data index of the first entry whose userId is 0, refreshed by getItemCount; if no entry
     * matches it keeps its previous value, which starts at 0.
     */
    private int firstSystemPostion;
    private final int TYPE_HEAD = 0;
    private final int TYPE_NORMAL = 1;
    private OnClickListener listener;
    /**
     * When true, the header gets the disabled icon and unselected rows are drawn grey;
     * setSelectMax does not notify the adapter, so the caller must refresh the list to see the
     * change.
     */
    private boolean selectMax;

    public HobbyListAdapter(ArrayList<SelectHobby> data, OnClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void setSelectMax(boolean selectMax) {
        this.selectMax = selectMax;
    }

    public boolean isSelectMax() {
        return selectMax;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType yields only TYPE_HEAD for position 0 and TYPE_NORMAL for every other
        // position, so one of these two cases always matches.
        switch (viewType) {
            case TYPE_HEAD:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_head_hobbylist, viewGroup, false);
                return new HeadHolder(view);
            case TYPE_NORMAL:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_hobby_list, viewGroup, false);

                return new ItemHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
        // Case 0 is TYPE_HEAD and case 1 is TYPE_NORMAL.
        switch (getItemViewType(postion)) {
            case 0:
                HeadHolder holder0 = (HeadHolder) viewHolder;
                if(selectMax){
                    holder0.tv_name.setTextColor(Color.GRAY);
                    holder0.img_content.setImageResource(R.mipmap.icon_hobby_add_unable);
                }else{
                    holder0.img_content.setImageResource(R.mipmap.icon_hobby_add);
                    holder0.tv_name.setTextColor(0xff1e1e1e);
                }

                holder0.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header sits at position 0, so the listener receives -1, which no
                        // hobby index (0 or more) can equal.
                        if (listener != null) listener.onClick(postion - 1);
                    }
                });
                break;
            case 1:


                ItemHolder holder1 = (ItemHolder) viewHolder;

                // The header takes position 0, so data is read one slot back; for example,
                // position 3 shows data index 2.
                holder1.tv_name.setText(data.get(postion - 1).getName());
                // The padding appears only above the first entry with userId 0; with
                // firstSystemPostion 4 it shows at adapter position 5. Both branches set
                // visibility because holders are reused.
                if (postion == firstSystemPostion + 1) {
                    holder1.view_pad.setVisibility(View.VISIBLE);
                } else holder1.view_pad.setVisibility(View.GONE);
                // A selected entry (selected == 1) is bold and purple and shows the check image.
                // Otherwise, bold and the check are cleared and the colour follows selectMax, so a
                // reused holder keeps no earlier state.
                if (data.get(postion - 1).getSelected() == 1) {
                    holder1.tv_name.getPaint().setFakeBoldText(true);
                    holder1.tv_name.setTextColor(0xffbb9bff);
                    holder1.img_selected.setVisibility(View.VISIBLE);
                }else{
                    holder1.img_selected.setVisibility(View.GONE);
                    holder1.tv_name.getPaint().setFakeBoldText(false);
                    if(selectMax){ holder1.tv_name.setTextColor(Color.GRAY); }else{ holder1.tv_name.setTextColor(0xff1e1e1e); }
                }
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // postion is captured at bind time, so the listener gets the data index
                        // this row showed when it was last bound.
                        if (listener != null) listener.onClick(postion - 1);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Scans on every count query so that firstSystemPostion follows changes in data;
        // onBindViewHolder uses whatever value the latest call left.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserId() == 0) {
                firstSystemPostion = i;
                break;
            }
        }
        // The extra row is the header, so an empty list still has a count of 1.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (position != 0) {
            viewType = 1;
        }
        return viewType;
    }


    /**
     * Receives a data index, or -1 when the header row is tapped.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_content;

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_content = itemView.findViewById(R.id.img_content);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        View view_pad;
        ImageView img_selected;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_selected = itemView.findViewById(R.id.img_selected);
            view_pad = itemView.findViewById(R.id.view_pad);
        }
    }
}
