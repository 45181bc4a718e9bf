/*
 * Turns text replies from a remote device, received either as OkHttp Response objects or as
 * strings the caller has already read, into beans, counts, lists and maps. Most replies are
 * sequences of var key="value" entries, which parseMessageToMap or parseMessageToMap2 turn into a
 * HashMap before each parser picks out its keys. File listings come as either semicolon-separated
 * paths or JSON arrays of objects. Each parser marks a file as downloaded by checking whether its
 * local path exists, and one parser appends to static lists in PlaybackModelManage instead of
 * returning a result. The class keeps no state of its own between calls, so methods can be called
 * in any order.
 */
package com.callario.actioncam.ralrovo.data;

import android.util.Log;

import com.callario.actioncam.ralrovo.OldUi.playback.model.PlaybackModelManage;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.fragment.SSRemoteSSFragment;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter.SettingRecycleAdapter;
import com.callario.actioncam.ralrovo.SSConstant;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.SSFileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All members are static; a Response overload and a String overload of the same parser apply the
 * same key rules, but only the Response form reads the body and can fail with IOException. Reading
 * a body with string() consumes it, so a Response can be handed to only one of these parsers.
 */
public class SSResponseParse {

    private static final String TAG = SSResponseParse.class.getSimpleName();

    /**
     * These three markers delimit one entry for parseMessageToMap; parseMessageToMap2 reuses
     * HEAD_VAR and MID_EQUAL_MARK but ends entries at a shorter quote-semicolon tail.
     */
    private static final String HEAD_VAR = "var ";
    private static final String TAIL_SEMICOLON = "\";\r\n";
    private static final String MID_EQUAL_MARK = "=\"";

    public static final String SS_SUCCESS = "Success";

