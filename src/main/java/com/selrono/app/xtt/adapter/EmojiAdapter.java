/*
 * Shows a grid of emoji icons; a tap inserts the tapped emoji's name into an EditText at the
 * cursor and re-renders the text with emoji images. Each name is looked up in
 * EmotionUtils.EMOTION_STATIC_MAP for its drawable. When the longer constructor supplies a mention
 * list, the text is rendered a second time through ContentParse.getRichText, with the mentioned
 * users' ids and names joined by commas. Cells are square, itemWidth pixels on a side, with a
 * fixed 25dp icon.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.groupchat.GroupChatUserModel;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.emoji.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry is both the text inserted into the EditText and the key into EMOTION_STATIC_MAP.
     */
    private List<String> emojiNames;
    /**
     * Set only by the longer constructor and used only on the mention path, which runs only when
     * metionsData is non-null.
     */
    private BaseActivity activity;
    private int itemWidth;
    private Context context;
    private EditText editText;
    /**
     * Null with the shorter constructor, which skips the mention rendering step.
     */
    private ArrayList<GroupChatUserModel> metionsData;

    public EmojiAdapter(Context context,ArrayList<String> emojiNames, int itemWidth, EditText editText) {
        this.context=context;
        this.emojiNames = emojiNames;
        this.itemWidth = itemWidth;
        this.editText = editText;
    }

    public EmojiAdapter(Context context,BaseActivity activity, List<String> emojiNames, int itemWidth, EditText editText,ArrayList<GroupChatUserModel> metionsData) {
        this.context=context;
        this.activity=activity;
        this.emojiNames = emojiNames;
        this.itemWidth = itemWidth;
        this.editText = editText;
        this.metionsData=metionsData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_emoji, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int positon) {
       final ItemHolder itemHolder =(ItemHolder) holder;
       itemHolder.img_emoji.setImageResource(EmotionUtils.EMOTION_STATIC_MAP.get(emojiNames.get(positon)));
       itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String emojiStr = emojiNames.get(positon);
               // Inserts at the selection start. Example: text "ab", cursor at 1 and emoji string
               // e give "aeb"; any selected text stays and is not replaced.
               int pos = editText.getSelectionStart();
               StringBuilder sb = new StringBuilder(editText.getText().toString());
               sb.insert(pos, emojiStr);
               // Replaces the whole content with the rendered string, which is why the cursor is
               // set again at the end.
               editText.setText(EmotionUtils.getEmotionContent(context, editText, sb.toString()));
               if(metionsData!=null){
                   // Reads the text back after emoji rendering, rebuilds it with the mention ids
                   // and names, then renders emojis again.
                   String chatText = editText.getText().toString();
                   StringBuilder atIdBulder=new StringBuilder();
                   StringBuilder atNameBulder=new StringBuilder();
                   for(int i=0;i<metionsData.size();i++){
                       atIdBulder.append(metionsData.get(i).getUserId()+",");
                       atNameBulder.append(metionsData.get(i).getUserName()+",");
                   }
                   // Cuts the trailing comma only for a non-empty list: users 7 and 9 give "7,9",
                   // and no users give "".
                   String atIds = metionsData.size() > 0 ? atIdBulder.toString().substring(0, atIdBulder.toString().length() - 1) : "";
                   String atNames = metionsData.size() > 0 ? atNameBulder.toString().substring(0, atNameBulder.toString().length() - 1) : "";
                   editText.setText(EmotionUtils.getEmotionContent(activity, editText, ContentParse.getRichText(activity,chatText,atIds,atNames, true)));
               }
               // Puts the cursor at the end of the whole text, not just after the inserted emoji.
               editText.setSelection(editText.getText().toString().length());
           }
       });
    }

    @Override
    public int getItemCount() {
        return emojiNames.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_parent;
        ImageView img_emoji;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            img_emoji = (ImageView) itemView.findViewById(R.id.img_emoji);
            // Fixes each cell to itemWidth by itemWidth pixels, overriding the layout's own size.
            rl_parent.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_emoji.getLayoutParams();
            // The icon is 25dp converted to pixels for this context, whatever itemWidth is.
            params.width = ScreenUtil.dip2px(context, 25);
            params.height = ScreenUtil.dip2px(context, 25);
            img_emoji.setLayoutParams(params);
        }
    }
}
