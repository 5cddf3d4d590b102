package com.ixlefen.love.sticker.UI.adapters;

import android.view.View;

/**
 * Told which row of a list was tapped.
 */
public interface EmojiClickListener {
    void onEmojiClick(View view, int position);
}
