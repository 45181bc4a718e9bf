/*
 * Packs a file or a directory tree into a ZIP archive, and unpacks an archive into a directory.
 * zipFile picks zipSingleFile or the recursive zipDirectory; both write to one shared
 * ZipOutputStream and build entry names from a slash-separated prefix. unzip walks the entries in
 * order, checks that each target path stays under the destination, creates parent folders, copies
 * file data through extractFile and returns the paths it produced.
 */
package com.callario.loginmodule.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import m.mifan.acase.log.LogEx;

public class ZipUtils {
    //打zip包
    public static void zipFile(String srcPath, String destPathAndName) throws IOException {
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            throw new FileNotFoundException("File not found: " + srcPath);
        }

        FileOutputStream fos = new FileOutputStream(destPathAndName);
        ZipOutputStream zos = new ZipOutputStream(fos);

        try {
            if (srcFile.isFile()) {
                // A single file becomes one entry at the archive root, named after the file alone.
                zipSingleFile(srcFile, "", zos);
            } else {
                // The source directory's own name becomes the top-level folder: zipping /data/logs
                // holding a.txt and sub/b.txt gives the entries logs/a.txt and logs/sub/b.txt.
                zipDirectory(srcFile, "", zos);
            }
        } finally {
            // Closing the ZipOutputStream first writes the archive's central directory and closes
            // the underlying stream; this runs even when adding an entry throws.
            zos.close();
            fos.close();
        }
    }

    private static void zipSingleFile(File file, String path, ZipOutputStream zos) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        try {
            ZipEntry zipEntry = new ZipEntry(path + file.getName());
            zos.putNextEntry(zipEntry);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                zos.write(buffer, 0, length);
            }
        } finally {
            fis.close();
        }
        // closeEntry finishes this entry's compressed data before the caller adds another entry to
        // the same stream.
        zos.closeEntry();
    }

    private static void zipDirectory(File dir, String path, ZipOutputStream zos) throws IOException {
        File[] files = dir.listFiles();
        // An empty directory, or one that cannot be listed, adds no entry, so it does not appear
        // in the archive.
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (file.isFile()) {
                zipSingleFile(file, path + dir.getName() + "/", zos);
            } else {
                zipDirectory(file, path + dir.getName() + "/", zos);
            }
        }
    }

    //解压zip
    public static List<String> unzip(String zipFilePath, String destDirectory) throws IOException {
        File destDir = new File(destDirectory);
        if (!destDir.exists()) {
            // mkdir creates only the last folder, so the parent of destDirectory must already
            // exist for later writes to succeed.
            destDir.mkdir();
        }
        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
        ZipEntry entry = zipIn.getNextEntry();

        List<String> pathList = new ArrayList<>();
        while (entry != null) {
            String filePath = destDirectory + File.separator + entry.getName();
            // The check runs before anything is written, so an entry named ../x.txt throws instead
            // of creating a file outside destDirectory.
            checkInsideDestination(destDir, filePath, entry.getName());
            LogEx.INSTANCE.logD("ZipFw  entry=" + entry.getName(), true);
            if (!entry.isDirectory()) {
                // Applies only while no earlier entry, file or directory, has been recorded. With
                // destDirectory /out, archive pack.zip and first entry a.txt, the file goes to
                // /out/pack/a.txt, while later entries go to /out plus their own name. Every
                // occurrence of .zip in the archive name is removed.
                if (pathList.isEmpty()) {//获取解压后zip文件的根目录
                    File zipFile = new File(zipFilePath);
                    filePath = destDirectory + File.separator + zipFile.getName().replace(".zip", "") + File.separator + entry.getName();
                    checkInsideDestination(destDir, filePath, entry.getName());
                    File parentFile = new File(filePath);
                    if (!parentFile.getParentFile().exists()) {
                        parentFile.getParentFile().mkdirs();
                    }
                } else {//确保文件的父目录存在
                    File parentFile = new File(filePath);
                    if (!parentFile.getParentFile().exists()) {
                        parentFile.getParentFile().mkdirs();
                    }
                }
                extractFile(zipIn, filePath);
            } else {
                File dir = new File(filePath);
                // mkdir creates one level only; file entries create any missing parents themselves
                // through mkdirs.
                dir.mkdir();
            }
            zipIn.closeEntry();
            entry = zipIn.getNextEntry();
            // The list follows archive order and holds directory paths as well as file paths.
            pathList.add(filePath);
        }

        return pathList;
        } finally {
            zipIn.close();
        }
    }

    // Rejects entries whose resolved path escapes the destination directory
    private static void checkInsideDestination(File destDir, String filePath, String entryName) throws IOException {
        // Appending the separator keeps a sibling such as /out2 from passing the prefix test for
        // /out. Comparing canonical paths resolves .. segments and symbolic links first.
        String destPath = destDir.getCanonicalPath() + File.separator;
        if (!new File(filePath).getCanonicalPath().startsWith(destPath)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
    }

    private static void extractFile(ZipInputStream zipIn, String filePath) throws IOException {
        // Any existing file at filePath is overwritten. The loop ends when read returns -1 at the
        // end of the current entry, not at the end of the whole archive.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
        try {
            byte[] bytes = new byte[4096];
            int read;
            while ((read = zipIn.read(bytes)) != -1) {
                bos.write(bytes, 0, read);
            }
        } finally {
            bos.close();
        }
    }
}
