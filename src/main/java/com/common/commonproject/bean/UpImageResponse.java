/*
 * Upload-result record that also serves as an IThumbViewInfo for the preview library. getUrl
 * exposes url, getBounds exposes a Rect set through setBounds, and getVideoUrl returns null.
 * Parceling writes isCamare as a byte followed by six strings, and the Parcel constructor reads
 * them back in that exact order.
 */
package com.common.commonproject.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class UpImageResponse implements IThumbViewInfo {

    public String state;
    public String url;
    public String title;
    public String original;
    public String type;
    public String size;
    public boolean isCamare;//是否是拍照

    public UpImageResponse() {
    }

    /**
     * Not written to the Parcel, so an instance rebuilt through CREATOR has null bounds until
     * setBounds is called again.
     */
    private Rect mBounds;

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        // Always returns null: this type carries no video address.
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the boolean as one byte, 1 for true and 0 for false. The writes below must match
        // the Parcel constructor's reads field for field, or strings shift into the wrong fields.
        dest.writeByte(this.isCamare ? (byte) 1 : (byte) 0);
        dest.writeString(this.state);
        dest.writeString(this.original);
        dest.writeString(this.size);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    protected UpImageResponse(Parcel in) {
        // Any nonzero byte reads as true, so 1 becomes true and 0 becomes false.
        this.isCamare = in.readByte() != 0;
        this.state = in.readString();
        this.original = in.readString();
        this.size = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.url = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<UpImageResponse> CREATOR = new Parcelable.Creator<UpImageResponse>() {
        @Override
        public UpImageResponse createFromParcel(Parcel source) {
            return new UpImageResponse(source);
        }

        @Override
        public UpImageResponse[] newArray(int size) {
            return new UpImageResponse[size];
        }
    };
}
