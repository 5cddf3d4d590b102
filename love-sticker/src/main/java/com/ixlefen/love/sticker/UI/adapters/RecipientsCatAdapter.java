package com.ixlefen.love.sticker.UI.adapters;

import android.content.Context;

/**
 * Cells of recipient categories, each showing its label, as the emoji categories show theirs.
 */
public class RecipientsCatAdapter extends EmojiCatAdapter {
    public RecipientsCatAdapter(Context context) {
        super(context);
    }
}
