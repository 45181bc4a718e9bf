/*
 * Supplies a section header's title for each item, plus the layout and view ids that header uses.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Interface;

public interface SectionNewSupport<T> {
    String getTitle(T t);

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    int sectionTitleBatchSelectId();
}
