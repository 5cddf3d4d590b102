/*
 * Shows a two-column grid of emoji images for one category. The list arrives as a JSON array of
 * path strings, fetched from a file service using the path given in the intent. onCreate reads the
 * path and title extras and sets the toolbar. Init then attaches the adapter before starting the
 * request, so the response handler always has an adapter to fill. Fetched strings are kept in
 * tempDatas, indexed by clicked position; a tap opens EmojiDetailsActivity with that entry's file
 * name and full path. A banner ad and a full-screen ad are requested on open.
 */
package com.ixlefen.love.sticker.UI.activityes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ixlefen.love.sticker.Advertize.LoadAds;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.UI.adapters.CatEmojiLstAdapter;
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryEmojiListActivity extends BaseActivity implements EmojiClickListener {
    Context mContext;
    String path = "themes/emoticons";
    String tital = " ";
    RecyclerView recyclerviewEmojiCat;
    private GridLayoutManager gridLayoutManager;
    private CatEmojiLstAdapter mEmojiCatAdapter;
    ArrayList<String> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        // Replaces the field default. If the extra is missing the field becomes null, and string
        // concatenation then puts the text "null" into the request URL.
        path = getIntent().getStringExtra("path");
        tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();
    }


    /**
     * Order matters: setAdapter must run before getAfterEmoji, because the response handler calls
     * mEmojiCatAdapter directly.
     */
    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        // When offline, only a toast is shown and the grid stays empty; the ads below are still
        // requested.
        if (isInternetConnected()) {
            getAfterEmoji();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);
        ll.LoadFullScreenAdd();

    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new CatEmojiLstAdapter(getApplicationContext(), tital);
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // The position comes from the adapter's click callback and indexes tempDatas, so both must
        // list the entries in the same order.
        String value = tempDatas.get(position).toString();

        Intent mIntent = new Intent(getApplicationContext(), EmojiDetailsActivity.class);
        // Keeps the text after the last slash, e.g. "a/b/c.png" gives lastIndexOf 3, then
        // substring(4) is "c.png". A value with no slash gives -1 + 1 = 0, which keeps the whole
        // string.
        String filename = value.substring(value.lastIndexOf("/") + 1);
        mIntent.putExtra("ImageName", filename);
        mIntent.putExtra("Path", tempDatas.get(position).toString());
        mIntent.putExtra("tital", tital);
        startActivity(mIntent);
    }

    public void getAfterEmoji() {
        showDialog();
        String url = "http://files.example/container/files/" + path + "?size=small";
        Log.e("TAG", "getAfterEmoji:>> " + url);
        AsyncHttpClient client = new AsyncHttpClient();
        // 120000 ms, so a stalled request gives up after two minutes.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetAfterEmojiCatResponseHandler());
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

    public class GetAfterEmojiCatResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after both success and failure, so the dialog closes on every outcome.
            // The extra hideDialog calls in the other callbacks are harmless because hideDialog
            // checks isShowing.
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes with the platform default charset.
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String valueString = jsonArray.getString(i);
                    // Each array element must be a string, or at least convertible by getString.
                    // Any bad element throws JSONException, and the handler then shows the error
                    // toast, leaving whatever was added before it in tempDatas but not yet passed
                    // to the adapter.
                    tempDatas.add(valueString);
                }
                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();
                hideDialog();
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
    }

}
