/*
 * Builds MainActivity with StubServer running, then runs the main looper every 20 ms, for at most
 * 10 seconds, until the emoji category list has rows. It then prints the toolbar title, each pager
 * tab title and the text of each first-tab row, and asserts nothing.
 */
package com.ixlefen.sticker.emoticons;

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

/**
 * Starts the app with the stub server answering and prints what its first screen shows.
 * Run: mvn -pl stubs,sticker-emoticons -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.recycler_emojicat);
        // On timeout the loop just ends, so the printout shows whatever had loaded by then,
        // possibly no rows.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (rows.getAdapter().getItemCount() > 0) break;
        }
        System.out.println("Toolbar: " + main.tvTital.getText());
        ViewPager pager = main.findViewById(R.id.viewpager);
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) tabs.append(" [").append(pager.getAdapter().getPageTitle(i)).append(']');
        System.out.println(tabs);
        System.out.println("First tab rows:");
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A row the RecyclerView has not bound gives a null holder, which is printed as "(not
            // laid out)" rather than forcing a layout.
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            System.out.println("  " + (row == null ? "(not laid out)" : ((TextView) row.itemView.findViewById(R.id.tv_text)).getText()));
        }
    }
}
