/*
 * Maps a command number to a CGI path on the camera, sends it as an HTTP GET and turns the reply
 * into a Common.Result. Success needs an HTTP OK status and a non-null body that does not contain
 * the text Failed. Any other reply is parsed as key-value pairs to pick up the camera's errorcode.
 */
package com.callario.actioncam.selnelor.dv.biz;

import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.net.HttpResult;
import com.callario.actioncam.selnelor.dv.net.StringParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shutter commands of the old API. The index is the command number used by the live screen:
 * 0/1 record start/stop, 2 photo, 3 burst, 4/5 photo time-lapse start/stop, 6/7 self-timer
 * start/stop, 8/9 continuous start/stop, 10 exit quick video, 11/12 lock record, 13/14 loop,
 * 15/16 video time-lapse, 17/18 video+photo, 19/20 slow motion (start/stop).
 */
public class Command {
    /**
     * The array position is the command number, so inserting or removing an entry shifts every
     * later number.
     */
    public static final String[] cgiFilesParams = new String[]{
            "/record.cgi?-cmd=start",
            "/record.cgi?-cmd=stop",
            "/photo.cgi?-type=single&-cmd=start",
            "/photo.cgi?-type=burst&-cmd=start",
            "/photo.cgi?-type=timelapse&-cmd=start",
            "/photo.cgi?-type=timelapse&-cmd=stop",
            "/photo.cgi?-type=timer&-cmd=start",
            "/photo.cgi?-type=timer&-cmd=stop",
            "/photo.cgi?-type=continuous&-cmd=start",
            "/photo.cgi?-type=continuous&-cmd=stop",
            "/exitquickrec.cgi",
            "/record.cgi?-type=lock&-cmd=start",
            "/record.cgi?-type=lock&-cmd=stop",
            "/record.cgi?-type=loop&-cmd=start",
            "/record.cgi?-type=loop&-cmd=stop",
            "/record.cgi?-type=timelapse&-cmd=start",
            "/record.cgi?-type=timelapse&-cmd=stop",
            "/record.cgi?-type=videophoto&-cmd=start",
            "/record.cgi?-type=videophoto&-cmd=stop",
            "/record.cgi?-type=slow&-cmd=start",
            "/record.cgi?-type=slow&-cmd=stop",
    };

    /** returnCode 0 on success; -1 with the camera's errorcode (or -1) otherwise. */
    public static Common.Result executeCommand(String ip, int cmd) {
        Common.Result result = new Common.Result();
        // Out-of-range numbers, negatives included, fail with no network call.
        if (cmd < 0 || cmd >= cgiFilesParams.length) {
            result.returnCode = -1;
            result.errorCode = -1;
            return result;
        }
        HttpResult r = HttpProxy.doHttpGetForContent(String.format("http://%s%s%s", ip, "/cgi-bin/hi3510", cgiFilesParams[cmd]));
        if (r.statusCode == HttpResult.HTTP_OK && r.content != null && !r.content.contains("Failed")) {
            result.returnCode = 0;
            return result;
        }
        // errorCode stays -1 when the body is null, holds no pairs, lacks errorcode or carries a
        // value that is not a number.
        result.returnCode = -1;
        result.errorCode = -1;
        Map<String, String> map = new TreeMap<String, String>();
        if (r.content != null && StringParser.getKeyValueMap(r.content, map) > 0 && map.containsKey("errorcode")) {
            try {
                result.errorCode = Integer.parseInt(map.get("errorcode"));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }
}
