/*
 * Walks the app's screens under Robolectric with StubServer answering, and checks what each screen
 * lists and which activity each tap starts. A test builds one activity with
 * Robolectric.buildActivity(...).setup(), taps a row, takes the started intent and feeds it into
 * the next screen's buildActivity, so each test follows one flow in order. Results that arrive
 * asynchronously are awaited by polling the main looper against a condition with a 20 second
 * limit. The application shadow's queue of started intents is shared by all steps, so it is
 * cleared before each tap and then read back expecting exactly one new intent.
 */
package com.ixlefen.sticker.emoticons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlefen.sticker.emoticons.UI.activityes.CategoryEmojiListActivity;
import com.ixlefen.sticker.emoticons.UI.activityes.CategoryGIFListActivity;
import com.ixlefen.sticker.emoticons.UI.activityes.EmojiDetailsActivity;
import com.ixlefen.sticker.emoticons.UI.activityes.GoodMessagesListActivity;
import com.ixlefen.sticker.emoticons.UI.activityes.GoodMsgDetailsActivity;
import com.ixlefen.sticker.emoticons.UI.activityes.RecipientsSubCatActivity;
import com.ixlefen.sticker.emoticons.UI.activityes.SendDataActivity;
import com.ixlefen.sticker.emoticons.UI.fragments.DailyIdesFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.EmojiCatFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.GifCatFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.RecipientFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.TrendingGIFFragment;
import com.ixlefen.sticker.emoticons.extra.PreferenceHelper;
import com.ixlefen.sticker.emoticons.widgets.ProgressHUD;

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

