package com.ixlefen.love.sticker.models;

/**
 * One message category (intention) as the texts service lists it.
 */
public class GoodMessagesCatModel {
    private String IntentionId;

    private String Label;

    public String getIntentionId() {
        return IntentionId;
    }

    public String getLabel() {
        return Label;
    }

    @Override
    public String toString() {
        return "ClassPojo [IntentionId = " + IntentionId + ", Label = " + Label + "]";
    }
}
