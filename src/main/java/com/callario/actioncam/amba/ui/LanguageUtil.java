/*
 * Keeps one shared instance that fetches a JSON language file from the device and maps English UI
 * strings to the device locale. pullLanguageFile sends the client Wi-Fi IP and then requests the
 * remote file on the command channel. On CMD_CHANNEL_EVENT_GET_FILE, onChannelEvent downloads the
 * file over the data channel, and on DATA_CHANNEL_EVENT_GET_FINISH it parses the file into
 * languageBeans, which replaceLocaleString reads. The no-argument getInstance registers the
 * instance itself as the channel listener; the other overload registers the given listener
 * instead.
 */
package com.callario.actioncam.amba.ui;

import android.text.TextUtils;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.DataChannel;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.LanguageBean;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LanguageUtil implements IChannelListener {
    private static final String TAG = "LanguageUtil";
    private AmbaCmdModel ambaCmdModel;
    private AmbaDataModel ambaDataModel;
    private List<LanguageBean> languageBeans;
    private static LanguageUtil languageUtil;

    /**
     * Whichever getInstance overload runs first fixes the listener. Later calls return that
     * instance and ignore their argument until release.
     */
    public static LanguageUtil getInstance() {
        if (languageUtil == null) {
            synchronized (LanguageUtil.class) {
                if (languageUtil == null) {
                    languageUtil = new LanguageUtil();
                }
            }
        }
        return languageUtil;
    }

    /**
     * Returns null before any getInstance call and after release; it never creates an instance.
     */
    public static LanguageUtil getLanguageInstance(){
        return languageUtil;
    }

/**
 * Drops the models and the shared reference, so the next getInstance builds a fresh instance with
 * no languageBeans. Callers that still hold this object keep its loaded list.
 */
public void release(){
        ambaCmdModel=null;
        ambaDataModel=null;
    languageUtil=null;
    Log.d(TAG, "123->  languageUtil release");
}


    public static LanguageUtil getInstance(IChannelListener iChannelListener) {
        if (languageUtil == null) {
            synchronized (LanguageUtil.class) {
                if (languageUtil == null) {
                    languageUtil = new LanguageUtil(iChannelListener);
                }
            }
        }
        return languageUtil;
    }

    private LanguageUtil(IChannelListener iChannelListener) {
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, iChannelListener);
        ambaDataModel = AmbaDataModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, iChannelListener);
        ambaDataModel.setChannelListener(iChannelListener);
    }

    private LanguageUtil() {
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
        ambaDataModel = AmbaDataModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, this);
        ambaDataModel.setChannelListener(this);
    }


    /**
     * The map is rebuilt from languageBeans on every call. A null or empty map triggers one parse
     * of the local file before the lookup.
     */
    public String replaceLocaleString(String en) {
        HashMap<String, LanguageBean> languageMap = getLanguageMap();
        if (languageMap == null || languageMap.size() == 0) {
            encodeLanguageFile(languageLocalPath());
            languageMap = getLanguageMap();
        }

        Log.d("changeStr", "languageLocalPath()=" + languageLocalPath());
        Log.d("changeStr", "getLanguage=" + Locale.getDefault().getLanguage() + "  en=" + en + "  ");

        if (languageMap == null) return en;
        // A missing key leaves languageBean null, so its getter throws NullPointerException, which
        // is caught below, and en is returned. A found entry returns its field as is, so a
        // translation absent from the file gives null rather than en.
        LanguageBean languageBean = languageMap.get(en);
        try {
            switch (Locale.getDefault().getLanguage()) {

                case "zh":
                    // Chinese is chosen by country: HK uses getZh_HK, while CN and every other
                    // country use getZh, so zh_TW gets getZh.
                    if (Locale.getDefault().getCountry().equals("CN")) {
                        return languageBean.getZh();
                    } else if (Locale.getDefault().getCountry().equals("HK")) {
                        return languageBean.getZh_HK();
                    } else {
                        return languageBean.getZh(); // 当做中文
                    }
                case "en":
                    return languageBean.getEn();
                case "ja":
                    return languageBean.getJa();
                case "ru":
                    return languageBean.getRus();
                case "ko":
                    return languageBean.getKr();
                case "fr":
                    return languageBean.getFr();
                case "es":
                    return languageBean.getSp();
                case "it":
                    return languageBean.getIt();
                case "de":
                    return languageBean.getDe();
                // Any language not listed here, such as pt, falls back to the English key itself.
                default:
                    return en;
            }
        } catch (NullPointerException e) {
        }
        return en;
    }

    @Deprecated
    public List<LanguageBean> getLanguageBeans() {
        return languageBeans;
    }

    private HashMap<String, LanguageBean> getLanguageMap() {
        if (languageBeans == null) {
            Log.d(TAG, "getLanguageMap: languageBeans null");
            return null;
        }
        // Entries are keyed by their English text; when two entries share it, the later one in the
        // list wins.
        HashMap<String, LanguageBean> languageMap = new HashMap<>();
        for (LanguageBean languageBean : languageBeans) {
            languageMap.put(languageBean.getEn(), languageBean);
        }
        return languageMap;
    }

    private List<LanguageBean> encodeLanguageFile(String localPath) {
        // A missing or empty path returns null and leaves the current list alone. Otherwise the
        // list is cleared first, so a file that fails to parse, or a JSON null, leaves
        // languageBeans null.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            return null;
        }
        languageBeans=null;
        try (BufferedReader br = new BufferedReader(new FileReader(localPath))) {
            Gson gson = new Gson();
            languageBeans = gson.fromJson(br, new TypeToken<List<LanguageBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languageBeans;
    }

    public void pullLanguageFile(AmbaRequestCallback ambaRequestCallback) {
        cmdGetFile(remoteLanguagePath(), ambaRequestCallback);
    }

    /**
     * The client IP must be accepted before getFile is sent, and a failure in either step reports
     * failure once to the caller. The file itself is fetched separately in onChannelEvent.
     */
    private void cmdGetFile(String path, AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.setClientInfo(AmbaPlaybackUtil.getWiFiIpAddress(), new AmbaRequestCallback() {
            @Override
            public void success() {
                ambaCmdModel.getFile(path, new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        ambaRequestCallback.success();
                    }

                    @Override
                    public void failure() {
                        ambaRequestCallback.failure();
                    }
                });
            }

            @Override
            public void failure() {
                ambaRequestCallback.failure();
            }
        });
    }

    public void dataGetFile(String local,long size,  DataChannel.GetFileResultListener listener) {
        ambaDataModel.getFileAsync( local,size,listener);
    }

    public static String languageLocalPath() {
        return AmbaPlaybackUtil.remotePathExchangeLocal(remoteLanguagePath());
    }

    @Override
    public void onChannelEvent(int eventId, Object eventData, String... args) {
        switch (eventId) {
            // Parses whichever file the data channel finished, taking eventData as its local path.
            case DATA_CHANNEL_EVENT_GET_FINISH:
                encodeLanguageFile((String) eventData);
                break;
            case CMD_CHANNEL_EVENT_GET_FILE:
                Log.d(TAG, "onChannelEvent: cmd get file: ");
                String path=args[0];
                // args[1] must be a decimal string; otherwise parseLong throws
                // NumberFormatException.
                long size=Long.parseLong(args[1]);
                dataGetFile(AmbaPlaybackUtil.remotePathExchangeLocal(path), size,new DataChannel.GetFileResultListener() {
                    @Override //for dataChannel-getFile
                    public void onResult(boolean result) {
                        // retry pulling the language file when the transfer failed
                        if (!result) {
                            // Only a failed .json transfer is retried. The retry goes through the
                            // shared instance and starts a whole new pull from setClientInfo
                            // onward.
                            if (path.contains(".json")) {
                                    getInstance().pullLanguageFile(new AmbaRequestCallback() {
                                        @Override
                                        public void success() {
                                            Log.d(TAG, "获取语言包成功 重试 rxStream");
                                        }

                                        @Override
                                        public void failure() {
                                            Log.e(TAG, "获取语言包失败 重试 rxStream");
                                        }
                                    });
                            }
                        }
                    }
                });
                break;
            case DATA_CHANNEL_EVENT_GET_START:
                Log.d(TAG, "onChannelEvent: pull remote language file start");
                break;
        }
    }

    public static String remoteLanguagePath() {
        return "/tmp/FL0/language.json";
    }
}
