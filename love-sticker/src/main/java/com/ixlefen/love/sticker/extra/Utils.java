/*
 * Static helpers with no shared state. loadJSONFromAsset reads an asset into a string. LoadImage
 * fetches bytes asynchronously and decodes them into a view. The image share methods first write
 * the bitmap to one cache file, then wrap it in a FileProvider content uri and send it to a fixed
 * target app.
 */
package com.ixlefen.love.sticker.extra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixlefen.love.sticker.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset reading, image loading and sharing.
 */
public class Utils {

    /** The text of a bundled asset file, or null if it cannot be read. */
    public static String loadJSONFromAsset(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads 4096-byte chunks until read returns -1, so larger assets are appended in
                // order.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Bytes are decoded only after the whole file is read, so a multi-byte character
                // split across chunks stays intact.
                return out.toString("UTF-8");
            } finally {
                // The stream closes whether reading succeeds or throws. An IOException from open,
                // read or close ends in the null return.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Downloads the image at url into imageView and hides the spinner once the load ends. */
    public static void LoadImage(Context context, String url, final ImageView imageView, final SpinKitView progress) {
        // onFinish hides the spinner after either success or failure.
        progress.setVisibility(View.VISIBLE);
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // decodeByteArray returns null for bytes that are not an image, which clears the
                // view.
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length));
            }

            // On failure the view keeps what it already showed.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /** Sends the bitmap to WhatsApp. */
    public static void ShareImageBitmapWP(Context context, Bitmap bitmap) {
        shareWP(context, bitmap, new Intent(Intent.ACTION_SEND));
    }

    /** Sends the bitmap and the text to WhatsApp. */
    public static void ShareImageBitmapWithTextWP(Context context, Bitmap bitmap, String text) {
        shareWP(context, bitmap, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text));
    }

    private static void shareWP(Context context, Bitmap bitmap, Intent intent) {
        try {
            intent.setType("image/*");
            // saveBitmap runs first. If writing the file throws, the catch shows the toast and
            // nothing is sent.
            intent.putExtra(Intent.EXTRA_STREAM, saveBitmap(context, bitmap));
            // If that package is not installed, startActivity throws ActivityNotFoundException,
            // which the same toast handles.
            intent.setPackage("com.whatsapp");
            // The read grant lets the receiving app open the content uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IOException | ActivityNotFoundException e) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Offers the text to any app that takes it. */
    public static void ShareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_with)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Writes the bitmap to the shared cache folder and gives the content uri that apps may read. */
    private static Uri saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(context.getCacheDir(), "shared");
        folder.mkdirs();
        // Every share writes to the same share.png, so each call overwrites the last image.
        File file = new File(folder, "share.png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        // The authority must match a provider declared with the package name plus .fileprovider,
        // or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
