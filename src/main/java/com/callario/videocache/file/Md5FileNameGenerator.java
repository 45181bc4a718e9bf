package com.callario.videocache.file;

import android.text.TextUtils;

import com.callario.videocache.ProxyCacheUtils;

/**
 * Generates cache files names based on url MD5 hash.
 *
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        // When there is no usable extension, the name is the bare MD5 hash.
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }


    /**
     * Returns the extension after the last dot of {@code url} if that dot follows the last slash
     * and the extension is at most {@link #MAX_EXTENSION_LENGTH} characters long, otherwise an empty string.
     */
    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps at most MAX_EXTENSION_LENGTH chars after the dot. "a/b.mp4" (length 7, dot at 3)
        // passes because 3+6>7, keeping "mp4". "a/b.mp4?t=1" (length 11) fails because 9>11 is
        // false, giving "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1) : "";
    }

}
