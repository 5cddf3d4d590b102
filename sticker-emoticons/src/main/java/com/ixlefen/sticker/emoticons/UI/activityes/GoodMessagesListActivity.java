/*
 * Shows one category of text messages in a single-column list, fetched from a remote service for
 * the intention key passed in the "listKey" extra, with the "Tital" extra as the toolbar title.
 * onCreate reads the extras, then Init loads a banner ad, builds the adapter and starts the
 * request. The adapter has to exist before the request starts because the response handler fills
 * it. The handler parses the first element of the returned JSON array with Gson, shuffles the
 * texts into tempDatas and passes them to the adapter. Tapping a row opens GoodMsgDetailsActivity
 * with that text's prototype id, content and title.
 */
package com.ixlefen.sticker.emoticons.UI.activityes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import com.ixlefen.sticker.emoticons.UI.adapters.GoodMsgListAdapter;
import com.ixlefen.sticker.emoticons.models.GoodMsgListModel;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodMessagesListActivity extends BaseActivity implements EmojiClickListener {
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerviewEmojiCat;
    private GoodMsgListAdapter mEmojiCatAdapter;
    /**
     * This initial value is always replaced in onCreate by the "listKey" extra. If the extra is
     * absent it becomes null, and the request path then contains the word null.
     */
    String listKey = "9B2C8B";
    String tital = "";
    Context mContext;
    /**
     * This list is the source of truth for row positions. onEmojiClick indexes it directly, which
     * relies on the adapter keeping the shuffled order it was given.
     */
    ArrayList<GoodMsgListModel.Texts> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        listKey = getIntent().getStringExtra("listKey");
        tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        // Init needs setContentView and the extras to have run first, because it looks up views
        // and builds the request path from listKey.
        Init();

    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);

        setAdapter();
        getGoodMsg();
    }


    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new GoodMsgListAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }


    /**
     * The position comes from the adapter. If a tap arrives before the response has filled
     * tempDatas, get(position) throws IndexOutOfBoundsException.
     */
    @Override
    public void onEmojiClick(View view, int position) {

        Intent mIntent = new Intent(getApplicationContext(), GoodMsgDetailsActivity.class);
        mIntent.putExtra("PrototypeId", tempDatas.get(position).getText().getPrototypeId());
        mIntent.putExtra("Text", tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("tital", tital);
        startActivity(mIntent);
    }


    /**
     * The dialog is shown before the request is sent. GetGoodMegResponseHandler hides it on every
     * outcome through onFinish, and the query caps the result with maxrank=12.
     */
    public void getGoodMsg() {
        showDialog();
        String url = "http://api.cvd.io/popular/humourapp/populartexts/intention/" + listKey + "?maxrank=12";
        Log.e("TAG", "getGoodMsg: " + url);
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 120000 allows up to two minutes before onFailure
        // fires.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGoodMegResponseHandler());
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

    public class GetGoodMegResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The bytes are decoded with the platform default charset, not the one named in the
            // Accept header.
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Only the first array element is used. An empty array makes getString(0) throw
                // JSONException, which leads to the toast below.
                String valueString = jsonArray.getString(0);
                GoodMsgListModel goodMsgListModel = new Gson().fromJson(valueString, GoodMsgListModel.class);
                Log.e("TAG", "onSuccess: " + goodMsgListModel.getTexts().size());
                tempDatas.addAll(goodMsgListModel.getTexts());
                // The list is shuffled before it reaches the adapter, so each visit shows the same
                // texts in a new order.
                Collections.shuffle(tempDatas);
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

    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {

            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, sFileName);
            FileWriter writer = new FileWriter(file);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
