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
import com.ixlefen.sticker.emoticons.models.TrendingGIFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of GIFs, each loaded from its original image URL.
 */
public class TrendingGIFAdapter extends RecyclerView.Adapter<TrendingGIFAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<TrendingGIFModel.Data> mDatas = new ArrayList<>();

    public TrendingGIFAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<TrendingGIFModel.Data> datas) {
        mDatas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadImage(mContext, mDatas.get(position).getImages().getOriginal().getUrl(), holder.iv_emoji, holder.spin_kit);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_emoji;
        SpinKitView spin_kit;

        ViewHolder(View itemView) {
            super(itemView);
            iv_emoji = (ImageView) itemView.findViewById(R.id.iv_emoji);
            spin_kit = (SpinKitView) itemView.findViewById(R.id.spin_kit);
        }
    }
}
