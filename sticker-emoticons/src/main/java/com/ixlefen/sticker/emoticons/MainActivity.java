/*
 * Sets up the start screen: a toolbar with the app name and no back arrow, and a pager of five tab
 * fragments in fixed order (emoji, GIF, trending, recipients, daily ideas). Each fragment comes
 * from a static factory given its tab title, and the pager's adapter reads that title back from
 * the fragment's arguments, so the tab labels come from those arguments rather than being held by
 * the adapter.
 */
package com.ixlefen.sticker.emoticons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixlefen.sticker.emoticons.UI.BaseActivity;
import com.ixlefen.sticker.emoticons.UI.fragments.DailyIdesFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.EmojiCatFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.GifCatFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.RecipientFragment;
import com.ixlefen.sticker.emoticons.UI.fragments.TrendingGIFFragment;

import java.util.ArrayList;

/**
 * The launcher: a pager of the app's tabs, each titled by the title its fragment was made with.
 */
public class MainActivity extends BaseActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setToolbarData must follow setContentView, because it looks the toolbar up in the layout
        // just set.
        setToolbarData(getString(R.string.app_name), false);
        Init();
    }

    private void Init() {
        viewPager = findViewById(R.id.viewpager);
        setAdapter();
    }

    private void setAdapter() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(EmojiCatFragment.setTital(getString(R.string.tab_emoji)));
        fragments.add(GifCatFragment.setTital(getString(R.string.tab_gif)));
        fragments.add(TrendingGIFFragment.setTital(getString(R.string.tab_trending)));
        fragments.add(RecipientFragment.setTital(getString(R.string.tab_recipients)));
        fragments.add(DailyIdesFragment.setTital(getString(R.string.tab_daily_ideas)));
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), fragments));
        // The tabs fill their lists once, when their view is made, so every tab stays alive.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
    }

    /**
     * Serves the five fragments built in setAdapter, by position, rather than making new ones.
     */
    class TabsAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        TabsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every fragment here must have arguments, or this throws; the key is the text of the
            // R.string.title resource, not its id.
            return mFragments.get(position).getArguments().getString(getString(R.string.title));
        }
    }
}
