package com.weldanor.utils.db.model;

import android.graphics.Bitmap;

/**
 * An advert image of the embedded database and the drug (gid) it leads to; -1 means none.
 */
public class Banner {
    private int gid = -1;
    private Bitmap bitmap;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The embedded database holds still images only.
     */
    public boolean isGif() {
        return false;
    }

    /**
     * The embedded database's banners lead to a drug, never to an outer address, so this is null.
     */
    public String getOurl() {
        return null;
    }
}
