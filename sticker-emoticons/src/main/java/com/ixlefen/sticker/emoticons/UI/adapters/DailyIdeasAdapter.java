package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.models.DailyIdeasModel;
import com.ixlefen.sticker.emoticons.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the ideas of the day, each showing its image and its text.
 */
public class DailyIdeasAdapter extends RecyclerView.Adapter<DailyIdeasAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<DailyIdeasModel> mDatas = new ArrayList<>();
    private EmojiClickListener clickListener;

    public DailyIdeasAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<DailyIdeasModel> datas) {
        mDatas.addAll(datas);
    }

    public void setClickListener(EmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_idea, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_text.setText(mDatas.get(position).getContent());
        Utils.LoadImage(mContext, mDatas.get(position).getImageLink(), holder.iv_emoji, holder.spin_kit);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView tv_text;
        ImageView iv_emoji;
        SpinKitView spin_kit;

        ViewHolder(View itemView) {
            super(itemView);
            tv_text = (CustomTextView) itemView.findViewById(R.id.tv_text);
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
