/*
 * Holds the camera's command and data port numbers and a flag that switches the amba path on.
 */
package com.callario.actioncam.amba;

public class AmbaConstant {

    /**
     * 命令端口
     */
    public static final int AMBA_CMD_PORT = 7878;

    /**
     * 数据端口
     */
    public static final int AMBA_DATA_PORT = 8787;

    /**
     * 是否启用amba
     */
    public  static final boolean ENABLE_AMBA = true;
}
