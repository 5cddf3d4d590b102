/*
 * Shows one emoji image full size with a list of matching text captions below it. onCreate takes
 * the file name, relative path and title from the intent and builds the image URL from a fixed
 * host prefix. Init loads the image with a spinner, attaches the adapter, then requests captions
 * for ImageName if online. The caption response is a JSON array whose first element is itself a
 * JSON string, which Gson decodes into EmojiDetailsModel. Its texts are kept in tempDatas, so a
 * tap can pass that caption and the image URL on to SendDataActivity. The share row sends the
 * bitmap currently on screen after requesting an ad.
 */
package com.ixlefen.love.sticker.UI.activityes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlefen.love.sticker.Advertize.LoadAds;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.UI.adapters.EmojiClickListener;
import com.ixlefen.love.sticker.UI.adapters.EmojiDetailsAdapter;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.models.EmojiDetailsModel;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiDetailsActivity extends BaseActivity implements EmojiClickListener {
    /**
     * The default is always overwritten in onCreate by the "ImageName" extra, which is then used
     * in the caption request URL.
     */
    public String ImageName = "000018292730.jpg";

    String path = "";
    String tital = "";
    RecyclerView recyclerviewEmojiCat;
    ImageView iv_emoji;
    LinearLayout lin_snedphoto;
    Context mContext;
    private EmojiDetailsAdapter mEmojiCatAdapter;
    EmojiDetailsModel emojiDetailsModel;
    ArrayList<EmojiDetailsModel.Texts> tempDatas = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_details);
        mContext = this;
        ImageName = getIntent().getStringExtra("ImageName");
        // The relative "Path" extra is appended to a fixed host. A missing extra yields the text
        // "null" at the end of the URL.
        path = "http://cdn.example/" + getIntent().getStringExtra("Path");
        Log.e("TAG", "onCreate: " + path);
        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        lin_snedphoto = findViewById(R.id.lin_snedphoto);
        iv_emoji = findViewById(R.id.iv_emoji);
        SpinKitView progress = findViewById(R.id.spin_kit);
        // Starts the image load first, so the picture can appear while captions are still loading.
        Utils.LoadImage(mContext, path, iv_emoji, progress);
        setAdapter();
        if (isInternetConnected()) {
            getAfterEmoji();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // throws if the image path is not a valid URL
                    new URL(path);
                    // The ad call is made before the bitmap is shared.
                    LoadAds ll = new LoadAds(getApplicationContext());
                    ll.AdGoogleLoard();
                    // Until the image has loaded, the ImageView holds no bitmap and nothing is shared.
                    Bitmap bitmap = iv_emoji.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv_emoji.getDrawable()).getBitmap() : null;
                    if (bitmap != null) Utils.ShareImageBitmapWP(mContext, bitmap);
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        });

    }

    private void setAdapter() {
        recyclerviewEmojiCat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEmojiCatAdapter = new EmojiDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        // position indexes tempDatas, which the adapter received in the same order through addAll.
        mIntent.putExtra("text", tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("path", path);
        startActivity(mIntent);
    }

    public void getAfterEmoji() {
        // Asks for texts matching ImageName, with maxrank=16 in the query.
        String url = "http://api.texts.example/popular/humourapp/matchingtexts/image/" + ImageName + "?maxrank=16";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetAfterEmojiCatResponseHandler());
        // The dialog is opened after the request is queued; the handler's onFinish closes it on
        // every outcome.
        showDialog();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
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
            Log.e("TAG", "onSuccess:>>??? " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Only element 0 is read. A body like ["{...}"] yields one JSON string, which Gson
                // decodes below. An empty array makes getString(0) throw JSONException, which is
                // caught below and shows the toast.
                String valueString = jsonArray.getString(0);
                Gson gson = new Gson();
                emojiDetailsModel = gson.fromJson(valueString, EmojiDetailsModel.class);
                Log.e("TAG", "onSuccess: " + emojiDetailsModel.getTexts().size());
                // Appends rather than replaces, so tempDatas and the adapter both grow by the same
                // texts.
                tempDatas.addAll(emojiDetailsModel.getTexts());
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


    /**
     * Writes sBody to a file named sFileName in a "Notes" folder on external storage. It toasts
     * "Saved" only after a successful close; any IOException is just printed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                // mkdirs also creates any missing parent folders.
                root.mkdirs();
            }
            File file = new File(root, sFileName);
            // Without the append flag, FileWriter truncates an existing file. The append() call
            // below therefore writes the whole new content.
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
