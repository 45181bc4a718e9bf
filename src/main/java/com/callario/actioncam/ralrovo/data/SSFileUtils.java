/*
 * Translates camera setting labels into the phone's language and starts the device connection that
 * language lookups rely on. changeStr picks a lookup by camera type. The SSC8838, SSC8826 and
 * SSC8838C types use the JSON lookup, H75N uses LanguageUtil, and any type containing "Hi" uses
 * the XML lookup. The chosen type is kept in lastCamerInfoType, so calls made while no camera info
 * is stored reuse the previous lookup. Both file lookups read the file named after
 * CameraParameters.VersionNo under G.localAppDataPath, and both return the label unchanged when
 * nothing matches.
 */
package com.callario.actioncam.ralrovo.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.callario.G;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.xtugo.R;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.connect.ConnectDevice;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.data.connect.SSConnectDevice;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressLint("LongLogTag")
public class SSFileUtils {
    /**
     * Created on the first getInstance call and shared by all callers afterwards.
     */
    private static SSFileUtils instance;
    private static final String TAG = "SSFileUtils";
    /**
     * Starts empty, which matches none of the else-branch checks, so before any camera info has
     * been seen changeStr returns its input unchanged.
     */
    private String lastCamerInfoType = "";

    public static SSFileUtils getInstance() {
        if (SSFileUtils.instance == null) {
            SSFileUtils.instance = new SSFileUtils();
        }

        return SSFileUtils.instance;
    }

    private SSFileUtils() {
    }

