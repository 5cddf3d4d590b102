/*
 * Binds one category's text entries to text rows.
 */
package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.models.GoodMsgListModel;

/**
 * Rows of one category's texts, each showing its content.
 */
public class GoodMsgListAdapter extends RowAdapter<GoodMsgListModel.Texts> {
    public GoodMsgListAdapter(Context context) {
        super(context, R.layout.row_text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the content nested in each entry's text object.
        holder.tv_text.setText(mDatas.get(position).getText().getContent());
    }
}
