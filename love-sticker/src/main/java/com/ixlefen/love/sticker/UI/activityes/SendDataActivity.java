/*
 * Shows one image with its text and shares them together when the send area is tapped. The image
 * path and text come from the intent, and the image is loaded into the ImageView with a spinner.
 * The tap reads the bitmap back out of that ImageView, so sharing depends on the load having
 * finished. Opening the screen also loads a banner ad and may start the rating dialog, whose
 * answer is kept in preferences under RATING_STEP.
 */
package com.ixlefen.love.sticker.UI.activityes;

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

import com.ixlefen.love.sticker.Advertize.LoadAds;
import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.extra.PreferenceHelper;
import com.ixlefen.love.sticker.extra.RateThisApp;
import com.ixlefen.love.sticker.extra.Utils;
import com.ixlefen.love.sticker.widgets.CustomTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

public class SendDataActivity extends BaseActivity {
    ImageView iv_emoji;
    LinearLayout lin_snedphoto;
    Context mContext;
    CustomTextView tv_text;

    /**
     * Defaults only. onCreate overwrites them with the extras path and text, and either can become
     * null.
     */
    String path = "";
    String text = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // The activity itself, not the application context, is passed to image loading, sharing
        // and the rating dialog.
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
        Utils.LoadImage(mContext, path, iv_emoji, progress);

        tv_text.setText(text);

        LoadAds ll = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        ll.LoadBanner(adView);

        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.e("TAG", "onClick:path " + path);
                    // throws if the path is not a valid URL
                    new URL(path);
                    // The full-screen ad is requested only after the path passes the URL check.
                    // MalformedURLException is an IOException, so a bad path skips both the ad and
                    // the share and is only logged.
                    LoadAds ll = new LoadAds(getApplicationContext());
                    ll.LoadFullScreenAdd();
                    // Until the image has loaded, the ImageView holds no bitmap and nothing is shared.
                    Bitmap image = iv_emoji.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv_emoji.getDrawable()).getBitmap() : null;
                    if (image != null) Utils.ShareImageBitmapWithTextWP(mContext, image, text);
                } catch (IOException e) {
                    Log.e("TAG", "onClick:>>> " + e);
                    System.out.println(e);
                }
            }
        });
        // Runs on every creation of this screen; showRateDialog decides from the stored step
        // whether to go on.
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
    public void showRateDialog(final Context mContext) {

        // RATING_STEP is 0 when never set, 1 after yes, 2 after no and 3 after cancel. Only 1
        // stops the flow below, so after no or cancel RateThisApp is called again on the next
        // opening.
        int status = PreferenceHelper.getIntValue(mContext, "RATING_STEP", 0);
        Log.e("TAG", "showRateDialog: >>  " + status);

        if (status != 1) {
            RateThisApp.onCreate(mContext);
            RateThisApp.showRateDialog(mContext);
            // The callback only records the answer; the check above reads it on a later call.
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
