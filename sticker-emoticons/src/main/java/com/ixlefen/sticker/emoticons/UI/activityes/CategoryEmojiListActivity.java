/*
 * Shows a two-column grid of image paths for the category named by the launching Intent's "path"
 * extra, and opens a detail screen for the tapped one. onCreate reads the extras and then calls
 * Init, which attaches the adapter before starting the request so the response handler always has
 * an adapter to fill. The handler parses the body as a JSON array of strings, appends them to
 * tempDatas and hands that list to the adapter. onEmojiClick looks up the tapped position in the
 * same tempDatas list. The base class's progress dialog is opened before the request and closed
 * whichever way it ends.
 */
package com.ixlefen.sticker.emoticons.UI.activityes;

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

import com.ixlefen.sticker.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.CatEmojiLstAdapter;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryEmojiListActivity extends BaseActivity  implements EmojiClickListener {
    Context mContext;
    RecyclerView recyclerviewEmojiCat;
    /**
     * Both defaults are replaced in onCreate; getStringExtra returns null when an extra is absent.
     */
    String path = "themes/emoticons", tital=" ";
    private GridLayoutManager gridLayoutManager;
    private CatEmojiLstAdapter mEmojiCatAdapter;
    /**
     * Never cleared here, so each successful response appends to what is already in the list.
     */
    ArrayList<String> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        path = getIntent().getStringExtra("path");
        tital = getIntent().getStringExtra("Tital");
        // The title must be read before Init, because setAdapter passes it to the adapter.
        setToolbarData(tital, true);


        Init();

    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);
        // The adapter is created first so the response handler's addAll never runs against a null
        // adapter.
        setAdapter();
        // When offline, only a toast is shown: the grid stays empty and nothing retries.
        if (isInternetConnected()) {
            getAfterEmoji();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }



        // Ads load whether or not the emoji request was sent.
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

        String value = tempDatas.get(position).toString();
        Intent mIntent = new Intent(getApplicationContext(), EmojiDetailsActivity.class);
        // Takes the text after the last slash, e.g. "themes/emoticons/abc.jpg" gives "abc.jpg";
        // with no slash, lastIndexOf gives -1, so the whole string is kept.
        String filename = value.substring(value.lastIndexOf("/") + 1);
        mIntent.putExtra("ImageName", filename);
        // The full relative path is passed on; the detail screen puts its own host in front of it.
        mIntent.putExtra("Path", tempDatas.get(position).toString());
        mIntent.putExtra("tital", tital);

        startActivity(mIntent);
    }


    public void getAfterEmoji() {
        showDialog();

        String url = "http://files-host.example/container/files/" + path+"?size=small";
        Log.e("TAG", "getAfterEmoji:>> " + url);

        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is 1000 * 120 = 120000 ms, i.e. two minutes.
        client.setTimeout(1000 * 120);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetAfterEmojiCatResponseHandler());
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

    public class GetAfterEmojiCatResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // Placed in onFinish so the dialog is hidden whichever way the request ends.
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> " + res);
            try {
                // A body that is not a JSON array, such as an object or malformed text, throws
                // JSONException and ends in the toast below.
                JSONArray jsonArray = new JSONArray(res);

                  for(int i=0; i<jsonArray.length(); i++) {
                String valueString = jsonArray.getString(i);
                      tempDatas.add(valueString);
                  }



                // Passes the whole accumulated list, not just the items from this response.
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
