package com.talvevo.pranav.util;

/**
 * One entry of the home list: an image id, a title and a description.
 */
public class recAdapter {
    private int image;
    private String title;
    private String dis;

    public recAdapter(int image, String title, String dis) {
        this.image = image;
        this.title = title;
        this.dis = dis;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDis() {
        return dis;
    }
}
