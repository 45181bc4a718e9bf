/*
 * Declares the app's Hilt component tree as nested Dagger components. SingletonC is the root and
 * owns ActivityRetainedC and ServiceC through builder modules. ActivityRetainedC owns ActivityC
 * and ViewModelC, ActivityC owns FragmentC and ViewC, and FragmentC owns ViewWithFragmentC. A
 * child is created by asking its parent for the child's Builder, which the builder modules bind to
 * Hilt's builder types. A screen or ViewModel can be injected only if its injector interface or
 * its ViewModel modules are listed on the matching component here.
 */
package com.callario;

import com.callario.loginmodule.ui.activity.AnnouncementLatestActivity_GeneratedInjector;
import com.callario.loginmodule.ui.activity.Login_Register_Activity_GeneratedInjector;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity_GeneratedInjector;
import com.callario.loginmodule.ui.activity.UserInfoActivity_GeneratedInjector;
import com.callario.loginmodule.ui.activity.WebViewActivity_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.DeleteAccountFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.LoginFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.ModifyPasswordFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.OperationFailFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.OperationSuccessFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.PhoneNumberFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.RegisterFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.ReportFeedbackFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.UserCenterNewFragment_GeneratedInjector;
import com.callario.loginmodule.ui.fragment.UserInfoFragment_GeneratedInjector;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.MVUtilsEntryPoint;
import com.callario.loginmodule.viewmodels.DeleteAccountViewModel_HiltModules;
import com.callario.loginmodule.viewmodels.LoginFragmentViewModel_HiltModules;
import com.callario.loginmodule.viewmodels.LoginRegisterViewModel_HiltModules;
import com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel_HiltModules;
import com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel_HiltModules;
import com.callario.loginmodule.viewmodels.RegisterFragmentViewModel_HiltModules;
import com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class BaseApplication_HiltComponents {
  /**
   * Private so the class serves only as a container for the nested types and is never
   * instantiated.
   */
  private BaseApplication_HiltComponents() {
  }

  /**
   * Naming ServiceC under subcomponents lets the component that installs this module create
   * ServiceC; here that is SingletonC, which makes services children of the application scope.
   */
  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets code that asks for Hilt's ServiceComponentBuilder receive ServiceC's own Builder
     * without knowing this class; each builder module below follows the same pattern for its
     * subcomponent.
     */
    @Binds
    ServiceComponentBuilder bind(BaseApplication_HiltComponents.ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(BaseApplication_HiltComponents.ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(BaseApplication_HiltComponents.ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        BaseApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(BaseApplication_HiltComponents.ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        BaseApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(BaseApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Lists no modules, so views created with a fragment context see only the bindings of FragmentC
   * and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each injector interface it extends adds a members-injection method for one fragment, so a
   * fragment missing from this list cannot be injected here; installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC a child of FragmentC.
   */
  @Subcomponent(
      modules = BaseApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DeleteAccountFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      ModifyPasswordFragment_GeneratedInjector,
      OperationFailFragment_GeneratedInjector,
      OperationSuccessFragment_GeneratedInjector,
      PhoneNumberFragment_GeneratedInjector,
      RegisterFragment_GeneratedInjector,
      ReportFeedbackFragment_GeneratedInjector,
      UserCenterNewFragment_GeneratedInjector,
      UserInfoFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules of its own, so plain views see activity and application
   * bindings only.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule supplies one ViewModel's binding in this component, which
   * HiltViewModelFactory reaches through ViewModelFactoriesEntryPoint; the matching KeyModule sits
   * on ActivityRetainedC, and the same seven names appear in both lists, so adding a ViewModel
   * means adding it in both places.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          LoginFragmentViewModel_HiltModules.BindsModule.class,
          LoginRegisterViewModel_HiltModules.BindsModule.class,
          ModifyPasswordFragmentViewModel_HiltModules.BindsModule.class,
          PhoneNumberFragmentViewModel_HiltModules.BindsModule.class,
          RegisterFragmentViewModel_HiltModules.BindsModule.class,
          UserInfoFragmentViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * HomeActivity_GeneratedInjector is used without an import, so it lives in package com.callario.
   * Every injected activity must appear in this list.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.FragmentCBuilderModule.class,
          BaseApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector,
      AnnouncementLatestActivity_GeneratedInjector,
      Login_Register_Activity_GeneratedInjector,
      Report_Feedback_Activity_GeneratedInjector,
      UserInfoActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained through the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements;
    // ActivityC in turn exposes the FragmentC and ViewC builders through the entry points it
    // implements.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * As Hilt's retained component, this one outlives configuration changes, so ViewModelC and
   * ActivityC are built from here rather than from SingletonC; the KeyModules tell the factory
   * which ViewModel classes have Hilt bindings.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.ActivityCBuilderModule.class,
          BaseApplication_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          LoginFragmentViewModel_HiltModules.KeyModule.class,
          LoginRegisterViewModel_HiltModules.KeyModule.class,
          ModifyPasswordFragmentViewModel_HiltModules.KeyModule.class,
          PhoneNumberFragmentViewModel_HiltModules.KeyModule.class,
          RegisterFragmentViewModel_HiltModules.KeyModule.class,
          UserInfoFragmentViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules of its own, so services receive application-scope bindings
   * only.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component: ApplicationContextModule supplies the application Context, and MVUtils is
   * installed here, so its bindings are visible to every descendant component.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          BaseApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          BaseApplication_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MVUtils.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      MVUtilsEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
