/*
 * Translates display strings through a language table stored as XML in a file named after
 * CameraParameters.VersionNo, and gates the device connection on a storage permission. The replace
 * and change methods adjust a language code and then call one of two lookups. Each lookup parses
 * the file, scans its lanstr elements for an attribute whose value matches the input, and returns
 * the sibling attribute for the wanted language. When nothing matches, or the file cannot be read
 * or parsed, the lookups hand back the input string unchanged.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.live.mode.NewAppModelItem;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.connect.ConnectDevice;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FileUtils {

    private static final String TAG = "FileUtils";

    private static FileUtils instance;

    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    private FileUtils() {
    }

    public void getLanguageXml(Activity mActivity) {

        // The write-storage permission is checked only on API 29 and lower. If it is missing, the
        // user sees a toast and a request with code 1 is made, and this call does not start the
        // connection. On newer releases the connection starts straight away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                // Shown on the UI thread, since callers run this on a background thread.
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, R.string.no_file_search, Toast.LENGTH_SHORT).show());
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else
                ConnectDevice.getInstance().connect(mActivity);
        }else
            ConnectDevice.getInstance().connect(mActivity);
    }

    public void replaceItemName(ArrayList<SettingItemModel> arrayList,String syslanguage){
        // Example: with syslanguage zh and the default locale's country HK, the attribute looked
        // up becomes zh_HK. The suffix is added once, before the loop, so every item uses the same
        // key.
        if (Locale.getDefault().getCountry().equals("HK"))
            syslanguage += "_HK";
        for (int i=0;i < arrayList.size();i++){
            // Each call re-reads and parses the whole file, so a list of n items parses it n
            // times. An item with no match keeps its current name.
            String str = getReplaceValue(arrayList.get(i).getItemName(),syslanguage);
            Log.e(TAG,"fffffffff:"+str);
            arrayList.get(i).setItemName(str);
        }
    }

    public void replaceItemName1(ArrayList<NewAppModelItem> arrayList, String syslanguage){
        Log.d(TAG, "replaceItemName: -----------------------   "+syslanguage);
        if (Locale.getDefault().getCountry().equals("HK"))
            syslanguage += "_HK";
        for (int i=0;i < arrayList.size();i++){
            String str = getReplaceValue(arrayList.get(i).getModelName(),syslanguage);
            arrayList.get(i).setModelName(str);
        }
    }

    public String changeStr(String str,String syslanguage){
        Log.d(TAG, "changeStr:  -----------------   "+syslanguage);
        if (Locale.getDefault().getCountry().equals("HK"))
            syslanguage += "_HK";
        str = getReplaceValue(str,syslanguage);
        return str;
    }

    /**
     * Here the roles are reversed: the device language, with zh turned into zh_HK, names the
     * attribute the input is matched against, and the language argument names the attribute
     * returned. Example: with device language zh and language en, the lookup finds the lanstr
     * whose zh_HK value equals str and returns its en value.
     */
    public String changeStr2(String str,String language){
        String syslanguage = Locale.getDefault().getLanguage();
        if (syslanguage.equals("zh"))
            syslanguage += "_HK";
        str = getReplaceValue2(str,language,syslanguage);
        return str;

    }

    public String getReplaceValue2(String Value, String currentLanguage,String settingLan) {
        Log.d(TAG, "getReplaceValue:  ---------------   传值  "+Value );

        // The table is read from the file named VersionNo plus .txt inside G.localAppDataPath, and
        // it is parsed as XML whatever its extension.
        String newDirPath = G.localAppDataPath.getAbsolutePath()+"/";
        String version = CameraParameters.VersionNo;
        String xmlPath = version + ".txt";

        File xmlFile = new File(newDirPath + xmlPath);
        DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
        // Entity references stay as nodes in the tree instead of being replaced by their text.
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = null;
        try {
            builder = factory.newDocumentBuilder();

            Document document = builder.parse(xmlFile);
            NodeList nodeList = document.getElementsByTagName("lanstr");


            // Elements are tried in document order and the first full match wins. An element
            // cannot repeat an attribute name, so a matched element that lacks the target
            // attribute lets the scan move on to the next lanstr.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                NamedNodeMap nodeMap = node.getAttributes();

                for (int j = 0; j < nodeMap.getLength(); j++) {
                    Node nodeAttr = nodeMap.item(j);

                    if (nodeAttr.getNodeName().equals(settingLan)) {
                        if (nodeAttr.getNodeValue().equals(Value)) {
                            Log.d(TAG, "getReplaceValue:  ----------2222222--------   进来了");
                            // 根据目标语言找对应的替换值
                            for (int k = 0; k < nodeMap.getLength(); k++) {
                                Node nodeAttr2 = nodeMap.item(k);
                                if (nodeAttr2.getNodeName().equals(currentLanguage)) {
                                    Log.d(TAG, "getReplaceValue:  ----------3333333--------   进来了");
                                    String ss = nodeAttr2.getNodeValue();
                                    Log.d(TAG, "getReplaceValue:  ------找到了--------    " + ss);
                                    return ss;
                                }
                            }
                        }
                    }

                }
            }

        }catch (ParserConfigurationException e){
            Log.d(TAG, "getReplaceValue:  ----------ParserConfigurationException-------------       "+e);
            e.printStackTrace();
        }catch (SAXException e){
            Log.d(TAG, "getReplaceValue:  ----------SAXException-------------       "+e);
            e.printStackTrace();
        }catch (IOException e){
            Log.d(TAG, "getReplaceValue:  ----------IOException-------------       "+e);
            e.printStackTrace();
        }
        // Reached when no element matches, when the target attribute is absent from every match,
        // or after a logged parse or read error. The caller gets its own string back.
        return Value;

    }

    public String getReplaceValue(String Value, String currentLanguage) {
        Log.d(TAG, "getReplaceValue:  ---------------   传值  "+Value );

        String newDirPath = G.localAppDataPath.getAbsolutePath()+"/";
        String version = CameraParameters.VersionNo;
        String xmlPath = version + ".txt";

        // A missing file makes parse throw an IOException, which is caught, so the method returns
        // Value unchanged.
        File xmlFile = new File(newDirPath + xmlPath);
        DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = null;
        try {
            builder = factory.newDocumentBuilder();

            Document document = builder.parse(xmlFile);
            NodeList nodeList = document.getElementsByTagName("lanstr");


            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                NamedNodeMap nodeMap = node.getAttributes();

                for (int j = 0; j < nodeMap.getLength(); j++) {
                    Node nodeAttr = nodeMap.item(j);

                    // The match is made only on the en attribute, so this lookup maps English
                    // source text to the language given.
                    if (nodeAttr.getNodeName().equals("en")) {
                        if (nodeAttr.getNodeValue().equals(Value)) {
                            Log.d(TAG, "getReplaceValue:  ----------2222222--------   进来了");
                            // 根据系统语言找对应的替换值
                            for (int k = 0; k < nodeMap.getLength(); k++) {
                                Node nodeAttr2 = nodeMap.item(k);
                                if (nodeAttr2.getNodeName().equals(currentLanguage)) {
                                    Log.d(TAG, "getReplaceValue:  ----------3333333--------   进来了");
                                    String ss = nodeAttr2.getNodeValue();
                                    Log.d(TAG, "getReplaceValue:  ------找到了--------    " + ss);
                                    return ss;
                                }
                            }
                        }
                    }

                }
            }

        }catch (ParserConfigurationException e){
            Log.d(TAG, "getReplaceValue:  ----------ParserConfigurationException-------------       "+e);
            e.printStackTrace();
        }catch (SAXException e){
            Log.d(TAG, "getReplaceValue:  ----------SAXException-------------       "+e);
            e.printStackTrace();
        }catch (IOException e){
            Log.d(TAG, "getReplaceValue:  ----------IOException-------------       "+e);
            e.printStackTrace();
        }
        return Value;

    }

}
