// Stand-in for PictureSelector 2.x (served only with AndroidX): picks images with the system picker, copies (and compresses) them to files and returns the paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String KEY_MODE = "picture_mode", KEY_COMPRESS = "picture_compress",
            KEY_PATHS = "picture_paths", KEY_COMPRESS_PATHS = "picture_compress_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // Picking goes through the system's content picker rather than PictureSelector's own
        // gallery, so the camera, preview, span and theme options have no effect.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(KEY_MODE, PictureConfig.MULTIPLE) != PictureConfig.SINGLE);
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>(), compressed = new ArrayList<>();
        boolean compress = getIntent().getBooleanExtra(KEY_COMPRESS, false);
        try {
            for (int i = 0; i < uris.size(); i++) {
                File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                }
                paths.add(file.getAbsolutePath());
                compressed.add(compress ? compress(file) : null);
            }
        } catch (Exception e) {
            paths.clear();
        }
        if (paths.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_PATHS, paths).putStringArrayListExtra(KEY_COMPRESS_PATHS, compressed));
        finish();
    }

    // 长边缩到 1280 以内，JPEG 80%
    private String compress(File src) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        if (bitmap == null) return src.getAbsolutePath();
        File out = new File(src.getParent(), "compress_" + src.getName());
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out.getAbsolutePath();
    }
}