    public void getLanguageJson(Context mContext) {
        // When permission is missing, the toast is posted to the main thread, so this method
        // may run on any thread.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(mContext, R.string.no_file_search, Toast.LENGTH_SHORT).show());
            return;
        }
        // Reached only when write-storage permission is granted; the JSON-language connection goes
        // through SSConnectDevice.
        SSConnectDevice.getInstance().connect(mContext);
    }

    public void getLanguageXml(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(mContext, R.string.no_file_search, Toast.LENGTH_SHORT).show());
            return;
        }
        // The XML-language counterpart of getLanguageJson, connecting through ConnectDevice
        // instead.
        ConnectDevice.getInstance().connect(mContext);
    }


    /**
     * The lookup key is the default locale's language code, such as "de", with "_HK" appended for
     * the Hong Kong region, so "zh" there becomes "zh_HK" and must appear under that name in the
     * language file.
     */
    public String changeStr(String str) {
        String language = Locale.getDefault().getLanguage();
        if (Locale.getDefault().getCountry().equals("HK")) {
            language += "_HK";
        }
        String value = str;
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance(
        ).getCameraInfors();
        Log.e("changeStr", "DV.cameraInfors=" + cameraInfors);
        if (cameraInfors != null) {
            // SSC8826 and SSC8838C are remembered as "SSC8838", so a later call without camera
            // info still takes the JSON branch.
            if (cameraInfors.getType().equals("SSC8838")||cameraInfors.getType().equals("SSC8826")||cameraInfors.getType().equals("SSC8838C")) {
                value = getReplaceValueForJson(value, language);
                lastCamerInfoType = "SSC8838";
            } else if (cameraInfors.getType().equals("H75N")) {
                lastCamerInfoType = "H75N";
                value = LanguageUtil.getInstance().replaceLocaleString(str);
            } else if (cameraInfors.getType().contains("Hi")) {
                lastCamerInfoType = cameraInfors.getType();
                value = getReplaceValueForXml(value, language);
            }
        } else {
            // 无当前相机信息时，按上一次的相机类型转换
            if (lastCamerInfoType.equals("SSC8838")||lastCamerInfoType.equals("SSC8826")||lastCamerInfoType.equals("SSC8838C")) {
                value = getReplaceValueForJson(value, language);
                lastCamerInfoType = "SSC8838";
            } else if (lastCamerInfoType.equals("H75N")) {
                lastCamerInfoType = "H75N";
                value = LanguageUtil.getInstance().replaceLocaleString(str);
            } else if (lastCamerInfoType.contains("Hi")) {
                value = getReplaceValueForXml(value, language);
            }
        }

        return value;
    }


    /**
     * 读取文本文件内容
     *
     * @param strFilePath 文件路径
     * @return 文件内容
     */
    public String readTxtFile(String strFilePath) {
        // readLine drops line breaks and none are added back, so a file holding "a\nb" yields
        // "ab". The method returns null when the path is not a regular file or reading fails, and
        // callers treat null as "no translation".
        String path = strFilePath;
        String content = "";
        try {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                InputStreamReader read = new InputStreamReader(
                        new FileInputStream(file), "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(read);
                StringBuilder stringBuilder = new StringBuilder();
                //读取文件中的每一行，换行符需要自己添加
                while ((content = bufferedReader.readLine()) != null) {
                    stringBuilder.append(content);
                }
                //InputStream类的close()方法根据JDK说明，将关闭此文件输入流并释放与此流相关联的所有系统资源。
                read.close();
                content = stringBuilder.toString();
                return content;
            } else {
                Log.e(TAG, "找不到指定的文件");
            }
        } catch (Exception e) {
            Log.e(TAG, "读取文件内容出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects a JSON array of objects keyed "en" plus language codes, stored at
     * localAppDataPath/VersionNo.txt. The first entry whose "en" equals value wins.
     */
    public String getReplaceValueForJson(String value, String syslanguage) {
        Log.d("5656321", "getReplaceValue:  ---------------   传值  " + value);
        // The JSON and XML lookups read the same path, so which parser applies depends only on the
        // camera type chosen in changeStr.
        String filePath = G.localAppDataPath.getAbsolutePath() + "/";
        String targetFileName = CameraParameters.VersionNo + ".txt";
        String json = readTxtFile(filePath + targetFileName);
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    String en = entry.getString("en");
                    if (en != null && en.equals(value)) {
                        // If the matching entry has no key for this language, getString throws
                        // before the assignment, and the catch returns the original label. For
                        // example, value "On" with language "de" and an entry
                        // {"en":"On","de":"Ein"} returns "Ein".
                        value = entry.getString(syslanguage);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Walks every lanstr element and checks each attribute by name, since DOM attribute order is
     * not fixed. On the first element whose en attribute equals value, it returns that element's
     * attribute named by syslanguage. If that element lacks the language, the search goes on
     * through later elements, and the label comes back unchanged when nothing matches. For
     * example, <lanstr en="On" de="Ein"/> with "de" returns "Ein".
     */
    public String getReplaceValueForXml(String value, String syslanguage) {
        Log.d("5656321", "getReplaceValue:  ---------------   传值  " + value);
        String filePath = G.localAppDataPath.getAbsolutePath() + "/";
        String targetFileName = CameraParameters.VersionNo + ".txt";
        File file = new File(filePath + targetFileName);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
            // 不解析外部实体
            db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // A missing or unreadable file throws IOException here, and a malformed one throws
            // SAXException; both are caught below and lead to the unchanged value.
            Document doc = db.parse(file);
            NodeList entries = doc.getElementsByTagName("lanstr");
            for (int i = 0; i < entries.getLength(); i++) {
                org.w3c.dom.Node entry = entries.item(i);
                NamedNodeMap attributes = entry.getAttributes();
                for (int j = 0; j < attributes.getLength(); j++) {
                    org.w3c.dom.Node attribute = attributes.item(j);
                    if (attribute.getNodeName().equals("en")) {
                        if (attribute.getNodeValue().equals(value)) {
                            Log.d("5656321", "getReplaceValue:  ----------2222222--------   进来了");
                            for (int c = 0; c < attributes.getLength(); c++) {
                                org.w3c.dom.Node langAttribute = attributes.item(c);
                                if (langAttribute.getNodeName().equals(syslanguage)) {
                                    Log.d("5656321", "getReplaceValue:  ----------3333333--------   进来了");
                                    String nodeValue = langAttribute.getNodeValue();
                                    Log.d("5656321", "getReplaceValue:  ------找到了--------    " + nodeValue);
                                    return nodeValue;
                                }
                            }

                        }
                    }

                }

            }
        } catch (ParserConfigurationException e) {
            Log.d("852412221", "getReplaceValue:  ----------ParserConfigurationException-------------       " + e);
            e.printStackTrace();
        } catch (SAXException e) {
            Log.d("852412221", "getReplaceValue:  ----------SAXException-------------       " + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("852412221", "getReplaceValue:  ----------IOException-------------       " + e);
            e.printStackTrace();
        }
        return value;
    }
}
