/*
 * Shows a one-column list of text messages for one intention key, fetched from a remote service,
 * and opens a detail screen for the tapped message. onCreate takes the key and title from the
 * intent. Init loads a banner ad, builds the list, then starts the request. The response handler
 * parses the reply into tempDatas and hands that same list to the adapter. tempDatas is the state
 * shared between the handler and the click callback, which looks rows up in it by position.
 */
package com.ixlefen.sticker.flirty.emoticons.UI.activityes;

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

import com.ixlefen.sticker.flirty.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.flirty.emoticons.R;
import com.ixlefen.sticker.flirty.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.flirty.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.flirty.emoticons.UI.adapters.GoodMsgListAdapter;
import com.ixlefen.sticker.flirty.emoticons.models.GoodMsgListModel;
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
    RecyclerView recyclerviewEmojiCat;
    private GridLayoutManager gridLayoutManager;
    private GoodMsgListAdapter mEmojiCatAdapter;
    Context mContext;
    /**
     * Overwritten in onCreate by the "listKey" extra, which getStringExtra returns as null if the
     * intent lacks it.
     */
    String listKey = "9B2C8B";
    String tital = "";

    /**
     * Rows in display order. Only the response handler fills it and onEmojiClick reads it, so its
     * order must match the adapter's.
     */
    ArrayList<GoodMsgListModel.Texts> tempDatas=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        // Key spelling matters: the caller must put "listKey" and "Tital" with a capital T, while
        // this screen forwards the title under "tital" to the next one.
        listKey = getIntent().getStringExtra("listKey");

        tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);

        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);

        // The adapter is created before getGoodMsg, so mEmojiCatAdapter is already set when the
        // response handler adds rows to it.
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

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getApplicationContext(), GoodMsgDetailsActivity.class);
        // The keys "PrototypeId", "Text" and "tital" are the ones GoodMsgDetailsActivity reads
        // back in its onCreate.
        mIntent.putExtra("PrototypeId", tempDatas.get(position).getText().getPrototypeId());
        mIntent.putExtra("Text", tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("tital",tital);
        startActivity(mIntent);

    }

    public void getGoodMsg() {
        showDialog();
        // maxrank=12 is sent as a query parameter. The key is appended without encoding, so it
        // must already be safe to place in a URL path.
        String url = "http://api.cvd.io/popular/humourapp/populartexts/intention/" + listKey + "?maxrank=12";
        Log.e("TAG", "getGoodMsg: "+url );
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds: 120 * 1000 = 120000, or two minutes.
        client.setTimeout(120 * 1000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGoodMegResponseHandler());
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

    /**
     * Writes sBody as the whole content of Notes/sFileName under external storage, creating the
     * folder first. An existing file is overwritten, because FileWriter opens without append. The
     * writer is closed in finally even if append fails. Any IOException is only printed, so the
     * "Saved" toast appears only after a successful write.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, sFileName);
            FileWriter writer = new FileWriter(file);
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks from AsyncHttpClient. onFinish runs after onSuccess or onFailure, so the dialog is
     * hidden on every outcome, in addition to the success path's own hideDialog call.
     */
    public class GetGoodMegResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decoded with the platform default charset.
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // The body must be a JSON array whose first element is the object to parse;
                // getString returns that element's JSON text. For an empty array [], index 0
                // throws JSONException and the catch shows the error toast.
                String valueString = jsonArray.getString(0);

                GoodMsgListModel goodMsgListModel = new Gson().fromJson(valueString, GoodMsgListModel.class);
                Log.e("TAG", "onSuccess: "+goodMsgListModel.getTexts().size() );
                // Texts are appended, and then the whole list is shuffled before it reaches the
                // adapter. The adapter therefore receives rows in the same order that onEmojiClick
                // later indexes.
                tempDatas.addAll(goodMsgListModel.getTexts());
                Collections.shuffle(tempDatas);
                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();
                hideDialog();
            } catch (JSONException e) {
                e.printStackTrace();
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
