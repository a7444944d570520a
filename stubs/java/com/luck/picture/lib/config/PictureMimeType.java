// Stand-in for PictureSelector 2.x (served only with AndroidX): media types.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
