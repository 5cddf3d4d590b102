package com.ixlefen.love.sticker.models;

/**
 * One idea card of the day: its text and the link of its image.
 */
public class DailyIdeasModel {
    private String Content;

    private String ImageLink;

    public String getContent() {
        return Content;
    }

    public String getImageLink() {
        return ImageLink;
    }
}
