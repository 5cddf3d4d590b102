package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.models.GoodMsgListModel;
import com.ixlefen.love.sticker.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one category's texts, each showing its content.
 */
public class GoodMsgListAdapter extends RecyclerView.Adapter<GoodMsgListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GoodMsgListModel.Texts> mDatas = new ArrayList<>();
    private EmojiClickListener clickListener;

    public GoodMsgListAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<GoodMsgListModel.Texts> datas) {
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
        holder.tv_text.setText(mDatas.get(position).getText().getContent());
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
