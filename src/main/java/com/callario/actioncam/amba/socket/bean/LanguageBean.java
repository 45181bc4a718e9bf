/*
 * Holds one label in several languages, one string field per language code, filled by Gson from an
 * entry of the language pack. Gson matches fields by exact name, so each JSON key must be spelled
 * as a field, underscore included for zh_HK. A language missing from the entry leaves its field
 * null.
 */
package com.callario.actioncam.amba.socket.bean;

/**
 * One entry of the camera's language pack (/tmp/FL0/language.json): a label in each language, keyed by its English text.
 */
public class LanguageBean {
    /**
     * The English text, which is also the key the entry is looked up by.
     */
    private String en;
    /**
     * Null when the entry has no text for this code, so a caller choosing a label must fall back
     * itself.
     */
    private String zh;
    private String zh_HK;
    private String ja;
    private String rus;
    private String kr;
    private String fr;
    private String sp;
    private String it;
    private String de;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    /**
     * The underscore in the field name gives the getter the name getZh_HK.
     */
    public String getZh_HK() {
        return zh_HK;
    }

    public void setZh_HK(String zh_HK) {
        this.zh_HK = zh_HK;
    }

    public String getJa() {
        return ja;
    }

    public void setJa(String ja) {
        this.ja = ja;
    }

    public String getRus() {
        return rus;
    }

    public void setRus(String rus) {
        this.rus = rus;
    }

    public String getKr() {
        return kr;
    }

    public void setKr(String kr) {
        this.kr = kr;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getIt() {
        return it;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }
}
