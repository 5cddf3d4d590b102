/*
 * Shows a message text above a two-column grid of images fetched for that message's prototype id,
 * and lets the user share the text or pick an image. onCreate reads the extras, and Init wires the
 * views and starts the request. The response handler then fills tempDatas and the adapter in the
 * same order, so a tapped grid position indexes tempDatas directly. A tap on an image hands the
 * text and that image's link to SendDataActivity. A tap on the text shares it as plain text.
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
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.ixlefen.love.sticker.UI.adapters.GoodMsgDetailsAdapter;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.models.GoodMsgDetailsModel;
import com.ixlefen.love.sticker.widgets.CustomTextView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;

public class GoodMsgDetailsActivity extends BaseActivity implements EmojiClickListener {
    private GridLayoutManager gridLayoutManager;
    private GoodMsgDetailsAdapter mEmojiCatAdapter;
    RecyclerView recyclerviewEmojiCat;
    Context mContext;
    /**
     * Only a default. onCreate overwrites it with the intent extra, and the value is then appended
     * to the request URL as is.
     */
    String PrototypeId = "D7BEC7";
    String TextMsg = "Text";
    CustomTextView tv_txt_msg;
    String tital = "";

    /**
     * Images of the response in arrival order. onEmojiClick indexes this list with adapter
     * positions, so it must stay in the order handed to the adapter.
     */
    ArrayList<GoodMsgDetailsModel.Images> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_msg_deatsils);
        mContext = getApplicationContext();

        // Each extra replaces its field's default. getStringExtra gives null when the starter left
        // the extra out, so the field becomes null.
        PrototypeId = getIntent().getStringExtra("PrototypeId");
        TextMsg = getIntent().getStringExtra("Text");
        tital = getIntent().getStringExtra("tital");

        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);

        tv_txt_msg = findViewById(R.id.tv_txt_msg);
        tv_txt_msg.setText(TextMsg);
        // setAdapter runs before getAfterEmoji so the adapter already exists when the asynchronous
        // response is added to it.
        setAdapter();
        getAfterEmoji();
        tv_txt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ShareText(getApplicationContext(), TextMsg);
            }
        });
        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);
    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new GoodMsgDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // position is the tapped cell's adapter position. It matches tempDatas because the adapter
        // was filled from this list in the same order.
        String value = tempDatas.get(position).getImageLink().toString();
        Log.e("TAG", "onEmojiClick: " + value);
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        mIntent.putExtra("text", TextMsg);
        mIntent.putExtra("path", tempDatas.get(position).getImageLink());
        startActivity(mIntent);
    }

    public void getAfterEmoji() {
        Log.e("TAG", "getAfterEmoji: " + PrototypeId);
        String url = "http://api.cvd.io/popular/humourapp/matchingimages/prototypeids/" + PrototypeId + "?maxrank=8";
        AsyncHttpClient client = new AsyncHttpClient();
        // 1000 * 60 * 2 = 120000 ms, a two-minute timeout.
        client.setTimeout(1000 * 60 * 2);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetAfterEmojiCatResponseHandler());
        // The dialog is shown after the request is queued. The handler hides it on success and on
        // failure, and again in onFinish, so it is dismissed on every outcome.
        showDialog();
    }

    public class GetAfterEmojiCatResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess res " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Only the first array entry is used. It is read as JSON text and parsed into one
                // model that holds the image list. An empty array throws JSONException here and
                // lands in the catch.
                String valueString = jsonArray.getString(0);
                Log.e("TAG", "onSuccess  valueString " + valueString);
                GoodMsgDetailsModel goodMsgDetailsModel = new Gson().fromJson(valueString, GoodMsgDetailsModel.class);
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

        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
