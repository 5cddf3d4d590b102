/*
 * Shows trending GIFs in a single-column list by chaining two asynchronous requests. Initialize
 * sets up the adapter and calls getGIFKeys. Its handler joins the trending ids from the first
 * response into gifKey and then calls getGIFImg, which asks the GIF service for those ids. That
 * handler shuffles the returned items into the adapter. gifKey is the state the two steps share,
 * so getGIFImg depends on getGIFKeys having run first. Failed requests show no message and leave
 * the list empty.
 */
package com.ixlefen.love.sticker.UI.fragments;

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

import com.ixlefen.love.sticker.MyAppApplication;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseFragment;
import com.ixlefen.love.sticker.UI.adapters.TrendingGIFAdapter;
import com.ixlefen.love.sticker.models.EmojiCatsModel;
import com.ixlefen.love.sticker.models.TrendingGIFModel;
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

    private View rootView;
    private Context mContext;
    public static ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerviewEmojiCat;
    private TrendingGIFAdapter mEmojiCatAdapter;
    EmojiCatsModel emojiCatsModel;
    int tempDataSize = 0;
    public String gifKey = "";

    /**
     * Stores the title in the arguments under the key from R.string.title, read through the
     * application context.
     */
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
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        getGIFKeys();
    }

    private void setAdapter() {
        // One column makes the grid behave as a vertical list, with one GIF per row.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new TrendingGIFAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
    }


    public void getGIFKeys() {
        String url = "https://gw-static-apis.azurewebsites.net/data/common/giphycontent/trendinggifs.json";
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds: 2 * 60000 = 120000, a two-minute limit.
        client.setTimeout(2 * 60000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFKeysResponseHandler());
    }

    public void getGIFImg() {
        // gifKey is appended to the query as it is; while it is still empty the request carries no
        // ids.
        String url = "https://api.giphy.com/v1/gifs?api_key=YOUR_GIPHY_API_KEY&ids=" + gifKey;
        Log.e("TAG", "getGIFImg:>> " + gifKey);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(2 * 60000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFimgResponseHandler());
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
                // The "trending-gifs" value is read as a string and parsed again as an array, so
                // it is accepted whether the field holds an array or a string containing one.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("trending-gifs"));

                ArrayList<String> stringArray = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.get(i).toString();
                    stringArray.add(value);
                }

                // Giphy accepts the ids as one comma-separated list
                gifKey = TextUtils.join(",", stringArray);
                Log.e("TAG", "onSuccess:data " + gifKey);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This call sits outside the try, so the second request is sent even when parsing
            // failed, using whatever gifKey already held (initially empty).
            getGIFImg();


        }

        /**
         * When the id request fails, no second request is sent and no message appears, so the list
         * stays empty.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }

    public class GetGIFimgResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            // Gson maps the whole body onto TrendingGIFModel. getData supplies the items, which
            // are copied into a new list so the shuffle does not reorder the model's own list.
            TrendingGIFModel trendingGIFModel = new Gson().fromJson(res, TrendingGIFModel.class);
            ArrayList<TrendingGIFModel.Data> data = new ArrayList<>();
            data.addAll(trendingGIFModel.getData());
            Collections.shuffle(data);
            // addAll followed by notifyDataSetChanged redraws the whole list in the shuffled
            // order.
            mEmojiCatAdapter.addAll(data);
            mEmojiCatAdapter.notifyDataSetChanged();
        }

        /**
         * A failed GIF request leaves the adapter untouched and shows nothing to the user.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }

}
