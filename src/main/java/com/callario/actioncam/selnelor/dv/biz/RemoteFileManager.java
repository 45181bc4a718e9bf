package com.callario.actioncam.selnelor.dv.biz;

import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.net.HttpResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** The camera's card through the CGI file commands (lists, info, delete, format, upgrade). */
public class RemoteFileManager {

    private static String cgi(String ip, String cmd) {
        return "http://" + ip + "/cgi-bin/hi3510/" + cmd;
    }

    private static boolean ok(HttpResult r) {
        return r.statusCode == HttpResult.HTTP_OK && r.content != null && !r.content.contains("Failed");
    }

    /** Files start..end (1-based, inclusive) with their details; returns how many were added, -1 on error. */
    public static int getFileList(String ip, int start, int end, ArrayList<MediaModel> list) {
        HttpResult r = HttpProxy.doHttpGetForContent(cgi(ip, "getfilelistinfoios.cgi?-start=" + start + "&-end=" + end));
        if (!ok(r)) {
            return -1;
        }
        try {
            JSONArray array = new JSONArray(r.content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new MediaModel(o.getString("path"), o.getString("create").replace("-", "/"),
                        o.getInt("time"), o.getLong("size")));
            }
            return array.length();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** Paths of files start..end; returns how many were added, -1 on error. */
    public static int getFileNameList(String ip, int start, int end, ArrayList<String> list) {
        HttpResult r = HttpProxy.doHttpGetForContent(cgi(ip, "getfilelist.cgi?-start=" + start + "&-end=" + end));
        if (!ok(r)) {
            return -1;
        }
        int n = 0;
        for (String path : r.content.split(";")) {
            path = path.trim();
            if (!path.isEmpty()) {
                list.add(path);
                n++;
            }
        }
        return n;
    }

    public static int getFileCount(String ip) {
        return HttpProxy.doForIntByKey(cgi(ip, "getfilecount.cgi"), "count");
    }

    /** Fills create, size and time of one file; 0 on success. */
    public static int getFileInfo(String ip, String filename, Map<String, String> map) {
        return HttpProxy.doForMap(cgi(ip, "getfileinfo.cgi?-name=" + filename), map);
    }

    public static int deleteFile(String ip, String filename) {
        return ok(HttpProxy.doHttpGetForContent(cgi(ip, "deletefile.cgi?-name=" + filename))) ? 0 : -1;
    }

    public static int deleteAllFiles(String ip) {
        return ok(HttpProxy.doHttpGetForContent(cgi(ip, "deleteallfiles.cgi"))) ? 0 : -1;
    }

    /** Formats the card; the camera's reply (key sdstatus) is left in map. */
    public static int formatSdCard(String ip, Map<String, String> map) {
        return HttpProxy.doForMap(cgi(ip, "sdcommand.cgi?-format&-partition=1"), map);
    }

    /** Asks the camera to install the firmware uploaded before. */
    public static int upgrade(String ip) {
        return ok(HttpProxy.doHttpGetForContent(cgi(ip, "upgrade.cgi"))) ? 0 : -1;
    }
}
