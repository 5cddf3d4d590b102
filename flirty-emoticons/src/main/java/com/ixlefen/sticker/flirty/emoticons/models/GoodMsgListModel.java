/*
 * Holds one response as nested getters: getTexts, then each entry's getText, then that Text's
 * Content, which the list rows show, and its PrototypeId. The inner classes are not static, so
 * each instance is tied to an instance of its outer class.
 */
package com.ixlefen.sticker.flirty.emoticons.models;

import java.util.ArrayList;

/**
 * The texts of one intention, with the field names of the texts service.
 */
public class GoodMsgListModel {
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

            private String PrototypeId;

            public String getContent() {
                return Content;
            }

            public String getPrototypeId() {
                return PrototypeId;
            }
        }
    }
}
