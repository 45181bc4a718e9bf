/*
 * Translates an English interface text into the phone's language by looking it up in an XML file
 * in the app's local data folder, named after CameraParameters.VersionNo plus ".txt". Each lanstr
 * element carries one text as attributes keyed by language code, with "en" as the lookup key.
 */
package com.callario.actioncam.ralrovo.data;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SSLanguageParse {

    public static String exchangeStringLanguage(String strValue) {

        String language = Locale.getDefault().getLanguage();
        // Hong Kong gets its own attribute, so language "zh" becomes "zh_HK".
        if (Locale.getDefault().getCountry().equals("HK")) {
            language += "_HK";
        }
        String filePath = G.localAppDataPath.getAbsolutePath() + "/";
        String targetFileName = CameraParameters.VersionNo + ".txt";
        File file = new File(filePath + targetFileName);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
            // 不解析外部实体
            db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document doc = db.parse(file);
            NodeList entries = doc.getElementsByTagName("lanstr");
            for (int i = 0; i < entries.getLength(); i++) {
                org.w3c.dom.Node entry = entries.item(i);
                NamedNodeMap attributes = entry.getAttributes();
                for (int j = 0; j < attributes.getLength(); j++) {
                    org.w3c.dom.Node attribute = attributes.item(j);
                    // The result comes from the first lanstr whose en attribute equals strValue
                    // and which also has an attribute named after the language. A matching entry
                    // without that attribute is passed over and the search goes on.
                    if (attribute.getNodeName().equals("en")) {
                        if (attribute.getNodeValue().equals(strValue)) {
                            for (int c = 0; c < attributes.getLength(); c++) {
                                org.w3c.dom.Node langAttribute = attributes.item(c);
                                if (langAttribute.getNodeName().equals(language)) {
                                    return langAttribute.getNodeValue();
                                }
                            }

                        }
                    }

                }

            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
        }
        // Reached on a missing or unparsable file, since those exceptions are swallowed, or when
        // no entry matches. The English text is returned as given.
        return strValue;
    }

}
