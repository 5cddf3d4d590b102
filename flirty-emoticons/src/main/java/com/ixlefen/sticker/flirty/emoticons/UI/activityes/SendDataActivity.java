/*
 * Shows one image with its message and shares both when the send area is tapped. onCreate takes
 * the image URL and text from the intent. Init starts loading the image into iv_emoji with a
 * spinner, shows the text, loads a banner ad and offers the rating dialog. The tap handler checks
 * the URL, requests a full-screen ad, and shares the bitmap only if the image view already holds
 * one.
 */
package com.ixlefen.sticker.flirty.emoticons.UI.activityes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlefen.sticker.flirty.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.flirty.emoticons.R;
import com.ixlefen.sticker.flirty.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.flirty.emoticons.extra.PreferenceHelper;
import com.ixlefen.sticker.flirty.emoticons.extra.RateThisApp;
import com.ixlefen.sticker.flirty.emoticons.extra.Utils;
import com.ixlefen.sticker.flirty.emoticons.widgets.CustomTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

public class SendDataActivity extends BaseActivity {
    String path = "";
    String text = "";
    ImageView iv_emoji;
    CustomTextView tv_text;
    Context mContext;
    LinearLayout lin_snedphoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // Uses the activity itself rather than the application context. This is what the image
        // loader, the share call and the rating dialog receive.
        mContext = this;
        setToolbarData("Share emoji", true);
        // "path" and "text" match the extras put by GoodMsgDetailsActivity.
        path = getIntent().getStringExtra("path");
        text = getIntent().getStringExtra("text");
        Init();
    }

    private void Init() {
        lin_snedphoto = findViewById(R.id.lin_snedphoto);
        tv_text = findViewById(R.id.tv_text);
        iv_emoji = findViewById(R.id.iv_emoji);

        SpinKitView progress = findViewById(R.id.spin_kit);

        Utils.LoadImage(mContext, path, iv_emoji, progress);

        tv_text.setText(text);

        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);

        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Log.e("TAG", "onClick:path " + path);
                    // Building the URL only validates it. MalformedURLException is an IOException,
                    // so a bad path goes straight to the catch, and neither the ad nor the share
                    // runs.
                    new URL(path);

                    LoadAds ll = new LoadAds(getApplicationContext());
                    // The full-screen ad is requested before sharing, on every tap that passes the
                    // URL check.
                    ll.LoadFullScreenAdd();

                    // Until the image has loaded as a BitmapDrawable, nothing is shared.
                    Bitmap bitmap = iv_emoji.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv_emoji.getDrawable()).getBitmap() : null;
                    if (bitmap != null) Utils.ShareImageBitmapWithTextWP(mContext, bitmap, text);

                } catch (IOException e) {
                    Log.e("TAG", "onClick:>>> " + e);
                    System.out.println(e);
                }

            }
        });
        showRateDialog(mContext);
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
     * Works as in the message list: overwrites Notes/sFileName under external storage with sBody,
     * closes the writer in finally and prints any IOException.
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
     * RATING_STEP holds the last answer: 0 if none was recorded, 1 for yes, 2 for no, 3 for
     * cancel. Only 1 stops this method. For example, after a tap on no the value is 2, so the next
     * visit to this screen calls RateThisApp again.
     */
    public void showRateDialog(final Context mContext) {
        int status = PreferenceHelper.getIntValue(mContext, "RATING_STEP", 0);
        Log.e("TAG", "showRateDialog: >>  " + status);
        if (status != 1) {
            RateThisApp.onCreate(mContext);
            RateThisApp.showRateDialog(mContext);
            RateThisApp.setCallback(new RateThisApp.Callback() {
                @Override
                public void onYesClicked() {
                    // Yes is the only answer that stops this method from offering the dialog
                    // again.
                    PreferenceHelper.setIntValue(mContext, "RATING_STEP", 1);
                }

                @Override
                public void onNoClicked() {
                    PreferenceHelper.setIntValue(mContext, "RATING_STEP", 2);

                }

                @Override
                public void onCancelClicked() {
                    PreferenceHelper.setIntValue(mContext, "RATING_STEP", 3);

                }
            });
        }
    }
}
