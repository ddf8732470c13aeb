/*
 * Shows school names as rows and reports the tapped row's position through OnItemClickListener.
 * getData returns the same list, so the listener can map the position to a name. The list starts
 * empty, so nothing shows until setData.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.xtt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * School names to pick from. setData shows the caller's own list, which it may change and then
 * notify.
 */
public class UniversityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Empty by default, so getItemCount and getData work before setData.
     */
    private List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public UniversityAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> data) {
        // Keeps the caller's list, not a copy, and redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The live list, the very object setData received, so a listener reading it sees what is on
     * screen.
     */
    public List<String> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflater_university, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_name.setText(data.get(position));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position from bind time; the notifyDataSetChanged in setData rebinds the
                    // rows, which refreshes it.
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

        TextView tv_name;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
