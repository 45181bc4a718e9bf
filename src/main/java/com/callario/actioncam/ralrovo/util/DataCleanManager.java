/*
 * Measures and empties the app's cache folders by walking the file tree recursively. getCacheSize
 * sums getFolderSize over the internal cache and also the external cache when external storage is
 * mounted, then turns the byte count into text with getFormatSize. clearIntExtCache deletes the
 * contents of the same two folders through deleteFilesByDirectory and deleteFolderFile, leaving
 * the cache folders themselves in place.
 */
package com.callario.actioncam.ralrovo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManager {

    /**
     * The size of the internal and external cache folders together, formatted ("0K", "1.5MB" ...).
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when storage is mounted; otherwise
        // getExternalCacheDir can return null, which getFolderSize would count as 0 anyway.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Clears the internal and the external cache folders.
     */
    public static void clearIntExtCache(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
    }

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside a directory, sub-folders included (the directory itself stays).
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the folder can't be read, so there is nothing to delete.
            if (files == null) {
                return;
            }
            for (File item : files) {
                deleteFolderFile(item.getAbsolutePath(), true);
            }
        }
    }

    /**
     * Deletes a file, or everything under a folder; the folder itself too when deleteThisPath.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // Children are removed first because File.delete fails on a non-empty directory; the
        // exists check skips paths that are already gone, and the boolean result of delete is not
        // checked.
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    public static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes, and an unreadable folder adds nothing because
        // its listFiles returns null.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and stops at the first unit where the value reaches 1, rounding
     * to two decimals half-up. For example, 1536 bytes gives kiloByte 1.5 and megaByte about
     * 0.0015, which is below 1, so the result is "1.50KB"; anything under 1024 bytes gives "0K".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString hands BigDecimal the shortest decimal form, so rounding acts on a
            // value such as 1.5 rather than on its exact binary expansion.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
