/*
 * Defines the Dagger component tree for the app. SingletonC is the root, with ActivityRetainedC
 * and ServiceC as its children; ActivityC and ViewModelC sit under ActivityRetainedC, FragmentC
 * and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each child is tied to its
 * parent by a small module that names it as a subcomponent and binds its Builder to the matching
 * Hilt builder type. Every child except ViewModelC also has that builder exposed through an entry
 * point its parent implements. Objects are injected through the injector interfaces the components
 * implement: MainActivity in ActivityC, the messaging service in ServiceC and the application in
 * SingletonC. A component can see a binding only if its own modules or an ancestor's modules
 * supply it.
 */
package com.talravex.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.talravex.app.core.database.DatabaseModule;
import com.talravex.app.core.navigation.SessionViewModel_HiltModules;
import com.talravex.app.core.network.ApiModule;
import com.talravex.app.core.network.NetworkModule;
import com.talravex.app.feature.account.changeemail.ChangeEmailViewModel_HiltModules;
import com.talravex.app.feature.account.changepassword.ChangePasswordViewModel_HiltModules;
import com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel_HiltModules;
import com.talravex.app.feature.account.sessions.SessionsViewModel_HiltModules;
import com.talravex.app.feature.account.settings.AccountViewModel_HiltModules;
import com.talravex.app.feature.account.verifyemail.VerifyEmailViewModel_HiltModules;
import com.talravex.app.feature.approval.ApprovalSettingsViewModel_HiltModules;
import com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.talravex.app.feature.auth.login.LoginViewModel_HiltModules;
import com.talravex.app.feature.auth.register.RegisterViewModel_HiltModules;
import com.talravex.app.feature.auth.welcome.WelcomeViewModel_HiltModules;
import com.talravex.app.feature.devsettings.DevSettingsViewModel_HiltModules;
import com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel_HiltModules;
import com.talravex.app.feature.hashtags.list.HashtagsViewModel_HiltModules;
import com.talravex.app.feature.media.data.MediaUploadWorker_HiltModule;
import com.talravex.app.feature.notifications.NotificationBadgeViewModel_HiltModules;
import com.talravex.app.feature.notifications.NotificationCenterViewModel_HiltModules;
import com.talravex.app.feature.payment.PaymentAccessViewModel_HiltModules;
import com.talravex.app.feature.planner.settings.PlannerSettingsViewModel_HiltModules;
import com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel_HiltModules;
import com.talravex.app.feature.posts.clone.ClonePostViewModel_HiltModules;
import com.talravex.app.feature.posts.composer.ComposerViewModel_HiltModules;
import com.talravex.app.feature.posts.detail.PostDetailViewModel_HiltModules;
import com.talravex.app.feature.posts.list.PostsListViewModel_HiltModules;
import com.talravex.app.feature.profiles.list.ProfilesViewModel_HiltModules;
import com.talravex.app.feature.profilesettings.ProfileSettingsViewModel_HiltModules;
import com.talravex.app.feature.push.TalraVexMessagingService_GeneratedInjector;
import com.talravex.app.feature.push.PushNavigationViewModel_HiltModules;
import com.talravex.app.feature.support.SupportChatViewModel_HiltModules;
import com.talravex.app.feature.team.account.AccountTeamViewModel_HiltModules;
import com.talravex.app.feature.team.list.TeamViewModel_HiltModules;
import com.talravex.app.feature.update.AppUpdateViewModel_HiltModules;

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
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * The private constructor keeps this class from being instantiated; it only groups the nested
 * components and modules.
 */
public final class TalraVexApplication_HiltComponents {
  private TalraVexApplication_HiltComponents() {
  }

