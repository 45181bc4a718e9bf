// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkLibLoader (native player library, not
// served on Maven Central): loads a native library by name.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
