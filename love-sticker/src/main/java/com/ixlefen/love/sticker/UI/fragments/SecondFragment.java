/*
 * Inflates the category-grid layout and stores the activity as mContext; it loads no data and sets
 * no adapter, so the grid it shows stays empty.
 */
package com.ixlefen.love.sticker.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlefen.love.sticker.MyAppApplication;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseFragment;

public class SecondFragment extends BaseFragment {

    private View rootView;
    private Context mContext;

    /**
     * Stores the title in the arguments under the key from R.string.title.
     */
    public static SecondFragment setTital(String title) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout is inflated with attachToRoot false, as onCreateView requires; the host attaches
     * the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        mContext = getActivity();
        return rootView;
    }




}
