/*
 * Writes videos and images into the shared media store under DCIM. An instance streams one video:
 * the first writeData inserts a MediaStore video row and opens its stream, held in a field, each
 * call appends a chunk, and finishWrite flushes and closes it. The static copyPrivateToDownload
 * copies an existing file into a new media row in one pass.
 */
package com.callario.actioncam.ralrovo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class SaveFileToDcimUtils {


    private OutputStream outputStream;
    /**
     * Only the first call with no open stream uses context and displayName. If the insert returns
     * null or opening fails, the chunk is dropped and the next call tries a fresh insert. Bytes
     * data[0] to data[length - 1] are appended; write errors are rethrown as UncheckedIOException.
     */
    public void writeData(Context context,String displayName,byte[] data, int length){
        if (outputStream ==null){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.TITLE, displayName);
        // DATE_ADDED is in seconds, so milliseconds are divided by 1000, e.g. 5,500 ms becomes 5.
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/ActionCam");
            ContentResolver resolver = context.getContentResolver();
            Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            try {
                if (videoUri != null) {
                    outputStream = resolver.openOutputStream(videoUri);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                }
            }
            if (outputStream == null) {
                return;
            }
            try {
                outputStream.write(data, 0, length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
    }

    /**
     * The field is not reset after closing, so an instance cannot start a second file.
     */
    public void finishWrite(){
        if (outputStream != null){
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyPrivateToDownload(Context context, String orgFilePath) {
        // Keeps the text after the last slash, e.g. "/data/x/clip.mp4" gives "clip.mp4"; with no
        // slash, lastIndexOf gives -1 and the whole path is kept.
        String displayName = orgFilePath.substring(orgFilePath.lastIndexOf("/")+1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.TITLE, displayName);
        values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");

        ContentResolver resolver = context.getContentResolver();
        Uri mediaUri;
        // This is a substring test anywhere in the path, so ".mp4" in a directory name also
        // selects the video table. Other files go to the images table with the same name and
        // DCIM/Camera path.
        if (orgFilePath.contains(".mp4")||orgFilePath.contains(".MP4")){
            mediaUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }else {
            // No MIME type is put for images, only name, title and path.
            ContentValues imageValues = new ContentValues();
            imageValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            imageValues.put(MediaStore.Images.ImageColumns.TITLE, displayName);
            imageValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            mediaUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
        }
        InputStream is = null;
        OutputStream os = null;
        // Any IOException, including a missing source file, ends the copy without being reported,
        // and the inserted media row is not removed.
        try {
                is = new FileInputStream(new File(orgFilePath));

                if (mediaUri != null) {
                    os = resolver.openOutputStream(mediaUri);
                }
                // If the insert or open returned null, the source is opened and closed but nothing
                // is copied.
                if (os != null) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while((len = is.read(buffer)) != -1){
                        os.write(buffer, 0, len);
                    }
                }
        } catch (IOException e){

        }finally {
            try{
                if (is != null){
                    is.close();
                }
                if (os != null){
                    os.close();
                }
            } catch (IOException e){
            }
        }
    }


}
