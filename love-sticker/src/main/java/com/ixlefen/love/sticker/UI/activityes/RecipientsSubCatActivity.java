/*
 * Lists message categories for recipients in a single-column list. The categories come from a
 * cached copy in preferences when one exists, and otherwise from a network request. Either way the
 * list is shuffled before it reaches the adapter, and tempDatas keeps that order so a tapped
 * position picks the right category. Tapping a category opens GoodMessagesListActivity with its
 * label as the title and its intention id under listKey. Fetched categories are handed to
 * PreferenceHelper.SaveData after the shuffle.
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

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.ixlefen.love.sticker.UI.adapters.GoodMessagesCatAdapter;
import com.ixlefen.love.sticker.extra.PreferenceHelper;
import com.ixlefen.love.sticker.models.GoodMessagesCatModel;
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
    private GoodMessagesCatAdapter mEmojiCatAdapter;
    RecyclerView recyclerviewEmojiCat;
    Context mContext;
    /**
     * Categories in displayed order. The cache branch replaces this list, and the response handler
     * appends to it.
     */
    ArrayList<GoodMessagesCatModel> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        // Read under the key Tital with a capital T. A missing extra gives a null title.
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        String oldData = PreferenceHelper.getFromUserDefaults(getApplicationContext(), "RECIPIENTS_DATA");
        // A missing cache, an empty string and the literal text null all count as no cache. In
        // that case the request runs only when connected; otherwise a toast appears and the list
        // stays empty.
        if (oldData == null || oldData.isEmpty() || oldData.equals("null")) {
            if (isInternetConnected())
                getIntentions();
            else
                Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        } else {
            // The cached list replaces tempDatas. The shuffle gives a new order on each opening,
            // and addAll runs after it so the adapter gets the same order.
            tempDatas = PreferenceHelper.GetData(oldData);
            Collections.shuffle(tempDatas);
            mEmojiCatAdapter.addAll(tempDatas);
            mEmojiCatAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapter() {
        // With a span count of one, the grid lays rows out like a plain vertical list.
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
        // Both values go through toString, so a null label or intention id throws here before the
        // screen opens.
        mIntent.putExtra("Tital", tempDatas.get(position).getLabel().toString());
        mIntent.putExtra("listKey", tempDatas.get(position).getIntentionId().toString());
        startActivity(mIntent);
    }

    public void getIntentions() {
        String url = "http://api.cvd.io/TextMessages/intentions";
        AsyncHttpClient client = new AsyncHttpClient();
        // 1000 * 60 * 2 = 120000 ms, a two-minute timeout.
        client.setTimeout(1000 * 60 * 2);
        client.addHeader("Accept", "application/json");
        // No progress dialog is shown for this request, so the handler has none to hide.
        client.get(url, new GetIntentionsResponseHandler());
    }

    public class GetIntentionsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // fails on an empty array
                jsonArray.getString(0);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry is turned back into JSON text and parsed on its own into a
                    // category model.
                    String value = jsonArray.get(i).toString();
                    GoodMessagesCatModel goodMessagesCatModel = new Gson().fromJson(value, GoodMessagesCatModel.class);
                    tempDatas.add(goodMessagesCatModel);
                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());
                // The shuffle runs before both the save and the display, so the saved copy and the
                // shown list share one order.
                Collections.shuffle(tempDatas);
                PreferenceHelper.SaveData(getApplicationContext(),tempDatas);

                mEmojiCatAdapter.addAll(tempDatas);
                mEmojiCatAdapter.notifyDataSetChanged();

            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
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


}
