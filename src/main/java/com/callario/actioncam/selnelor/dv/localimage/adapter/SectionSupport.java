/*
 * Supplies what a section adapter needs for headers: the header layout, the id of its title view
 * and each item's title text.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

public interface SectionSupport<T> {

    /*返回标题item布局*/
    int sectionHeaderLayoutId();
    /*返回标题显示控件id*/
    int sectionTitleTextViewId();
    /*标题内容*/
    String getTitle(T os);

}
