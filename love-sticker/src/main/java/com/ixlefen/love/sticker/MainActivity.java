/*
 * Builds the main screen as a ViewPager whose pages come from five fragment types, titled from the
 * tab_titles array. Init loads the titles before creating TabsAdapter, because the adapter's count
 * and page titles both read that array. Each fragment receives its tab title through its setTital
 * factory.
 */
package com.ixlefen.love.sticker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixlefen.love.sticker.UI.BaseActivity;
import com.ixlefen.love.sticker.UI.fragments.DailyIdesFragment;
import com.ixlefen.love.sticker.UI.fragments.EmojiCatFragment;
import com.ixlefen.love.sticker.UI.fragments.GifCatFragment;
import com.ixlefen.love.sticker.UI.fragments.RecipientFragment;
import com.ixlefen.love.sticker.UI.fragments.TrendingGIFFragment;

/**
 * The launcher: a pager of the app's tabs, each titled on its strip.
 */
public class MainActivity extends BaseActivity {
    ViewPager viewPager;
    String[] titles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbarData(getString(R.string.app_name), false);
        Init();
    }

    private void Init() {
        titles = getResources().getStringArray(R.array.tab_titles);
        viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before the next line, which reads its count.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        // The tabs fill their lists once, when their view is made, so every tab stays alive.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
    }

    class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map one to one. The default case takes position 4 and any later
            // one, so an array longer than five would repeat DailyIdesFragment with titles[4].
            switch (position) {
                case 0:
                    return EmojiCatFragment.setTital(titles[0]);
                case 1:
                    return GifCatFragment.setTital(titles[1]);
                case 2:
                    return TrendingGIFFragment.setTital(titles[2]);
                case 3:
                    return RecipientFragment.setTital(titles[3]);
                default:
                    return DailyIdesFragment.setTital(titles[4]);
            }
        }

        @Override
        public int getCount() {
            // The tab count follows the array length; with five titles the pager keeps four pages
            // off screen.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
