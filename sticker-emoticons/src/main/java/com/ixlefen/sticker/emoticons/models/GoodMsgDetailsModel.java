package com.ixlefen.sticker.emoticons.models;

import java.util.ArrayList;

/**
 * The images that the texts service matches to one text prototype.
 */
public class GoodMsgDetailsModel {
    private ArrayList<Images> Images;

    public ArrayList<Images> getImages() {
        return Images;
    }

    public class Images {
        private String ImageLink;

        public String getImageLink() {
            return ImageLink;
        }
    }
}
