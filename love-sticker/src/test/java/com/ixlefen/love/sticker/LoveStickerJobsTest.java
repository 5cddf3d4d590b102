/*
 * Drives the app's real screens under Robolectric with the stub server running, and checks each
 * user journey: the start tabs, the emoji, GIF, trending, recipient and daily-idea lists, their
 * detail and send screens, sharing, offline behaviour and the rating dialog. Helpers open an
 * activity through its full lifecycle, lay out a RecyclerView so its rows exist, read a row's text
 * or image, and check which activity was started next. Answers to requests arrive off the main
 * thread, so waitFor keeps idling the main looper until a condition holds or a deadline passes.
 */
package com.ixlefen.love.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlefen.love.sticker.UI.activityes.CategoryEmojiListActivity;
import com.ixlefen.love.sticker.UI.activityes.CategoryGIFListActivity;
import com.ixlefen.love.sticker.UI.activityes.EmojiDetailsActivity;
import com.ixlefen.love.sticker.UI.activityes.GoodMessagesListActivity;
import com.ixlefen.love.sticker.UI.activityes.GoodMsgDetailsActivity;
import com.ixlefen.love.sticker.UI.activityes.RecipientsSubCatActivity;
import com.ixlefen.love.sticker.UI.activityes.SendDataActivity;
import com.ixlefen.love.sticker.extra.PreferenceHelper;
import com.ixlefen.love.sticker.widgets.ProgressHUD;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Each job of the app through its real screens, with the stub server answering. */
@RunWith(RobolectricTestRunner.class)
public class LoveStickerJobsTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // The stub server is started before every test, so each screen opened afterwards gets
        // answers to its requests.
        StubServer.start();
        // ctx is the Robolectric application, used below for preferences, system services and
        // string resources.
        ctx = RuntimeEnvironment.getApplication();
        // FileProvider keeps the first test's cache folder in a static map; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection must open it before the map can be read
        // and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The default deadline is 15000 ms, that is 15 seconds.
        return waitFor(15000, done);
    }

    static boolean waitFor(long ms, BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper first, so results posted from background threads are
        // applied before the condition is checked, then sleeps 20 ms. The condition is checked at
        // least once even when ms is 0, and false comes back only from a check made after the
        // deadline; waitFor(1000, () -> false) therefore just runs the looper for about one
        // second.
        for (long end = System.currentTimeMillis() + ms; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
        }
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup runs create, start, post-create, resume and visible, so the activity's onCreate
        // work has run when it is returned.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The row at position i, once the list is laid out. */
    static View row(RecyclerView rv, int i) {
        // RecyclerView makes view holders only during layout, so the list is measured and laid out
        // at a fixed 1080 by 4000 first; a row that does not fit in that height has no holder, and
        // the itemView lookup then throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static int rows(RecyclerView rv) {
        // Counts adapter items rather than laid-out rows, so it needs no layout and can be polled
        // inside waitFor.
        return rv.getAdapter().getItemCount();
    }

    static String text(View v) {
        // Expects every list row to carry a tv_text view; a row without one makes this throw.
        return ((TextView) v.findViewById(R.id.tv_text)).getText().toString();
    }

    static boolean hasImage(View v) {
        // Any drawable counts; the tests poll this with waitFor because a row's image is set only
        // after it has loaded.
        return ((ImageView) v.findViewById(R.id.iv_emoji)).getDrawable() != null;
    }

    static List<String> texts(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Lays the list out again for each row; the strings follow adapter order, so the result
        // can be compared with an expected list.
        for (int i = 0; i < rows(rv); i++) l.add(text(row(rv, i)));
        return l;
    }

    /** The next screen started, checked to be c. */
    static Intent next(Activity a, Class<?> c) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the one
        // after it; when nothing was started this returns null and the next line throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static RecyclerView list(Activity a) {
        // Each screen tested here keeps its main list under the recycler_emojicat id, so one
        // lookup serves all of them.
        return (RecyclerView) a.findViewById(R.id.recycler_emojicat);
    }

    /** The list of the pager's tab at pos, after showing that tab. */
    static RecyclerView tab(MainActivity main, int pos, int listId) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(pos, false);
        // Idling runs the work the page change posted before the tab's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager id plus the
        // position, which is how the tab's fragment is found here.
        return (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pos).getView().findViewById(listId);
    }

    /** Makes the view of the pager's tab at pos again, the fragment kept, as a pager does when it lets a tab go. */
    static void remake(MainActivity main, int pos) {
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pos);
        // Detaching destroys the fragment's view while the instance stays in the manager, and
        // attaching builds a new view for it; commitNow makes both happen before this returns.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
    }

    static void assertWhatsAppImage(Intent share) {
        // A WhatsApp image share must be ACTION_SEND aimed at the com.whatsapp package with a
        // stream extra set.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void startShowsTabsAndEmojiCategories() {
        MainActivity main = open(MainActivity.class, null);
        assertEquals("Love Sticker", ((TextView) main.findViewById(R.id.tv_tital)).getText().toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(Arrays.asList("Emoji", "GIF", "Trending", "Recipients", "Daily Ideas"), titles);
        List<String> strip = new ArrayList<>();
        android.view.ViewGroup tabs = (android.view.ViewGroup) main.findViewById(R.id.pager_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) strip.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertTrue(strip.toString(), strip.containsAll(Arrays.asList("Emoji", "GIF")));
        // The emoji tab lists its three categories as soon as the start screen is set up.
        assertEquals(Arrays.asList("Love", "Hugs", "Emoticons"), texts(tab(main, 0, R.id.recycler_emojicat)));
        // Switching to the last tab and back must leave the emoji tab's list with three rows,
        // neither emptied nor filled twice.
        tab(main, 4, R.id.recycler_daily_ideas);
        assertEquals(3, rows(tab(main, 0, R.id.recycler_emojicat)));
    }

    @Test
    public void tabsMadeAgainListEachItemOnce() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The daily ideas are loaded first, so remaking the tabs afterwards tests a reload on top
        // of a filled list.
        assertTrue(waitFor(() -> rows(tab(main, 4, R.id.recycler_daily_ideas)) == 5));
        // Tabs 0, 1, 3 and 4 are remade; the trending tab at position 2 is left alone.
        for (int pos : new int[] {0, 1, 3, 4}) remake(main, pos);
        assertEquals(Arrays.asList("Love", "Hugs", "Emoticons"), texts(tab(main, 0, R.id.recycler_emojicat)));
        assertEquals(Arrays.asList("Love", "Kiss", "Late"), texts(tab(main, 1, R.id.recycler_emojicat)));
        assertEquals(Arrays.asList("Girlfriend", "Boyfriend", "Wife", "Husband"), texts(tab(main, 3, R.id.recycler_emojicat)));
        // The wait lets any reload run; the count must then be exactly 5, not 10, so a remade view
        // does not append to rows it already had.
        assertTrue(waitFor(() -> rows(tab(main, 4, R.id.recycler_daily_ideas)) > 0));
        assertEquals(5, rows(tab(main, 4, R.id.recycler_daily_ideas)));
    }

    @Test
    public void shareRowsShareNothingWhileTheImageIsMissing() throws Exception {
        // Both screens are given an image that is missing.
        EmojiDetailsActivity details = open(EmojiDetailsActivity.class,
                new Intent().putExtra("ImageName", "gone.png").putExtra("Path", "themes/love/gone.png"));
        SendDataActivity send = open(SendDataActivity.class, new Intent().putExtra("text", "Hi").putExtra("path", "http://cdn.example/gone.png"));
        for (Activity a : new Activity[] {details, send}) {
            // The spinner turning GONE marks that the image load has ended.
            assertTrue(waitFor(() -> a.findViewById(R.id.spin_kit).getVisibility() == View.GONE));
            a.findViewById(R.id.lin_snedphoto).performClick();
            // With no image, tapping the send row must start nothing.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void emojiCategoryGridDetailsShareAndCaption() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        row(tab(main, 0, R.id.recycler_emojicat), 0).performClick();
        // A click only records the intent; Robolectric does not start the next screen itself, so
        // the test builds it from that intent.
        CategoryEmojiListActivity grid = open(CategoryEmojiListActivity.class, next(main, CategoryEmojiListActivity.class));
        assertEquals("Love", grid.tvTital.getText().toString());
        RecyclerView cells = list(grid);
        assertTrue(waitFor(() -> rows(cells) == 3 && hasImage(row(cells, 0))));
        // After the grid fills, the latest dialog is the ProgressHUD and it must no longer be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressHUD);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(cells, 0).performClick();
        Intent i = next(grid, EmojiDetailsActivity.class);
        // The image name is the part of the path after the last slash.
        assertEquals("heart1.png", i.getStringExtra("ImageName"));
        EmojiDetailsActivity details = open(EmojiDetailsActivity.class, i);
        RecyclerView captions = list(details);
        assertTrue(waitFor(() -> rows(captions) == 2
                && ((ImageView) details.findViewById(R.id.iv_emoji)).getDrawable() != null));
        assertEquals(Arrays.asList("You are my today and all of my tomorrows.", "Every love song reminds me of you."),
                texts(captions));

        details.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertWhatsAppImage(share);
        assertEquals("image/*", share.getType());

        row(captions, 1).performClick();
        Intent send = next(details, SendDataActivity.class);
        assertEquals("Every love song reminds me of you.", send.getStringExtra("text"));
        // The path passed on is a full URL ending in the image's relative path
        // themes/love/heart1.png.
        assertEquals("http://cdn.example/themes/love/heart1.png", send.getStringExtra("path"));
        SendDataActivity s = open(SendDataActivity.class, send);
        assertEquals("Every love song reminds me of you.", ((TextView) s.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void gifCategoryListsItsGifs() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView cats = tab(main, 1, R.id.recycler_emojicat);
        assertEquals(Arrays.asList("Love", "Kiss", "Late"), texts(cats));
        row(cats, 1).performClick();
        Intent i = next(main, CategoryGIFListActivity.class);
        // The GIF category's path is a full URL to that category's JSON list.
        assertEquals("http://data.example/data/common/giphycontent/kiss.json", i.getStringExtra("path"));
        CategoryGIFListActivity gifs = open(CategoryGIFListActivity.class, i);
        RecyclerView rv = list(gifs);
        assertTrue(waitFor(() -> rows(rv) == 2 && hasImage(row(rv, 0)) && hasImage(row(rv, 1))));
        row(rv, 0).performClick();
        // Tapping a GIF row starts no further screen.
        assertNull(shadowOf(gifs).getNextStartedActivity());
    }

    @Test
    public void trendingTabShowsTrendingGifs() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView rv = tab(main, 2, R.id.recycler_emojicat);
        // The trending tab loads its four GIFs with no tap; the wait covers the image of the last
        // row too.
        assertTrue(waitFor(() -> rows(rv) == 4 && hasImage(row(rv, 3))));
    }

    @Test
    public void recipientsCategoriesTextsDetailsAndSend() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView recipients = tab(main, 3, R.id.recycler_emojicat);
        assertEquals(Arrays.asList("Girlfriend", "Boyfriend", "Wife", "Husband"), texts(recipients));
        row(recipients, 2).performClick();
        Intent i = next(main, RecipientsSubCatActivity.class);
        assertEquals("Wife", i.getStringExtra("Tital"));
        RecipientsSubCatActivity cats = open(RecipientsSubCatActivity.class, i);
        RecyclerView catList = list(cats);
        assertTrue(waitFor(() -> rows(catList) == 4));
        // The fetched categories are also stored in preferences under RECIPIENTS_DATA; the check
        // looks for the id I2 in the stored JSON.
        assertTrue(PreferenceHelper.getFromUserDefaults(ctx, "RECIPIENTS_DATA").contains("\"I2\""));

        // The row is found by its label, so the check does not depend on the order the categories
        // arrive in.
        row(catList, texts(catList).indexOf("Hugs")).performClick();
        i = next(cats, GoodMessagesListActivity.class);
        // The intention id, not its label, is handed to the message list.
        assertEquals("I2", i.getStringExtra("listKey"));
        GoodMessagesListActivity msgs = open(GoodMessagesListActivity.class, i);
        RecyclerView msgList = list(msgs);
        assertTrue(waitFor(() -> rows(msgList) == 2));
        String msg = text(row(msgList, 0));
        assertTrue(msg, msg.contains("hug"));

        row(msgList, 0).performClick();
        i = next(msgs, GoodMsgDetailsActivity.class);
        assertEquals("P3", i.getStringExtra("PrototypeId"));
        GoodMsgDetailsActivity details = open(GoodMsgDetailsActivity.class, i);
        TextView shown = (TextView) details.findViewById(R.id.tv_txt_msg);
        // The details screen shows the same message text that was tapped.
        assertEquals(msg, shown.getText().toString());
        RecyclerView images = list(details);
        assertTrue(waitFor(() -> rows(images) == 2 && hasImage(row(images, 0))));

        shown.performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Tapping the message opens a system chooser whose wrapped intent carries the message as
        // plain text.
        assertEquals(msg, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(images, 1).performClick();
        Intent send = next(details, SendDataActivity.class);
        assertEquals(msg, send.getStringExtra("text"));
        // Tapping an image passes both the message and that image's link to the send screen.
        assertEquals("http://api.cvd.io/images/hug.png", send.getStringExtra("path"));
    }

    @Test
    public void dailyIdeaOpensSendScreenThatSharesImageAndText() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView ideas = tab(main, 4, R.id.recycler_daily_ideas);
        // Five ideas must load, with an image in the first row.
        assertTrue(waitFor(() -> rows(ideas) == 5 && hasImage(row(ideas, 0))));
        String idea = text(row(ideas, 0));
        row(ideas, 0).performClick();
        Intent i = next(main, SendDataActivity.class);
        assertEquals(idea, i.getStringExtra("text"));
        // Only the URL prefix is checked, not which image the idea has.
        assertTrue(i.getStringExtra("path").startsWith("https://api.cvd.io/images/"));

        SendDataActivity send = open(SendDataActivity.class, i);
        assertEquals(idea, ((TextView) send.findViewById(R.id.tv_text)).getText().toString());
        assertTrue(waitFor(() -> ((ImageView) send.findViewById(R.id.iv_emoji)).getDrawable() != null));
        send.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = shadowOf(send).getNextStartedActivity();
        assertWhatsAppImage(share);
        // The daily-idea share carries the idea text as well as the image.
        assertEquals(idea, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineScreensToastAndRequestNothingButCachedCategoriesShow() throws Exception {
        // With no active network set, each screen opened after this must report that it is
        // offline.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String offline = ctx.getString(R.string.not_connected);

        CategoryEmojiListActivity grid = open(CategoryEmojiListActivity.class,
                new Intent().putExtra("path", "themes/love").putExtra("Tital", "Love"));
        // The grid screen toasts the not-connected text as soon as it opens.
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        MainActivity main = open(MainActivity.class, null);
        RecyclerView ideas = tab(main, 4, R.id.recycler_daily_ideas);
        // The start screen adds exactly one toast, though it holds several tabs.
        assertEquals(2, ShadowToast.shownToastCount());
        RecipientsSubCatActivity cats = open(RecipientsSubCatActivity.class, new Intent().putExtra("Tital", "Wife"));
        assertEquals(3, ShadowToast.shownToastCount());
        // The recipients screen makes the third offline toast.
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        // A condition that never holds runs the looper for a full second, giving any request time
        // to post rows.
        waitFor(1000, () -> false);
        // All three lists must stay empty, so nothing was fetched or filled while offline.
        assertEquals(0, rows(list(grid)) + rows(ideas) + rows(list(cats)));

        // The stored JSON uses the same IntentionId and Label fields as the service's categories.
        PreferenceHelper.SaveData(ctx, PreferenceHelper.GetData("[{\"IntentionId\":\"I9\",\"Label\":\"Cached\"}]"));
        RecyclerView cached = list(open(RecipientsSubCatActivity.class, new Intent().putExtra("Tital", "Wife")));
        // With categories already in preferences, the recipients screen lists them even offline.
        assertEquals(Arrays.asList("Cached"), texts(cached));
    }

    @Test
    public void rateDialogStoresEachAnswerAndStaysAwayAfterRating() {
        Intent i = new Intent().putExtra("text", "Hi").putExtra("path", "http://cdn.example/themes/love/heart1.png");
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int k = 0; k < 3; k++) {
            // RATING_STEP is reset to 0 before each round so the rating dialog appears again.
            PreferenceHelper.setIntValue(ctx, "RATING_STEP", 0);
            SendDataActivity send = open(SendDataActivity.class, i);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(buttons[k]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The three buttons leave RATING_STEP at 1, 2 and 3 in turn: positive gives 1,
            // negative 2, neutral 3.
            assertEquals(k + 1, PreferenceHelper.getIntValue(ctx, "RATING_STEP", 0));
            Intent store = shadowOf(send).getNextStartedActivity();
            // Only the positive button opens the app's store page.
            if (k == 0) assertEquals("market://details?id=com.ixlefen.love.sticker", store.getDataString());
            else assertNull(store);
        }
        // RATING_STEP is set to 1, as the positive button leaves it.
        PreferenceHelper.setIntValue(ctx, "RATING_STEP", 1);
        int shown = ShadowDialog.getShownDialogs().size();
        open(SendDataActivity.class, i);
        // The shown-dialog count is unchanged, so no rating dialog opened this time.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void generateNoteOnSDWritesTheNoteFile() throws Exception {
        // Only a path extra is given, and generateNoteOnSD is called directly rather than through
        // a tap.
        SendDataActivity send = open(SendDataActivity.class, new Intent().putExtra("path", "x"));
        send.generateNoteOnSD(ctx, "note.txt", "A note");
        // The note is written to Notes/note.txt under external storage.
        File note = new File(Environment.getExternalStorageDirectory(), "Notes/note.txt");
        assertEquals("A note", new String(Files.readAllBytes(note.toPath()), "UTF-8"));
        // A Saved toast confirms the write.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
