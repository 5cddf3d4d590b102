/*
 * Shows one chosen message together with a two-column grid of matching images, fetched from a
 * remote service by the "PrototypeId" extra. The message text comes from the "Text" extra and the
 * toolbar title from "tital". Init shows the text and makes tapping it share the text, builds the
 * adapter, starts the image request and loads a banner ad. The response handler parses the first
 * element of the JSON array into GoodMsgDetailsModel and fills tempDatas and the adapter. Tapping
 * an image opens SendDataActivity with the message text and that image's link.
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
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.emoticons.UI.adapters.GoodMsgDetailsAdapter;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.models.GoodMsgDetailsModel;
import com.ixlefen.sticker.emoticons.widgets.CustomTextView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;

public class GoodMsgDetailsActivity extends BaseActivity implements EmojiClickListener {
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerviewEmojiCat;
    CustomTextView tv_txt_msg;
    private GoodMsgDetailsAdapter mEmojiCatAdapter;
    /**
     * PrototypeId and TextMsg are always overwritten in onCreate by the intent extras. A missing
     * extra sets them to null.
     */
    String PrototypeId = "D7BEC7";
    String TextMsg = "Text";
    String tital = "";
    Context mContext;
    /**
     * onEmojiClick indexes this list by adapter position, so it must hold the same items in the
     * same order as the adapter. Here the order is not shuffled.
     */
    ArrayList<GoodMsgDetailsModel.Images> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_msg_deatsils);
        mContext = getApplicationContext();
        PrototypeId = getIntent().getStringExtra("PrototypeId");
        TextMsg = getIntent().getStringExtra("Text");
        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital, true);
        Init();

    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        // setHasFixedSize tells RecyclerView that content changes do not resize the list itself,
        // which lets it skip re-measuring when items are added.
        recyclerviewEmojiCat.setHasFixedSize(true);
        tv_txt_msg = findViewById(R.id.tv_txt_msg);
        tv_txt_msg.setText(TextMsg);
        setAdapter();
        getAfterEmoji();
        // Sharing uses TextMsg as it was read in onCreate, the same text shown in tv_txt_msg.
        tv_txt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShareText(getApplicationContext(), TextMsg);
            }
        });
        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);
    }


    private void setAdapter() {
        // A span count of 2 lays the images out as a two-column grid, unlike the single-column
        // text lists.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new GoodMsgDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }


    @Override
    public void onEmojiClick(View view, int position) {
        // If getImageLink returns null, the toString call throws NullPointerException before the
        // activity starts. The "path" extra carries the raw link value.
        String value = tempDatas.get(position).getImageLink().toString();
        Log.e("TAG", "onEmojiClick: " + value);
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        mIntent.putExtra("text", TextMsg);
        mIntent.putExtra("path", tempDatas.get(position).getImageLink());
        startActivity(mIntent);

    }


    /**
     * The library posts callbacks to this thread's looper, so although showDialog runs after get,
     * it still runs before any hideDialog in the handler.
     */
    public void getAfterEmoji() {
        Log.e("TAG", "getAfterEmoji: " + PrototypeId);
        // The maxrank=8 query parameter caps the number of images requested.
        String url = "http://api.cvd.io/popular/humourapp/matchingimages/prototypeids/" + PrototypeId + "?maxrank=8";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetAfterEmojiCatResponseHandler());
        showDialog();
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
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess res " + res);
            try {
                // The response is a JSON array whose element 0 holds the image set. For an empty
                // array, getString(0) throws and the toast is shown.
                JSONArray jsonArray = new JSONArray(res);
                String valueString = jsonArray.getString(0);
                Log.e("TAG", "onSuccess  valueString " + valueString);
                GoodMsgDetailsModel goodMsgDetailsModel = new Gson().fromJson(valueString, GoodMsgDetailsModel.class);
                // If the model's image list is null, addAll throws NullPointerException. That is
                // caught by the broad Exception handler below rather than crashing.
                tempDatas.addAll(goodMsgDetailsModel.getImages());
                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();
                hideDialog();
            } catch (Exception e1) {
                e1.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
            Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
