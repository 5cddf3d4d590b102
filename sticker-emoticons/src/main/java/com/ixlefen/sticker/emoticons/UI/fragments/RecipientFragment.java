/*
 * Builds its whole list while the view is being created: onCreateView calls Initialize, which sets
 * up the grid and adapter and then reads and parses the asset on the calling thread before the
 * view is returned. The parsed themes live in mDatas, which the adapter shows and onEmojiClick
 * indexes by the tapped position. The adapter reports taps back through the EmojiClickListener
 * that this fragment registers.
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
import com.ixlefen.sticker.emoticons.UI.activityes.RecipientsSubCatActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.emoticons.UI.adapters.RecipientsCatAdapter;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.models.EmojiCatsModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows recipient categories from a bundled asset in a two-column grid. Tapping one opens
 * RecipientsSubCatActivity with the label only.
 */
public class RecipientFragment extends BaseFragment implements EmojiClickListener {

    private Context mContext;
    private View rootView;
    private RecyclerView recyclerviewEmojiCat;
    private RecipientsCatAdapter mEmojiCatAdapter;
    public static int pageNo =1;
    EmojiCatsModel emojiCatsModel;
    private GridLayoutManager gridLayoutManager;

    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();

    /**
     * The title goes into the arguments under the text of R.string.title. That text comes from
     * MyAppApplication because a newly made fragment has no context yet.
     */
    public static RecipientFragment setTital(String title){
        RecipientFragment fragment = new RecipientFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        // Set before Initialize, since setAdapter builds the grid with mContext.
        mContext = getActivity();
        Initialize();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void Initialize() {
        recyclerviewEmojiCat = rootView.findViewById(R.id.recycler_emojicat);
        // Declares that item changes do not alter the RecyclerView's own size, so it need not
        // remeasure itself when the data changes.
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        // setAdapter must run first, because getBeforeEmoji fills mEmojiCatAdapter.
        getBeforeEmoji();
    }
    private void setAdapter() {
        // The grid has two columns.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new RecipientsCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        // Taps on a cell come back to onEmojiClick with that cell's position.
        mEmojiCatAdapter.setClickListener(this);
    }
    @Override
    public void onEmojiClick(View view, int pos) {
        Intent mIntent = new Intent(getActivity(), RecipientsSubCatActivity.class);
        // Only the label is passed, under the key "Tital". pos indexes mDatas in asset order.
        mIntent.putExtra("Tital",mDatas.get(pos).getLabel().toString());
        startActivity(mIntent);
    }
    public void getBeforeEmoji() {
        // Reads recipients_catlist1.json from assets, parses it as EmojiCatsModel and copies its
        // themes into mDatas in place of what it held.
        String data = Utils.loadJSONFromAsset(mContext, "recipients_catlist1.json");

        // The asset must exist and hold a themes array. A missing file gives null text, and the
        // getThemes calls below assume a list.
        emojiCatsModel = new Gson().fromJson(data, EmojiCatsModel.class);
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());

        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }

        mEmojiCatAdapter.addData(mDatas);
        // Redraws every cell, since the whole list was replaced.
        mEmojiCatAdapter.notifyDataSetChanged();
    }

}
