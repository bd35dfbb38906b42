/*
 * Declares the Dagger component tree for the app. A singleton component sits at the root, with
 * activity-retained and service subcomponents beneath it. The retained component parents the
 * activity and view-model components, the activity parents the fragment and view components, and
 * the fragment parents a view-with-fragment component. A parent reaches each child through a small
 * module that names the child as a subcomponent and binds the child's Builder to a Hilt builder
 * interface, which the parent's entry points then hand out. The injector interfaces a component
 * implements set which classes it can inject, and the modules in its annotation set what it can
 * provide.
 */
package com.brarario.drawpal;

import com.brarario.drawpal.di.DrawingModule;
import com.brarario.drawpal.socketIO.SocketIOService_GeneratedInjector;
import com.brarario.drawpal.ui.activity.ConnectYourRoomActivity_GeneratedInjector;
import com.brarario.drawpal.ui.activity.DrawViewActivity_GeneratedInjector;
import com.brarario.drawpal.ui.activity.DrawingSelectModeActivity_GeneratedInjector;
import com.brarario.drawpal.ui.activity.FlashActivity_GeneratedInjector;
import com.brarario.drawpal.ui.activity.GroupActivity_GeneratedInjector;
import com.brarario.drawpal.ui.activity.MainActivity_GeneratedInjector;
import com.brarario.drawpal.ui.dialog.BottomMenuDialog_GeneratedInjector;
import com.brarario.drawpal.vm.DataViewModel_HiltModules;
import com.brarario.drawpal.vm.DrawViewModel_HiltModules;
import com.brarario.drawpal.vm.FlashViewModel_HiltModules;
import com.brarario.drawpal.vm.MainViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class referencing all Hilt components that can have a @{@link
 * dagger.hilt.EntryPoint} associated with it
 */
public final class MyApp_HiltComponents {
  /**
   * The constructor is private because the class only groups the nested component types and is
   * never instantiated.
   */
  private MyApp_HiltComponents() {}

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DrawingModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC
      implements MyApp_GeneratedInjector,
          FragmentGetContextFix.FragmentGetContextFixEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
          ServiceComponentManager.ServiceComponentBuilderEntryPoint,
          SingletonComponent,
          GeneratedComponent {}

  /**
   * Naming ActivityRetainedC here makes it a child of SingletonC, which includes this module.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC, so services get a component whose parent holds the
   * singleton bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Supplies ServiceC.Builder wherever ServiceComponentManager asks SingletonC for a
     * ServiceComponentBuilder.
     */
    @Binds ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements
      SocketIOService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {

    /**
     * Extending ServiceComponentBuilder is what allows the binding in ServiceCBuilderModule to
     * return this builder as that type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {}
  }

  /**
   * A component whose lifetime is the life of the activity retained scope.
   */
  @Subcomponent(
      modules = {
          DataViewModel_HiltModules.KeyModule.class,
          DrawViewModel_HiltModules.KeyModule.class,
          FlashViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC
      implements ActivityRetainedComponent,
          ActivityComponentManager.ActivityComponentBuilderEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
          GeneratedComponent {

    // Built through SingletonC; bindings marked ActivityRetainedScoped are created once per
    // instance built from this builder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {}
  }

  /**
   * Included by ActivityRetainedC, so each activity component is a child of the retained component
   * and can see its scoped bindings.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Serves the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
     */
    @Binds ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also included by ActivityRetainedC, so view-model components hang beside activity components
   * under the retained component.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory builds ViewModelC through this builder. The view models' KeyModules sit
     * in the retained component, and their BindsModules sit in ViewModelC.
     */
    @Binds ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC
      implements ConnectYourRoomActivity_GeneratedInjector,
          DrawViewActivity_GeneratedInjector,
          DrawingSelectModeActivity_GeneratedInjector,
          FlashActivity_GeneratedInjector,
          GroupActivity_GeneratedInjector,
          MainActivity_GeneratedInjector,
          ActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
          FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          ViewComponentManager.ViewComponentBuilderEntryPoint,
          GeneratedComponent {

    // Through this builder, each of the six activities whose injector ActivityC implements gets
    // its own component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {}
  }

  /**
   * Included by ActivityC, so fragment components inherit activity-level bindings.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Backs the FragmentComponentBuilderEntryPoint on ActivityC; BottomMenuDialog is injected
     * through the component built here.
     */
    @Binds FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also included by ActivityC, so views attached directly to an activity get components parented
   * by it.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Backs the ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the ViewModel scope.
   */
  @Subcomponent(
      modules = {
          DataViewModel_HiltModules.BindsModule.class,
          DrawViewModel_HiltModules.BindsModule.class,
          FlashViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC
      implements ViewModelComponent,
          HiltViewModelFactory.ViewModelFactoriesEntryPoint,
          GeneratedComponent {

    // No modules are listed on ActivityC's child side here; each ViewModelC instance serves one
    // view-model creation request from the factory.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {}
  }

  /**
   * A component whose lifetime is the life of the Fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC
      implements BottomMenuDialog_GeneratedInjector,
          FragmentComponent,
          DefaultViewModelFactories.FragmentEntryPoint,
          ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
          GeneratedComponent {

    // FragmentC implements DefaultViewModelFactories.FragmentEntryPoint, so fragments built
    // through this builder also get Hilt view-model factories.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {}
  }

  /**
   * Included by FragmentC, making views created inside a fragment children of that fragment's
   * component.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Backs the ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the Fragment, with a View.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {

    /**
     * Adds no modules of its own, so it only exposes bindings inherited from FragmentC and its
     * ancestors.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {}
  }

  /**
   * A component whose lifetime is the life of the View.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {

    /**
     * Like ViewWithFragmentC, it adds no modules and only exposes what ActivityC and its ancestors
     * provide.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {}
  }
}
