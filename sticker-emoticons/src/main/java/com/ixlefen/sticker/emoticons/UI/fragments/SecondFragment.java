/*
 * Made through setTital like the other category fragments. It keeps the inflated view and activity
 * in fields, but this class never reads those fields or the title argument again.
 */
package com.ixlefen.sticker.emoticons.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlefen.sticker.emoticons.MyAppApplication;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseFragment;

/**
 * Only inflates fragment_emoji_cat. It loads no data and sets no adapter, so its view stays empty.
 */
public class SecondFragment extends BaseFragment {

    private Context mContext;
    private View rootView;


    /**
     * The key is the text of R.string.title, resolved through MyAppApplication because a new
     * fragment has no context of its own yet.
     */
    public static SecondFragment setTital(String title){
        SecondFragment fragment = new SecondFragment();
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
        return rootView;
    }
}
