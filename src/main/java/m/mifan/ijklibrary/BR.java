/*
 * Maps each bindable property or variable name to a fixed int id, as Android data binding uses
 * when notifying a property change or setting a layout variable. Ids 1 to 39 follow the names in
 * character order, uppercase before lowercase, and 0 is reserved for _all.
 */
package m.mifan.ijklibrary;

/**
 * Every value matches m.mifan.ui.widget.BR name for name, so an id means the same property in both
 * packages.
 */
public class BR {
  public static final int LoginFragmentViewModel = 1;

  /**
   * Zero is the data binding id for every property at once: a change notified with it tells
   * observers that all bindable values may have changed.
   */
  public static final int _all = 0;

  public static final int activeTime = 2;

  public static final int announcementLatestViewModel = 3;

  public static final int content = 4;

  public static final int createBy = 5;

  public static final int createTime = 6;

  public static final int email = 7;

  public static final int forgetPwdViewModel = 8;

  public static final int fragmentDeleteAccountViewModel = 9;

  public static final int habits = 10;

  public static final int iconUrl = 11;

  public static final int id = 12;

  public static final int lanCode = 13;

  public static final int linkUrl = 14;

  public static final int loginTimes = 15;

  public static final int loginViewModel = 16;

  public static final int mobile = 17;

  public static final int modifyPwdViewModel = 18;

  public static final int operationFail = 19;

  public static final int operationSuccess = 20;

  public static final int phoneNumberFragmentViewModel = 21;

  public static final int productModel = 22;

  public static final int registTime = 23;

  public static final int register = 24;

  public static final int remark = 25;

  public static final int reportFeedbackViewModel = 26;

  public static final int roomId = 27;

  public static final int searchValue = 28;

  public static final int title = 29;

  public static final int uid = 30;

  public static final int updateBy = 31;

  public static final int updateTime = 32;

  public static final int userCenterNewFragmentViewModel = 33;

  public static final int userInfoFragmentViewModel = 34;

  public static final int userInfoViewModel = 35;

  public static final int userPwd = 36;

  public static final int userdata1 = 37;

  public static final int userdata2 = 38;

  public static final int userdata3 = 39;
}