/** The app's jobs through its real screens, with the stub server answering. */
@RunWith(RobolectricTestRunner.class)
public class StickerEmoticonsJobsTest {
    /**
     * Robolectric gives each test a new application, so preferences written in one test are not
     * seen by the next.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // start returns at once when the server is already up, so calling it before every test is
        // cheap and lets any single test run alone.
        StubServer.start();
        // FileProvider caches each authority's folders statically, but every test gets a new data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, hence setAccessible here and get(null) below.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void startShowsTabsAndEmojiCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar title is read straight from the activity's tvTital field.
        assertEquals("Sticker Emoticons", main.tvTital.getText().toString());
        ViewPager pager = main.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        // The five page titles must come in exactly this order.
        assertEquals(Arrays.asList("Emoji", "GIF", "Trending", "Recipients", "Daily ideas"), titles);
        // The strip must show the Emoji title as one of its direct TextView children.
        assertTrue(texts(main.findViewById(R.id.tab_strip)).contains("Emoji"));
        // texts reads every row, laying the list out if needed, so all three category names are
        // checked in adapter order.
        assertEquals(Arrays.asList("Love", "Hugs", "Emoticons"), texts(tab(main, 0, EmojiCatFragment.class, R.id.recycler_emojicat)));
        // The pager is moved four pages away; returning to the first tab below must still give
        // three rows, so a rebuilt view does not list its categories twice.
        tab(main, 4, DailyIdesFragment.class, R.id.recycler_daily_ideas);
        assertEquals(3, tab(main, 0, EmojiCatFragment.class, R.id.recycler_emojicat).getAdapter().getItemCount());
    }

    @Test
    public void tabsMadeAgainListEachItemOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for all five daily ideas before detaching makes sure their first load is over,
        // so the later count is not mixed up with it.
        waitFor(() -> tab(main, 4, DailyIdesFragment.class, R.id.recycler_daily_ideas).getAdapter().getItemCount() == 5);
        // Each tab's view is made again with the fragment kept, as when a pager lets it go.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // commitNow runs the detach at once, so the fragment's view is destroyed before the
            // attach makes it again.
            main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        }
        assertEquals(Arrays.asList("Love", "Hugs", "Emoticons"), texts(tab(main, 0, EmojiCatFragment.class, R.id.recycler_emojicat)));
        assertEquals(Arrays.asList("Love", "Kiss", "Late"), texts(tab(main, 1, GifCatFragment.class, R.id.recycler_emojicat)));
        // Several tabs share the list id recycler_emojicat; tab tells them apart by fragment
        // class.
        assertEquals(6, tab(main, 3, RecipientFragment.class, R.id.recycler_emojicat).getAdapter().getItemCount());
        // The daily ideas list is awaited again because its rows can arrive after the view is
        // made; five, as before, means each idea is listed once.
        waitFor(() -> tab(main, 4, DailyIdesFragment.class, R.id.recycler_daily_ideas).getAdapter().getItemCount() > 0);
        assertEquals(5, tab(main, 4, DailyIdesFragment.class, R.id.recycler_daily_ideas).getAdapter().getItemCount());
    }

    @Test
    public void shareRowsShareNothingWhileTheImageIsMissing() throws Exception {
        // Both screens are given an image that is not expected to load.
        Activity details = Robolectric.buildActivity(EmojiDetailsActivity.class,
                new Intent().putExtra("ImageName", "gone.png").putExtra("Path", "themes/love/gone.png")).setup().get();
        Activity send = Robolectric.buildActivity(SendDataActivity.class,
                new Intent().putExtra("text", "Hi").putExtra("path", "http://api.cvd.io/images/gone.png")).setup().get();
        // The same check runs on the details screen and on the send screen.
        for (Activity a : new Activity[] {details, send}) {
            // The tap waits until the spin_kit spinner is hidden, taken as the end of the image
            // load.
            waitFor(() -> a.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
            clearStarted();
            a.findViewById(R.id.lin_snedphoto).performClick();
            idle();
            // With no image, tapping the send row must start no activity at all.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void emojiCategoryGridDetailsShareAndCaption() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first category, Love, must open the category grid with the themes/love path.
        Intent i = clickFor(tab(main, 0, EmojiCatFragment.class, R.id.recycler_emojicat), 0);
        assertEquals(CategoryEmojiListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("themes/love", i.getStringExtra("path"));

        Activity grid = Robolectric.buildActivity(CategoryEmojiListActivity.class, i).setup().get();
        // rowsOf waits for exactly three cells; any other count times out rather than failing at
        // once.
        RecyclerView cells = rowsOf(grid, R.id.recycler_emojicat, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressHUD);
        // By the time the three cells are listed, the loading dialog must exist and no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // drawn becomes true once the first cell's image view holds a drawable.
        waitFor(() -> drawn(cells, 0));
        i = clickFor(cells, 0);
        assertEquals("heart1.png", i.getStringExtra("ImageName"));
        assertEquals("themes/love/heart1.png", i.getStringExtra("Path"));
        assertEquals("Love", i.getStringExtra("tital"));

        // The intent from the grid tap is reused, so details get the ImageName, Path and tital
        // extras just checked.
        EmojiDetailsActivity details = Robolectric.buildActivity(EmojiDetailsActivity.class, i).setup().get();
        RecyclerView captions = rowsOf(details, R.id.recycler_emojicat, 2);
        assertEquals(Arrays.asList("You are my today and all of my tomorrows.", "Every love song reminds me of you."), texts(captions));
        ImageView image = details.findViewById(R.id.iv_emoji);
        // Sharing is only tried after the picture is shown, since the earlier test shows no share
        // happens without it.
        waitFor(() -> image.getDrawable() != null);
        clearStarted();
        details.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share must target one named package and carry the image as EXTRA_STREAM.
        assertEquals("com.whatsapp", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping the second caption must open the send screen with that caption and the full
        // image link.
        i = clickFor(captions, 1);
        assertEquals(SendDataActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Every love song reminds me of you.", i.getStringExtra("text"));
        assertEquals("http://images.example/themes/love/heart1.png", i.getStringExtra("path"));
        SendDataActivity send = Robolectric.buildActivity(SendDataActivity.class, i).setup().get();
        // The send screen shows the caption it was given in tv_text.
        assertEquals("Every love song reminds me of you.", ((TextView) send.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void gifCategoryShowsItsGifs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab finds the GifCatFragment's own view, so the emoji tab's list of the same id is not
        // read.
        RecyclerView cats = tab(main, 1, GifCatFragment.class, R.id.recycler_emojicat);
        assertEquals(Arrays.asList("Love", "Kiss", "Late"), texts(cats));
        // Position 1 is Kiss; the GIF list screen's title must show that name.
        Intent i = clickFor(cats, 1);
        assertEquals(CategoryGIFListActivity.class.getName(), i.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(CategoryGIFListActivity.class, i).setup().get();
        assertEquals("Kiss", ((TextView) list.findViewById(R.id.tv_tital)).getText().toString());
        RecyclerView gifs = rowsOf(list, R.id.recycler_emojicat, 2);
        // Both GIF cells must get a drawable; row lays the list out when a cell is not yet bound.
        waitFor(() -> drawn(gifs, 0) && drawn(gifs, 1));
    }

    @Test
    public void trendingTabShowsTrendingGifs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView gifs = tab(main, 2, TrendingGIFFragment.class, R.id.recycler_emojicat);
        // The trending count is awaited first, then the first cell's image.
        waitFor(() -> gifs.getAdapter().getItemCount() == 4);
        waitFor(() -> drawn(gifs, 0));
    }

    @Test
    public void recipientsCategoriesTextsDetailsAndSend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recipients = tab(main, 3, RecipientFragment.class, R.id.recycler_emojicat);
        assertEquals("Wife", texts(recipients).get(0));
        Intent i = clickFor(recipients, 0);
        assertEquals("Wife", i.getStringExtra("Tital"));

        Activity cats = Robolectric.buildActivity(RecipientsSubCatActivity.class, i).setup().get();
        RecyclerView intentions = rowsOf(cats, R.id.recycler_emojicat, 4);
        // Loading the intentions must save their raw answer under RECIPIENTS_DATA; the offline
        // open at the end of this test reads it.
        assertTrue(PreferenceHelper.getFromUserDefaults(app, "RECIPIENTS_DATA").contains("\"Good morning\""));
        // The Hugs row is found by label rather than position, so the order of intentions does not
        // matter.
        int hugs = texts(intentions).indexOf("Hugs");
        i = clickFor(intentions, hugs);
        // The Hugs row must pass its intention id as listKey and its label as Tital.
        assertEquals("I2", i.getStringExtra("listKey"));
        assertEquals("Hugs", i.getStringExtra("Tital"));

        Activity texts = Robolectric.buildActivity(GoodMessagesListActivity.class, i).setup().get();
        RecyclerView list = rowsOf(texts, R.id.recycler_emojicat, 2);
        // containsAll lets the two texts arrive in either order.
        assertTrue(texts(list).containsAll(Arrays.asList("Sending you a big warm hug.", "A hug from me, wherever you are.")));
        // The first listed text is followed through the details screen, the chooser and the send
        // screen.
        String text = texts(list).get(0);
        i = clickFor(list, 0);
        assertEquals("P3", i.getStringExtra("PrototypeId"));
        assertEquals(text, i.getStringExtra("Text"));

        Activity details = Robolectric.buildActivity(GoodMsgDetailsActivity.class, i).setup().get();
        assertEquals(text, ((TextView) details.findViewById(R.id.tv_txt_msg)).getText().toString());
        RecyclerView images = rowsOf(details, R.id.recycler_emojicat, 2);
        // Only the second image is awaited, since it is the one tapped below.
        waitFor(() -> drawn(images, 1));
        clearStarted();
        // Tapping the message text must open a chooser whose wrapped EXTRA_INTENT carries the text
        // as EXTRA_TEXT.
        details.findViewById(R.id.tv_txt_msg).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        i = clickFor(images, 1);
        assertEquals(SendDataActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(text, i.getStringExtra("text"));
        assertEquals("http://api.cvd.io/images/hug.png", i.getStringExtra("path"));

        // A later open reads the categories from the preferences, even offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This intent has no Tital extra, and with no active network the rows can only come from
        // the saved preference.
        cats = Robolectric.buildActivity(RecipientsSubCatActivity.class, new Intent(app, RecipientsSubCatActivity.class)).setup().get();
        // The count is read right after setup with no waiting, so the saved categories must be
        // listed without any asynchronous load.
        assertEquals(4, ((RecyclerView) cats.findViewById(R.id.recycler_emojicat)).getAdapter().getItemCount());
    }

    @Test
    public void dailyIdeaOpensSendScreenWhichSharesImageAndText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView ideas = tab(main, 4, DailyIdesFragment.class, R.id.recycler_daily_ideas);
        // Five ideas are awaited, then the first card's image.
        waitFor(() -> ideas.getAdapter().getItemCount() == 5);
        waitFor(() -> drawn(ideas, 0));
        // The first idea's text is carried to the send screen and must end up in the share
        // intent's EXTRA_TEXT.
        String idea = texts(ideas).get(0);
        Intent i = clickFor(ideas, 0);
        assertEquals(SendDataActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(idea, i.getStringExtra("text"));
        // Only the start of the image link is checked, so any image name passes.
        assertTrue(i.getStringExtra("path").startsWith("http://api.cvd.io/images/"));

        SendDataActivity send = Robolectric.buildActivity(SendDataActivity.class, i).setup().get();
        assertEquals(idea, ((TextView) send.findViewById(R.id.tv_text)).getText().toString());
        ImageView image = send.findViewById(R.id.iv_emoji);
        waitFor(() -> image.getDrawable() != null);
        clearStarted();
        send.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // Unlike the emoji details share, this share carries the text as well as the image.
        assertEquals(idea, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void offlineScreensToastAndLoadNothing() throws Exception {
        // With no active network info, the app sees no connection for the rest of this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String notConnected = app.getString(R.string.not_connected);
        List<RecyclerView> lists = new ArrayList<>();
        Intent[] intents = {
                new Intent(app, CategoryEmojiListActivity.class).putExtra("path", "themes/love").putExtra("Tital", "Love"),
                new Intent(app, EmojiDetailsActivity.class).putExtra("ImageName", "heart1.png").putExtra("Path", "themes/love/heart1.png"),
                new Intent(app, RecipientsSubCatActivity.class).putExtra("Tital", "Wife")};
        for (Intent i : intents) {
            // The toast record is reset per screen, so the check below sees this screen's toast,
            // not the previous one.
            ShadowToast.reset();
            // activityClass maps the intent's component name back to a class, so one loop builds
            // three different activities.
            Activity a = Robolectric.buildActivity(activityClass(i), i).setup().get();
            assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
            lists.add(a.findViewById(R.id.recycler_emojicat));
        }
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast is checked after moving to the daily ideas tab, whose list joins those that
        // must stay empty.
        lists.add(tab(main, 4, DailyIdesFragment.class, R.id.recycler_daily_ideas));
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
        // For 1.5 seconds the main looper keeps running queued work, giving any late load a chance
        // to fill a list before all four are checked to be empty.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        for (RecyclerView list : lists) assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rateDialogAnswersAreStoredAndYesStopsAsking() throws Exception {
        // Each pair is a dialog button and the RATING_STEP it must store: negative gives 2,
        // neutral 3, positive 1.
        int[][] answers = {{DialogInterface.BUTTON_NEGATIVE, 2}, {DialogInterface.BUTTON_NEUTRAL, 3}, {DialogInterface.BUTTON_POSITIVE, 1}};
        Dialog last = null;
        for (int[] answer : answers) {
            openSend();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Every round must show a new dialog, not the one answered before.
            assertNotSame(last, dialog);
            assertTrue(dialog.isShowing());
            // Clearing here leaves, after the loop, only what the positive answer started.
            clearStarted();
            dialog.getButton(answer[0]).performClick();
            idle();
            assertEquals(answer[1], PreferenceHelper.getIntValue(app, "RATING_STEP", 0));
            last = dialog;
        }
        // The positive answer must start exactly one ACTION_VIEW intent for this package's store
        // page.
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.ixlefen.sticker.emoticons"), store.getData());
        openSend();
        // After the positive answer a new send screen shows no new dialog: the latest is still the
        // one answered last.
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    /**
     * Builds a send screen with a fixed image and text and runs pending main-thread work so its
     * rating dialog is up; the activity itself is not kept.
     */
    private void openSend() {
        Intent i = new Intent(app, SendDataActivity.class).putExtra("path", "http://api.cvd.io/images/sun.png").putExtra("text", "Hi");
        Robolectric.buildActivity(SendDataActivity.class, i).setup();
        idle();
    }

