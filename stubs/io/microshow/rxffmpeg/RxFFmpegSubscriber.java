// Stand-in for RxFFmpeg's RxFFmpegSubscriber (io.microshow:rxffmpeg, not served on Maven Central):
// turns the stream of RxFFmpegInvoke.runCommandRxJava into onProgress / onFinish / onCancel / onError calls.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class RxFFmpegSubscriber extends ResourceSubscriber<RxFFmpegProgress> {
    private boolean cancelled;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress p) {
        if (p.state == RxFFmpegProgress.CANCEL) {
            cancelled = true;
            onCancel();
        } else {
            onProgress(-1, p.progressTime);
        }
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        if (!cancelled) {
            onFinish();
        }
    }
}