  /**
   * A leaf of the tree with no modules of its own, so it sees only what FragmentC and its
   * ancestors bind, and it has no children.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule, which FragmentC installs, binds this builder to
     * ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC. Its one module makes ViewWithFragmentC its child, and it exposes that
   * child's builder through ViewWithFragmentComponentBuilderEntryPoint. FragmentEntryPoint lets
   * fragments reach the default view-model factories.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A sibling of FragmentC under ActivityC, so it cannot see fragment-level bindings; views that
   * need those must be built from ViewWithFragmentC instead.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each view model listed here by its BindsModule is also listed in ActivityRetainedC by its
   * KeyModule. Both lists currently name the same thirty-one view models, so adding or removing a
   * view model means changing both lists together.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule is the only module here that does not belong
   * to a view model, and ViewModelFactoriesEntryPoint is how the view-model factory reads this
   * component's bindings.
   */
  @Subcomponent(
      modules =  {
          AccountTeamViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          AppUpdateViewModel_HiltModules.BindsModule.class,
          ApprovalSettingsViewModel_HiltModules.BindsModule.class,
          ChangeEmailViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          ClonePostViewModel_HiltModules.BindsModule.class,
          ComposerViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          DevSettingsViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          HashtagGroupDetailViewModel_HiltModules.BindsModule.class,
          HashtagsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NotificationBadgeViewModel_HiltModules.BindsModule.class,
          NotificationCenterViewModel_HiltModules.BindsModule.class,
          PaymentAccessViewModel_HiltModules.BindsModule.class,
          PlannerSettingsViewModel_HiltModules.BindsModule.class,
          PostDetailViewModel_HiltModules.BindsModule.class,
          PostsListViewModel_HiltModules.BindsModule.class,
          ProfileSettingsViewModel_HiltModules.BindsModule.class,
          ProfilesViewModel_HiltModules.BindsModule.class,
          ProjectPlannerSettingsViewModel_HiltModules.BindsModule.class,
          PushNavigationViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SessionViewModel_HiltModules.BindsModule.class,
          SessionsViewModel_HiltModules.BindsModule.class,
          SupportChatViewModel_HiltModules.BindsModule.class,
          TeamViewModel_HiltModules.BindsModule.class,
          VerifyEmailViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this builder, and ActivityRetainedC installs that module, so
    // each ViewModelC is created as a child of the retained component rather than of an activity.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Because it implements MainActivity_GeneratedInjector, MainActivity's fields are filled here
   * and can draw on activity, activity-retained and singleton bindings. FragmentCBuilderModule and
   * ViewCBuilderModule make fragments and views its children. Their builders are reached through
   * the FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint it implements.
   */
  @Subcomponent(
      modules =  {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule binds this builder to ActivityComponentBuilder, and ActivityRetainedC
    // returns it through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of ActivityC and ViewModelC through the two builder modules in its list, and a child of
   * SingletonC. Hilt keeps this component across an activity's configuration changes, so bindings
   * scoped here outlive any single ActivityC. It also installs the SavedStateHandle and
   * retained-lifecycle modules, and the lifecycle is reachable through
   * ActivityRetainedLifecycleEntryPoint.
   */
  @Subcomponent(
      modules =  {
          AccountTeamViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          AppUpdateViewModel_HiltModules.KeyModule.class,
          ApprovalSettingsViewModel_HiltModules.KeyModule.class,
          ChangeEmailViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          ClonePostViewModel_HiltModules.KeyModule.class,
          ComposerViewModel_HiltModules.KeyModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          DevSettingsViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          HashtagGroupDetailViewModel_HiltModules.KeyModule.class,
          HashtagsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NotificationBadgeViewModel_HiltModules.KeyModule.class,
          NotificationCenterViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          PaymentAccessViewModel_HiltModules.KeyModule.class,
          PlannerSettingsViewModel_HiltModules.KeyModule.class,
          PostDetailViewModel_HiltModules.KeyModule.class,
          PostsListViewModel_HiltModules.KeyModule.class,
          ProfileSettingsViewModel_HiltModules.KeyModule.class,
          ProfilesViewModel_HiltModules.KeyModule.class,
          ProjectPlannerSettingsViewModel_HiltModules.KeyModule.class,
          PushNavigationViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SessionViewModel_HiltModules.KeyModule.class,
          SessionsViewModel_HiltModules.KeyModule.class,
          SupportChatViewModel_HiltModules.KeyModule.class,
          TeamViewModel_HiltModules.KeyModule.class,
          VerifyEmailViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC reaches this builder through ActivityRetainedComponentBuilderEntryPoint once
    // ActivityRetainedCBuilderModule has bound it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * TalraVexMessagingService is injected here. The component has no modules, so the service
   * reaches only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements TalraVexMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * SingletonC implements ServiceComponentBuilderEntryPoint to hand out this builder, and
     * ServiceCBuilderModule links the two.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree. Carrying both the jakarta and the javax Singleton annotations lets bindings
   * scoped with either annotation be cached here. Worker support sits at this level because
   * HiltWorkerFactory is injected into TalraVexApplication, and only this component reaches it.
   */
  @Component(
      modules =  {
          ApiModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MediaUploadWorker_HiltModule.class,
          NetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements TalraVexApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so FragmentC hangs off the activity, and fragment code gets its
   * builder through FragmentComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Requests for FragmentComponentBuilder resolve to FragmentC.Builder through this binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, which is what makes ViewC a sibling of FragmentC rather than its
   * child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so view-model components are children of
   * the retained component and not of any one activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Requests for ViewModelComponentBuilder resolve to ViewModelC.Builder, the builder the
     * view-model factory uses to create ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is built from there, and
   * ActivityComponentBuilderEntryPoint returns this builder.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC alongside ServiceCBuilderModule; these are the only two builder
   * modules the root installs, so its only two children are ActivityRetainedC and ServiceC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
