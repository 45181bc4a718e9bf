/*
 * Single callback that hands the implementer a TreeMap of string pairs, ordered by key.
 */
package com.callario.actioncam.selnelor.dv.ui._interface;

import java.util.TreeMap;

public interface GetWifiInforListener {

    void getWifiIsFinish(TreeMap<String, String> map);

}
