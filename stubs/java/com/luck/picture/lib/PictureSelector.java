// Stand-in for PictureSelector 2.x (served only with AndroidX): entry point and result reader.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here and only images can be picked, whereas PictureSelector
     * opens its gallery for the type it is given.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra(PictureSelectorActivity.KEY_PATHS);
        ArrayList<String> compressed = data.getStringArrayListExtra(PictureSelectorActivity.KEY_COMPRESS_PATHS);
        for (int i = 0; paths != null && i < paths.size(); i++) {
            list.add(new LocalMedia(paths.get(i), compressed == null ? null : compressed.get(i)));
        }
        return list;
    }
}
