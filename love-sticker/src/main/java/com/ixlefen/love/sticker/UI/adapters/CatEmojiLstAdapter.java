package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.extra.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of one category's emojis, each loaded from the image host by its path.
 */
public class CatEmojiLstAdapter extends RecyclerView.Adapter<CatEmojiLstAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> mDatas = new ArrayList<>();
    private EmojiClickListener clickListener;

    /** tital names the category; the cells do not show it. */
    public CatEmojiLstAdapter(Context context, String tital) {
        mContext = context;
    }

    public void addAll(List<String> datas) {
        mDatas.addAll(datas);
    }

    public void setClickListener(EmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadImage(mContext, "http://cdn.example/" + mDatas.get(position), holder.iv_emoji, holder.spin_kit);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_emoji;
        SpinKitView spin_kit;

        ViewHolder(View itemView) {
            super(itemView);
            iv_emoji = (ImageView) itemView.findViewById(R.id.iv_emoji);
            spin_kit = (SpinKitView) itemView.findViewById(R.id.spin_kit);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
