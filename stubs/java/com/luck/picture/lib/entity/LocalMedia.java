// Stand-in for PictureSelector 2.x (served only with AndroidX): a picked file and its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
