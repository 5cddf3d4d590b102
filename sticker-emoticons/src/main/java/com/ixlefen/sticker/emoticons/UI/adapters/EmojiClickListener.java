package com.ixlefen.sticker.emoticons.UI.adapters;

import android.view.View;

/**
 * Told which row of a list was tapped.
 */
public interface EmojiClickListener {
    void onEmojiClick(View view, int position);
}
