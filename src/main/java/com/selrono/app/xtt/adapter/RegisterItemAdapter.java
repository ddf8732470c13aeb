/*
 * Binds each SelectModel's detail text to a row and reports taps by adapter position through
 * OnItemClickListener. The list is the caller's, held by reference, so the caller changes it and
 * then notifies the adapter. The listener may be set after rows are shown, because it is read at
 * tap time.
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
import com.selrono.app.xtt.model.SelectModel;

import java.util.ArrayList;

/**
 * The options of a single-choice register step, one row (R.id.tv_name) each, over the caller's
 * own list. A tap reports the row's position.
 */
public class RegisterItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held, not copied, so the caller's changes show after a notify call.
     */
    private ArrayList<SelectModel> data;
    private OnItemClickListener listener;

    public RegisterItemAdapter(Context context, ArrayList<SelectModel> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflater_register_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_name.setText(data.get(position).getDetail());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    // The position captured at bind time; a notify call rebinds the rows and so
                    // refreshes it.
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
