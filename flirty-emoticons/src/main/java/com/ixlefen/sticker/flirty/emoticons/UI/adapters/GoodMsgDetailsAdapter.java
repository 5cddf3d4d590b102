/*
 * Shows image cells from row_image. Binding a cell starts an asynchronous download of that model's
 * link into the cell's image view, and the cell's spinner stays visible until the load ends.
 */
package com.ixlefen.sticker.flirty.emoticons.UI.adapters;

import android.content.Context;

import com.ixlefen.sticker.flirty.emoticons.R;
import com.ixlefen.sticker.flirty.emoticons.extra.Utils;
import com.ixlefen.sticker.flirty.emoticons.models.GoodMsgDetailsModel;

/**
 * Cells of the images matched to a text, each loaded from its link.
 */
public class GoodMsgDetailsAdapter extends RowAdapter<GoodMsgDetailsModel.Images> {
    public GoodMsgDetailsAdapter(Context context) {
        super(context, R.layout.row_image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadImage(mContext, mDatas.get(position).getImageLink(), holder.iv_emoji, holder.spin_kit);
    }
}
