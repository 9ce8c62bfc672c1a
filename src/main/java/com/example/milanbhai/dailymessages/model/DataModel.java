/*
 * Holds one entry: a text string and an int that the home adapter passes to Glide as a drawable
 * resource.
 */
package com.example.milanbhai.dailymessages.model;

public class DataModel {

    public String text;
    public int drawable;

    public String getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }

    public DataModel(String text, int drawable) {

        this.text = text;
        this.drawable = drawable;
    }
}
