/*
 * Shows a one-column list of text messages for the intention key passed in the intent. onCreate
 * reads the key and title extras and sets the toolbar. Init then requests a banner ad, attaches
 * the adapter and starts the request. The response is a JSON array whose first element is a JSON
 * string, which Gson decodes into GoodMsgListModel. Its texts are appended to tempDatas, shuffled
 * and handed to the adapter. A tap opens GoodMsgDetailsActivity with the tapped entry's prototype
 * id, text and the title.
 */
package com.ixlefen.love.sticker.UI.activityes;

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

import com.ixlefen.love.sticker.Advertize.LoadAds;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.ixlefen.love.sticker.UI.adapters.GoodMsgListAdapter;
import com.ixlefen.love.sticker.models.GoodMsgListModel;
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
    private GoodMsgListAdapter mEmojiCatAdapter;
    RecyclerView recyclerviewEmojiCat;
    Context mContext;
    /**
     * The default is always replaced in onCreate by the "listKey" extra. A missing extra makes it
     * null, and concatenation then puts the text "null" into the request URL.
     */
    String listKey = "9B2C8B";
    String tital = "";

    /**
     * Click positions index this list, so it must hold the same entries, in the same order, as the
     * adapter.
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
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);

        // setAdapter must run before getGoodMsg, because the response handler calls
        // mEmojiCatAdapter directly.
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
        // Both extras come from the Texts entry at the clicked position.
        mIntent.putExtra("PrototypeId", tempDatas.get(position).getText().getPrototypeId());
        mIntent.putExtra("Text", tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("tital", tital);
        startActivity(mIntent);
    }

    public void getGoodMsg() {
        showDialog();
        String url = "http://api.cvd.io/popular/humourapp/populartexts/intention/" + listKey + "?maxrank=12";

        Log.e("TAG", "getGoodMsg: " + url);
        AsyncHttpClient client = new AsyncHttpClient();
        // 1000 * 60 * 2 = 120000 ms, so a stalled request gives up after two minutes.
        client.setTimeout(1000 * 60 * 2);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGoodMegResponseHandler());
    }

    public class GetGoodMegResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Only element 0 is read. An empty array makes getString(0) throw JSONException,
                // which is caught below and shows the toast.
                String valueString = jsonArray.getString(0);
                GoodMsgListModel goodMsgListModel = new Gson().fromJson(valueString, GoodMsgListModel.class);
                Log.e("TAG", "onSuccess: " + goodMsgListModel.getTexts().size());
                tempDatas.addAll(goodMsgListModel.getTexts());
                // Shuffling after appending makes the order differ on each load. The adapter then
                // receives tempDatas in that shuffled order, so click positions still match.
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

        @Override
        public void onFinish() {
            // onFinish runs after both success and failure, so the dialog closes on every outcome.
            // The other hideDialog calls are harmless because hideDialog checks isShowing.
            super.onFinish();
            hideDialog();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Any other item is passed on to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes sBody to sFileName in a "Notes" folder on external storage, creating the folder and
     * its missing parents first. FileWriter without the append flag truncates an existing file.
     * "Saved" is toasted only after a successful close; any IOException is only printed.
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
}
