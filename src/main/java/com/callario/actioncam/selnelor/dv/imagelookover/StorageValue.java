package com.callario.actioncam.selnelor.dv.imagelookover;

import com.callario.actioncam.selnelor.dv.biz.HiDefine;

import java.util.ArrayList;

/** Lists handed between the file screens: the browsed files, and the paths picked to delete or download. */
public class StorageValue {
    public static ArrayList<HiDefine.PathConnection> pathConnectionArrayList = new ArrayList<HiDefine.PathConnection>();
    public static ArrayList<String> choiceDeleteOrDownloadPathList = new ArrayList<String>();
}
