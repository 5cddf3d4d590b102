package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.extra.Utils;

/**
 * Cells of one category's emojis, each loaded from the image host by its path.
 */
public class CatEmojiLstAdapter extends RowAdapter<String> {
    /** tital names the category; the cells do not show it. */
    public CatEmojiLstAdapter(Context context, String tital) {
        super(context, R.layout.row_image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadImage(mContext, "http://cdn.example/" + mDatas.get(position), holder.iv_emoji, holder.spin_kit);
    }
}
