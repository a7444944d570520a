/*
 * Wraps a single url string so plain urls can be handed to the image preview library, and carries
 * it across a Parcel as that one string.
 */
package com.common.commonproject.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image url for the picture preview.
 */
public class ImageUrls implements IThumbViewInfo {

    private String url;

    public ImageUrls(String url) { this.url = url; }

    @Override
    public String getUrl() { return url; }

    // 没有位置信息
    @Override
    public Rect getBounds() { return null; }

    @Override
    public String getVideoUrl() { return null; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes only url, and createFromParcel reads it back with one readString, so the two stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(url); }

    /**
     * Rebuilds through the constructor, so a null url written to the Parcel comes back as null.
     */
    public static final Parcelable.Creator<ImageUrls> CREATOR = new Parcelable.Creator<ImageUrls>() {
        @Override
        public ImageUrls createFromParcel(Parcel in) {
            return new ImageUrls(in.readString());
        }

        @Override
        public ImageUrls[] newArray(int size) { return new ImageUrls[size]; }
    };
}
