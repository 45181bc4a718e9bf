/*
 * Holds shared string keys and integer codes in one place so that every code path that writes or
 * reads one of these values uses the same text or number. The class has only static final
 * constants and no behaviour.
 */
package com.callario.loginmodule.utils;

public class Constant {
    public static final String IS_LOGOUT_ACCOUNT_FRAGMENT = "isLogoutAccountFragment";
    public static final String IS_OPERATION_SUCCESS_FRAGMENT = "isOperationSuccessFragment";
    public static final String IS_OPERATION_FAILED_FRAGMENT = "isOperationFailedFragment";
    /**
     * The value drops the OrNot suffix of the constant name, so search the code for the string
     * isTechSupportFragment rather than for the name.
     */
    public static final String IS_TECH_SUPPORT_FRAGMENT_OR_NOT = "isTechSupportFragment";
    public static final String IS_REPORT_FEEDBACK_FRAGMENT = "isReportFeedbackFragment";
    public static final String IS_LOGIN_FRAGMENT = "isLoginFragment";

    public static final String IS_USER_CENTER_TECH_SUPPORT = "isUserCenterTechSupport";
    public static final String IS_USER_CENTER_INTRODUCE = "isUserCenterIntroduce";
    public static final String IS_USER_CENTER_PRODUCT_IMPROVE = "isUserCenterProductImprove";


    public static final String IS_FORGET_PASSWORD_FRAGMENT = "isForgetPasswordFragment";
    public static final String IS_REGISTER_FRAGMENT = "isRegisterFragment";

    public static final String IS_LOGIN = "isLogin";
    public static final String WHICH_FRAGMENT = "whichFragment";
    public static final String IS_USER_INFO_FRAGMENT_OR_NOT = "isUserInfoFragment";
    public static final String IS_SHOW_VISITOR_LOGIN = "isShowVisitorLogin";
    public static final String IS_SHOW_RED_POINT = "isShowRedPoint";

    public static final String PROBLEM_CONTENT = "problemContent";

    // Result source codes
    public static final int ACTIVITY_RESULT = 1;
    /**
     * The three codes differ, so a single int compared by value tells which of the three sources
     * produced a result.
     */
    public static final int CALLBACK_RESULT = 2;
    public static final int LAUNCHER_RESULT = 3;


    /**
     * Two pairs of flag and timestamp keys follow, one general and one for wallpaper. The
     * wallpaper timestamp value orders its words differently from its constant name.
     */
    public static final String IS_TODAY_REQUEST = "isTodayRequest";
    public static final String REQUEST_TIMESTAMP = "requestTimestamp";
    public static final String IS_TODAY_REQUEST_WALLPAPER = "isTodayRequestWallPaper";
    public static final String REQUEST_TIMESTAMP_WALLPAPER = "wallpaperRequestTimestamp";

    public static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

}
