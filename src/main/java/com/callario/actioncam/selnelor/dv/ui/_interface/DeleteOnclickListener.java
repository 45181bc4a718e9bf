/*
 * Single no-argument callback, delete(), that a caller invokes on its implementer.
 */
package com.callario.actioncam.selnelor.dv.ui._interface;

public interface DeleteOnclickListener {
    void delete();
}
