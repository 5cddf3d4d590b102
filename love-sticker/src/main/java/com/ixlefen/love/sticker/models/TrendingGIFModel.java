package com.ixlefen.love.sticker.models;

import java.util.ArrayList;

/**
 * The GIFs that the GIF API gives for a list of ids, each with the URL of its original image.
 */
public class TrendingGIFModel {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data {
        private Images images;

        public Images getImages() {
            return images;
        }

        public class Images {
            private Original original;

            public Original getOriginal() {
                return original;
            }

            public class Original {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
