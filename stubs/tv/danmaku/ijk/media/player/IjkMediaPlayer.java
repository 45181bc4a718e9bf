// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (a native FFmpeg player, not
// served on Maven Central). A plain player with no native part: it keeps its data source, options
// and state, "prepares" asynchronously (onPrepared on the main looper), reports a 0x0 video, and
// decodes and shows nothing. Its clock is real: a local MP4 file has the length its movie header
// gives (other sources 0 ms), and the position runs on with the system clock while it plays.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static boolean librariesLoaded;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private long position;
    private long duration;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    /**
     * Only the prepared, video-size and seek-complete listeners are ever called here. The
     * completion, buffering, error and info listeners are kept but never fired, so playback never
     * ends and looping changes nothing, whereas ijkplayer fires them from its native events.
     */
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /**
     * Unlike ijkplayer, whose no-argument constructor loads the native libraries with its default
     * loader, this one loads nothing and leaves isLibrariesLoaded() false until loadLibrariesOnce
     * runs.
     */
    public IjkMediaPlayer() {
    }

    public IjkMediaPlayer(IjkLibLoader libLoader) {
        loadLibrariesOnce(libLoader);
    }

    /** There are no native libraries to load; a given loader is not called. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        librariesLoaded = true;
    }

    public static boolean isLibrariesLoaded() {
        return librariesLoaded;
    }

    /**
     * These three native hooks do nothing here, while in ijkplayer they call into the native
     * library, so profiling and the log level have no effect.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    /** The value last set for an option, or null. */
    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        surface = sh == null ? null : sh.getSurface();
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        if (released) {
            throw new IllegalStateException("released");
        }
        dataSource = path;
        duration = mp4Duration(path);
    }

    /** The length in ms that an MP4 file's movie header (moov/mvhd) gives; 0 for other sources. */
    private static long mp4Duration(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            return mvhdDuration(file, 0, file.length());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static long mvhdDuration(RandomAccessFile file, long from, long to) throws IOException {
        for (long at = from; at + 8 <= to; ) {
            file.seek(at);
            long size = file.readInt() & 0xffffffffL;
            int type = file.readInt();
            long header = 8;
            if (size == 1) {
                size = file.readLong();
                header = 16;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < header) {
                return 0;
            }
            if (type == 0x6d6f6f76) { // moov
                return mvhdDuration(file, at + header, at + size);
            }
            if (type == 0x6d766864) { // mvhd: version, flags, times, timescale, duration
                int version = file.readUnsignedByte();
                file.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = file.readInt() & 0xffffffffL;
                long length = version == 1 ? file.readLong() : file.readInt() & 0xffffffffL;
                return timescale == 0 ? 0 : length * 1000 / timescale;
            }
            at += size;
        }
        return 0;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        final String source = dataSource;
        handler.post(() -> {
            if (released || !source.equals(dataSource)) {
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, 0, 0, 0, 0);
            }
        });
    }

    @Override
    public void start() {
        if (released) {
            throw new IllegalStateException("released");
        }
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
        }
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
        position = 0;
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (onSeekCompleteListener != null) {
            handler.post(() -> onSeekCompleteListener.onSeekComplete(this));
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? Math.min(position + SystemClock.uptimeMillis() - startedAt, getDuration()) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    /**
     * Volume is ignored here, as is the screen-on flag above, while ijkplayer sets the volume on
     * its native output and keeps the display's screen on while playing.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void release() {
        reset();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        position = 0;
        dataSource = null;
        duration = 0;
        options.clear();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
