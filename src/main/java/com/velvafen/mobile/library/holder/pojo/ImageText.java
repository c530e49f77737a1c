/*
 * Holds a drawable resource id and a text for ImageTextHolder to show; the no-argument constructor
 * leaves the id 0 and the text null.
 */
package com.velvafen.mobile.library.holder.pojo;

/**
 * 图象文本
 */

public class ImageText {
    private int imageResId;

    private String text;

    public ImageText() {
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getText() {
        return text;
    }

    public ImageText(int imageResId, String text) {
        this.imageResId = imageResId;
        this.text = text;
    }


}