    /**
     * The unchecked cast holds as long as each intent passed names an Activity subclass.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    /**
     * Selects the page without animation and runs pending work so its fragment exists, then
     * returns the list in the first fragment of that class; with none it throws AssertionError.
     */
    private static RecyclerView tab(MainActivity main, int page, Class<? extends Fragment> type, int listId) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(listId);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Returns the list once it holds exactly the given number of rows; it fails only after
     * waitFor's 20 second limit.
     */
    private static RecyclerView rowsOf(Activity a, int listId, int rows) throws InterruptedException {
        RecyclerView list = a.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Returns the bound row view for a position; if none is bound, the list is laid out once at
     * 1080 by 1920 pixels and asked again, and a position still unbound then ends in a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // EXACTLY specs give the list that fixed size whatever its parent allowed.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /**
     * Used with waitFor: true once the row's image view holds a drawable.
     */
    private static boolean drawn(RecyclerView list, int position) {
        return ((ImageView) row(list, position).findViewById(R.id.iv_emoji)).getDrawable() != null;
    }

    /** Taps the row and gives the intent it started. */
    private static Intent clickFor(RecyclerView list, int position) {
        View view = row(list, position);
        // Clearing after the row lookup but before the click leaves only this tap's intent for
        // next.
        clearStarted();
        view.performClick();
        return next();
    }

    /** The texts the view shows: a list's rows in order, or a view group's text children. */
    private static List<String> texts(View view) {
        // For a RecyclerView, every adapter position is read through row, laying rows out as
        // needed; any other view is cast to ViewGroup.
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                out.add(((TextView) row(list, i).findViewById(R.id.tv_text)).getText().toString());
            }
        } else {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Only direct children are read, so nested TextViews are skipped.
                if (group.getChildAt(i) instanceof TextView) out.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    private static void clearStarted() {
        // Empties the application shadow's queue of started intents, so next sees only starts made
        // after this.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static Intent next() {
        // Pending main-thread work is run first, in case the click handler posted the start.
        idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", i);
        // A second queued intent fails the test, catching a tap that starts two screens.
        assertNull("more than one activity started", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return i;
    }

    private static void idle() {
        // Runs the main-looper tasks due now, so results posted to the main thread reach the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, running the main looper before each check; the condition is tested
        // once more before the deadline check, and past 20 seconds fail throws AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    @Test
    public void generateNoteOnSDWritesTheNoteFile() throws Exception {
        // The activity is built only so generateNoteOnSD can be called on it directly.
        SendDataActivity send = Robolectric.buildActivity(SendDataActivity.class, new Intent().putExtra("path", "x")).setup().get();
        send.generateNoteOnSD(app, "note.txt", "A note");
        // The note must land in a Notes folder under external storage, holding exactly the given
        // text.
        File note = new File(Environment.getExternalStorageDirectory(), "Notes/note.txt");
        assertEquals("A note", new String(Files.readAllBytes(note.toPath()), "UTF-8"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
