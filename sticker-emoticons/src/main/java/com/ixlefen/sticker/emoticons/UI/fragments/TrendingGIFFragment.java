/*
 * Shows trending GIFs in a single-column list built from two chained HTTP requests. getGIFKeys
 * fetches a JSON object whose "trending-gifs" array holds GIF ids; its handler joins them into
 * gifKey. Only after that parse succeeds does it call getGIFImg, which requests details for those
 * ids. That response is parsed into TrendingGIFModel, shuffled and given to the adapter. gifKey is
 * the state that carries the result of the first request into the second, and a failed request in
 * either step leaves the list empty.
 */
package com.ixlefen.sticker.emoticons.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlefen.sticker.emoticons.MyAppApplication;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseFragment;
import com.ixlefen.sticker.emoticons.UI.adapters.TrendingGIFAdapter;
import com.ixlefen.sticker.emoticons.models.EmojiCatsModel;
import com.ixlefen.sticker.emoticons.models.TrendingGIFModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingGIFFragment extends BaseFragment {

    private Context mContext;
    private View rootView;
    private RecyclerView recyclerviewEmojiCat;
    private TrendingGIFAdapter mEmojiCatAdapter;
    EmojiCatsModel emojiCatsModel;
    private GridLayoutManager gridLayoutManager;

    int tempDataSize = 0;
    /**
     * Comma-separated GIF ids from the first request; getGIFImg puts it into the second request's
     * query.
     */
    public String gifKey = "";

    public static ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();

    public static TrendingGIFFragment setTital(String title) {
        TrendingGIFFragment fragment = new TrendingGIFFragment();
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

    private void Initialize() {
        recyclerviewEmojiCat = rootView.findViewById(R.id.recycler_emojicat);
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // remeasuring on updates.
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        getGIFKeys();
    }




    private void setAdapter() {
        // A span count of 1 makes the grid a plain single-column list.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new TrendingGIFAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
    }

    // Loads the trending GIF ids first; their details are fetched afterwards in getGIFImg()
    public void getGIFKeys() {
        String url = "http://gw-static-apis.azurewebsites.net/data/common/giphycontent/trendinggifs.json";
        AsyncHttpClient client = new AsyncHttpClient();
        // Two-minute timeout, given in milliseconds.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFKeysResponseHandler());
    }
    public class GetGIFKeysResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);

            try {
                JSONObject jsonObject = new JSONObject(res);
                // The field is read as text and parsed again into a JSONArray; a missing field or
                // non-array value throws JSONException.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("trending-gifs"));
                ArrayList<String> stringArray = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.get(i).toString();
                    stringArray.add(value);
                }
                // Joins the ids with commas, e.g. ids "a1" and "b2" give "a1,b2".
                gifKey = TextUtils.join(",", stringArray);
                Log.e("TAG", "onSuccess:data " + gifKey);
            } catch (JSONException e) {
                e.printStackTrace();
                // No id list parsed, so no second request follows.
                return;
            }
            // Reached only when the parse succeeded, so gifKey holds this response's ids.
            getGIFImg();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }
      /**
       * Must follow a successful getGIFKeys; called earlier, gifKey is still empty and the request
       * names no ids.
       */
      public void getGIFImg() {

        // The ids are appended as they are, so each id must already be a valid query value.
        String url = "http://api.giphy.com/v1/gifs?api_key=YOUR_GIPHY_API_KEY&ids=" + gifKey ;
          Log.e("TAG", "getGIFImg:>> "+url );
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFimgResponseHandler());
    }


    public class GetGIFimgResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            // Gson maps the whole response onto TrendingGIFModel; the GIF entries come from its
            // data list.
            TrendingGIFModel trendingGIFModel = new Gson().fromJson(res, TrendingGIFModel.class);
             // The entries are copied into a new list, so shuffling does not reorder the list that
             // getData returned.
             ArrayList<TrendingGIFModel.Data> data = new ArrayList<>();
            data.addAll(trendingGIFModel.getData());
            // Each load shows the trending GIFs in a new random order.
            Collections.shuffle(data);
            mEmojiCatAdapter.addAll(data);
            mEmojiCatAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }

}
