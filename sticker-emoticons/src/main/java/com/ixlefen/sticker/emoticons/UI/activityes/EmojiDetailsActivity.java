/*
 * Shows one image with its matching text captions and lets the user share the image or open a
 * caption. onCreate builds the image URL from the "Path" extra and loads it into iv_emoji. In
 * parallel, getAfterEmoji requests captions keyed by "ImageName". The handler takes the first
 * element of the returned JSON array, parses it with Gson into EmojiDetailsModel and fills both
 * tempDatas and the adapter. Tapping a caption sends its content and the image URL to
 * SendDataActivity. The share button passes the displayed bitmap to Utils.ShareImageBitmapWP.
 * generateNoteOnSD writes a text body to a named file in a "Notes" folder on external storage.
 */
package com.ixlefen.sticker.emoticons.UI.activityes;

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

import com.ixlefen.sticker.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiClickListener;
import com.ixlefen.sticker.emoticons.UI.adapters.EmojiDetailsAdapter;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.models.EmojiDetailsModel;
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
    Context mContext;
    RecyclerView recyclerviewEmojiCat;
    /**
     * Replaced in onCreate by the "ImageName" extra, which becomes part of the caption request
     * URL.
     */
    public String ImageName = "000018292730.jpg";
    String path = ""; String tital ="";
    private EmojiDetailsAdapter mEmojiCatAdapter;
    /**
     * Indexed by onEmojiClick, so positions from the adapter are taken to match this list.
     */
    ArrayList<EmojiDetailsModel.Texts> tempDatas = new ArrayList<>();

    EmojiDetailsModel emojiDetailsModel;
    ImageView iv_emoji;
    LinearLayout lin_snedphoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_details);
        mContext = this;

        ImageName = getIntent().getStringExtra("ImageName");
        path = "http://images.example/" + getIntent().getStringExtra("Path");
        Log.e("TAG", "onCreate: "+path );
        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital,true);

        Init();

    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        lin_snedphoto = findViewById(R.id.lin_snedphoto);
        iv_emoji = findViewById(R.id.iv_emoji);
        SpinKitView progress = findViewById(R.id.spin_kit);

        // The image loads on its own, independent of the caption request and of the connectivity
        // check below.
        Utils.LoadImage(mContext, path, iv_emoji,progress);

        setAdapter();
        // When offline, the image load is still attempted but captions are skipped.
        if (isInternetConnected()) {
            getAfterEmoji();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }



        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A malformed path makes the URL constructor throw MalformedURLException, an
                    // IOException, which skips the ad and the share.
                    new URL(path);
                    LoadAds ll = new LoadAds(getApplicationContext());
                    // The ad call comes before the share, so it runs even when no bitmap is
                    // available yet.
                    ll.AdGoogleLoard();
                    // Until the image has loaded as a BitmapDrawable, nothing is shared.
                    Bitmap bitmap = iv_emoji.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable)iv_emoji.getDrawable()).getBitmap() : null;
                    if (bitmap != null) Utils.ShareImageBitmapWP(mContext,bitmap);
                } catch (IOException e) {
                    System.out.println(e);
                }



            }
        });
    }


    private void setAdapter() {
        // Captions are shown as a vertical, non-reversed list.
        recyclerviewEmojiCat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEmojiCatAdapter = new EmojiDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);

    }

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        // Sends the caption's content together with the full image URL, not the bare file name.
        mIntent.putExtra("text",tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("path", path);
        startActivity(mIntent);
    }


    public void getAfterEmoji() {
        // ImageName is the file name cut from the path on the list screen; maxrank=16 is sent as a
        // query parameter.
        String url = "http://texts-api.example/popular/humourapp/matchingtexts/image/" + ImageName + "?maxrank=16";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(1000 * 120);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetAfterEmojiCatResponseHandler());
        // The request is asynchronous, so its callbacks run after this method returns, and the
        // dialog is already showing by then.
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
            Log.e("TAG", "onSuccess:>>??? "+ res );

            try {
                JSONArray jsonArray = new JSONArray(res);
               // Only the first element is used; an empty array throws JSONException and ends in
               // the toast.
               String valueString = jsonArray.getString(0);

                        // For an object element, getString returns its JSON text, which Gson then
                        // maps onto EmojiDetailsModel.
                        emojiDetailsModel = new Gson().fromJson(valueString, EmojiDetailsModel.class);

                Log.e("TAG", "onSuccess: " + emojiDetailsModel .getTexts().size() );
                        // Appends to the earlier contents, and the adapter then receives the whole
                        // accumulated list.
                        tempDatas.addAll(emojiDetailsModel .getTexts());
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
     * Creates the "Notes" folder when it is missing and writes sBody to sFileName inside it; a new
     * FileWriter replaces any existing file of that name. An IOException is only printed, so no
     * "Saved" toast appears in that case.
     */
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
