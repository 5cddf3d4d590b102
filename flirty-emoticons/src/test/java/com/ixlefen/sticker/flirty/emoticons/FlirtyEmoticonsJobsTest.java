/*
 * Drives the app's screens end to end in Robolectric. Each test builds a real activity, waits on
 * the main looper for its asynchronous loads, then checks rows, started intents, dialogs, toasts
 * and stored preferences. waitFor does the polling, tapRow and rowText lay the list out before
 * reaching a row, and next checks which activity a screen started. Screens are chained by opening
 * the next activity with the intent the previous one started.
 */
package com.ixlefen.sticker.flirty.emoticons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlefen.sticker.flirty.emoticons.UI.activityes.GoodMessagesListActivity;
import com.ixlefen.sticker.flirty.emoticons.UI.activityes.GoodMsgDetailsActivity;
import com.ixlefen.sticker.flirty.emoticons.UI.activityes.RecipientsSubCatActivity;
import com.ixlefen.sticker.flirty.emoticons.UI.activityes.SendDataActivity;
import com.ixlefen.sticker.flirty.emoticons.extra.PreferenceHelper;
import com.ixlefen.sticker.flirty.emoticons.widgets.ProgressHUD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The app's jobs through its real screens, with the stub server answering the app's URLs. */
@RunWith(RobolectricTestRunner.class)
public class FlirtyEmoticonsJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // Runs before every test, since the screens under test load their lists over the network.
        StubServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20 seconds in 20 ms steps and idles the main looper each time, so
        // response callbacks reach the views. A timeout returns quietly, and the assertions after
        // the call are what fail.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_emojicat);
    }

    private static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** Waits for the screen's rows and taps row i. */
    private static void tapRow(final Activity activity, int i) throws InterruptedException {
        final RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without measure and layout the RecyclerView has made no holders and
        // findViewHolderForAdapterPosition returns null; row i must fit in the 1000 by 2000 box.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    private static String rowText(Activity activity, int i) {
        RecyclerView list = list(activity);
        // Same layout step as tapRow but with no wait, so callers must already know the rows are
        // there.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_text)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherListsTheCategoriesAndCachesThem() throws Exception {
        Activity activity = open(RecipientsSubCatActivity.class, new Intent());
        // On a first open the categories come from the network, so the rows are waited for.
        waitFor(() -> rows(activity) > 0);
        assertTrue(rows(activity) >= 3);
        String cached = PreferenceHelper.getFromUserDefaults(app, "RECIPIENTS_DATA");
        // The cached JSON must decode to as many categories as the list shows and must hold the
        // first row's label.
        assertEquals(rows(activity), PreferenceHelper.GetData(cached).size());
        assertTrue(cached.contains(rowText(activity, 0)));
    }

    @Test
    public void laterOpensReadTheCacheWithoutTheNetwork() {
        // Seeds the cache with one category through SaveData, then removes the active network.
        PreferenceHelper.SaveData(app, PreferenceHelper.GetData("[{\"IntentionId\":\"X9\",\"Label\":\"Cached only\"}]"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = open(RecipientsSubCatActivity.class, new Intent());
        // There is no waitFor here: the cached rows must be present as soon as setup returns. No
        // toast may appear, so a cache hit never reaches the offline message.
        assertEquals(1, rows(activity));
        assertEquals("Cached only", rowText(activity, 0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheToastAndRequestsNothing() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = open(RecipientsSubCatActivity.class, new Intent());
        // Waits the full 20 seconds on purpose, so any request that did start would have time to
        // fill rows or the cache.
        waitFor(() -> false);
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity));
        assertNull(PreferenceHelper.getFromUserDefaults(app, "RECIPIENTS_DATA"));
    }

    @Test
    public void tappingACategoryListsItsTexts() throws Exception {
        Activity categories = open(RecipientsSubCatActivity.class, new Intent());
        // Tapping the first category must start GoodMessagesListActivity, and that intent is then
        // used to open the screen.
        tapRow(categories, 0);
        Intent intent = next(categories, GoodMessagesListActivity.class);
        Activity texts = open(GoodMessagesListActivity.class, intent);
        waitFor(() -> rows(texts) > 0);
        // The latest dialog is the ProgressHUD the texts screen showed; once rows have arrived it
        // must be dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressHUD);
        assertTrue(rows(texts) >= 2);
        assertFalse(progress.isShowing());
        // The category title travels in the Tital extra and appears in tv_tital.
        assertEquals(intent.getStringExtra("Tital"), ((TextView) texts.findViewById(R.id.tv_tital)).getText().toString());
    }

    @Test
    public void tappingATextShowsItWithItsImagesAndTappingTheTextSharesIt() throws Exception {
        Activity texts = open(GoodMessagesListActivity.class, new Intent().putExtra("listKey", "I1").putExtra("Tital", "Love"));
        tapRow(texts, 0);
        String content = rowText(texts, 0);
        Intent intent = next(texts, GoodMsgDetailsActivity.class);
        // The tapped row's content is passed on in the Text extra and shown as the message.
        assertEquals(content, intent.getStringExtra("Text"));
        Activity details = open(GoodMsgDetailsActivity.class, intent);
        assertEquals(content, ((TextView) details.findViewById(R.id.tv_txt_msg)).getText().toString());
        waitFor(() -> rows(details) > 0);
        assertTrue(rows(details) >= 2);

        // Tapping the message shares it through a chooser whose inner intent carries the same
        // content.
        details.findViewById(R.id.tv_txt_msg).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(content, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingAnImageOpensTheSendScreenWithImageAndText() throws Exception {
        Activity details = open(GoodMsgDetailsActivity.class,
                new Intent().putExtra("PrototypeId", "P1").putExtra("Text", "A text").putExtra("tital", "Love"));
        // Row 1 rather than row 0, so the send screen gets the second image's link.
        tapRow(details, 1);
        Intent intent = next(details, SendDataActivity.class);
        assertEquals("A text", intent.getStringExtra("text"));
        // The path must be an http link to a .png on the images host; the text passes through
        // unchanged.
        assertTrue(intent.getStringExtra("path").matches("http://api\\.cvd\\.io/.+\\.png"));
    }

    @Test
    public void theShareRowSendsTheImageWithTheText() throws Exception {
        // A stored rating step of 1 is what a yes leaves behind, so the rate dialog stays away
        // from this screen.
        PreferenceHelper.setIntValue(app, "RATING_STEP", 1);
        final Activity send = open(SendDataActivity.class, new Intent().putExtra("text", "A text")
                .putExtra("path", "http://api.cvd.io/images/rose.png"));
        assertEquals("A text", ((TextView) send.findViewById(R.id.tv_text)).getText().toString());
        final ImageView image = (ImageView) send.findViewById(R.id.iv_emoji);
        // The image arrives asynchronously; once it is drawn, the spinner must be hidden.
        waitFor(() -> image.getDrawable() != null);
        assertFalse(send.findViewById(R.id.spin_kit).isShown());

        // The share row must send one intent to the messaging app's package, carrying the text and
        // a content uri that opens.
        send.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("A text", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertNotNull(app.getContentResolver().openInputStream(stream));

        // An image that never loads leaves nothing to share.
        final Activity missing = open(SendDataActivity.class, new Intent().putExtra("text", "A text")
                .putExtra("path", "http://api.cvd.io/images/gone.png"));
        // The spinner hides when a load ends either way, so its disappearance marks the failed
        // load.
        waitFor(() -> !missing.findViewById(R.id.spin_kit).isShown());
        missing.findViewById(R.id.lin_snedphoto).performClick();
        // With no image loaded, the share tap must start nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theRateDialogStoresEachAnswerAndAYesStopsIt() {
        // Order matters: yes comes last, because after a yes the dialog no longer opens and any
        // later press would find none. Expected steps: cancel 3, no 2, yes 1.
        int[] buttons = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        int[] stored = {3, 2, 1};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass opens a fresh send screen, which must show the rate dialog at stored steps
            // 0, 3 and 2.
            open(SendDataActivity.class, new Intent().putExtra("path", "x"));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(stored[i], PreferenceHelper.getIntValue(app, "RATING_STEP", 0));
        }
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the yes press starts an activity: the store page for this package.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());

        // Clears earlier dialogs, so a null latest dialog proves the fourth screen showed none.
        ShadowDialog.reset();
        open(SendDataActivity.class, new Intent().putExtra("path", "x"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void generateNoteOnSDWritesTheNoteFile() throws Exception {
        SendDataActivity send = open(SendDataActivity.class, new Intent().putExtra("path", "x"));
        // Called directly rather than through the UI; it must write the text under Notes on
        // external storage and show the Saved toast.
        send.generateNoteOnSD(app, "note.txt", "A note");
        File note = new File(Environment.getExternalStorageDirectory(), "Notes/note.txt");
        assertEquals("A note", new String(Files.readAllBytes(note.toPath()), "UTF-8"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
