/*
 * Binds category themes into rows of the text layout, showing each theme's label. Data arrives
 * only through addData.
 */
package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.models.EmojiCatsModel;

import java.util.List;

/**
 * Cells of categories, each showing its label.
 */
public class EmojiCatAdapter extends RowAdapter<EmojiCatsModel.Themes> {
    public EmojiCatAdapter(Context context) {
        super(context, R.layout.row_text);
    }

    /**
     * Appends to whatever is already held, so calling it twice shows each theme twice. The caller
     * must call notifyDataSetChanged afterwards.
     */
    public void addData(List<EmojiCatsModel.Themes> datas) {
        addAll(datas);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_text.setText(mDatas.get(position).getLabel());
    }
}
