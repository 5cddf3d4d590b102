package com.ixlefen.sticker.emoticons.models;

import java.util.ArrayList;

/**
 * The categories of a bundled asset list: each has a label and a path.
 */
public class EmojiCatsModel {
    private ArrayList<Themes> themes;

    public ArrayList<Themes> getThemes() {
        return themes;
    }

    public class Themes {
        private String path;

        private String label;

        public String getPath() {
            return path;
        }

        public String getLabel() {
            return label;
        }
    }
}
