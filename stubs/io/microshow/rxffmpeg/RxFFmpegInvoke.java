// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, a native ffmpeg build not served on Maven Central).
// It hands each command line the app builds to the ffmpeg executable that the served package
// ws.schild:jave-nativebin-linux64 ships (located by ws.schild:jave-core), and reports ffmpeg's exit code.
package io.microshow.rxffmpeg;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static volatile RxFFmpegInvoke instance;
    private boolean debug;
    private Process running;

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs the command (its first word, "ffmpeg", names the program) and returns ffmpeg's exit code. */
    public int runFFmpegCmd(String[] command) {
        return run(command, null);
    }

    /** Runs the command off the main thread; progress, finish and errors reach the subscriber on the main thread. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            int code = run(command, progress -> emitter.onNext(progress));
            if (code == 0) {
                emitter.onComplete();
            } else if (code == 255) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.CANCEL, 0));
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("ffmpeg exited with " + code));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Ends the command that is running, if any. */
    public void exit() {
        Process p = running;
        if (p != null) {
            p.destroy();
        }
    }

    private interface ProgressSink {
        void progress(RxFFmpegProgress progress);
    }

    private int run(String[] command, ProgressSink sink) {
        List<String> args = new ArrayList<>();
        args.add(new DefaultFFMPEGLocator().getExecutablePath());
        for (int i = 0; i < command.length; i++) {
            if (i == 0 && command[i].equals("ffmpeg")) continue;
            if (command[i].isEmpty()) continue;
            args.add(command[i]);
        }
        try {
            Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
            running = p;
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (debug) Log.d(TAG, line);
                Matcher m = TIME.matcher(line);
                if (sink != null && m.find()) {
                    long ms = ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                            + Long.parseLong(m.group(3))) * 1000 + Long.parseLong(m.group(4)) * 10;
                    sink.progress(new RxFFmpegProgress(RxFFmpegProgress.PROGRESS, ms));
                }
            }
            int code = p.waitFor();
            running = null;
            return code;
        } catch (Exception e) {
            Log.e(TAG, "ffmpeg failed: " + e);
            running = null;
            return 1;
        }
    }
}
