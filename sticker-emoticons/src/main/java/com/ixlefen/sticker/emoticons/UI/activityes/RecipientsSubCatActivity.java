/*
 * Lists message categories, called intentions, in a single-column list and opens
 * GoodMessagesListActivity for the one tapped. Init first looks for a cached JSON copy under the
 * "RECIPIENTS_DATA" preference. Only when that is missing does it fetch the list from a remote
 * service, and only if BaseActivity reports a connection. A successful fetch parses each array
 * element with Gson, shuffles the result, saves it through PreferenceHelper.SaveData and fills the
 * adapter. Later visits then read the saved list back and reshuffle it without a network call.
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

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.emoticons.UI.adapters.GoodMessagesCatAdapter;
import com.ixlefen.sticker.emoticons.extra.PreferenceHelper;
import com.ixlefen.sticker.emoticons.models.GoodMessagesCatModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class RecipientsSubCatActivity extends BaseActivity implements EmojiClickListener {
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerviewEmojiCat;
    private GoodMessagesCatAdapter mEmojiCatAdapter;
    Context mContext;
    /**
     * Rows map to this list by index. Init may replace it with the cached list, and the response
     * handler appends to it.
     */
    ArrayList<GoodMessagesCatModel> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();

    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();

        // Use the cached categories if present, otherwise fetch them
        String oldData = PreferenceHelper.getFromUserDefaults(getApplicationContext(), "RECIPIENTS_DATA");
        // A stored literal "null" string counts as no cache, just like a missing or empty value,
        // so any of the three leads to a fetch.
        if (oldData == null || oldData.isEmpty() || oldData.equals("null")) {
            if (isInternetConnected()) {
                getIntentions();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The cached list is parsed by PreferenceHelper.GetData and reshuffled, so the order
            // changes on each visit even though the data is saved.
            tempDatas = PreferenceHelper.GetData(oldData);
            Collections.shuffle(tempDatas);
            mEmojiCatAdapter.addAll(tempDatas);
            mEmojiCatAdapter.notifyDataSetChanged();
        }
    }


    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new GoodMessagesCatAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }


    @Override
    public void onEmojiClick(View view, int position) {
        String value = tempDatas.get(position).toString();
        Log.e("TAG", "onEmojiClick: " + value);
        Intent mIntent = new Intent(getApplicationContext(), GoodMessagesListActivity.class);
        // The tapped category's label becomes the next screen's "Tital" extra and its intention id
        // becomes "listKey". GoodMessagesListActivity builds its request from that key.
        mIntent.putExtra("Tital", tempDatas.get(position).getLabel().toString());
        mIntent.putExtra("listKey", tempDatas.get(position).getIntentionId().toString());
        startActivity(mIntent);
    }

    /**
     * Unlike the other screens, no progress dialog is shown here, and onFinish does nothing beyond
     * the base call.
     */
    public void getIntentions() {
        String url = "http://api.cvd.io/TextMessages/intentions";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        // The Accept value starts with a semicolon, unlike the header the other screens send.
        client.addHeader("Accept", ";application/json");
        client.get(url, new GetIntentionsResponseHandler());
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

    public class GetIntentionsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // This call only makes an empty array throw JSONException early. That skips both
                // the cache write and the adapter update and shows the toast.
                jsonArray.getString(0);
                // Each element is converted back to a string and parsed by Gson on its own. For
                // example, a three-element array yields three GoodMessagesCatModel entries before
                // the shuffle.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.get(i).toString();
                    GoodMessagesCatModel goodMessagesCatModel = new Gson().fromJson(value, GoodMessagesCatModel.class);
                    tempDatas.add(goodMessagesCatModel);
                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());
                Collections.shuffle(tempDatas);
                // The list is saved only after a full successful parse, so a failed response never
                // overwrites the cache.
                PreferenceHelper.SaveData(getApplicationContext(), tempDatas);
                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
