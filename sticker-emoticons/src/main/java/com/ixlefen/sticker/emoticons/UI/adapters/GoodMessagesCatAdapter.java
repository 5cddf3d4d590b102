package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.models.GoodMessagesCatModel;
import com.ixlefen.sticker.emoticons.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of message categories, each showing its label.
 */
public class GoodMessagesCatAdapter extends RecyclerView.Adapter<GoodMessagesCatAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GoodMessagesCatModel> mDatas = new ArrayList<>();
    private EmojiClickListener clickListener;

    public GoodMessagesCatAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<GoodMessagesCatModel> datas) {
        mDatas.addAll(datas);
    }

    public void setClickListener(EmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_text.setText(mDatas.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView tv_text;

        ViewHolder(View itemView) {
            super(itemView);
            tv_text = (CustomTextView) itemView.findViewById(R.id.tv_text);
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
