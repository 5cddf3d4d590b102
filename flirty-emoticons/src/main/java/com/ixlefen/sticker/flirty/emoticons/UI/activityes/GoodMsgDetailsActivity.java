/*
 * Shows the chosen message above a two-column grid of matching images, and passes the message and
 * the tapped image on to the sharing screen. onCreate reads the prototype id, text and title from
 * the intent. Init shows the text, makes it tappable for sharing, builds the grid and requests
 * images keyed by the prototype id. The response handler fills tempDatas and gives it to the
 * adapter, and onEmojiClick indexes tempDatas by grid position.
 */
package com.ixlefen.sticker.flirty.emoticons.UI.activityes;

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

import com.ixlefen.sticker.flirty.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.flirty.emoticons.R;
import com.ixlefen.sticker.flirty.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.flirty.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.flirty.emoticons.UI.adapters.GoodMsgDetailsAdapter;
import com.ixlefen.sticker.flirty.emoticons.extra.Utils;
import com.ixlefen.sticker.flirty.emoticons.models.GoodMsgDetailsModel;
import com.ixlefen.sticker.flirty.emoticons.widgets.CustomTextView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;

public class GoodMsgDetailsActivity extends BaseActivity implements EmojiClickListener {
    RecyclerView recyclerviewEmojiCat;
    private GoodMsgDetailsAdapter mEmojiCatAdapter;
    private GridLayoutManager gridLayoutManager;
    CustomTextView tv_txt_msg;
    String TextMsg = "Text";
    String tital = "";
    /**
     * Overwritten in onCreate by the "PrototypeId" extra, which becomes the last path segment of
     * the image request.
     */
    String PrototypeId = "D7BEC7";
    Context mContext;

    /**
     * Filled in server order with no shuffle, so a grid position maps directly to an index here.
     */
    ArrayList<GoodMsgDetailsModel.Images> tempDatas=new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_msg_deatsils);
        mContext = getApplicationContext();
        PrototypeId = getIntent().getStringExtra("PrototypeId");
        // The keys "PrototypeId", "Text" and "tital" match what GoodMessagesListActivity puts into
        // its intent.
        TextMsg = getIntent().getStringExtra("Text");
        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital,true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        // setHasFixedSize tells RecyclerView that content changes don't alter its own size, so it
        // can skip re-measuring itself on notifyDataSetChanged.
        recyclerviewEmojiCat.setHasFixedSize(true);
        tv_txt_msg = findViewById(R.id.tv_txt_msg);
        // Tapping the text shares the message itself. TextMsg is read at tap time, and nothing
        // reassigns it after onCreate.
        tv_txt_msg.setText(TextMsg);
        // setAdapter runs before getAfterEmoji, so mEmojiCatAdapter is set by the time the
        // response arrives.
        setAdapter();
        getAfterEmoji();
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
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new GoodMsgDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // The value is only logged; the extra below passes getImageLink() itself.
        String value = tempDatas.get(position).getImageLink().toString();
        Log.e("TAG", "onEmojiClick: " + value);
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        // "text" and "path" are the keys SendDataActivity reads back.
        mIntent.putExtra("text", TextMsg);
        mIntent.putExtra("path", tempDatas.get(position).getImageLink());
        startActivity(mIntent);
    }


    public void getAfterEmoji() {
        Log.e("TAG", "getAfterEmoji: " + PrototypeId);
        // maxrank=8 is sent to the service. PrototypeId is appended without encoding.
        String url = "http://api.cvd.io/popular/humourapp/matchingimages/prototypeids/" + PrototypeId + "?maxrank=8";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120 * 1000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetAfterEmojiCatResponseHandler());
        // The dialog is shown after client.get but still before hideDialog. The get returns at
        // once, and the handler's callbacks are delivered later through this thread's looper.
        showDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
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

                JSONArray jsonArray = new JSONArray(res);
                // The response has the same shape as in the message list: an array whose first
                // element holds the object. An empty array throws at index 0.
                String valueString = jsonArray.getString(0);
                Log.e("TAG", "onSuccess  valueString " + valueString);

                GoodMsgDetailsModel goodMsgDetailsModel = new Gson().fromJson(valueString, GoodMsgDetailsModel.class);


                tempDatas.addAll(goodMsgDetailsModel.getImages());
                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();
                hideDialog();

            } catch (Exception e) {
                e.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();

            }

        }

        /**
         * Unlike the message list, a failure here also informs the user with a toast.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
            Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
