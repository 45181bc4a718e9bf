/*
 * Resolves Android data binding requests for sixteen layouts: a layout resource id is turned into
 * a small internal number, the root view's tag is checked against the expected "layout/<name>_0"
 * string, and the matching binding class is constructed. Reverse lookups turn such a tag back into
 * a layout resource id and turn a numeric binding property id, the values declared in BR, into its
 * name. collectDependencies supplies four further mapper instances for the data binding library to
 * combine with this one. The layout tables and the switch must list the same layouts to stay
 * consistent.
 */
package com.callario.xtugo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.databinding.ActivityAnnouncementLatestBindingImpl;
import com.callario.xtugo.databinding.ActivityLoginRegisterModuleBindingImpl;
import com.callario.xtugo.databinding.ActivityReportFeedbackBindingImpl;
import com.callario.xtugo.databinding.ActivityUserInfoBindingImpl;
import com.callario.xtugo.databinding.ActivityWebBindingImpl;
import com.callario.xtugo.databinding.FragmentDeleteAccountBindingImpl;
import com.callario.xtugo.databinding.FragmentForgetPwdBindingImpl;
import com.callario.xtugo.databinding.FragmentLoginBindingImpl;
import com.callario.xtugo.databinding.FragmentModifyPwdBindingImpl;
import com.callario.xtugo.databinding.FragmentOperationFailBindingImpl;
import com.callario.xtugo.databinding.FragmentOperationSuccessBindingImpl;
import com.callario.xtugo.databinding.FragmentPhoneNumberBindingImpl;
import com.callario.xtugo.databinding.FragmentRegisterBindingImpl;
import com.callario.xtugo.databinding.FragmentReportFeedbackBindingImpl;
import com.callario.xtugo.databinding.FragmentUserCenterNewBindingImpl;
import com.callario.xtugo.databinding.FragmentUserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats anything not above 0 as an unknown layout; a new layout needs a fresh
   * positive value and its own switch case.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENTLATEST = 1;

  private static final int LAYOUT_ACTIVITYLOGINREGISTERMODULE = 2;

  private static final int LAYOUT_ACTIVITYREPORTFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYUSERINFO = 4;

  private static final int LAYOUT_ACTIVITYWEB = 5;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 6;

  private static final int LAYOUT_FRAGMENTFORGETPWD = 7;

  private static final int LAYOUT_FRAGMENTLOGIN = 8;

  private static final int LAYOUT_FRAGMENTMODIFYPWD = 9;

  private static final int LAYOUT_FRAGMENTOPERATIONFAIL = 10;

  private static final int LAYOUT_FRAGMENTOPERATIONSUCCESS = 11;

  private static final int LAYOUT_FRAGMENTPHONENUMBER = 12;

  private static final int LAYOUT_FRAGMENTREGISTER = 13;

  private static final int LAYOUT_FRAGMENTREPORTFEEDBACK = 14;

  private static final int LAYOUT_FRAGMENTUSERCENTERNEW = 15;

  private static final int LAYOUT_FRAGMENTUSERINFO = 16;

  /**
   * Translates R.layout resource ids, which are large and scattered, into the dense numbers above
   * so the switch can dispatch on them; the initial capacity of 16 matches the sixteen entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout with a binding class needs an entry here, in InnerLayoutIdLookup and in the switch;
    // a layout missing from this table makes getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.activity_announcement_latest, LAYOUT_ACTIVITYANNOUNCEMENTLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.activity_login_register_module, LAYOUT_ACTIVITYLOGINREGISTERMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.activity_report_feedback, LAYOUT_ACTIVITYREPORTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_forget_pwd, LAYOUT_FRAGMENTFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_modify_pwd, LAYOUT_FRAGMENTMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_operation_fail, LAYOUT_FRAGMENTOPERATIONFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_operation_success, LAYOUT_FRAGMENTOPERATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_phone_number, LAYOUT_FRAGMENTPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_report_feedback, LAYOUT_FRAGMENTREPORTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_user_center_new, LAYOUT_FRAGMENTUSERCENTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callario.xtugo.R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
  }

  /**
   * Returns a binding for one root view, null when layoutId is not one of these layouts, and
   * throws when the view's tag is missing or names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = R.layout.fragment_login yields 8; a resource id not in the table yields
    // the default 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before dispatch, so for any known layout a view with no tag fails with
      // RuntimeException rather than the IllegalArgumentException thrown for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANNOUNCEMENTLATEST: {
          // Each case builds its binding only when the tag equals "layout/<layout name>_0";
          // because equals is called on the literal, a tag of another type just fails the test and
          // the exception below reports the value received.
          if ("layout/activity_announcement_latest_0".equals(tag)) {
            return new ActivityAnnouncementLatestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement_latest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINREGISTERMODULE: {
          if ("layout/activity_login_register_module_0".equals(tag)) {
            return new ActivityLoginRegisterModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_register_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTFEEDBACK: {
          if ("layout/activity_report_feedback_0".equals(tag)) {
            return new ActivityReportFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETPWD: {
          if ("layout/fragment_forget_pwd_0".equals(tag)) {
            return new FragmentForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          // Continuing the example: internal number 8 with tag "layout/fragment_login_0"
          // constructs FragmentLoginBindingImpl, while a tag such as "layout/fragment_register_0"
          // on this layout throws IllegalArgumentException.
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYPWD: {
          if ("layout/fragment_modify_pwd_0".equals(tag)) {
            return new FragmentModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONFAIL: {
          if ("layout/fragment_operation_fail_0".equals(tag)) {
            return new FragmentOperationFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONSUCCESS: {
          if ("layout/fragment_operation_success_0".equals(tag)) {
            return new FragmentOperationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONENUMBER: {
          if ("layout/fragment_phone_number_0".equals(tag)) {
            return new FragmentPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTFEEDBACK: {
          if ("layout/fragment_report_feedback_0".equals(tag)) {
            return new FragmentReportFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTERNEW: {
          if ("layout/fragment_user_center_new_0".equals(tag)) {
            return new FragmentUserCenterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every stored
    // value is between 1 and 16 and each of those cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; for a known layout id a missing tag throws, and
      // otherwise this variant returns null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers can treat 0 as "no
    // layout"; returning here also keeps InnerLayoutIdLookup from being loaded for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a null Integer would throw NullPointerException;
    // e.g. "layout/fragment_login_0" gives R.layout.fragment_login, while an unlisted tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so 12 gives "id" while 40 or -1 gives
    // null, and that null is passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below; each call constructs new instances and a
    // new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.renvofen.caeuicore.DataBinderMapperImpl());
    result.add(new m.mifan.ijklibrary.DataBinderMapperImpl());
    result.add(new m.mifan.ui.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for the ids declared in BR; as a nested static class it is initialized only on
   * first access, so the table is built the first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 40 covers ids 0 through 39; each key must equal the BR constant of the same name or
     * convertBrIdToString returns the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Putting 1 before 0 has no effect on lookups, since SparseArray keeps its keys sorted
      // regardless of insertion order.
      sKeys.put(1, "LoginFragmentViewModel");
      sKeys.put(0, "_all");
      sKeys.put(2, "activeTime");
      sKeys.put(3, "announcementLatestViewModel");
      sKeys.put(4, "content");
      sKeys.put(5, "createBy");
      sKeys.put(6, "createTime");
      sKeys.put(7, "email");
      sKeys.put(8, "forgetPwdViewModel");
      sKeys.put(9, "fragmentDeleteAccountViewModel");
      sKeys.put(10, "habits");
      sKeys.put(11, "iconUrl");
      sKeys.put(12, "id");
      sKeys.put(13, "lanCode");
      sKeys.put(14, "linkUrl");
      sKeys.put(15, "loginTimes");
      sKeys.put(16, "loginViewModel");
      sKeys.put(17, "mobile");
      sKeys.put(18, "modifyPwdViewModel");
      sKeys.put(19, "operationFail");
      sKeys.put(20, "operationSuccess");
      sKeys.put(21, "phoneNumberFragmentViewModel");
      sKeys.put(22, "productModel");
      sKeys.put(23, "registTime");
      sKeys.put(24, "register");
      sKeys.put(25, "remark");
      sKeys.put(26, "reportFeedbackViewModel");
      sKeys.put(27, "roomId");
      sKeys.put(28, "searchValue");
      sKeys.put(29, "title");
      sKeys.put(30, "uid");
      sKeys.put(31, "updateBy");
      sKeys.put(32, "updateTime");
      sKeys.put(33, "userCenterNewFragmentViewModel");
      sKeys.put(34, "userInfoFragmentViewModel");
      sKeys.put(35, "userInfoViewModel");
      sKeys.put(36, "userPwd");
      sKeys.put(37, "userdata1");
      sKeys.put(38, "userdata2");
      // Highest id, matching BR.userdata3; a property added to BR needs its own entry here for its
      // name to be resolvable.
      sKeys.put(39, "userdata3");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder, mapping each accepted tag string to its R.layout
   * id; like InnerBrLookup it is built lazily, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the strings tested in getDataBinder exactly, character for character, or
     * getLayoutId returns 0 for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_announcement_latest_0", com.callario.xtugo.R.layout.activity_announcement_latest);
      sKeys.put("layout/activity_login_register_module_0", com.callario.xtugo.R.layout.activity_login_register_module);
      sKeys.put("layout/activity_report_feedback_0", com.callario.xtugo.R.layout.activity_report_feedback);
      sKeys.put("layout/activity_user_info_0", com.callario.xtugo.R.layout.activity_user_info);
      sKeys.put("layout/activity_web_0", com.callario.xtugo.R.layout.activity_web);
      sKeys.put("layout/fragment_delete_account_0", com.callario.xtugo.R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_forget_pwd_0", com.callario.xtugo.R.layout.fragment_forget_pwd);
      sKeys.put("layout/fragment_login_0", com.callario.xtugo.R.layout.fragment_login);
      sKeys.put("layout/fragment_modify_pwd_0", com.callario.xtugo.R.layout.fragment_modify_pwd);
      sKeys.put("layout/fragment_operation_fail_0", com.callario.xtugo.R.layout.fragment_operation_fail);
      sKeys.put("layout/fragment_operation_success_0", com.callario.xtugo.R.layout.fragment_operation_success);
      sKeys.put("layout/fragment_phone_number_0", com.callario.xtugo.R.layout.fragment_phone_number);
      sKeys.put("layout/fragment_register_0", com.callario.xtugo.R.layout.fragment_register);
      sKeys.put("layout/fragment_report_feedback_0", com.callario.xtugo.R.layout.fragment_report_feedback);
      sKeys.put("layout/fragment_user_center_new_0", com.callario.xtugo.R.layout.fragment_user_center_new);
      // Last of the sixteen entries; INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and
      // this map list the same layouts and must change together.
      sKeys.put("layout/fragment_user_info_0", com.callario.xtugo.R.layout.fragment_user_info);
    }
  }
}
