package com.callario.actioncam.ralrovo.newUi.event;

/**
 * BUS总线的注册对象
 * fav  收藏   exitC  退出编辑模式   selectAll  全选
 */
public class MessageFileEvent {
    /**
     * These codes are compared against the value an event carries, so the numbered ones must stay
     * distinct from each other.
     */
    static public int favorite = 1;     //收藏按钮更新
    static public int enterCircle = 2;  //进入编辑模式
    static public int exitCircle = 3;   //退出编辑模式
    static public int selectAll = 4;    //全选更新
    static public int unSelectAll = 5;  //全不选
    static public int hideAndReset = 6;
    static public int reset = 7;        //重置按钮的状态
    static public int refresh = 8;      //刷新界面
    static public int updateFavRedAllNumSelectAll = 9;   //收藏按钮更新，并且选中所有的显示【变红】
    static public int updateFavRedPartNumSelectAll = 10;//收藏按钮更新，仅选中了部分的显示【变红】
    static public int updateFavWhiteAllNumSelectAll = 11;   //收藏按钮更新，并且选中所有的显示【变白】
    static public int updateFavWhitePartNumSelectAll = 12; //收藏按钮更新，仅选中了部分的显示【变白】
    static public int delete;
    static public int shareMedia = 13;  //分享文件

    /**
     * 文件操作，直接识别是何操作就是了
     * addfav  deletefav  exit
     */
    private int MESSAGE_FILE_EVENT;
    /**
     * Returns the code the sender stored with setMESSAGE_FILE_EVENT, normally one of the static
     * values above.
     */
    public int getMESSAGE_FILE_EVENT() {
        return MESSAGE_FILE_EVENT;
    }

    public void setMESSAGE_FILE_EVENT(int MESSAGE_FILE_EVENT) {
        this.MESSAGE_FILE_EVENT = MESSAGE_FILE_EVENT;
    }
}
