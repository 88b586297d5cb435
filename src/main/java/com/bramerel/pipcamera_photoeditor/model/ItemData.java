/*
 * A plain holder for one int, type, and three strings: title, path and subtitle. Each is read and
 * written through its own getter and setter with no checks. Until set, the int is 0 and the
 * strings are null.
 */
package com.bramerel.pipcamera_photoeditor.model;

public class ItemData {
    int type;
    String title;
    String path;
    String subtitle;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
}
