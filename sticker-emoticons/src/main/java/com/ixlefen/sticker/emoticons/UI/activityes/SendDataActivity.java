/*
 * Shows a chosen image with its message text and shares both when the send area is tapped. The
 * "path" extra is an image link loaded into iv_emoji through Utils.LoadImage, and the "text" extra
 * is shown under it. On each share tap the link is checked as a URL and a full-screen ad is
 * loaded. Then the image currently in the view is shared with the text through
 * Utils.ShareImageBitmapWithTextWP. Opening the screen also offers the rating dialog until the
 * user has agreed to rate.
 */
package com.ixlefen.sticker.emoticons.UI.activityes;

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

import com.ixlefen.sticker.emoticons.Advertize.LoadAds;
import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.emoticons.extra.PreferenceHelper;
import com.ixlefen.sticker.emoticons.extra.RateThisApp;
import com.ixlefen.sticker.emoticons.extra.Utils;
import com.ixlefen.sticker.emoticons.widgets.CustomTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

public class SendDataActivity extends BaseActivity {
    ImageView iv_emoji;
    Context mContext;
    String path = "";
    String text = "";
    CustomTextView tv_text;
    LinearLayout lin_snedphoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // The activity itself, not the application context, is stored here. It is used for image
        // loading, sharing and the rating dialog.
        mContext = this;
        setToolbarData("Share emoji", true);
        path = getIntent().getStringExtra("path");
        text = getIntent().getStringExtra("text");
        Init();
    }

    private void Init() {
        lin_snedphoto = findViewById(R.id.lin_snedphoto);
        tv_text = findViewById(R.id.tv_text);
        iv_emoji = findViewById(R.id.iv_emoji);
        SpinKitView progress = findViewById(R.id.spin_kit);
        // The spinner view is passed along so the image loader can manage it while the image loads
        // into iv_emoji. The share tap later reads the bitmap from that view.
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
                    // Validates the path; a malformed one ends in the catch below
                    new URL(path);
                    LoadAds ll = new LoadAds(getApplicationContext());
                    // A full-screen ad is loaded on every tap that gets past the URL check, before
                    // the image is shared.
                    ll.LoadFullScreenAdd();
                    // Until the image has loaded as a BitmapDrawable, nothing is shared.
                    Bitmap bitmap = iv_emoji.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv_emoji.getDrawable()).getBitmap() : null;
                    if (bitmap != null) Utils.ShareImageBitmapWithTextWP(mContext, bitmap, text);
                } catch (IOException e) {
                    Log.e("TAG", "onClick:>>> " + e);
                    // The IOException catch covers the MalformedURLException from new URL,
                    // including a null path. Such taps only log and do nothing else.
                    System.out.println(e);
                }
            }
        });

        // The rating dialog is considered each time this screen is created, not once per install.
        showRateDialog(mContext);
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

    public void showRateDialog(Context mContext) {
        // RATING_STEP holds 0 when never answered, 1 for yes, 2 for no and 3 for cancel. For
        // example, a stored 2 still passes the check below, so the dialog appears again on the
        // next visit.
        int status = PreferenceHelper.getIntValue(mContext, "RATING_STEP", 0);
        Log.e("TAG", "showRateDialog: >>  " + status);

        // 1 means the user already agreed to rate
        if (status != 1) {
            // RateThisApp.onCreate is called before showRateDialog, and the callback is registered
            // after the show call. It only records the user's choice into RATING_STEP.
            RateThisApp.onCreate(mContext);
            RateThisApp.showRateDialog(mContext);
            RateThisApp.setCallback(new RateThisApp.Callback() {
                @Override
                public void onYesClicked() {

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
