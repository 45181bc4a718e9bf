/*
 * Holds one shared, mutable camera name, empty until assigned.
 */
package com.callario.rxt.icatch

object ICatchCamera {
    /**
     *
     * 相机名称
     */
    var cameraName: String = ""
}
