/*
 * Lists message intentions in one column and opens the message list for the tapped one. Init first
 * tries a cached copy stored under "RECIPIENTS_DATA" through PreferenceHelper. Only when no usable
 * cache exists and the device is online does it fetch the intentions; the response handler then
 * writes them to that cache for later launches. Either path shuffles tempDatas before handing it
 * to the adapter, and onEmojiClick reads the tapped entry from tempDatas by position.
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

import com.ixlefen.sticker.flirty.emoticons.R;
import com.ixlefen.sticker.flirty.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.flirty.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.flirty.emoticons.UI.adapters.GoodMessagesCatAdapter;
import com.ixlefen.sticker.flirty.emoticons.extra.PreferenceHelper;
import com.ixlefen.sticker.flirty.emoticons.models.GoodMessagesCatModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class RecipientsSubCatActivity extends BaseActivity implements EmojiClickListener {
    RecyclerView recyclerviewEmojiCat;
    private GridLayoutManager gridLayoutManager;
    private GoodMessagesCatAdapter mEmojiCatAdapter;
    /**
     * Replaced outright by the cached list, or appended to by the network handler. The click
     * callback depends on it matching the adapter's order.
     */
    ArrayList<GoodMessagesCatModel> tempDatas = new ArrayList<>();
    Context mContext;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();

        // The title is shown on the toolbar and is not stored.
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        String oldData = PreferenceHelper.getFromUserDefaults(getApplicationContext(), "RECIPIENTS_DATA");
        // A null, empty or literal "null" string all count as no cache. When offline with no
        // cache, only a toast appears and the list stays empty.
        if (oldData == null || oldData.isEmpty() || oldData.equals("null")) {
            if (isInternetConnected())
                getIntentions();
            else
                Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        } else {
            tempDatas = PreferenceHelper.GetData(oldData);
            // Cached entries are reshuffled on each launch, so the display order differs from the
            // saved order.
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
        mIntent.putExtra("Tital", tempDatas.get(position).getLabel().toString());
        // "Tital" and "listKey" are the keys GoodMessagesListActivity reads. The intention id
        // selects which messages it fetches.
        mIntent.putExtra("listKey", tempDatas.get(position).getIntentionId().toString());
        startActivity(mIntent);

    }

    public void getIntentions() {
        // No progress dialog is shown for this request, unlike on the other list screens.
        String url = "http://api.cvd.io/TextMessages/intentions";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120 * 1000);
        client.addHeader("Accept", ";application/json");
        client.get(url, new GetIntentionsResponseHandler());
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

    public class GetIntentionsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            // Only calls super. This screen shows no dialog, so there is nothing to hide.
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {

                JSONArray jsonArray = new JSONArray(res);
                // The result is discarded, but the call throws JSONException on an empty array. An
                // empty reply therefore skips both caching and display.
                jsonArray.getString(0);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into JSON text and parsed on its own with Gson.
                    // For example, a reply of five objects yields five models in tempDatas.
                    String value = jsonArray.get(i).toString();
                    GoodMessagesCatModel goodMessagesCatModel = new Gson().fromJson(value, GoodMessagesCatModel.class);
                    tempDatas.add(goodMessagesCatModel);

                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());

                Collections.shuffle(tempDatas);
                // The shuffled list is cached, so later launches skip the network. Once the cache
                // holds data, this screen does not request the intentions again.
                PreferenceHelper.SaveData(getApplicationContext(), tempDatas);
                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();

            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
