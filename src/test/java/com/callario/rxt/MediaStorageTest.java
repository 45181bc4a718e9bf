package com.callario.rxt;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.callario.G;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.newUi.album.AlbumMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** A finished download is handed to the media scanner (MediaStorage) so the album finds it; an empty one is not. */
@RunWith(RobolectricTestRunner.class)
public class MediaStorageTest {

    @Test
    public void finishedDownloadIsScannedEmptyOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        G.initLocalDCIMDataPath(app);
        File done = AlbumMedia.write(G.localDCIMActionCamVideoDataPath, "VID_0003.MP4");
        File empty = new File(G.localDCIMActionCamVideoDataPath, "VID_0004.MP4");
        empty.createNewFile();

        // what the download engine (SSDownloadUtil) calls after each file on Android 10 and later
        SSPlaybackNewPresenter.downloadToDcimNoLessThan29(app, done.getPath(), "ActionCam");
        SSPlaybackNewPresenter.downloadToDcimNoLessThan29(app, empty.getPath(), "ActionCam");

        assertEquals(Set.of(done.getPath()), new HashSet<>(ShadowMediaScannerConnection.getSavedPaths()));
    }
}
