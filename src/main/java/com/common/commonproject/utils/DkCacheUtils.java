/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively and formatted with Formatter.formatFileSize. Clearing deletes everything inside both
 * directories but keeps the directories themselves.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 应用缓存（内部和外部缓存目录）
 */
public class DkCacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // The external cache directory can be null, and it then counts as 0.
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a regular file, and that file's own length is used instead.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    //删除目录下的内容，保留目录本身
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Each child is emptied first, because File.delete fails on a directory that still has
            // contents.
            deleteContents(f);
            f.delete();
        }
    }
}
