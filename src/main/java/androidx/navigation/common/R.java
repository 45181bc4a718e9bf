package androidx.navigation.common;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int action = 2130968580;
    public static final int argType = 2130968643;
    public static final int destination = 2130968966;
    public static final int enterAnim = 2130969036;
    public static final int exitAnim = 2130969047;
    public static final int launchSingleTop = 2130969253;
    public static final int mimeType = 2130969423;
    public static final int nullable = 2130969501;
    public static final int popEnterAnim = 2130969554;
    public static final int popExitAnim = 2130969555;
    public static final int popUpTo = 2130969556;
    public static final int popUpToInclusive = 2130969557;
    public static final int popUpToSaveState = 2130969558;
    public static final int restoreState = 2130969631;
    public static final int route = 2130969640;
    public static final int startDestination = 2130969855;
    public static final int uri = 2130970130;
    private attr() {
    }
  }

  public static final class styleable {
    public static final int NavAction_android_id = 0;
    public static final int NavAction_destination = 1;
    public static final int NavAction_enterAnim = 2;
    public static final int NavAction_exitAnim = 3;
    public static final int NavAction_launchSingleTop = 4;
    public static final int NavAction_popEnterAnim = 5;
    public static final int NavAction_popExitAnim = 6;
    public static final int NavAction_popUpTo = 7;
    public static final int NavAction_popUpToInclusive = 8;
    public static final int NavAction_popUpToSaveState = 9;
    public static final int NavAction_restoreState = 10;
    public static final int NavArgument_android_defaultValue = 1;
    public static final int NavArgument_android_name = 0;
    public static final int NavArgument_argType = 2;
    public static final int NavArgument_nullable = 3;
    public static final int NavDeepLink_action = 1;
    public static final int NavDeepLink_android_autoVerify = 0;
    public static final int NavDeepLink_mimeType = 2;
    public static final int NavDeepLink_uri = 3;
    public static final int NavGraphNavigator_startDestination = 0;
    public static final int Navigator_android_id = 1;
    public static final int Navigator_android_label = 0;
    public static final int Navigator_route = 2;
    public static final int[] NavAction = {
      android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim,
      R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState
    };
    public static final int[] NavArgument = {
      android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable
    };
    public static final int[] NavDeepLink = {
      android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri
    };
    public static final int[] NavGraphNavigator = {
      R.attr.startDestination
    };
    public static final int[] Navigator = {
      android.R.attr.label, android.R.attr.id, R.attr.route
    };
    private styleable() {
    }
  }
}
