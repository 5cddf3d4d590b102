/*
 * Shows a three-column grid of emoji categories read from a bundled asset file and opens
 * CategoryEmojiListActivity for the category tapped. onCreateView calls Initialize, which sets up
 * the adapter and then loads the data synchronously in getBeforeEmoji. The parsed themes fill
 * mDatas, which is both handed to the adapter and read by onEmojiClick by position. No network is
 * involved, so the list is ready as soon as the view is created.
 */
package com.ixlefen.sticker.emoticons.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlefen.sticker.emoticons.MyAppApplication;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseFragment;
import com.ixlefen.sticker.emoticons.UI.activityes.CategoryEmojiListActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiCatAdapter;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.models.EmojiCatsModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EmojiCatFragment extends BaseFragment implements EmojiClickListener {

    private Context mContext;
    private View rootView;
    private RecyclerView recyclerviewEmojiCat;
    private EmojiCatAdapter mEmojiCatAdapter;
    public static int pageNo =1;
    EmojiCatsModel emojiCatsModel;
    private GridLayoutManager gridLayoutManager;

    /**
     * Set to the number of themes parsed by getBeforeEmoji.
     */
    int tempDataSize = 0;

    /**
     * Holds the themes in the order the adapter shows them, so a grid position indexes it
     * directly.
     */
    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();

    /**
     * Returns a fresh fragment with the title stored in its arguments under the title string
     * resource key.
     */
    public static EmojiCatFragment setTital(String title) {
        EmojiCatFragment fragment = new EmojiCatFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        mContext = getActivity();

        Initialize();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The adapter is created before loading because getBeforeEmoji pushes data into
     * mEmojiCatAdapter.
     */
    private void Initialize() {
        recyclerviewEmojiCat = rootView.findViewById(R.id.recycler_emojicat);
        setAdapter();
        getBeforeEmoji();


    }

    private void setAdapter() {

        // Three columns, so for example nine categories fill three rows.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new EmojiCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }


    @Override
    public void onEmojiClick(View view, int pos) {
        Intent mIntent = new Intent(getActivity(), CategoryEmojiListActivity.class);
        mIntent.putExtra("path", mDatas.get(pos).getPath());
        mIntent.putExtra("Tital",mDatas.get(pos).getLabel());
        startActivity(mIntent);
    }

    public void getBeforeEmoji() {
        // Reads emoji_cate_list.json from assets, parses it as EmojiCatsModel and copies its
        // themes into mDatas in place of what it held.
        String data = Utils.loadJSONFromAsset(mContext, "emoji_cate_list.json");

        emojiCatsModel = new Gson().fromJson(data, EmojiCatsModel.class);
        tempDataSize = emojiCatsModel.getThemes().size();
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());

        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }

        // The adapter gets the same list object clicks read from, so positions line up.
        mEmojiCatAdapter.addData(mDatas);
        mEmojiCatAdapter.notifyDataSetChanged();
    }

}
