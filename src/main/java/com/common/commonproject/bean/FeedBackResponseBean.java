/*
 * Parsed page of feedback entries. Each entry is Serializable, so it can be passed whole to
 * another page. Its attached files implement IThumbViewInfo, so the list can go straight to the
 * image preview library, which moves them as Parcelables.
 */
package com.common.commonproject.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Page of feedbacks (dealing or processed).
 */
public class FeedBackResponseBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean implements Serializable {
        private String number;
        private String createTime;
        private String dealTime;
        private String dealResult;
        private String content;
        private int status;
        private int type;
        /**
         * The nested item types are Serializable too; otherwise serializing a ListBean would fail
         * with NotSerializableException.
         */
        private List<MaterialBean> materialList;
        private List<FileModelListBean> fileModelList;

        public String getNumber() { return number; }
        public String getCreateTime() { return createTime; }
        public String getDealTime() { return dealTime; }
        public String getDealResult() { return dealResult; }
        public String getContent() { return content; }
        public int getStatus() { return status; }
        public int getType() { return type; }
        public List<MaterialBean> getMaterialList() { return materialList; }
        public List<FileModelListBean> getFileModelList() { return fileModelList; }

        public static class MaterialBean implements Serializable {
            private String title;

            public String getTitle() { return title; }
        }

        /**
         * Serves two hand-offs: Serializable for the enclosing entry, and Parcelable through
         * IThumbViewInfo for the preview.
         */
        public static class FileModelListBean implements Serializable, IThumbViewInfo {
            private String url;

            public void setUrl(String url) { this.url = url; }

            @Override
            public String getUrl() { return url; }

            // 没有位置信息
            @Override
            public Rect getBounds() { return null; }

            /**
             * Always null, so an item carries only an image url.
             */
            @Override
            public String getVideoUrl() { return null; }

            @Override
            public int describeContents() { return 0; }

            /**
             * Writes only url. The CREATOR below reads it back in the same order, so a new field
             * must be added to both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) { dest.writeString(url); }

            /**
             * Parcel needs this public static CREATOR to rebuild the object. It uses the default
             * constructor and sets url directly.
             */
            public static final Parcelable.Creator<FileModelListBean> CREATOR = new Parcelable.Creator<FileModelListBean>() {
                @Override
                public FileModelListBean createFromParcel(Parcel in) {
                    FileModelListBean b = new FileModelListBean();
                    b.url = in.readString();
                    return b;
                }

                @Override
                public FileModelListBean[] newArray(int size) { return new FileModelListBean[size]; }
            };
        }
    }
}
