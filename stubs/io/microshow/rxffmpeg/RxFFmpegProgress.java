// Stand-in for RxFFmpeg's progress item (io.microshow:rxffmpeg, not served on Maven Central): what a running command reports.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    static final int PROGRESS = 1;
    static final int CANCEL = 2;
    final int state;
    final long progressTime;

    RxFFmpegProgress(int state, long progressTime) {
        this.state = state;
        this.progressTime = progressTime;
    }
}
