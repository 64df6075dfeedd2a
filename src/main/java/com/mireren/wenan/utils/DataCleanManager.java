/*
 * Reports and empties the app's internal and external cache folders. Both public methods walk each
 * folder tree recursively. getTotalCacheSize sums file lengths and formats the total, while
 * clearAllCache deletes everything inside each folder but keeps the folders themselves.
 */
package com.mireren.wenan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and empties the app's internal and external cache folders.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        // Only plain files add bytes; a directory's own entry contributes nothing.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null dir or a plain file, for which listFiles gives null, ends the walk.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File child : files) {
            // The contents are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    /** 0 gives "0K", 1536 gives "1.50KB", 3 MB gives "3.00MB". */
    private static String getFormatSize(double size) {
        if (size <= 0) return "0K";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Stops below 1024 or at TB, so 512 bytes gives "512.00B" and sizes past TB stay in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal mark a dot whatever the device locale.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
