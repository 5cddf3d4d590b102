/*
 * Lists trending GIFs one per row by chaining two requests. The first fetches a JSON object from
 * the URL in the "path" extra and joins its "trending-gifs" array into a comma-separated id string
 * kept in gifKey. The second asks the GIF API for those ids, then shuffles the returned items and
 * hands them to the adapter. The progress dialog opens before the first request and stays up
 * across the whole chain. The first handler's onFinish leaves it showing; only the second
 * handler's onFinish, or a failure or parse error, hides it. Ads are requested before the adapter
 * is set.
 */
package com.ixlefen.love.sticker.UI.activityes;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixlefen.love.sticker.Advertize.LoadAds;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.UI.adapters.TrendingGIFAdapter;
import com.ixlefen.love.sticker.models.EmojiCatsModel;
import com.ixlefen.love.sticker.models.TrendingGIFModel;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGIFListActivity extends BaseActivity {
    Context mContext;
    /**
     * Always replaced in onCreate by the "path" extra, which is used as the full request URL.
     */
    String path = "http://data.example/data//common/giphycontent/late.json";
    RecyclerView recyclerviewEmojiCat;
    private GridLayoutManager gridLayoutManager;
    private TrendingGIFAdapter mEmojiCatAdapter;
    /**
     * Filled only by GetGIFKeysResponseHandler, just before getGIFImg reads it.
     */
    public String gifKey = "";
    EmojiCatsModel emojiCatsModel;

    public static ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = this;
        path = getIntent().getStringExtra("path");
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);
        ll.LoadFullScreenAdd();
        setAdapter();
        getGIFKeys();

    }

    private void setAdapter() {
        // A span count of 1 gives a single-column list.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new TrendingGIFAdapter(mContext);
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
    }


    public void getGIFKeys() {
        showDialog();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(path, new GetGIFKeysResponseHandler());
    }

    public void getGIFImg() {
        // gifKey goes into the ids parameter exactly as joined. If the keys array was empty, the
        // parameter is left blank.
        String url = "http://api.giphy.com/v1/gifs?api_key=YOUR_GIPHY_API_KEY&ids=" + gifKey;
        Log.e("TAG", "getGIFImg:>> " + gifKey);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFimgResponseHandler());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class GetGIFKeysResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            // Deliberately leaves the dialog open, because getGIFImg is still to run and its
            // handler closes it.
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONObject jsonObject = new JSONObject(res);
                JSONArray jsonArray = new JSONArray(jsonObject.getString("trending-gifs"));
                ArrayList<String> stringArray = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // get(i).toString() accepts strings or numbers alike; a number 42 becomes
                    // "42".
                    String value = jsonArray.get(i).toString();
                    stringArray.add(value);
                }
                // For the array ["a1","b2","c3"], this produces "a1,b2,c3".
                gifKey = TextUtils.join(",", stringArray);
                Log.e("TAG", "onSuccess:data " + gifKey);
                // The second request starts only after the keys parsed, so a parse error or a
                // failed first request ends the chain with an empty list.
                getGIFImg();
            } catch (JSONException e1) {
                e1.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // When the key request fails, only the dialog is closed; no message is shown and no
            // second request is made.
            hideDialog();
        }
    }

    public class GetGIFimgResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                Gson gson = new Gson();
                TrendingGIFModel trendingGIFModel = gson.fromJson(res, TrendingGIFModel.class);
                ArrayList<TrendingGIFModel.Data> data = new ArrayList<>();
                data.addAll(trendingGIFModel.getData());
                // Shuffles the copy before adding it, so the order differs on each load.
                Collections.shuffle(data);
                mEmojiCatAdapter.addAll(data);
                mEmojiCatAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
    }


}
