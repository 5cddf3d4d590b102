/*
 * Starts StubServer before building the launcher, then polls until the list has rows or 20 seconds
 * pass. A timeout does not fail the run; it just prints the title with no rows.
 */
package com.ixlefen.sticker.flirty.emoticons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixlefen.sticker.flirty.emoticons.UI.activityes.RecipientsSubCatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The README's start: Robolectric, as the host, opens the launcher screen and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(RecipientsSubCatActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_emojicat);
        for (long end = System.currentTimeMillis() + 20000; list.getAdapter().getItemCount() == 0
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Each pass idles the main looper so queued callbacks from the load, such as the
            // adapter being filled, can run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        // Measuring and laying out makes the RecyclerView create holders. The 10000 px height
        // leaves room for every row, since a row outside the box has no holder and reading it
        // would throw.
        list.layout(0, 0, 1080, 10000);
        System.out.println("== " + activity.getTitle());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("  " + ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_text)).getText());
        }
    }
}
