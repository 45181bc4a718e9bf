/*
 * Stand-in for the HiSilicon vendor library hisiFW (not served by any registry): only the two callback
 * interfaces the app's own uploader (com.callario.rxt.FwUpload2) and UpgradeSendFirmActivity use.
 */
package com.hisi.hisiFW;

public class FwUpload {
    public interface Event {
        /** Called when the upload ends; ex is null on success. */
        void onFwUploadFinish(Exception ex);
    }

    public interface ProgressBack {
        /** Fraction sent, 1 = all. */
        void progress(float progress);

        void finish();
    }
}
