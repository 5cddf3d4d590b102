package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.models.GoodMsgDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the images matched to a text, each loaded from its link.
 */
public class GoodMsgDetailsAdapter extends RecyclerView.Adapter<GoodMsgDetailsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GoodMsgDetailsModel.Images> mDatas = new ArrayList<>();
    private EmojiClickListener clickListener;

    public GoodMsgDetailsAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<GoodMsgDetailsModel.Images> datas) {
        mDatas.addAll(datas);
    }

    public void setClickListener(EmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadImage(mContext, mDatas.get(position).getImageLink(), holder.iv_emoji, holder.spin_kit);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_emoji;
        SpinKitView spin_kit;

        ViewHolder(View itemView) {
            super(itemView);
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
