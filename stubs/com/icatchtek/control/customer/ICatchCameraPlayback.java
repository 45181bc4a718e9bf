// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import com.icatchtek.reliant.customer.exception.IchInvalidSessionException;
import com.icatchtek.reliant.customer.type.ICatchFile;
import com.icatchtek.reliant.customer.type.ICatchFrameBuffer;
import standin.icatch.IcatchCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ICatchCameraPlayback {
    private final ICatchCameraSession session;

    ICatchCameraPlayback(ICatchCameraSession session) { this.session = session; }

    private IcatchCamera cam() throws IchInvalidSessionException { return session.camera(); }

    public int getFileCount() throws IchInvalidSessionException {
        IcatchCamera c = cam();
        synchronized (c) { return c.sdCard ? c.files.size() : 0; }
    }

    /** type 15 all, 1 photos, 2 videos. */
    public List<ICatchFile> listFiles(int type) throws IchInvalidSessionException {
        IcatchCamera c = cam();
        c.log("listFiles " + type);
        List<ICatchFile> out = new ArrayList<>();
        synchronized (c) {
            if (!c.sdCard) return out;
            for (ICatchFile f : c.files) if (type == 15 || f.getFileType() == type) out.add(f);
        }
        return out;
    }

    /** start and end are 1-based and inclusive. */
    public List<ICatchFile> listFiles(int type, int start, int end, int timeout) throws IchInvalidSessionException {
        List<ICatchFile> all = listFiles(type);
        int from = Math.max(0, start - 1), to = Math.min(all.size(), end);
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    public boolean setFileListAttribute(int a, int b, int c) throws IchInvalidSessionException { cam(); return false; }

    private byte[] data(ICatchFile file) throws IchInvalidSessionException {
        IcatchCamera c = cam();
        synchronized (c) {
            ICatchFile f = c.find(file.getFileHandle());
            return f == null ? null : c.contents.get(f.getFileHandle());
        }
    }

    public ICatchFrameBuffer getThumbnail(ICatchFile file) throws IchInvalidSessionException {
        IcatchCamera c = cam();
        ICatchFile f = c.find(file.getFileHandle());
        if (f == null) return null;
        return new ICatchFrameBuffer(IcatchCamera.jpeg(0xFF000000 | (f.getFileHandle() * 0x302010)));
    }

    public ICatchFrameBuffer getQuickview(ICatchFile file) throws IchInvalidSessionException {
        IcatchCamera c = cam();
        ICatchFile f = c.find(file.getFileHandle());
        if (f == null) return null;
        return f.getFileType() == 1 ? new ICatchFrameBuffer(data(f)) : getThumbnail(f);
    }

    public boolean downloadFile(ICatchFile file, String savePath) throws Exception {
        IcatchCamera c = cam();
        c.log("downloadFile " + file.getFileHandle() + " " + savePath);
        c.downloadCancelled = false;
        byte[] d = data(file);
        if (d == null) return false;
        try (FileOutputStream out = new FileOutputStream(new File(savePath))) {
            out.write(d);
        }
        return !c.downloadCancelled;
    }

    public boolean cancelFileDownload() throws IchInvalidSessionException {
        cam().downloadCancelled = true;
        return true;
    }

    public boolean deleteFile(ICatchFile file) throws IchInvalidSessionException {
        IcatchCamera c = cam();
        c.log("deleteFile " + file.getFileHandle());
        synchronized (c) {
            ICatchFile f = c.find(file.getFileHandle());
            if (f == null) return false;
            c.files.remove(f);
            c.contents.remove(f.getFileHandle());
            return true;
        }
    }
}
