package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.models.GoodMsgDetailsModel;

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
