/*
 * Starts the launcher screen with the stub server running, idles the main looper for about a
 * second, then prints the toolbar title, every tab title and the label of each row in the first
 * tab's list. It asserts nothing; it only prints.
 */
package com.ixlefen.love.sticker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Starts the app on the stub server and prints what its start screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of idling with 20 ms sleeps give background responses about a second to
        // post their results to the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Toolbar: " + ((TextView) main.findViewById(R.id.tv_tital)).getText());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView rv = (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.recycler_emojicat);
        // Measure and layout make the list create view holders; without them
        // findViewHolderForAdapterPosition returns null and the row loop throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView row = (TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_text);
            System.out.println("Row " + i + ": " + row.getText());
        }
    }
}