    /**
     * Reads the whole body as one string and trims the whitespace around it. It returns null only
     * when reading fails with IOException, after printing the stack trace.
     */
    public static String parseToString(Response response) {
        try {
            return response.body().string().trim();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the comma-separated parts of the "value" entry, so value a,b gives the two strings a
     * and b. The result is null when the key is missing or empty, or when the message is null,
     * because the NullPointerException from parseMessageToMap is caught.
     */
    public static String[] parseDirname(String message) {
        try {
            Log.d("info", "parseGetFileCount: " + message);
            HashMap<String, String> map = parseMessageToMap(message);
            String value = map.get("value");
            if (null == value || 0 == value.length()) {
                return null;
            }
            // String.split drops trailing empty strings, so a value such as a,b, still yields two
            // parts.
            return value.split(",");

        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns 0 whenever the count cannot be read: the body cannot be read, the key is missing
     * (requireNonNull throws), or the text is not an integer.
     */
    public static int parseGetFileCount(Response response, int fileType) {
        int count = 0;
        try {
            String message = Objects.requireNonNull(response.body()).string();
            Log.d("info", "parseGetFileCount: " + message);
            // fileType 0 selects imagecount, and every other value, not only 1, selects
            // videocount.
            if (fileType == 0) {
                count = Integer.parseInt(Objects.requireNonNull(parseMessageToMap(message).get("imagecount")));
            } else {
                count = Integer.parseInt(Objects.requireNonNull(parseMessageToMap(message).get("videocount")));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * A null message or a null category throws NullPointerException inside the try, so both give
     * 0, as does a missing key or a non-integer value.
     */
    public static int parseGetFileCount(String message, String category) {
        int count = 0;
        try {
            // Video and Normal read videocount, Event reads eventcount and Photo reads imagecount.
            // Any other category returns 0.
            if (category.equals("Video") || category.equals("Normal"))
                count = Integer.parseInt(Objects.requireNonNull(parseMessageToMap(message).get("videocount")));
            else if (category.equals("Event")) {
                count = Integer.parseInt(Objects.requireNonNull(parseMessageToMap(message).get("eventcount")));
            } else if (category.equals("Photo")) {
                count = Integer.parseInt(Objects.requireNonNull(parseMessageToMap(message).get("imagecount")));
            }
        }
        catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Adds videocount, eventcount and imagecount, and treats any missing key as 0. For example,
     * entries of 3, 2 and 5 give 10. A value that is not an integer throws NumberFormatException,
     * which this overload does not catch.
     */
    public static int parseGetFileCount(String message) {
        if (message == null) return 0;
        int count = 0;
        int video_count = 0;
        int event_count = 0;
        int image_count = 0;
        HashMap<String, String> map = parseMessageToMap(message);
        // Each key appears at most once in the map, so each count is assigned at most once,
        // whatever order the keys come in.
        for (String key : map.keySet()) {
            if (key.equals("videocount")) {
                video_count = Integer.parseInt(map.get("videocount"));
            } else if (key.equals("eventcount")) {
                event_count = Integer.parseInt(map.get("eventcount"));
            } else if (key.equals("imagecount")) {
                image_count = Integer.parseInt(map.get("imagecount"));
            }
        }
        count = video_count + event_count + image_count;
        return count;
    }


    /**
     * Splits the body on ';' and keeps only the entries that match the requested tab: mp4 for
     * REMOTE_VIDEO, and jpg or dng for REMOTE_PHOTO. Any other fileType yields an empty list. If
     * an exception occurs partway through, the entries gathered so far are still returned.
     */
    public static ArrayList<SSFileInfoBean> parseGetFileList(Response response, SSRemoteSSFragment.TYPE_REMOTE_FRAGMENT fileType) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            String message = Objects.requireNonNull(response.body()).string();
            Log.d(TAG, "parseGetFileList: " + message);
            // Each piece is taken as one remote path. Blank pieces, such as the one after a
            // trailing ';', are skipped by the next line.
            String[] split = message.split(";");
            for (String s : split) {
                if (s == null || s.trim().equals("")) continue;
                // The suffix is lower-cased before it is compared with the enum constant's name,
                // so FILE.MP4 and file.mp4 both match mp4. The single & evaluates both sides, so
                // the suffix is looked up even when fileType does not match, and a null suffix
                // ends the loop through the caught NullPointerException.
                if (fileType == SSRemoteSSFragment.TYPE_REMOTE_FRAGMENT.REMOTE_VIDEO & Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    // A video counts as downloaded if either its full file or its LRV file is
                    // present locally.
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                } else if (fileType == SSRemoteSSFragment.TYPE_REMOTE_FRAGMENT.REMOTE_PHOTO & (Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name()) | Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name()))) {
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return list;
    }



    /**
     * Same split-and-filter as the enum overload, but type 1 selects mp4 and type 0 selects jpg or
     * dng. Only the main local path is checked, never the LRV path.
     */
    public static ArrayList<SSFileInfoBean> parseGetFileList(Response response, int type) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            String message = Objects.requireNonNull(response.body()).string();
            Log.d(TAG, "parseGetFileList: " + message);
            String[] split = message.split(";");
            for (String s : split) {
                if (s == null || s.trim().equals("")) continue;
                // Here && skips the suffix lookup when the type does not match, so a type other
                // than 0 or 1 never looks at suffixes and returns an empty list.
                if (type == 1 && Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                } else if (type == 0 && (Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name()) | Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name()))) {
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A null message or a null category throws NullPointerException, which is caught, so the
     * caller gets an empty list rather than null.
     */
    public static ArrayList<SSFileInfoBean> parseGetFileList(String message, String category) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            Log.d(TAG, "parseGetFileList: " + message);
            String[] split = message.split(";");
            for (String s : split) {
                if (s == null || s.trim().equals("")) continue;
                // Video, Normal and Event keep mp4 files, and Photo keeps jpg and dng. Any other
                // category yields an empty list.
                if ((category.equals("Video") || category.equals("Normal")) && Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    // Video and Normal share the rule of the Event branch below: a file counts as
                    // downloaded if either the main file or the LRV file exists locally.
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                } else if (category.equals("Event") && Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                } else if (category.equals("Photo") && (Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name()) | Objects.requireNonNull(SSFileUtil.getPathSuffix(s)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name()))) {
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(s);
                    boolean fileLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath());
                    fileInfoBean.setDownloaded(fileLocalExists);
                    list.add(fileInfoBean);
                }
            }
        }
        catch (NullPointerException e) {
            // Entries added before the exception stay in the returned list.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Copies path, size, create and time from the key-value reply. A missing key leaves that field
     * null, and a failed read returns a bean with no fields set, so the result is never null.
     */
    public static SSRemoteFileInfo parseGetFileInfo(Response response) {
        SSRemoteFileInfo info = new SSRemoteFileInfo();
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap(message);
            info.setPath(map.get("path"));
            info.setSize(map.get("size"));
            info.setCreateTime(map.get("create"));
            info.setTime(map.get("time"));
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Never returns null; a null message returns a bean whose fields were not set.
     */
    public static SSRemoteFileInfo parseGetFileInfo(String message) {
        SSRemoteFileInfo info = new SSRemoteFileInfo();
        try {
            HashMap<String, String> map = parseMessageToMap(message);
            info.setPath(map.get("path"));
            info.setSize(map.get("size"));
            info.setCreateTime(map.get("create"));
            info.setTime(map.get("time"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Parses a JSON array in which every object has string fields path, time, size and create, and
     * keeps the files that match the category. On a JSONException or a NullPointerException the
     * whole result is null, not a partial list. A field whose value is not a JSON string throws
     * ClassCastException, which this method does not catch.
     */
    public static ArrayList<SSFileInfoBean> parseGetFileListAndInfo(String message, String category) {

        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            Log.d(TAG, "parseGetFileListAndInfo: " + message);
            // An empty array passes the probe below only through its caught exception, runs the
            // loop zero times and returns an empty list.
            JSONArray info_list_json_array = new JSONArray(message);

            Set<String> filenameSet = new HashSet<>();

            // Dates written with '-' are converted to '/' for every entry
            boolean datesUseDashes = false;
            // Only the first object's create value decides whether dashes are converted, so the
            // same choice applies to every entry. If the array is empty or that field is missing,
            // no conversion happens.
            try {
                JSONObject jsonObject = new JSONObject(info_list_json_array.get(0).toString());
                String createTime = jsonObject.getString("create");
                datesUseDashes = createTime.contains("-");
            } catch (Exception ex) {
                Log.e(TAG, "info_list_json_array.get(0) encounters Exception");
            }

            for (int i = 0; i < info_list_json_array.length(); ++i) {
                // Every element must be a JSONObject; the cast fails for any other element type.
                JSONObject elem_jSONObject = (JSONObject) info_list_json_array.get(i);
                String filename = (String) elem_jSONObject.get("path");
                String videoTimeLength = (String) elem_jSONObject.get("time");
                String fileSize = (String) elem_jSONObject.get("size");
                SSFileInfoBean fileInfoBean = new SSFileInfoBean(filename);
                String creatTime = elem_jSONObject.getString("create");

                if (datesUseDashes) {
                    // Each '-' becomes '/', so a value written as x-y-z becomes x/y/z.
                    creatTime = creatTime.replace("-", "/");
                }
                fileInfoBean.setCreateTime(creatTime);
                fileInfoBean.setVideoTime(videoTimeLength);
                fileInfoBean.setFileSize(fileSize);
                // This first value checks only the main path; the branches below overwrite it with
                // the rule for the category.
                fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                {
                    // Add respective mode's file to list
                    if (category.equals("Normal") ||
                            category.equals("Video") ||
                            (category.equals("Event") &&
                                    Objects.requireNonNull(SSFileUtil.getPathSuffix(filename))
                                            .toLowerCase().equals(SSConstant.SSFileFormat.mp4.name()))) {
                        fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV()));
                        list.add(fileInfoBean);
                    }
                    if ((category.equals("Photo") &&
                            (Objects.requireNonNull(SSFileUtil.getPathSuffix(filename))
                                    .toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                                    | Objects.requireNonNull(SSFileUtil.getPathSuffix(filename))
                                    .toLowerCase().equals(SSConstant.SSFileFormat.dng.name())))) {
                        // Photos check only the main local path, with no LRV fallback.
                        fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                        list.add(fileInfoBean);
                    }
                }
            }
        } catch (NullPointerException | JSONException e) {
            // Discards the entries parsed so far, so callers must handle null separately from an
            // empty list.
            e.printStackTrace();
            return null;
        }
        return list;
    }


    /**
     * Reads the same JSON array layout as parseGetFileListAndInfo, but appends matches to the
     * static PlaybackModelManage.videoThumbList or imageThumbList instead of returning them.
     * Nothing clears those lists here, so repeated calls append again. Dates keep their original
     * separators.
     */
    public static void parseGetFileInfo(String message, String category) {
        try {
            JSONArray jsonArray = new JSONArray(message);

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject info_json_obj = (JSONObject) jsonArray.get(i);
                String filename = (String) info_json_obj.get("path");
                String createTime = (String) info_json_obj.get("create");
                String videoTimeLength = (String) info_json_obj.get("time");
                String fileSize = (String) info_json_obj.get("size");
                SSFileInfoBean fileInfoBean = new SSFileInfoBean(filename);
                fileInfoBean.setCreateTime(createTime);
                fileInfoBean.setVideoTime(videoTimeLength);
                fileInfoBean.setFileSize(fileSize);
                fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                // Add respective mode's file to list
                if (category.equals("Normal") ||
                        category.equals("Video") ||
                        (category.equals("Event") &&
                                Objects.requireNonNull(SSFileUtil.getPathSuffix(filename))
                                        .toLowerCase().equals(SSConstant.SSFileFormat.mp4.name()))) {
                    fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV()));
                    // Normal and Video append every entry, and Event appends only mp4 files; each
                    // match goes to the shared video list.
                    PlaybackModelManage.videoThumbList.add(fileInfoBean);
                }
                if ((category.equals("Photo") &&
                        (Objects.requireNonNull(SSFileUtil.getPathSuffix(filename))
                                .toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                                | Objects.requireNonNull(SSFileUtil.getPathSuffix(filename))
                                .toLowerCase().equals(SSConstant.SSFileFormat.dng.name())))) {
                    fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                    PlaybackModelManage.imageThumbList.add(fileInfoBean);
                }
            }
        } catch (Exception e) {
            // Every exception type is caught here, and entries appended before the failure remain
            // in the shared lists.
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON array layout and filters by tab type: REMOTE_VIDEO keeps mp4, REMOTE_PHOTO
     * keeps jpg or dng, and any other type keeps nothing. The downloaded flag checks only the main
     * local path. Any caught error returns null.
     */
    public static ArrayList<SSFileInfoBean> parseGetFileListAndInfo(Response response, SSRemoteSSFragment.TYPE_REMOTE_FRAGMENT fileType) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            String message = Objects.requireNonNull(response.body()).string();
            JSONArray jsonArray = new JSONArray(message);

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject info_json_obj = (JSONObject) jsonArray.get(i);
                String filename = (String) info_json_obj.get("path");
                String createTime = (String) info_json_obj.get("create");
                String videoTimeLength = (String) info_json_obj.get("time");
                String fileSize = (String) info_json_obj.get("size");
                SSFileInfoBean fileInfoBean = new SSFileInfoBean(filename);
                fileInfoBean.setCreateTime(createTime);
                fileInfoBean.setVideoTime(videoTimeLength);
                fileInfoBean.setFileSize(fileSize);
                fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                // The single & and | evaluate every operand, so the suffix is looked up for every
                // element, and a null suffix makes the whole call return null.
                if (fileType == SSRemoteSSFragment.TYPE_REMOTE_FRAGMENT.REMOTE_VIDEO & Objects.requireNonNull(SSFileUtil.getPathSuffix(filename)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    list.add(fileInfoBean);
                } else if (fileType == SSRemoteSSFragment.TYPE_REMOTE_FRAGMENT.REMOTE_PHOTO & (Objects.requireNonNull(SSFileUtil.getPathSuffix(filename)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name()) | Objects.requireNonNull(SSFileUtil.getPathSuffix(filename)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name()))) {
                    list.add(fileInfoBean);
                }
            }
        } catch (IOException | NullPointerException | JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Splits the video and photo entries on commas into two lists; the reply is read with
     * parseMessageToMap2. For example, var video="A,B";var photo="C"; gives video [A, B] and photo
     * [C]. If either key is missing, requireNonNull throws and the method returns null.
     */
    public static HashMap<String, ArrayList<String>> parseGetAllWorkMode(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, ArrayList<String>> workModeHashMap = new HashMap<>();
            HashMap<String, String> map = parseMessageToMap2(message);
            ArrayList<String> videoList = new ArrayList<>(Arrays.asList(Objects.requireNonNull(map.get("video")).split(",")));
            ArrayList<String> photoList = new ArrayList<>(Arrays.asList(Objects.requireNonNull(map.get("photo")).split(",")));
            workModeHashMap.put("video", videoList);
            workModeHashMap.put("photo", photoList);
            return workModeHashMap;
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Here only video is required. photo is added only when present, so callers must allow the map
     * to lack the photo key.
     */
    public static HashMap<String, ArrayList<String>> parseGetAllWorkMode(String message) {
        try {
            HashMap<String, ArrayList<String>> workModeHashMap = new HashMap<>();
            HashMap<String, String> map = parseMessageToMap2(message);
            ArrayList<String> videoList = new ArrayList<>(Arrays.asList(Objects.requireNonNull(map.get("video")).split(",")));
            workModeHashMap.put("video", videoList);
            if (map.get("photo") != null) {
                ArrayList<String> photoList = new ArrayList<>(Arrays.asList(Objects.requireNonNull(map.get("photo")).split(",")));
                workModeHashMap.put("photo", photoList);
            }
            return workModeHashMap;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the workmode key is absent, when the body cannot be read, or when the body
     * is null.
     */
    public static String parseGetCurWorkMode(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap2(message);
            return map.get("workmode");
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null message throws inside parseMessageToMap2 and is caught, so the result is null.
     */
    public static String parseGetCurWorkMode(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap2(message);
            return map.get("workmode");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns every entry of the reply, not only workmode. It is null only for a null message, and
     * a message without entries gives an empty map.
     */
    public static HashMap<String, String> parseGetCurWorkModeForMap(String message) {
        try {
            return parseMessageToMap2(message);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds battery state from charge, ac and capacity. Each missing key falls back to false or
     * 0, and a capacity that is not an integer makes the method return null.
     */
    public static SSBatteryInfo parseGetBatteryInfo(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap(message);
            boolean isCharging = false;
            boolean isACConnected = false;
            // Only the exact string "1" means true, so values such as "true" or "01" read as
            // false.
            if (map.get("charge") != null)
                isCharging = Objects.requireNonNull(map.get("charge")).equals("1");
            if (map.get("ac") != null) isACConnected = Objects.requireNonNull(map.get("ac")).equals("1");
            int remainingPercentage = 0;
            if (map.get("capacity") != null) {
                remainingPercentage = Integer.parseInt(map.get("capacity"));
            }
            // Values outside 0 to 100 are forced to 0; capacity 120 or -5 is reported as 0, the
            // same as an empty battery.
            if (remainingPercentage > 100 || remainingPercentage < 0) remainingPercentage = 0;
            return new SSBatteryInfo(remainingPercentage, isCharging, isACConnected);
        } catch (IOException | NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same rules as the Response overload, without the body read: a missing key uses its default
     * and a non-integer capacity returns null.
     */
    public static SSBatteryInfo parseGetBatteryInfo(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap(message);
            boolean isCharging = false;
            boolean isACConnected = false;
            if (map.get("charge") != null)
                isCharging = Objects.requireNonNull(map.get("charge")).equals("1");
            if (map.get("ac") != null) isACConnected = Objects.requireNonNull(map.get("ac")).equals("1");
            int remainingPercentage = 0;
            if (map.get("capacity") != null) {
                remainingPercentage = Integer.parseInt(map.get("capacity"));
            }
            if (remainingPercentage > 100 || remainingPercentage < 0) remainingPercentage = 0;
            return new SSBatteryInfo(remainingPercentage, isCharging, isACConnected);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing sdstatus makes the String switch throw NullPointerException, so the method returns
     * null without printing anything. A space value that is not an integer throws
     * NumberFormatException, which is not caught.
     */
    public static SSTFCardInfo parseGetSdCardInfo(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap(message);
            SSTFCardInfo.TFCardState tfCardState = SSTFCardInfo.TFCardState.ERROR;

            // Status 1 maps to NORMAL, 3 to FULL, and 0 or 2 to NONE; any other status keeps
            // ERROR.
            switch (map.get("sdstatus")) {
                case "1":
                    tfCardState = SSTFCardInfo.TFCardState.NORMAL;
                    break;
                case "3":
                    tfCardState = SSTFCardInfo.TFCardState.FULL;
                    break;
                case "0":
                case "2":
                    tfCardState = SSTFCardInfo.TFCardState.NONE;
                    break;
            }

            // -1 marks a size that the reply did not include.
            int totalSpace = -1;
            int freeSpace = -1;

            if (map.get("sdtotalspace") != null) {
                totalSpace = Integer.parseInt(Objects.requireNonNull(map.get("sdtotalspace")).replace(" MB", ""));
            }

            if (map.get("sdfreespace") != null) {
                // The suffix " MB" is stripped before parsing, and the stored value is the total
                // minus the reported sdfreespace. For example, 1000 MB and 300 MB give 700. With
                // no sdtotalspace, the total stays -1 and the result goes below -1.
                freeSpace = totalSpace - Integer.parseInt(Objects.requireNonNull(map.get("sdfreespace")).replace(" MB", ""));
            }

            return new SSTFCardInfo(tfCardState, totalSpace, freeSpace);
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Applies the same status and space rules as the Response overload. The one extra step forces
     * NONE when the total space is exactly 0.
     */
    public static SSTFCardInfo parseGetSdCardInfo(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap(message);
            SSTFCardInfo.TFCardState tfCardState = SSTFCardInfo.TFCardState.ERROR;

            switch (map.get("sdstatus")) {
                case "1":
                    tfCardState = SSTFCardInfo.TFCardState.NORMAL;
                    break;
                case "3":
                    tfCardState = SSTFCardInfo.TFCardState.FULL;
                    break;
                case "0":
                case "2":
                    tfCardState = SSTFCardInfo.TFCardState.NONE;
                    break;
            }

            int totalSpace = -1;
            int freeSpace = -1;

            if (map.get("sdtotalspace") != null) {
                totalSpace = Integer.parseInt(Objects.requireNonNull(map.get("sdtotalspace")).replace(" MB", ""));
            }

            if (map.get("sdfreespace") != null) {
                freeSpace = totalSpace - Integer.parseInt(Objects.requireNonNull(map.get("sdfreespace")).replace(" MB", ""));
            }

            // A reported total of 0 overrides a status of NORMAL or FULL, so a card with no
            // capacity appears as absent.
            if (totalSpace == 0) tfCardState = SSTFCardInfo.TFCardState.NONE;
            return new SSTFCardInfo(tfCardState, totalSpace, freeSpace);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns the value entry, or null when it is missing or the body cannot be read.
     */
    public static String parseGetResolution(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap(message);
            return map.get("value");
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the value entry, or null when it is missing or the message is null.
     */
    public static String parseGetResolution(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap(message);
            return map.get("value");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the option list from the comma-separated item entry and the current choice from
     * value. A missing item returns null, and a missing value passes null on to the bean.
     */
    public static SSecondItemBean parseGetSecondItem(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            Log.d(TAG, "parseGetSecondItem: " + message);
            HashMap<String, String> map = parseMessageToMap(message);
            // Arrays.asList gives a fixed-size list, so the bean's list cannot be added to or
            // removed from.
            List<String> itemList = Arrays.asList(Objects.requireNonNull(map.get("item")).split(","));
            String value = map.get("value");
            return new SSecondItemBean(itemList, value);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as the Response overload, with the message logged before it is parsed.
     */
    public static SSecondItemBean parseGetSecondItem(String message) {
        try {
            Log.d(TAG, "parseGetSecondItem: " + message);
            HashMap<String, String> map = parseMessageToMap(message);
            List<String> itemList = Arrays.asList(Objects.requireNonNull(map.get("item")).split(","));
            String value = map.get("value");
            return new SSecondItemBean(itemList, value);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the value entry, or null on a read failure, a null body or a missing key.
     */
    public static String parseGetFastSetting(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap(message);
            return map.get("value");
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the value entry, or null for a null message or a missing key.
     */
    public static String parseGetFastSetting(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap(message);
            return map.get("value");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs each name in item with the value at the same position in cur, using
     * parseMessageToMap2. ON or OFF makes a SWITCH row, an empty slot or "-" makes a CLICK row,
     * and anything else makes a SELECT row. If either key is missing, or the two counts differ,
     * the result is null.
     */
    public static ArrayList<SSettingItemBean> parseGetPrimaryMenuItem(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap2(message);
            String itemStr = map.get("item");
            String curStr = map.get("cur");
            // String.split drops trailing empties and would misalign empty slots, so each empty
            // slot is filled with "-". For example, ON,,1080P becomes ON,-,1080P. The replace does
            // not overlap matches, so ",,," becomes ",-,," and, after the edge padding, "-,-,,-";
            // one empty string survives, which is why "" is also treated as CLICK.
            curStr = curStr.replace(",,", ",-,");
            if (curStr.startsWith(",")) curStr = "-" + curStr;
            if (curStr.endsWith(",")) curStr += "-";

            String[] itemStrings = itemStr.split(",");
            String[] curStrings = curStr.split(",");

            // For example, item A,B,C with cur ON,-,1080P gives three rows: A as SWITCH with value
            // ON, B as CLICK, and C as SELECT with value 1080P.
            if (itemStrings.length != curStrings.length) {
                return null;
            }

            ArrayList<SSettingItemBean> list = new ArrayList<>();
            for (int i = 0; i < itemStrings.length; ++i) {
                SettingRecycleAdapter.SettingItemType settingItemType;
                if (curStrings[i].equals("ON") | curStrings[i].equals("OFF")) {
                    settingItemType = SettingRecycleAdapter.SettingItemType.SWITCH;
                } else if (curStrings[i].equals("") | curStrings[i].equals("-")) {
                    settingItemType = SettingRecycleAdapter.SettingItemType.CLICK;
                } else {
                    settingItemType = SettingRecycleAdapter.SettingItemType.SELECT;
                }

                SSettingItemBean settingItemBean = new SSettingItemBean(settingItemType, itemStrings[i]);
                // CLICK rows carry no value, so the "-" filler never reaches the bean.
                if (settingItemType != SettingRecycleAdapter.SettingItemType.CLICK) {
                    settingItemBean.setItemValue(curStrings[i]);
                }
                list.add(settingItemBean);
            }

            return list;
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same pairing rules as the Response overload, except that a cur list shorter than item is
     * padded first instead of being rejected.
     */
    public static ArrayList<SSettingItemBean> parseGetPrimaryMenuItem(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap2(message);
            String itemStr = map.get("item");
            String curStr = map.get("cur");
            curStr = curStr.replace(",,", ",-,");
            if (curStr.startsWith(",")) curStr = "-" + curStr;
            if (curStr.endsWith(",")) curStr += "-";

            String[] itemStrings = itemStr.split(",");
            String[] curStrings = curStr.split(",");
            // Pad missing current values with "-" so both arrays line up
            int length = itemStrings.length - curStrings.length;
            // With four items and cur ON,1, the builder gets ",-,-", giving ON,1,-,- so the last
            // two rows become CLICK. If cur has more values than item, length is negative, nothing
            // is added, and the check below returns null.
            StringBuilder lengthStr = new StringBuilder();
            while (length > 0) {
                lengthStr.append(",");
                lengthStr.append("-");
                length--;
            }
            // The joined string is split again so that the padded entries become separate array
            // elements.
            String finalTotalStr = curStr + lengthStr;
            curStrings = finalTotalStr.split(",");

            // This check can still fail when cur is longer than item, because padding only
            // lengthens cur.
            if (itemStrings.length != curStrings.length) {
                return null;
            }

            ArrayList<SSettingItemBean> list = new ArrayList<>();
            for (int i = 0; i < itemStrings.length; ++i) {
                SettingRecycleAdapter.SettingItemType settingItemType;
                if (curStrings[i].equals("ON") | curStrings[i].equals("OFF")) {
                    settingItemType = SettingRecycleAdapter.SettingItemType.SWITCH;
                } else if (curStrings[i].equals("") | curStrings[i].equals("-")) {
                    settingItemType = SettingRecycleAdapter.SettingItemType.CLICK;
                } else {
                    settingItemType = SettingRecycleAdapter.SettingItemType.SELECT;
                }

                SSettingItemBean settingItemBean = new SSettingItemBean(settingItemType, itemStrings[i]);
                if (settingItemType != SettingRecycleAdapter.SettingItemType.CLICK) {
                    settingItemBean.setItemValue(curStrings[i]);
                }
                list.add(settingItemBean);
            }

            return list;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the wifissid and wifikey entries. Either may be null in the returned bean, and the
     * method itself returns null only when reading fails or the body is null.
     */
    public static SSWiFiInfo parseGetWiFi(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> map = parseMessageToMap(message);
            String SSID = map.get("wifissid");
            String password = map.get("wifikey");
            return new SSWiFiInfo(SSID, password);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null only for a null message; missing keys give a bean holding nulls.
     */
    public static SSWiFiInfo parseGetWiFi(String message) {
        try {
            HashMap<String, String> map = parseMessageToMap(message);
            String SSID = map.get("wifissid");
            String password = map.get("wifikey");
            return new SSWiFiInfo(SSID, password);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requires mode, state, event and pasttime. A missing number reaches Integer.parseInt as null
     * and throws NumberFormatException, which is caught, so any missing or non-integer field
     * returns null.
     */
    public static SSystemWorkState parseGetAllInfo(Response response) {
        try {
            String message = Objects.requireNonNull(response.body()).string();
            HashMap<String, String> hashMap = parseMessageToMap(message);
            String mode = hashMap.get("mode");
            int state = Integer.parseInt(hashMap.get("state"));
            int event = Integer.parseInt(hashMap.get("event"));
            int duration_time = Integer.parseInt(hashMap.get("pasttime"));
            return new SSystemWorkState(mode, state, event, duration_time);
        } catch (IOException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts three reply shapes: key-value text, text containing -222, and a JSON object. Only
     * the key-value and JSON shapes produce a state.
     */
    public static SSystemWorkState parseGetAllInfo(String message) {
        if (message == null) return null;
        // The "var" test runs first, so key-value text is parsed even if it also contains -222.
        if (message.contains("var")) {
            try {
                HashMap<String, String> map = parseMessageToMap(message);
                String mode = map.get("mode");
                int state = Integer.parseInt(map.get("state"));
                int event = Integer.parseInt(map.get("event"));
                int duration_time = Integer.parseInt(map.get("pasttime"));
                return new SSystemWorkState(mode, state, event, duration_time);
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        } else if (message.contains("-222")) {
            // A reply containing -222 and no "var" gives null without any parsing.
            return null;
        } else {
            try {
                // nextValue must yield a JSON object; a top-level array or plain value makes the
                // cast throw ClassCastException, which is not caught. A missing or non-integer
                // field throws JSONException, which leads to null.
                JSONObject jsonObject = (JSONObject) new JSONTokener(message).nextValue();
                String mode = jsonObject.getString("mode");
                int state = jsonObject.getInt("state");
                int event = jsonObject.getInt("event");
                int pasttime = jsonObject.getInt("pasttime");
                return new SSystemWorkState(mode, state, event, pasttime);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Parses entries of the form: var key="value";\r\n
    public static HashMap<String, String> parseMessageToMap(String message) throws NullPointerException, NumberFormatException {
        // Entries are read in order, and a repeated key keeps its last value. An empty message
        // gives an empty map, and a null message throws NullPointerException for the caller to
        // catch.
        HashMap<String, String> restHashMap = new HashMap<>();
        // Text before the first "var " is ignored.
        int pos_head_var = message.indexOf(HEAD_VAR, 0);
        int pos_tail = 0;
        while (pos_head_var >= 0) {
            int pos_mid = message.indexOf(MID_EQUAL_MARK, pos_head_var);
            pos_tail = message.indexOf(TAIL_SEMICOLON, pos_head_var);
            // The first entry with no =" before its terminator, or no terminator at all, ends the
            // scan, and the map keeps only the entries before it.
            if ((pos_head_var < pos_mid) && (pos_mid < pos_tail)) {
                String key = message.substring(pos_head_var + HEAD_VAR.length(), pos_mid).trim();
                // Both key and value are trimmed, so var  a = "1"; would give key "a =" because
                // the key ends only at the =" marker.
                String value = message.substring(pos_mid + MID_EQUAL_MARK.length(), pos_tail).trim();
                restHashMap.put(key, value);
            } else {
                break;
            }
            // The next search starts after the terminator, so a "var " inside a value is not taken
            // as a new entry.
            pos_head_var = message.indexOf(HEAD_VAR, pos_tail + TAIL_SEMICOLON.length());
        }
        return restHashMap;
    }

    // Same as parseMessageToMap, but entries only need to end with ";
    public static HashMap<String, String> parseMessageToMap2(String message) throws NullPointerException, NumberFormatException {
        // Uses the same scan as parseMessageToMap but ends each value at the first quote followed
        // by ';', so entries can be packed together without line breaks. This suits the work-mode
        // and menu replies.
        HashMap<String, String> restHashMap = new HashMap<>();
        int pos_head_var = message.indexOf(HEAD_VAR, 0);
        int pos_tail = 0;
        while (pos_head_var >= 0) {
            int pos_mid = message.indexOf(MID_EQUAL_MARK, pos_head_var);
            // A value that itself contains a quote followed by ';' is cut at that point.
            pos_tail = message.indexOf("\";", pos_head_var);
            if ((pos_head_var < pos_mid) && (pos_mid < pos_tail)) {
                String key = message.substring(pos_head_var + HEAD_VAR.length(), pos_mid).trim();
                String value = message.substring(pos_mid + MID_EQUAL_MARK.length(), pos_tail).trim();
                restHashMap.put(key, value);
            } else {
                break;
            }
            // Skips the two-character terminator before searching for the next entry.
            pos_head_var = message.indexOf(HEAD_VAR, pos_tail + 2);
        }
        return restHashMap;
    }
}
