/*
 * Lists recipient categories from a bundled JSON asset in a two-column grid and opens
 * RecipientsSubCatActivity for the tapped category. onCreateView stores the activity as mContext,
 * then Initialize sets up the grid and adapter before getBeforeEmoji parses the asset into mDatas
 * and hands it to the adapter. Clicks read the tapped category from mDatas by position. Only the
 * category label travels to the next screen.
 */
package com.ixlefen.love.sticker.UI.fragments;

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

import com.ixlefen.love.sticker.MyAppApplication;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseFragment;
import com.ixlefen.love.sticker.UI.activityes.RecipientsSubCatActivity;
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.ixlefen.love.sticker.UI.adapters.RecipientsCatAdapter;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.models.EmojiCatsModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RecipientFragment extends BaseFragment implements EmojiClickListener {

    private View rootView;
    private Context mContext;
    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerviewEmojiCat;
    private RecipientsCatAdapter mEmojiCatAdapter;
    EmojiCatsModel emojiCatsModel;
    public static int pageNo = 1;

    /**
     * Stores the title in the arguments under the key from R.string.title, read through the
     * application context.
     */
    public static RecipientFragment setTital(String title) {
        RecipientFragment fragment = new RecipientFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is saved as mContext first, because the layout manager and the asset read
        // in Initialize use it.
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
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
        // A fixed size tells RecyclerView that item changes do not change its own size, so updates
        // skip a full relayout of the grid.
        recyclerviewEmojiCat.setHasFixedSize(true);

        setAdapter();
        getBeforeEmoji();
    }

    private void setAdapter() {
        // Two columns: for example, 7 categories give rows of 2, 2, 2 and 1.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new RecipientsCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getActivity(), RecipientsSubCatActivity.class);
        // Only the label is sent, under "Tital". Unlike the emoji and GIF grids no path is passed,
        // so the next screen gets the category by its label alone.
        mIntent.putExtra("Tital", mDatas.get(position).getLabel().toString());
        startActivity(mIntent);
    }


    /**
     * Reads and parses the asset on the calling thread. Each call replaces what mDatas held, so a
     * view made again lists every category once.
     */
    public void getBeforeEmoji() {

        // Recipient categories are bundled as a local asset
        String data = Utils.loadJSONFromAsset(mContext, "recipients_catlist1.json");
        // The recipient asset is parsed into the same EmojiCatsModel shape as the other category
        // lists.
        emojiCatsModel = new Gson().fromJson(data, EmojiCatsModel.class);
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());
        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
        // The adapter is filled from mDatas, the list onEmojiClick reads by position.
        mEmojiCatAdapter.addData(mDatas);
        mEmojiCatAdapter.notifyDataSetChanged();
    }


}
