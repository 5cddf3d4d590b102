/*
 * Shared base of the list adapters. It owns the item list, inflates the layout given to the
 * constructor for every row, and forwards row taps as positions; each subclass only supplies
 * onBindViewHolder to fill a row from mDatas. Data comes in through addAll, which only appends, so
 * callers follow it with notifyDataSetChanged.
 */
package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's lists: rows of one layout, each holding the text, image and spinner that the layout
 * has. A tap on a row tells the click listener its position.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {
    protected Context mContext;
    /**
     * Only ever appended to. Positions passed to the click listener index this list.
     */
    protected ArrayList<T> mDatas = new ArrayList<>();
    private EmojiClickListener clickListener;
    private int layout;

    RowAdapter(Context context, int layout) {
        mContext = context;
        this.layout = layout;
    }

    public void addAll(List<T> datas) {
        mDatas.addAll(datas);
    }

    public void setClickListener(EmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read at tap time, so setClickListener also takes effect for rows created
        // earlier. With no listener set, taps are ignored.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition gives the position at tap time. It gives
                    // RecyclerView.NO_POSITION, which is -1, while the row is being removed or
                    // updated.
                    clickListener.onEmojiClick(view, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_text;
        ImageView iv_emoji;
        SpinKitView spin_kit;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById gives null for views the layout lacks, so a text-only row has no image
            // or spinner. Each subclass touches only the views its own layout has.
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_emoji = itemView.findViewById(R.id.iv_emoji);
            spin_kit = itemView.findViewById(R.id.spin_kit);
        }
    }
}
