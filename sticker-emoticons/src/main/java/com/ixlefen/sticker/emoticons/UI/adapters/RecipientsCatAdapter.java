package com.ixlefen.sticker.emoticons.UI.adapters;

import android.content.Context;

/**
 * Cells of the recipient categories, each showing its label like the other category lists.
 */
public class RecipientsCatAdapter extends EmojiCatAdapter {
    public RecipientsCatAdapter(Context context) {
        super(context);
    }
}
