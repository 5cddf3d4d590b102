package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.models.TrendingGIFModel;

/**
 * Rows of GIFs, each loaded from the URL of its original image; nothing listens to their taps.
 */
public class TrendingGIFAdapter extends RowAdapter<TrendingGIFModel.Data> {
    public TrendingGIFAdapter(Context context) {
        super(context, R.layout.row_image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadImage(mContext, mDatas.get(position).getImages().getOriginal().getUrl(), holder.iv_emoji, holder.spin_kit);
    }
}
