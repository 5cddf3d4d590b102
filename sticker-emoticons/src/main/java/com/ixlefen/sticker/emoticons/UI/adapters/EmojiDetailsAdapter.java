/*
 * Binds caption entries into text rows. The shown string sits two levels down: the entry's text,
 * then that text's content.
 */
package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.models.EmojiDetailsModel;

/**
 * Rows of an emoji's captions.
 */
public class EmojiDetailsAdapter extends RowAdapter<EmojiDetailsModel.Texts> {
    public EmojiDetailsAdapter(Context context) {
        super(context, R.layout.row_text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string shown is the entry's nested text content, not the entry itself.
        holder.tv_text.setText(mDatas.get(position).getText().getContent());
    }
}
