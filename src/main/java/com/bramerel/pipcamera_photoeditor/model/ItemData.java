package com.bramerel.pipcamera_photoeditor.model;

/**
 * Plain holder for one list entry. Nothing is validated: the strings may stay null, and type stays
 * 0 until setType is called.
 */
public class ItemData {
    int type;
    String title;
    String path;
    String subtitle;

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public String getPath() {
        return this.path;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
}
