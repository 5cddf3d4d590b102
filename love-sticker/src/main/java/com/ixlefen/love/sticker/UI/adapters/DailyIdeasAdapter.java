package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.models.DailyIdeasModel;

/**
 * Cards of the ideas of the day, each showing its image and its text.
 */
public class DailyIdeasAdapter extends RowAdapter<DailyIdeasModel> {
    public DailyIdeasAdapter(Context context) {
        super(context, R.layout.row_idea);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_text.setText(mDatas.get(position).getContent());
        Utils.LoadImage(mContext, mDatas.get(position).getImageLink(), holder.iv_emoji, holder.spin_kit);
    }
}
