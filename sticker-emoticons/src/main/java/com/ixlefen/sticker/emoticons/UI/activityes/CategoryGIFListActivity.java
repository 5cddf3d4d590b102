/*
 * Shows a one-column list of trending GIFs through two chained requests. The first GET goes to the
 * URL from the "path" extra; the "trending-gifs" array in its JSON object holds ids, which are
 * joined into gifKey. getGIFImg then asks the Giphy API for those ids, and the second handler
 * parses the reply with Gson, shuffles it and appends it to the adapter. The progress dialog
 * opened in getGIFKeys stays up across both requests. It is closed by the second handler, or by
 * the first if that request fails or cannot be parsed.
 */
package com.ixlefen.sticker.emoticons.UI.activityes;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixlefen.sticker.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.TrendingGIFAdapter;
import com.ixlefen.sticker.emoticons.models.EmojiCatsModel;
import com.ixlefen.sticker.emoticons.models.TrendingGIFModel;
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
    RecyclerView recyclerviewEmojiCat;
    /**
     * Replaced in onCreate by the "path" extra before any request is made.
     */
    String path = "http://data-host.example/data//common/giphycontent/late.json";
    private GridLayoutManager gridLayoutManager;
    private TrendingGIFAdapter mEmojiCatAdapter;

    EmojiCatsModel emojiCatsModel;
    /**
     * Shared state between the two requests: the key handler must set it before getGIFImg reads
     * it.
     */
    public String gifKey = "";
    public static ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<EmojiCatsModel.Themes>();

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
        // The adapter is attached before getGIFKeys so the second handler has one to fill.
        setAdapter();
        getGIFKeys();
    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new TrendingGIFAdapter(mContext);
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
    }
    public void getGIFKeys() {
        showDialog();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(1000 * 120);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(path, new GetGIFKeysResponseHandler());
    }

    public void getGIFImg() {
        // The ids are sent as a comma-separated list, e.g. gifKey "a,b" gives "ids=a,b".
        String url = "http://api.giphy.com/v1/gifs?api_key=YOUR_GIPHY_API_KEY&ids=" + gifKey;

        Log.e("TAG", "getGIFImg:>> " + url);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(1000 * 120);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFimgResponseHandler());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public class GetGIFKeysResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // the dialog stays open for the following GIF request
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String res = new String(responseBody);
            try {
                JSONObject jsonObject = new JSONObject(res);
                    // getString returns the array's JSON text, which is then parsed again; a
                    // missing "trending-gifs" key throws JSONException.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("trending-gifs"));


                //Iterating JSON array
                ArrayList<String> stringArray = new ArrayList<>();
                // get(i).toString() turns both string and numeric ids into text.
                for (int i = 0; i < jsonArray.length(); i++) {
                    //Adding each element of JSON array into ArrayList
                    String value = jsonArray.get(i).toString();
                    stringArray.add(value);
                }
                // For example, ["x","y","z"] becomes "x,y,z"; an empty array gives "" and the
                // second request is still made.
                gifKey = TextUtils.join(",", stringArray);
                Log.e("TAG", "onSuccess:data "+  gifKey);
                // The second request starts from inside this callback, so it only runs after the
                // ids are known.
                getGIFImg();
            }  catch (JSONException e1) {
                e1.printStackTrace();
                // This handler's onFinish leaves the dialog open, so every error path must close
                // it explicitly.
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Nothing is chained after a failure, so the dialog is closed here.
            hideDialog();
        }
    }



    public class GetGIFimgResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // Ends the dialog that has been open since getGIFKeys.
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String res = new String(responseBody);

            try {

             // Catches Exception rather than only parse errors, so a null model or a null data
             // list (addAll(null) throws) also ends in the toast.
             TrendingGIFModel   trendingGIFModel = new Gson().fromJson(res, TrendingGIFModel.class);
                ArrayList<TrendingGIFModel.Data> data = new ArrayList<>();
                data.addAll(trendingGIFModel.getData());
                // The list is shuffled, so the GIF order differs on each load.
                Collections.shuffle(data);

                // Appended to whatever the adapter already holds.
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
