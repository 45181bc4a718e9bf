/*
 * Implements the app's dependency graph as nested components. The singleton creates
 * activity-retained and service components through builders. An activity-retained component
 * creates activity components, and an activity component creates fragment, view and ViewModel
 * components. Each child keeps references to its parents, so its injection methods reach the
 * singleton's MVUtils provider. Builders reject null arguments, and build checks that required
 * inputs were set; the component must be created through Builder with applicationContextModule set
 * before any inject or getter call.
 */
package com.callario;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.callario.loginmodule.repository.DeleteAccountRepository_Factory;
import com.callario.loginmodule.repository.GKUUserRepository_Factory;
import com.callario.loginmodule.repository.GetLanguageListRepository_Factory;
import com.callario.loginmodule.repository.LoginRepository_Factory;
import com.callario.loginmodule.repository.ModifyPasswordRepository_Factory;
import com.callario.loginmodule.repository.RegisterRepository_Factory;
import com.callario.loginmodule.repository.UpdateUserInfoRepository_Factory;
import com.callario.loginmodule.repository.VerifyCodeRepository_Factory;
import com.callario.loginmodule.ui.activity.AnnouncementLatestActivity;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.Login_Register_Activity_MembersInjector;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity_MembersInjector;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.ui.activity.UserInfoActivity_MembersInjector;
import com.callario.loginmodule.ui.activity.WebViewActivity;
import com.callario.loginmodule.ui.fragment.DeleteAccountFragment;
import com.callario.loginmodule.ui.fragment.LoginFragment;
import com.callario.loginmodule.ui.fragment.LoginFragment_MembersInjector;
import com.callario.loginmodule.ui.fragment.ModifyPasswordFragment;
import com.callario.loginmodule.ui.fragment.OperationFailFragment;
import com.callario.loginmodule.ui.fragment.OperationFailFragment_MembersInjector;
import com.callario.loginmodule.ui.fragment.OperationSuccessFragment;
import com.callario.loginmodule.ui.fragment.OperationSuccessFragment_MembersInjector;
import com.callario.loginmodule.ui.fragment.PhoneNumberFragment;
import com.callario.loginmodule.ui.fragment.RegisterFragment;
import com.callario.loginmodule.ui.fragment.ReportFeedbackFragment;
import com.callario.loginmodule.ui.fragment.ReportFeedbackFragment_MembersInjector;
import com.callario.loginmodule.ui.fragment.UserCenterNewFragment;
import com.callario.loginmodule.ui.fragment.UserCenterNewFragment_MembersInjector;
import com.callario.loginmodule.ui.fragment.UserInfoFragment;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.MVUtils_GetMVUtilsFactory;
import com.callario.loginmodule.viewmodels.DeleteAccountViewModel_Factory;
import com.callario.loginmodule.viewmodels.DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.callario.loginmodule.viewmodels.LoginFragmentViewModel_Factory;
import com.callario.loginmodule.viewmodels.LoginFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.callario.loginmodule.viewmodels.LoginRegisterViewModel_Factory;
import com.callario.loginmodule.viewmodels.LoginRegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel_Factory;
import com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel_Factory;
import com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.callario.loginmodule.viewmodels.RegisterFragmentViewModel_Factory;
import com.callario.loginmodule.viewmodels.RegisterFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel_Factory;
import com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The implementation of BaseApplication_HiltComponents, written out as Dagger would for that tree
 * (no annotation processor runs in this build). The singleton component holds the one MVUtils;
 * each activity-retained component holds its lifecycle; activities and fragments get their
 * MVUtils fields through the given *_MembersInjector classes; the ViewModel component builds the
 * ViewModels that the *_HiltModules list (their BindsModule map and KeyModule key set) from their
 * *_Factory classes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerBaseApplication_HiltComponents_SingletonC extends BaseApplication_HiltComponents.SingletonC {
  // Kept so that ActivityCImpl can obtain the Application for its ViewModel factory.
  private final ApplicationContextModule applicationContextModule;

  // This self reference is handed to every child builder and component, which is how they reach
  // getMVUtilsProvider.
  private final DaggerBaseApplication_HiltComponents_SingletonC singletonC = this;

  // Assigned once in initialize. Because it is wrapped in DoubleCheck, every injection site gets
  // the same MVUtils, created on the first get.
  private Provider<MVUtils> getMVUtilsProvider;

  // Private: instances come only from Builder.build, which has already checked the module and
  // filled in MVUtils.
  private DaggerBaseApplication_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam, MVUtils mVUtilsParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam, mVUtilsParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationContextModule applicationContextModuleParam, final MVUtils mVUtilsParam) {
    // The factory receives the MVUtils module instance and a provider of the application context.
    // DoubleCheck caches the first result thread-safely, so the factory produces its value at most
    // once per component.
    this.getMVUtilsProvider = DoubleCheck.provider(MVUtils_GetMVUtilsFactory.create(mVUtilsParam, ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
  }

  // BaseApplication has no members injected by this component, so the method body is empty.
  @Override
  public void injectBaseApplication(BaseApplication baseApplication) {
  }

  @Override
  public MVUtils getMVUtils() {
    // Returns the same instance that activities and fragments receive through their members
    // injectors.
    return getMVUtilsProvider.get();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Nothing contributes to this set, so it is returned empty.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on each call; each build yields a separate retained component with its
    // own lifecycle provider.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The service component has no bindings; its builder only checks that a service was supplied.
    return new ServiceCBuilder(singletonC);
  }

  // The only way to create the component: applicationContextModule is required, mVUtils is
  // optional.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private MVUtils mVUtils;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at the call, rather than letting the null surface
      // later in build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Only the null check runs; the argument is not stored anywhere.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder mVUtils(MVUtils mVUtils) {
      // Lets the caller supply the MVUtils module instance that MVUtils_GetMVUtilsFactory
      // receives; when none is given, build creates one.
      this.mVUtils = Preconditions.checkNotNull(mVUtils);
      return this;
    }

    public BaseApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A missing MVUtils is replaced by one from the no-argument constructor, so build never
      // fails for lack of it.
      if (mVUtils == null) {
        this.mVUtils = new MVUtils();
      }
      return new DaggerBaseApplication_HiltComponents_SingletonC(applicationContextModule, mVUtils);
    }
  }

  // Needs only the singleton; each build creates one ActivityRetainedCImpl.
  private static final class ActivityRetainedCBuilder implements BaseApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerBaseApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Collects the Activity and passes it to ActivityCImpl together with both parent components.
  private static final class ActivityCBuilder implements BaseApplication_HiltComponents.ActivityC.Builder {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerBaseApplication_HiltComponents_SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityC build() {
      // Building without first calling activity(...) throws IllegalStateException here.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Links the new fragment component to its activity component, so the fragment can reuse the
  // activity's ViewModel factory.
  private static final class FragmentCBuilder implements BaseApplication_HiltComponents.FragmentC.Builder {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerBaseApplication_HiltComponents_SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment argument is checked for null and set, then passed on with all three parents.
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Requires a view, but the component it builds has no bindings, so the view goes no further than
  // this builder.
  private static final class ViewWithFragmentCBuilder implements BaseApplication_HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  // Uses the same checks as ViewWithFragmentCBuilder; the ViewCImpl it returns also has no
  // bindings.
  private static final class ViewCBuilder implements BaseApplication_HiltComponents.ViewC.Builder {
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  // build requires a SavedStateHandle but does not pass it to ViewModelCImpl, and none of the
  // ViewModel factories there take one.
  private static final class ViewModelCBuilder implements BaseApplication_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Each build creates a new ViewModelCImpl, and with it a new set of ViewModel providers.
      return new ViewModelCImpl();
    }
  }

  // Keeps the singleton reference but needs only a service to build.
  private static final class ServiceCBuilder implements BaseApplication_HiltComponents.ServiceC.Builder {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerBaseApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Building without a service throws IllegalStateException.
      return new ServiceCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl extends BaseApplication_HiltComponents.ViewWithFragmentC {
  }

  // Fragment injection: fragments that have a members injector receive the singleton MVUtils, and
  // the other fragments' methods are empty because nothing is injected into them.
  private static final class FragmentCImpl extends BaseApplication_HiltComponents.FragmentC {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(DaggerBaseApplication_HiltComponents_SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      // getMVUtilsProvider.get() returns the cached instance, so every fragment shares the one
      // MVUtils.
      LoginFragment_MembersInjector.injectMvUtils(loginFragment, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectModifyPasswordFragment(ModifyPasswordFragment modifyPasswordFragment) {
    }

    @Override
    public void injectOperationFailFragment(OperationFailFragment operationFailFragment) {
      OperationFailFragment_MembersInjector.injectMvUtils(operationFailFragment, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectOperationSuccessFragment(OperationSuccessFragment operationSuccessFragment) {
      OperationSuccessFragment_MembersInjector.injectMvUtils(operationSuccessFragment, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectPhoneNumberFragment(PhoneNumberFragment phoneNumberFragment) {
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
    }

    @Override
    public void injectReportFeedbackFragment(ReportFeedbackFragment reportFeedbackFragment) {
      ReportFeedbackFragment_MembersInjector.injectMvUtils(reportFeedbackFragment, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectUserCenterNewFragment(UserCenterNewFragment userCenterNewFragment) {
      UserCenterNewFragment_MembersInjector.injectMvUtils(userCenterNewFragment, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectUserInfoFragment(UserInfoFragment userInfoFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment's Hilt ViewModels use the same key set and
      // component builder as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Created without parent references, because the view component has no bindings.
      return new ViewWithFragmentCBuilder();
    }
  }

  private static final class ViewCImpl extends BaseApplication_HiltComponents.ViewC {
  }

  // Injects members into activities and wires up the ViewModel factory that the activity and its
  // fragments use.
  private static final class ActivityCImpl extends BaseApplication_HiltComponents.ActivityC {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(DaggerBaseApplication_HiltComponents_SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      // Gets the same MVUtils instance as the fragments and the other activities.
      HomeActivity_MembersInjector.injectMvUtils(homeActivity, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectAnnouncementLatestActivity(AnnouncementLatestActivity announcementLatestActivity) {
    }

    @Override
    public void injectLogin_Register_Activity(Login_Register_Activity login_Register_Activity) {
      Login_Register_Activity_MembersInjector.injectMvUtils(login_Register_Activity, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectReport_Feedback_Activity(Report_Feedback_Activity report_Feedback_Activity) {
      Report_Feedback_Activity_MembersInjector.injectMvUtils(report_Feedback_Activity, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectUserInfoActivity(UserInfoActivity userInfoActivity) {
      UserInfoActivity_MembersInjector.injectMvUtils(userInfoActivity, singletonC.getMVUtilsProvider.get());
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates the factory that Hilt ViewModel lookups go through, from the Application, the set
      // of Hilt ViewModel keys and a builder for a new ViewModel component. A ViewModel whose key
      // is in getViewModelKeys is built from the map in ViewModelCImpl; any other falls back to
      // the default factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder());
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Seven keys, one per ViewModel, with SetBuilder sized to that count. Every key here must
      // also appear in getHiltViewModelMap, or the lookup for that ViewModel finds no provider.
      return SetBuilder.<String>newSetBuilder(7)
          .add(DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(LoginFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(LoginRegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(ModifyPasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(PhoneNumberFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(RegisterFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(UserInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a fresh builder with no parent references, because ViewModelCImpl needs
      // none.
      return new ViewModelCBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the parent, so fragments share its ViewModel factory.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }
  }

  // One provider per ViewModel. None is wrapped in DoubleCheck, so each get creates a new
  // ViewModel with new repositories.
  private static final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
    private Provider deleteAccountViewModelProvider;

    private Provider loginFragmentViewModelProvider;

    private Provider loginRegisterViewModelProvider;

    private Provider modifyPasswordFragmentViewModelProvider;

    private Provider phoneNumberFragmentViewModelProvider;

    private Provider registerFragmentViewModelProvider;

    private Provider userInfoFragmentViewModelProvider;

    private ViewModelCImpl() {
      initialize();
    }

    private void initialize() {
      // Repository factories are created separately for each ViewModel provider and are unscoped,
      // so no two ViewModels share a repository instance.
      this.deleteAccountViewModelProvider = DeleteAccountViewModel_Factory.create(GKUUserRepository_Factory.create(), VerifyCodeRepository_Factory.create(), DeleteAccountRepository_Factory.create(), GetLanguageListRepository_Factory.create());
      this.loginFragmentViewModelProvider = LoginFragmentViewModel_Factory.create(GKUUserRepository_Factory.create(), LoginRepository_Factory.create(), GetLanguageListRepository_Factory.create());
      this.loginRegisterViewModelProvider = LoginRegisterViewModel_Factory.create(GKUUserRepository_Factory.create(), GetLanguageListRepository_Factory.create(), GetLanguageListRepository_Factory.create());
      this.modifyPasswordFragmentViewModelProvider = ModifyPasswordFragmentViewModel_Factory.create(GKUUserRepository_Factory.create(), ModifyPasswordRepository_Factory.create(), GetLanguageListRepository_Factory.create());
      this.phoneNumberFragmentViewModelProvider = PhoneNumberFragmentViewModel_Factory.create(GKUUserRepository_Factory.create(), GetLanguageListRepository_Factory.create(), UpdateUserInfoRepository_Factory.create());
      this.registerFragmentViewModelProvider = RegisterFragmentViewModel_Factory.create(GKUUserRepository_Factory.create(), VerifyCodeRepository_Factory.create(), RegisterRepository_Factory.create(), GetLanguageListRepository_Factory.create());
      this.userInfoFragmentViewModelProvider = UserInfoFragmentViewModel_Factory.create(GKUUserRepository_Factory.create(), GetLanguageListRepository_Factory.create());
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are fully qualified class names and must equal the strings the KeyModule
      // providers return in getViewModelKeys, or the ViewModel cannot be found.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(7)
          .put("com.callario.loginmodule.viewmodels.DeleteAccountViewModel", deleteAccountViewModelProvider)
          .put("com.callario.loginmodule.viewmodels.LoginFragmentViewModel", loginFragmentViewModelProvider)
          .put("com.callario.loginmodule.viewmodels.LoginRegisterViewModel", loginRegisterViewModelProvider)
          .put("com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel", modifyPasswordFragmentViewModelProvider)
          .put("com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel", phoneNumberFragmentViewModelProvider)
          .put("com.callario.loginmodule.viewmodels.RegisterFragmentViewModel", registerFragmentViewModelProvider)
          .put("com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel", userInfoFragmentViewModelProvider)
          .build();
    }
  }

  // One instance per retained activity scope; the activity components built from it share its
  // lifecycle.
  private static final class ActivityRetainedCImpl extends BaseApplication_HiltComponents.ActivityRetainedC {
    private final DaggerBaseApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(DaggerBaseApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();
    }

    private void initialize() {
      // DoubleCheck makes the lifecycle a single instance per component, so every call to
      // getActivityRetainedLifecycle returns the same object.
      this.lifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_Lifecycle_Factory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here has this retained component as its parent.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The provider field is raw, so the result has to be cast.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
  }

  // The service component has no bindings and no parent references.
  private static final class ServiceCImpl extends BaseApplication_HiltComponents.ServiceC {
  }
}
