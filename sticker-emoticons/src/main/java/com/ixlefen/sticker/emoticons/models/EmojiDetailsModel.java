/*
 * The data nests three levels: getTexts().get(i).getText().getContent() gives each string. No
 * constructor or setter assigns the fields, so every getter returns null until they are filled by
 * reflection.
 */
package com.ixlefen.sticker.emoticons.models;

import java.util.ArrayList;

/**
 * The texts that the texts service matches to one image.
 */
public class EmojiDetailsModel {
    private ArrayList<Texts> Texts;

    public ArrayList<Texts> getTexts() {
        return Texts;
    }

    public class Texts {
        private Text Text;

        public Text getText() {
            return Text;
        }

        public class Text {
            private String Content;

            public String getContent() {
                return Content;
            }
        }
    }
}
