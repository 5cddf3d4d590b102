/*
 * Binds message categories into text rows, each showing its label. Tap positions index the list in
 * whatever order the caller added it.
 */
package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.models.GoodMessagesCatModel;

/**
 * Rows of message categories, each showing its label.
 */
public class GoodMessagesCatAdapter extends RowAdapter<GoodMessagesCatModel> {
    public GoodMessagesCatAdapter(Context context) {
        super(context, R.layout.row_text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row shows only the label; the intention id is read by the activity's click handler.
        holder.tv_text.setText(mDatas.get(position).getLabel());
    }
}
