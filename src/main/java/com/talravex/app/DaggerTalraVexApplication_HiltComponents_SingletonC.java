/*
 * Builds the app's object graph for Hilt. A singleton component holds memoized providers for the
 * network stack, token storage, data stores, the database and the feature repositories. Nested
 * activity-retained, service, activity, fragment, view and ViewModel components reach those
 * singletons through a shared SingletonCImpl reference. Every provider is a SwitchingProvider
 * whose integer id selects one construction case, and dependencies are read from the component's
 * fields only when get runs, so objects are built on first demand. Each builder requires its seed
 * object before build. ViewModels are created per request from a class-keyed map, while the
 * repositories injected into them are shared singletons.
 */
package com.talravex.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.talravex.app.core.auth.DeviceIdProvider;
import com.talravex.app.core.auth.GoogleSignInHelper;
import com.talravex.app.core.auth.SessionManager;
import com.talravex.app.core.auth.TokenStore;
import com.talravex.app.core.auth.crypto.KeystoreTokenCipher;
import com.talravex.app.core.database.AppDatabase;
import com.talravex.app.core.database.DatabaseModule_ProvideAppDatabaseFactory;
import com.talravex.app.core.database.DatabaseModule_ProvideNotificationDaoFactory;
import com.talravex.app.core.datastore.EnvironmentDataStore;
import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.core.navigation.SessionViewModel;
import com.talravex.app.core.navigation.SessionViewModel_HiltModules;
import com.talravex.app.core.navigation.SessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.core.navigation.SessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.core.network.ApiModule_ProvideAccountApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideAppUpdateApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideHashTagApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideManagerApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideMediaApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideNotificationApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideNotificationCenterApiFactory;
import com.talravex.app.core.network.ApiModule_ProvidePaymentApiFactory;
import com.talravex.app.core.network.ApiModule_ProvidePlannerApiFactory;
import com.talravex.app.core.network.ApiModule_ProvidePostApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideProfileApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideProfileGroupApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideProjectApiFactory;
import com.talravex.app.core.network.ApiModule_ProvideTeamApiFactory;
import com.talravex.app.core.network.AuthInterceptor;
import com.talravex.app.core.network.BaseUrlInterceptor;
import com.talravex.app.core.network.BaseUrlProvider;
import com.talravex.app.core.network.ClientIdentity;
import com.talravex.app.core.network.NetworkModule_ProvideAuthApiFactory;
import com.talravex.app.core.network.NetworkModule_ProvideAuthRefreshApiFactory;
import com.talravex.app.core.network.NetworkModule_ProvideJsonFactory;
import com.talravex.app.core.network.NetworkModule_ProvideLoggingInterceptorFactory;
import com.talravex.app.core.network.NetworkModule_ProvideOkHttpClientFactory;
import com.talravex.app.core.network.NetworkModule_ProvideRetrofitFactory;
import com.talravex.app.core.network.TokenAuthenticator;
import com.talravex.app.core.network.UserAgentInterceptor;
import com.talravex.app.core.network.WebBaseUrlProvider;
import com.talravex.app.feature.account.changeemail.ChangeEmailViewModel;
import com.talravex.app.feature.account.changeemail.ChangeEmailViewModel_HiltModules;
import com.talravex.app.feature.account.changeemail.ChangeEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.account.changeemail.ChangeEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.account.changepassword.ChangePasswordViewModel;
import com.talravex.app.feature.account.changepassword.ChangePasswordViewModel_HiltModules;
import com.talravex.app.feature.account.changepassword.ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.account.changepassword.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.account.data.AccountApi;
import com.talravex.app.feature.account.data.AccountRepository;
import com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel;
import com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel_HiltModules;
import com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.account.sessions.SessionsViewModel;
import com.talravex.app.feature.account.sessions.SessionsViewModel_HiltModules;
import com.talravex.app.feature.account.sessions.SessionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.account.sessions.SessionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.account.settings.AccountViewModel;
import com.talravex.app.feature.account.settings.AccountViewModel_HiltModules;
import com.talravex.app.feature.account.settings.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.account.settings.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.account.verifyemail.VerifyEmailViewModel;
import com.talravex.app.feature.account.verifyemail.VerifyEmailViewModel_HiltModules;
import com.talravex.app.feature.account.verifyemail.VerifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.account.verifyemail.VerifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.approval.ApprovalSettingsViewModel;
import com.talravex.app.feature.approval.ApprovalSettingsViewModel_HiltModules;
import com.talravex.app.feature.approval.ApprovalSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.approval.ApprovalSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.auth.AppleSignInEvents;
import com.talravex.app.feature.auth.AppleSignInLauncher;
import com.talravex.app.feature.auth.data.AuthApi;
import com.talravex.app.feature.auth.data.AuthRefreshApi;
import com.talravex.app.feature.auth.data.AuthRepository;
import com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel;
import com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.auth.login.LoginViewModel;
import com.talravex.app.feature.auth.login.LoginViewModel_HiltModules;
import com.talravex.app.feature.auth.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.auth.login.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.auth.register.RegisterViewModel;
import com.talravex.app.feature.auth.register.RegisterViewModel_HiltModules;
import com.talravex.app.feature.auth.register.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.auth.register.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.auth.welcome.WelcomeViewModel;
import com.talravex.app.feature.auth.welcome.WelcomeViewModel_HiltModules;
import com.talravex.app.feature.auth.welcome.WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.auth.welcome.WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.devsettings.DevSettingsViewModel;
import com.talravex.app.feature.devsettings.DevSettingsViewModel_HiltModules;
import com.talravex.app.feature.devsettings.DevSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.devsettings.DevSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.hashtags.data.HashTagApi;
import com.talravex.app.feature.hashtags.data.HashTagRepository;
import com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel;
import com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel_HiltModules;
import com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.hashtags.list.HashtagsViewModel;
import com.talravex.app.feature.hashtags.list.HashtagsViewModel_HiltModules;
import com.talravex.app.feature.hashtags.list.HashtagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.hashtags.list.HashtagsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.media.data.MediaApi;
import com.talravex.app.feature.media.data.MediaRepository;
import com.talravex.app.feature.media.data.MediaUploadWorker;
import com.talravex.app.feature.media.data.MediaUploadWorker_AssistedFactory;
import com.talravex.app.feature.notifications.NotificationBadgeViewModel;
import com.talravex.app.feature.notifications.NotificationBadgeViewModel_HiltModules;
import com.talravex.app.feature.notifications.NotificationBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.notifications.NotificationBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.notifications.NotificationCenterViewModel;
import com.talravex.app.feature.notifications.NotificationCenterViewModel_HiltModules;
import com.talravex.app.feature.notifications.NotificationCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.notifications.NotificationCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.notifications.data.NotificationCenterApi;
import com.talravex.app.feature.notifications.data.NotificationCenterRepository;
import com.talravex.app.feature.notifications.data.local.NotificationDao;
import com.talravex.app.feature.payment.PaymentAccessViewModel;
import com.talravex.app.feature.payment.PaymentAccessViewModel_HiltModules;
import com.talravex.app.feature.payment.PaymentAccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.payment.PaymentAccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.payment.data.PaymentApi;
import com.talravex.app.feature.planner.data.PlannerApi;
import com.talravex.app.feature.planner.data.PlannerRepository;
import com.talravex.app.feature.planner.settings.PlannerSettingsViewModel;
import com.talravex.app.feature.planner.settings.PlannerSettingsViewModel_HiltModules;
import com.talravex.app.feature.planner.settings.PlannerSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.planner.settings.PlannerSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel;
import com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel_HiltModules;
import com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.posts.clone.ClonePostViewModel;
import com.talravex.app.feature.posts.clone.ClonePostViewModel_HiltModules;
import com.talravex.app.feature.posts.clone.ClonePostViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.posts.clone.ClonePostViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.posts.composer.ComposerViewModel;
import com.talravex.app.feature.posts.composer.ComposerViewModel_HiltModules;
import com.talravex.app.feature.posts.composer.ComposerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.posts.composer.ComposerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.posts.data.PostApi;
import com.talravex.app.feature.posts.data.PostRepository;
import com.talravex.app.feature.posts.detail.PostDetailViewModel;
import com.talravex.app.feature.posts.detail.PostDetailViewModel_HiltModules;
import com.talravex.app.feature.posts.detail.PostDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.posts.detail.PostDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.posts.list.PostsListViewModel;
import com.talravex.app.feature.posts.list.PostsListViewModel_HiltModules;
import com.talravex.app.feature.posts.list.PostsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.posts.list.PostsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.posts.share.InstagramSharePublisher;
import com.talravex.app.feature.posts.share.MediaDownloader;
import com.talravex.app.feature.posts.share.SharePublisherFactory;
import com.talravex.app.feature.posts.share.TikTokSharePublisher;
import com.talravex.app.feature.profilegroups.data.ProfileGroupApi;
import com.talravex.app.feature.profilegroups.data.ProfileGroupRepository;
import com.talravex.app.feature.profiles.connect.ConnectProfileLauncher;
import com.talravex.app.feature.profiles.connect.ProfileConnectionEvents;
import com.talravex.app.feature.profiles.data.ProfileApi;
import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.profiles.list.ProfilesViewModel;
import com.talravex.app.feature.profiles.list.ProfilesViewModel_HiltModules;
import com.talravex.app.feature.profiles.list.ProfilesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.profiles.list.ProfilesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.profilesettings.ProfileSettingsViewModel;
import com.talravex.app.feature.profilesettings.ProfileSettingsViewModel_HiltModules;
import com.talravex.app.feature.profilesettings.ProfileSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.profilesettings.ProfileSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.projects.data.ProjectApi;
import com.talravex.app.feature.projects.data.ProjectRepository;
import com.talravex.app.feature.push.TalraVexMessagingService;
import com.talravex.app.feature.push.TalraVexMessagingService_MembersInjector;
import com.talravex.app.feature.push.PushNavigationEvents;
import com.talravex.app.feature.push.PushNavigationViewModel;
import com.talravex.app.feature.push.PushNavigationViewModel_HiltModules;
import com.talravex.app.feature.push.PushNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.push.PushNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.push.PushTokenRegistrar;
import com.talravex.app.feature.push.data.NotificationApi;
import com.talravex.app.feature.push.data.NotificationRepository;
import com.talravex.app.feature.support.SupportChatUrlBuilder;
import com.talravex.app.feature.support.SupportChatViewModel;
import com.talravex.app.feature.support.SupportChatViewModel_HiltModules;
import com.talravex.app.feature.support.SupportChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.support.SupportChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.team.account.AccountTeamViewModel;
import com.talravex.app.feature.team.account.AccountTeamViewModel_HiltModules;
import com.talravex.app.feature.team.account.AccountTeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.team.account.AccountTeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.team.data.ManagerApi;
import com.talravex.app.feature.team.data.ManagerRepository;
import com.talravex.app.feature.team.data.TeamApi;
import com.talravex.app.feature.team.data.TeamRepository;
import com.talravex.app.feature.team.list.TeamViewModel;
import com.talravex.app.feature.team.list.TeamViewModel_HiltModules;
import com.talravex.app.feature.team.list.TeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.team.list.TeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.update.ApkInstaller;
import com.talravex.app.feature.update.AppUpdateCoordinator;
import com.talravex.app.feature.update.AppUpdateViewModel;
import com.talravex.app.feature.update.AppUpdateViewModel_HiltModules;
import com.talravex.app.feature.update.AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talravex.app.feature.update.AppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talravex.app.feature.update.data.AppUpdateApi;
import com.talravex.app.feature.update.data.AppUpdateRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Silences the unchecked, raw-type and cast warnings raised by the (T) casts in every switch and
 * by the raw Provider values put into the ImmutableMap builders below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerTalraVexApplication_HiltComponents_SingletonC {
  // Not instantiable: the only way in is builder(), which returns a Builder whose build produces
  // the actual component.
  private DaggerTalraVexApplication_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on every call, so two callers never share half-configured state.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called; build refuses to proceed while it is
     * still null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument. A second call
     * replaces the earlier module, and the method returns the builder so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if no module was supplied. Each call
     * constructs a new SingletonCImpl, so building twice yields two independent graphs, each with
     * its own singleton instances.
     */
    public TalraVexApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Root component. It owns every application-wide provider and hands itself to child builders so
  // that each lower component resolves shared objects from these same fields instead of building
  // copies.
  private static final class SingletonCImpl extends TalraVexApplication_HiltComponents.SingletonC {
    /**
     * Source of the application Context and Application passed to many construction cases through
     * ApplicationContextModule_ProvideContextFactory and
     * ApplicationContextModule_ProvideApplicationFactory.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Explicit self-reference handed to every SwitchingProvider and child builder, which read the
     * provider fields through it when they resolve dependencies.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Like the other provider fields, this is package-private so the nested SwitchingProvider and
     * the child components can read it directly. It is assigned during the initialize methods and
     * never reassigned.
     */
    Provider<EnvironmentDataStore> environmentDataStoreProvider;

    Provider<BaseUrlProvider> baseUrlProvider;

    Provider<ClientIdentity> clientIdentityProvider;

    Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    Provider<KeystoreTokenCipher> keystoreTokenCipherProvider;

    Provider<TokenStore> tokenStoreProvider;

    Provider<SessionManager> sessionManagerProvider;

    /**
     * Holds a DelegateFactory placeholder rather than the real memoized provider. The Retrofit
     * construction chain leads back to itself through the auth refresh path, so other providers
     * need a stable handle to reference before the real one is attached.
     */
    Provider<Retrofit> provideRetrofitProvider;

    /**
     * The AuthRefreshApi is created from the same Retrofit, and therefore the same OkHttpClient,
     * as every other API. TokenAuthenticator receives this provider itself rather than an
     * instance, which lets the client be built before the refresh API exists.
     */
    Provider<AuthRefreshApi> provideAuthRefreshApiProvider;

    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    /**
     * A single OkHttpClient per component, since the DoubleCheck wrapper caches the first result.
     * The interceptor and authenticator instances built for it are therefore created once in
     * practice, even though their factory methods are unscoped.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * One Json instance is shared by Retrofit and by nearly every repository, so any serializer
     * configuration in the network module applies to both HTTP bodies and repository-side parsing.
     */
    Provider<Json> provideJsonProvider;

    Provider<MediaApi> provideMediaApiProvider;

    Provider<MediaRepository> mediaRepositoryProvider;

    /**
     * Wrapped in SingleCheck instead of DoubleCheck. It caches without locking, so concurrent
     * first calls may each create a factory, which does no harm here because the factory only
     * holds a reference to this component.
     */
    Provider<MediaUploadWorker_AssistedFactory> mediaUploadWorker_AssistedFactoryProvider;

    Provider<ProfileConnectionEvents> profileConnectionEventsProvider;

    Provider<AppleSignInEvents> appleSignInEventsProvider;

    Provider<SettingsDataStore> settingsDataStoreProvider;

    Provider<PushNavigationEvents> pushNavigationEventsProvider;

    Provider<NotificationApi> provideNotificationApiProvider;

    Provider<NotificationRepository> notificationRepositoryProvider;

    Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

    Provider<TeamApi> provideTeamApiProvider;

    Provider<TeamRepository> teamRepositoryProvider;

    Provider<AccountApi> provideAccountApiProvider;

    Provider<AccountRepository> accountRepositoryProvider;

    Provider<AuthApi> provideAuthApiProvider;

    Provider<DeviceIdProvider> deviceIdProvider;

    Provider<AuthRepository> authRepositoryProvider;

    Provider<AppUpdateApi> provideAppUpdateApiProvider;

    Provider<AppUpdateRepository> appUpdateRepositoryProvider;

    Provider<ApkInstaller> apkInstallerProvider;

    Provider<AppUpdateCoordinator> appUpdateCoordinatorProvider;

    Provider<ProfileApi> provideProfileApiProvider;

    Provider<ProfileRepository> profileRepositoryProvider;

    Provider<ProjectApi> provideProjectApiProvider;

    Provider<ProjectRepository> projectRepositoryProvider;

    Provider<ProfileGroupApi> provideProfileGroupApiProvider;

    Provider<ProfileGroupRepository> profileGroupRepositoryProvider;

    Provider<PostApi> providePostApiProvider;

    Provider<PostRepository> postRepositoryProvider;

    Provider<HashTagApi> provideHashTagApiProvider;

    Provider<HashTagRepository> hashTagRepositoryProvider;

    Provider<PlannerApi> providePlannerApiProvider;

    Provider<PlannerRepository> plannerRepositoryProvider;

    Provider<MediaDownloader> mediaDownloaderProvider;

    Provider<NotificationCenterApi> provideNotificationCenterApiProvider;

    Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * The DAO comes from the singleton AppDatabase, so every consumer of notification data shares
     * one database instance.
     */
    Provider<NotificationDao> provideNotificationDaoProvider;

    Provider<NotificationCenterRepository> notificationCenterRepositoryProvider;

    Provider<PaymentApi> providePaymentApiProvider;

    Provider<InstagramSharePublisher> instagramSharePublisherProvider;

    Provider<TikTokSharePublisher> tikTokSharePublisherProvider;

    Provider<SharePublisherFactory> sharePublisherFactoryProvider;

    Provider<ManagerApi> provideManagerApiProvider;

    Provider<ManagerRepository> managerRepositoryProvider;

    Provider<WebBaseUrlProvider> webBaseUrlProvider;

    Provider<ConnectProfileLauncher> connectProfileLauncherProvider;

    Provider<SupportChatUrlBuilder> supportChatUrlBuilderProvider;

    Provider<GoogleSignInHelper> googleSignInHelperProvider;

    Provider<AppleSignInLauncher> appleSignInLauncherProvider;

    /**
     * The module is stored before the initialize calls because many construction cases read
     * applicationContextModule. All three initialize methods must finish before any provider's get
     * runs, since each SwitchingProvider reads its dependency fields lazily and would hit null
     * otherwise.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);

    }

    /**
     * Unscoped: every call creates a new BaseUrlInterceptor around the singleton BaseUrlProvider.
     * Within this component only the OkHttpClient case calls it, and that result is cached.
     */
    BaseUrlInterceptor baseUrlInterceptor() {
      return new BaseUrlInterceptor(baseUrlProvider.get());
    }

    /**
     * Unscoped factory method wrapping the singleton TokenStore. Like the other interceptor
     * factories, its only caller in this component is the cached OkHttpClient case.
     */
    AuthInterceptor authInterceptor() {
      return new AuthInterceptor(tokenStoreProvider.get());
    }

    /**
     * Takes the TokenStore and SessionManager as instances but passes the AuthRefreshApi as a
     * provider. Calling provideAuthRefreshApiProvider.get here would need Retrofit, which needs
     * the OkHttpClient currently under construction, and would recurse.
     */
    TokenAuthenticator tokenAuthenticator() {
      return new TokenAuthenticator(tokenStoreProvider.get(), sessionManagerProvider.get(), provideAuthRefreshApiProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order does not follow id order because no provider is resolved here. For
      // example, baseUrlProvider (id 5) depends on environmentDataStoreProvider (id 6), and that
      // dependency is only read when get runs.
      this.environmentDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentDataStore>(singletonCImpl, 6));
      this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<BaseUrlProvider>(singletonCImpl, 5));
      this.clientIdentityProvider = DoubleCheck.provider(new SwitchingProvider<ClientIdentity>(singletonCImpl, 8));
      this.userAgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentInterceptor>(singletonCImpl, 7));
      this.keystoreTokenCipherProvider = DoubleCheck.provider(new SwitchingProvider<KeystoreTokenCipher>(singletonCImpl, 10));
      this.tokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<TokenStore>(singletonCImpl, 9));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 11));
      // The placeholder must exist before anything that can reach Retrofit is wired.
      // DelegateFactory.get throws IllegalStateException if called before setDelegate, so no
      // Retrofit-backed provider may be resolved inside this method.
      this.provideRetrofitProvider = new DelegateFactory<>();
      this.provideAuthRefreshApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthRefreshApi>(singletonCImpl, 12));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 13));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 14));
      // Attaches the real provider, which is DoubleCheck-wrapped case 3, once the OkHttpClient and
      // Json providers it reads are assigned. From here on, every get on provideRetrofitProvider
      // returns the same cached Retrofit.
      DelegateFactory.setDelegate(provideRetrofitProvider, DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3)));
      // Trace of a first mediaRepositoryProvider.get: case 1 calls provideMediaApiProvider, which
      // runs case 2. That reads the Retrofit delegate, case 3, which needs the OkHttpClient from
      // case 4, and case 4 in turn pulls BaseUrlProvider (5), EnvironmentDataStore (6),
      // UserAgentInterceptor (7), ClientIdentity (8), TokenStore (9), KeystoreTokenCipher (10),
      // SessionManager (11) and the logging interceptor (13). Later gets return cached objects.
      this.provideMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<MediaApi>(singletonCImpl, 2));
      this.mediaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MediaRepository>(singletonCImpl, 1));
      // Backs the only entry in the worker map, so its assignment order only matters relative to
      // the first hiltWorkerFactory call, which happens after construction.
      this.mediaUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<MediaUploadWorker_AssistedFactory>(singletonCImpl, 0));
      this.profileConnectionEventsProvider = DoubleCheck.provider(new SwitchingProvider<ProfileConnectionEvents>(singletonCImpl, 15));
      this.appleSignInEventsProvider = DoubleCheck.provider(new SwitchingProvider<AppleSignInEvents>(singletonCImpl, 16));
      this.settingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<SettingsDataStore>(singletonCImpl, 17));
      this.pushNavigationEventsProvider = DoubleCheck.provider(new SwitchingProvider<PushNavigationEvents>(singletonCImpl, 18));
      // The push chain is resolved in the order case 19, then 20, then 21: PushTokenRegistrar
      // pulls NotificationRepository, which pulls NotificationApi from the shared Retrofit.
      this.provideNotificationApiProvider = DoubleCheck.provider(new SwitchingProvider<NotificationApi>(singletonCImpl, 21));
      this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 20));
      this.pushTokenRegistrarProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenRegistrar>(singletonCImpl, 19));
      this.provideTeamApiProvider = DoubleCheck.provider(new SwitchingProvider<TeamApi>(singletonCImpl, 23));
      this.teamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TeamRepository>(singletonCImpl, 22));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.provideAccountApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi>(singletonCImpl, 25));
      this.accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 24));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 27));
      this.deviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(singletonCImpl, 28));
      // AuthRepository (case 26) depends on four other singletons: AuthApi, DeviceIdProvider,
      // SessionManager and AccountRepository. Its first get can therefore build much of the
      // network graph.
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 26));
      this.provideAppUpdateApiProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateApi>(singletonCImpl, 31));
      this.appUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateRepository>(singletonCImpl, 30));
      this.apkInstallerProvider = DoubleCheck.provider(new SwitchingProvider<ApkInstaller>(singletonCImpl, 32));
      this.appUpdateCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateCoordinator>(singletonCImpl, 29));
      this.provideProfileApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(singletonCImpl, 34));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonCImpl, 33));
      this.provideProjectApiProvider = DoubleCheck.provider(new SwitchingProvider<ProjectApi>(singletonCImpl, 36));
      this.projectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProjectRepository>(singletonCImpl, 35));
      this.provideProfileGroupApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileGroupApi>(singletonCImpl, 38));
      this.profileGroupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileGroupRepository>(singletonCImpl, 37));
      this.providePostApiProvider = DoubleCheck.provider(new SwitchingProvider<PostApi>(singletonCImpl, 40));
      this.postRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PostRepository>(singletonCImpl, 39));
      this.provideHashTagApiProvider = DoubleCheck.provider(new SwitchingProvider<HashTagApi>(singletonCImpl, 42));
      this.hashTagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HashTagRepository>(singletonCImpl, 41));
      this.providePlannerApiProvider = DoubleCheck.provider(new SwitchingProvider<PlannerApi>(singletonCImpl, 44));
      this.plannerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlannerRepository>(singletonCImpl, 43));
      this.mediaDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<MediaDownloader>(singletonCImpl, 45));
      this.provideNotificationCenterApiProvider = DoubleCheck.provider(new SwitchingProvider<NotificationCenterApi>(singletonCImpl, 47));
      // Assigned before the DAO provider on the next line, although, as everywhere here, only its
      // presence at get time matters, not the assignment order.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 49));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(singletonCImpl, 48));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.notificationCenterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationCenterRepository>(singletonCImpl, 46));
      this.providePaymentApiProvider = DoubleCheck.provider(new SwitchingProvider<PaymentApi>(singletonCImpl, 50));
      this.instagramSharePublisherProvider = DoubleCheck.provider(new SwitchingProvider<InstagramSharePublisher>(singletonCImpl, 52));
      this.tikTokSharePublisherProvider = DoubleCheck.provider(new SwitchingProvider<TikTokSharePublisher>(singletonCImpl, 53));
      // SharePublisherFactory (case 51) receives the two singleton publishers, so every screen
      // that shares a post sees the same publisher instances.
      this.sharePublisherFactoryProvider = DoubleCheck.provider(new SwitchingProvider<SharePublisherFactory>(singletonCImpl, 51));
      this.provideManagerApiProvider = DoubleCheck.provider(new SwitchingProvider<ManagerApi>(singletonCImpl, 55));
      this.managerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ManagerRepository>(singletonCImpl, 54));
      // WebBaseUrlProvider is read by three later cases: ConnectProfileLauncher,
      // SupportChatUrlBuilder and AppleSignInLauncher. All of them derive web URLs from the same
      // EnvironmentDataStore as the API base URL.
      this.webBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<WebBaseUrlProvider>(singletonCImpl, 57));
      this.connectProfileLauncherProvider = DoubleCheck.provider(new SwitchingProvider<ConnectProfileLauncher>(singletonCImpl, 56));
      this.supportChatUrlBuilderProvider = DoubleCheck.provider(new SwitchingProvider<SupportChatUrlBuilder>(singletonCImpl, 58));
      this.googleSignInHelperProvider = DoubleCheck.provider(new SwitchingProvider<GoogleSignInHelper>(singletonCImpl, 59));
      this.appleSignInLauncherProvider = DoubleCheck.provider(new SwitchingProvider<AppleSignInLauncher>(singletonCImpl, 60));
    }

    @Override
    public void injectTalraVexApplication(TalraVexApplication talraVexApplication) {
      injectTalraVexApplication2(talraVexApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the HiltWorkerFactory on the application. Each call builds a new factory over a fresh
     * map, but the assisted factory behind the map entry stays the SingleCheck-cached one.
     */
    private TalraVexApplication injectTalraVexApplication2(TalraVexApplication instance) {
      TalraVexApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Maps a worker's fully qualified class name to its assisted factory provider.
     * HiltWorkerFactory matches the class name WorkManager asks for against these keys, so the
     * string must equal MediaUploadWorker's real name. Any other worker name finds no entry in
     * this map.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOfListenableWorker(
        ) {
      // The raw Provider cast lets the single-type SingleCheck provider stand in for the
      // wildcard-typed value the map requires.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.talravex.app.feature.media.data.MediaUploadWorker", ((Provider) (mediaUploadWorker_AssistedFactoryProvider)));
    }

    /**
     * Wraps the worker map in the factory supplied by WorkerFactoryModule. It holds no cached
     * state of its own.
     */
    HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOfListenableWorker());
    }

    /**
     * One class serves all 61 singleton bindings. The id, fixed at construction, selects the
     * switch case, and get builds a new object on every call. The memoizing wrappers assigned in
     * initialize are what make each binding a singleton.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: DoubleCheck around SwitchingProvider(id 17) calls get once. The switch lands on
        // case 17 and returns a new SettingsDataStore bound to the application Context, and
        // DoubleCheck returns that same object for every later call.
        switch (id) {
          case 0: // com.talravex.app.feature.media.data.MediaUploadWorker_AssistedFactory 
          // Anonymous factory used by the worker factory. Each create call builds a new
          // MediaUploadWorker from the WorkManager-supplied Context and parameters plus the
          // singleton MediaRepository, so all uploads share one repository.
          return (T) new MediaUploadWorker_AssistedFactory() {
            @Override
            public MediaUploadWorker create(Context context, WorkerParameters params) {
              return new MediaUploadWorker(context, params, singletonCImpl.mediaRepositoryProvider.get());
            }
          };

          case 1: // com.talravex.app.feature.media.data.MediaRepository 
          // Receives the application Context rather than any activity Context, so the singleton
          // repository never holds on to an activity.
          return (T) new MediaRepository(singletonCImpl.provideMediaApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideJsonProvider.get());

          case 2: // com.talravex.app.feature.media.data.MediaApi 
          // Every ApiModule and NetworkModule API case takes its Retrofit from the shared
          // delegate, so all APIs use the same client, interceptors, authenticator and Json.
          return (T) ApiModule_ProvideMediaApiFactory.provideMediaApi(singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          // Reached only through the DelegateFactory set in initialize. It combines the cached
          // OkHttpClient and Json into the Retrofit instance that every API case uses.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 4: // okhttp3.OkHttpClient 
          // The five arguments are assembled here and passed in this order. How they are ordered
          // inside the client is decided by NetworkModule.provideOkHttpClient. The three unscoped
          // factory calls create their objects at this point.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.baseUrlInterceptor(), singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.authInterceptor(), singletonCImpl.tokenAuthenticator(), singletonCImpl.provideLoggingInterceptorProvider.get());

          case 5: // com.talravex.app.core.network.BaseUrlProvider 
          // Both BaseUrlProvider here and WebBaseUrlProvider (case 57) read the same singleton
          // EnvironmentDataStore, so they draw their base URLs from one shared store.
          return (T) new BaseUrlProvider(singletonCImpl.environmentDataStoreProvider.get());

          case 6: // com.talravex.app.core.datastore.EnvironmentDataStore 
          return (T) new EnvironmentDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.talravex.app.core.network.UserAgentInterceptor 
          return (T) new UserAgentInterceptor(singletonCImpl.clientIdentityProvider.get());

          case 8: // com.talravex.app.core.network.ClientIdentity 
          return (T) new ClientIdentity();

          case 9: // com.talravex.app.core.auth.TokenStore 
          // Combines the application Context with the singleton KeystoreTokenCipher. The same
          // TokenStore is shared by the interceptor, authenticator, SessionManager,
          // DeviceIdProvider and the web URL builders.
          return (T) new TokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.keystoreTokenCipherProvider.get());

          case 10: // com.talravex.app.core.auth.crypto.KeystoreTokenCipher 
          return (T) new KeystoreTokenCipher();

          case 11: // com.talravex.app.core.auth.SessionManager 
          // Built on the shared TokenStore. The same SessionManager instance is given to
          // TokenAuthenticator, AuthRepository, DeleteAccountViewModel and SessionViewModel.
          return (T) new SessionManager(singletonCImpl.tokenStoreProvider.get());

          case 12: // com.talravex.app.feature.auth.data.AuthRefreshApi 
          // Resolving this through provideRetrofitProvider closes the cycle described at
          // tokenAuthenticator. It is safe only because the authenticator holds the provider, so
          // this case runs after Retrofit already exists.
          return (T) NetworkModule_ProvideAuthRefreshApiFactory.provideAuthRefreshApi(singletonCImpl.provideRetrofitProvider.get());

          case 13: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 14: // kotlinx.serialization.json.Json 
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 15: // com.talravex.app.feature.profiles.connect.ProfileConnectionEvents 
          // Has no constructor arguments. It is memoized by DoubleCheck, so MainActivity and
          // ProfilesViewModel receive the same ProfileConnectionEvents instance.
          return (T) new ProfileConnectionEvents();

          case 16: // com.talravex.app.feature.auth.AppleSignInEvents 
          // Singleton shared by MainActivity and WelcomeViewModel, both of which receive this one
          // instance.
          return (T) new AppleSignInEvents();

          case 17: // com.talravex.app.core.datastore.SettingsDataStore 
          return (T) new SettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.talravex.app.feature.push.PushNavigationEvents 
          // Shared by MainActivity, NotificationCenterViewModel and PushNavigationViewModel
          // through the same cached instance.
          return (T) new PushNavigationEvents();

          case 19: // com.talravex.app.feature.push.PushTokenRegistrar 
          // Needs both the NotificationRepository and SettingsDataStore singletons. It is injected
          // into MainActivity, so the first activity injection can trigger building the network
          // graph.
          return (T) new PushTokenRegistrar(singletonCImpl.notificationRepositoryProvider.get(), singletonCImpl.settingsDataStoreProvider.get());

          case 20: // com.talravex.app.feature.push.data.NotificationRepository 
          return (T) new NotificationRepository(singletonCImpl.provideNotificationApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.talravex.app.feature.push.data.NotificationApi 
          return (T) ApiModule_ProvideNotificationApiFactory.provideNotificationApi(singletonCImpl.provideRetrofitProvider.get());

          case 22: // com.talravex.app.feature.team.data.TeamRepository 
          return (T) new TeamRepository(singletonCImpl.provideTeamApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.talravex.app.feature.team.data.TeamApi 
          return (T) ApiModule_ProvideTeamApiFactory.provideTeamApi(singletonCImpl.provideRetrofitProvider.get());

          case 24: // com.talravex.app.feature.account.data.AccountRepository 
          // AccountRepository is the only repository here that also takes SettingsDataStore
          // besides its API, Json and Context.
          return (T) new AccountRepository(singletonCImpl.provideAccountApiProvider.get(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.talravex.app.feature.account.data.AccountApi 
          return (T) ApiModule_ProvideAccountApiFactory.provideAccountApi(singletonCImpl.provideRetrofitProvider.get());

          case 26: // com.talravex.app.feature.auth.data.AuthRepository 
          // The first get pulls AccountRepository (case 24) and DeviceIdProvider (case 28) in
          // addition to its own API. It shares the SessionManager held by TokenAuthenticator.
          return (T) new AuthRepository(singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.deviceIdProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // com.talravex.app.feature.auth.data.AuthApi 
          return (T) NetworkModule_ProvideAuthApiFactory.provideAuthApi(singletonCImpl.provideRetrofitProvider.get());

          case 28: // com.talravex.app.core.auth.DeviceIdProvider 
          // DeviceIdProvider is built on TokenStore, so it shares that store with the auth
          // interceptor.
          return (T) new DeviceIdProvider(singletonCImpl.tokenStoreProvider.get());

          case 29: // com.talravex.app.feature.update.AppUpdateCoordinator 
          // Combines AppUpdateRepository (case 30) with ApkInstaller (case 32). The cached
          // coordinator is shared by AppUpdateViewModel and DevSettingsViewModel.
          return (T) new AppUpdateCoordinator(singletonCImpl.appUpdateRepositoryProvider.get(), singletonCImpl.apkInstallerProvider.get());

          case 30: // com.talravex.app.feature.update.data.AppUpdateRepository 
          return (T) new AppUpdateRepository(singletonCImpl.provideAppUpdateApiProvider.get(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // com.talravex.app.feature.update.data.AppUpdateApi 
          return (T) ApiModule_ProvideAppUpdateApiFactory.provideAppUpdateApi(singletonCImpl.provideRetrofitProvider.get());

          case 32: // com.talravex.app.feature.update.ApkInstaller 
          return (T) new ApkInstaller(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // com.talravex.app.feature.profiles.data.ProfileRepository 
          return (T) new ProfileRepository(singletonCImpl.provideProfileApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34: // com.talravex.app.feature.profiles.data.ProfileApi 
          return (T) ApiModule_ProvideProfileApiFactory.provideProfileApi(singletonCImpl.provideRetrofitProvider.get());

          case 35: // com.talravex.app.feature.projects.data.ProjectRepository 
          return (T) new ProjectRepository(singletonCImpl.provideProjectApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.talravex.app.feature.projects.data.ProjectApi 
          return (T) ApiModule_ProvideProjectApiFactory.provideProjectApi(singletonCImpl.provideRetrofitProvider.get());

          case 37: // com.talravex.app.feature.profilegroups.data.ProfileGroupRepository 
          return (T) new ProfileGroupRepository(singletonCImpl.provideProfileGroupApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // com.talravex.app.feature.profilegroups.data.ProfileGroupApi 
          return (T) ApiModule_ProvideProfileGroupApiFactory.provideProfileGroupApi(singletonCImpl.provideRetrofitProvider.get());

          case 39: // com.talravex.app.feature.posts.data.PostRepository 
          return (T) new PostRepository(singletonCImpl.providePostApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40: // com.talravex.app.feature.posts.data.PostApi 
          return (T) ApiModule_ProvidePostApiFactory.providePostApi(singletonCImpl.provideRetrofitProvider.get());

          case 41: // com.talravex.app.feature.hashtags.data.HashTagRepository 
          return (T) new HashTagRepository(singletonCImpl.provideHashTagApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 42: // com.talravex.app.feature.hashtags.data.HashTagApi 
          return (T) ApiModule_ProvideHashTagApiFactory.provideHashTagApi(singletonCImpl.provideRetrofitProvider.get());

          case 43: // com.talravex.app.feature.planner.data.PlannerRepository 
          return (T) new PlannerRepository(singletonCImpl.providePlannerApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44: // com.talravex.app.feature.planner.data.PlannerApi 
          return (T) ApiModule_ProvidePlannerApiFactory.providePlannerApi(singletonCImpl.provideRetrofitProvider.get());

          case 45: // com.talravex.app.feature.posts.share.MediaDownloader 
          return (T) new MediaDownloader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 46: // com.talravex.app.feature.notifications.data.NotificationCenterRepository 
          // The only repository that pairs a remote API with a local DAO. Its first get opens the
          // AppDatabase through case 48 and then case 49.
          return (T) new NotificationCenterRepository(singletonCImpl.provideNotificationCenterApiProvider.get(), singletonCImpl.provideNotificationDaoProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 47: // com.talravex.app.feature.notifications.data.NotificationCenterApi 
          return (T) ApiModule_ProvideNotificationCenterApiFactory.provideNotificationCenterApi(singletonCImpl.provideRetrofitProvider.get());

          case 48: // com.talravex.app.feature.notifications.data.local.NotificationDao 
          // Depends on case 49. The DAO is taken from the single cached database.
          return (T) DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 49: // com.talravex.app.core.database.AppDatabase 
          // Built from the application Context only, and cached, so one AppDatabase exists per
          // component.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 50: // com.talravex.app.feature.payment.data.PaymentApi 
          // PaymentApi has no repository wrapper. PaymentAccessViewModel uses it directly.
          return (T) ApiModule_ProvidePaymentApiFactory.providePaymentApi(singletonCImpl.provideRetrofitProvider.get());

          case 51: // com.talravex.app.feature.posts.share.SharePublisherFactory 
          // The factory receives both publishers as already-built singletons rather than
          // providers, so building it constructs both.
          return (T) new SharePublisherFactory(singletonCImpl.instagramSharePublisherProvider.get(), singletonCImpl.tikTokSharePublisherProvider.get());

          case 52: // com.talravex.app.feature.posts.share.InstagramSharePublisher 
          return (T) new InstagramSharePublisher();

          case 53: // com.talravex.app.feature.posts.share.TikTokSharePublisher 
          return (T) new TikTokSharePublisher();

          case 54: // com.talravex.app.feature.team.data.ManagerRepository 
          return (T) new ManagerRepository(singletonCImpl.provideManagerApiProvider.get(), singletonCImpl.provideJsonProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 55: // com.talravex.app.feature.team.data.ManagerApi 
          return (T) ApiModule_ProvideManagerApiFactory.provideManagerApi(singletonCImpl.provideRetrofitProvider.get());

          case 56: // com.talravex.app.feature.profiles.connect.ConnectProfileLauncher 
          // ConnectProfileLauncher and SupportChatUrlBuilder (case 58) take the same three
          // singletons: TokenStore, WebBaseUrlProvider and ClientIdentity.
          return (T) new ConnectProfileLauncher(singletonCImpl.tokenStoreProvider.get(), singletonCImpl.webBaseUrlProvider.get(), singletonCImpl.clientIdentityProvider.get());

          case 57: // com.talravex.app.core.network.WebBaseUrlProvider 
          return (T) new WebBaseUrlProvider(singletonCImpl.environmentDataStoreProvider.get());

          case 58: // com.talravex.app.feature.support.SupportChatUrlBuilder 
          return (T) new SupportChatUrlBuilder(singletonCImpl.tokenStoreProvider.get(), singletonCImpl.webBaseUrlProvider.get(), singletonCImpl.clientIdentityProvider.get());

          case 59: // com.talravex.app.core.auth.GoogleSignInHelper 
          return (T) new GoogleSignInHelper();

          case 60: // com.talravex.app.feature.auth.AppleSignInLauncher 
          // Depends only on WebBaseUrlProvider, not on TokenStore.
          return (T) new AppleSignInLauncher(singletonCImpl.webBaseUrlProvider.get());

          // Only reachable for an id outside 0 to 60. Every id assigned in the initialize methods
          // has a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds the component that lives across an activity's configuration changes. It requires a
  // SavedStateHandleHolder before build.
  private static final class ActivityRetainedCBuilder implements TalraVexApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException here. Leaving the holder unset makes build throw
      // IllegalStateException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build yields a new ActivityRetainedCImpl wired to the shared singleton component.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Owns only the ActivityRetainedLifecycle. The activity components created from it share this
  // lifecycle and reach the singletons through singletonCImpl.
  private static final class ActivityRetainedCImpl extends TalraVexApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The SavedStateHandleHolder is passed to initialize but not stored, so nothing in this
      // component reads it after construction.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The DoubleCheck wrapper gives exactly one ActivityRetainedLifecycle per retained
      // component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new ActivityCBuilder per call. All of them share this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same cached lifecycle on every call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * The same id-switch scheme as the singleton provider, limited to this component's single
     * binding, id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates entirely to the lifecycle module's factory method. The DoubleCheck wrapper,
          // not this case, guarantees a single instance.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Requires the Service instance before build, enforced with the same null and missing-value
  // checks as the other builders.
  private static final class ServiceCBuilder implements TalraVexApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Keeps no Service-scoped bindings of its own. It exists to inject services with dependencies
  // drawn from the singleton component.
  private static final class ServiceCImpl extends TalraVexApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectTalraVexMessagingService(TalraVexMessagingService talraVexMessagingService) {
      injectTalraVexMessagingService2(talraVexMessagingService);
    }

    private TalraVexMessagingService injectTalraVexMessagingService2(
        TalraVexMessagingService instance) {
      // The four injections can build large parts of the graph on first use. For example, the
      // NotificationCenterRepository injection opens the database through cases 46, 48 and 49.
      TalraVexMessagingService_MembersInjector.injectNotificationRepository(instance, singletonCImpl.notificationRepositoryProvider.get());
      TalraVexMessagingService_MembersInjector.injectNotificationCenterRepository(instance, singletonCImpl.notificationCenterRepositoryProvider.get());
      TalraVexMessagingService_MembersInjector.injectSettingsDataStore(instance, singletonCImpl.settingsDataStoreProvider.get());
      TalraVexMessagingService_MembersInjector.injectProfileRepository(instance, singletonCImpl.profileRepositoryProvider.get());
      return instance;
    }
  }

  // Holds both parent components so the activity component can pass them to its own fragment, view
  // and ViewModel builders.
  private static final class ActivityCBuilder implements TalraVexApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity throws NullPointerException immediately. A missing one is caught at build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.ActivityC build() {
      // Each build creates a separate ActivityCImpl. The Activity is required but is not kept by
      // the component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Injects MainActivity and serves as the ViewModel entry point for the activity and, through
  // FragmentCImpl, for its fragments.
  private static final class ActivityCImpl extends TalraVexApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key map and a new ViewModelCBuilder on every call. The factory uses the keys
      // to decide which requested ViewModel classes Hilt creates, and uses the builder to make a
      // ViewModelCImpl for each one.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // LazyClassKeyMap keys entries by class-name strings and matches a requested Class by its
      // name. The set of names here must match the names in ViewModelCImpl's provider map.
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfObjectAndBooleanBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Independent of getHiltInternalFactoryFactory: a fresh builder on each call, bound to this
      // activity's retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Lists the 31 ViewModel classes that Hilt may create. A ViewModel added to the provider map
     * but missing here is not recognized as a Hilt ViewModel by the factory.
     */
    ImmutableMap keySetMapOfClassOfObjectAndBooleanBuilder() {
      // The expected size of 31 matches the 31 put calls that follow. It only presizes the
      // builder, and ImmutableMap.Builder.build throws if two entries share a key.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(31);
      builder.put(AccountTeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountTeamViewModel_HiltModules.KeyModule.provide());
      builder.put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountViewModel_HiltModules.KeyModule.provide());
      builder.put(AppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppUpdateViewModel_HiltModules.KeyModule.provide());
      builder.put(ApprovalSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ApprovalSettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(ChangeEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangeEmailViewModel_HiltModules.KeyModule.provide());
      builder.put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangePasswordViewModel_HiltModules.KeyModule.provide());
      builder.put(ClonePostViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ClonePostViewModel_HiltModules.KeyModule.provide());
      builder.put(ComposerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ComposerViewModel_HiltModules.KeyModule.provide());
      builder.put(DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeleteAccountViewModel_HiltModules.KeyModule.provide());
      builder.put(DevSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DevSettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForgotPasswordViewModel_HiltModules.KeyModule.provide());
      builder.put(HashtagGroupDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HashtagGroupDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(HashtagsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HashtagsViewModel_HiltModules.KeyModule.provide());
      builder.put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide());
      builder.put(NotificationBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationBadgeViewModel_HiltModules.KeyModule.provide());
      builder.put(NotificationCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationCenterViewModel_HiltModules.KeyModule.provide());
      builder.put(PaymentAccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentAccessViewModel_HiltModules.KeyModule.provide());
      builder.put(PlannerSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlannerSettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(PostDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PostDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(PostsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PostsListViewModel_HiltModules.KeyModule.provide());
      builder.put(ProfileSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileSettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(ProfilesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfilesViewModel_HiltModules.KeyModule.provide());
      builder.put(ProjectPlannerSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProjectPlannerSettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(PushNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PushNavigationViewModel_HiltModules.KeyModule.provide());
      builder.put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterViewModel_HiltModules.KeyModule.provide());
      builder.put(SessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionViewModel_HiltModules.KeyModule.provide());
      builder.put(SessionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionsViewModel_HiltModules.KeyModule.provide());
      builder.put(SupportChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SupportChatViewModel_HiltModules.KeyModule.provide());
      builder.put(TeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TeamViewModel_HiltModules.KeyModule.provide());
      builder.put(VerifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VerifyEmailViewModel_HiltModules.KeyModule.provide());
      builder.put(WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WelcomeViewModel_HiltModules.KeyModule.provide());
      return builder.build();
    }

    /**
     * Injects five singletons into MainActivity. The PushTokenRegistrar injection pulls the full
     * network stack on first use.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectProfileConnectionEvents(instance, singletonCImpl.profileConnectionEventsProvider.get());
      MainActivity_MembersInjector.injectAppleSignInEvents(instance, singletonCImpl.appleSignInEventsProvider.get());
      MainActivity_MembersInjector.injectSettingsDataStore(instance, singletonCImpl.settingsDataStoreProvider.get());
      MainActivity_MembersInjector.injectPushNavigationEvents(instance, singletonCImpl.pushNavigationEventsProvider.get());
      MainActivity_MembersInjector.injectPushTokenRegistrar(instance, singletonCImpl.pushTokenRegistrarProvider.get());
      return instance;
    }
  }

  // Requires a View before build. The component it builds carries only parent references.
  private static final class ViewCBuilder implements TalraVexApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Declares no injection methods and no providers. It only keeps references to its singleton,
  // retained and activity parents.
  private static final class ViewCImpl extends TalraVexApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builds fragment components under a specific activity. A Fragment must be supplied, otherwise
  // build throws.
  private static final class FragmentCBuilder implements TalraVexApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Has no bindings of its own. It forwards ViewModel factory requests to its activity and creates
  // view-with-fragment builders.
  private static final class FragmentCImpl extends TalraVexApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means fragment-scoped ViewModels use the same 31-entry key set and ViewModel
      // builder path as the host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along with all its ancestors, so views inside the fragment
      // can reach any level.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Requires a View before build and passes all four ancestors to the component it builds.
  private static final class ViewWithFragmentCBuilder implements TalraVexApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like ViewCImpl, it defines no providers or injection methods and only stores its ancestor
  // references.
  private static final class ViewWithFragmentCImpl extends TalraVexApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Both a SavedStateHandle and a ViewModelLifecycle must be set before build. Each setter rejects
  // null with NullPointerException.
  private static final class ViewModelCBuilder implements TalraVexApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public TalraVexApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Checks both requirements in turn. The first one missing throws IllegalStateException
      // naming its type.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // One instance per ViewModel creation request. It holds that request's SavedStateHandle plus 31
  // unmemoized providers, one per Hilt ViewModel class.
  private static final class ViewModelCImpl extends TalraVexApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The one per-request value that construction cases read directly. Cases 3, 7, 11, 12, 17, 18,
     * 20, 22 and 28 pass it into their ViewModels.
     */
    private final SavedStateHandle savedStateHandle;

    Provider<AccountTeamViewModel> accountTeamViewModelProvider;

    Provider<AccountViewModel> accountViewModelProvider;

    Provider<AppUpdateViewModel> appUpdateViewModelProvider;

    Provider<ApprovalSettingsViewModel> approvalSettingsViewModelProvider;

    Provider<ChangeEmailViewModel> changeEmailViewModelProvider;

    Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    Provider<ClonePostViewModel> clonePostViewModelProvider;

    Provider<ComposerViewModel> composerViewModelProvider;

    Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    Provider<DevSettingsViewModel> devSettingsViewModelProvider;

    Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    Provider<HashtagGroupDetailViewModel> hashtagGroupDetailViewModelProvider;

    Provider<HashtagsViewModel> hashtagsViewModelProvider;

    Provider<LoginViewModel> loginViewModelProvider;

    Provider<NotificationBadgeViewModel> notificationBadgeViewModelProvider;

    Provider<NotificationCenterViewModel> notificationCenterViewModelProvider;

    Provider<PaymentAccessViewModel> paymentAccessViewModelProvider;

    Provider<PlannerSettingsViewModel> plannerSettingsViewModelProvider;

    Provider<PostDetailViewModel> postDetailViewModelProvider;

    Provider<PostsListViewModel> postsListViewModelProvider;

    Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

    Provider<ProfilesViewModel> profilesViewModelProvider;

    Provider<ProjectPlannerSettingsViewModel> projectPlannerSettingsViewModelProvider;

    Provider<PushNavigationViewModel> pushNavigationViewModelProvider;

    Provider<RegisterViewModel> registerViewModelProvider;

    Provider<SessionViewModel> sessionViewModelProvider;

    Provider<SessionsViewModel> sessionsViewModelProvider;

    Provider<SupportChatViewModel> supportChatViewModelProvider;

    Provider<TeamViewModel> teamViewModelProvider;

    Provider<VerifyEmailViewModel> verifyEmailViewModelProvider;

    Provider<WelcomeViewModel> welcomeViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The handle must be stored before the initialize methods run, although the cases read it
      // only later, when get is called.
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Unlike the singleton providers, these are not wrapped in DoubleCheck, so each get builds a
      // new ViewModel while its repository arguments remain shared singletons.
      this.accountTeamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.approvalSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.changeEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.clonePostViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.composerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.devSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.hashtagGroupDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.hashtagsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.notificationBadgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.notificationCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.paymentAccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.plannerSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.postDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.postsListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.profileSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.profilesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.projectPlannerSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.pushNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Finishes the assignments for ids 25 to 30. Together with initialize, this covers all 31
      // ids handled by the switch below.
      this.sessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.sessionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.supportChatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.teamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.verifyEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty, so none of these ViewModels is created through an assisted factory. They are all
      // built from the provider map alone.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Example: a request for LoginViewModel matches its class-name key, which yields
     * loginViewModelProvider (id 13). Its get runs case 13 and returns a new LoginViewModel. Like
     * the key map, this map holds 31 entries.
     */
    ImmutableMap hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder() {
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(31);
      builder.put(AccountTeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountTeamViewModelProvider));
      builder.put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountViewModelProvider));
      builder.put(AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appUpdateViewModelProvider));
      builder.put(ApprovalSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) approvalSettingsViewModelProvider));
      builder.put(ChangeEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changeEmailViewModelProvider));
      builder.put(ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changePasswordViewModelProvider));
      builder.put(ClonePostViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) clonePostViewModelProvider));
      builder.put(ComposerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) composerViewModelProvider));
      builder.put(DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deleteAccountViewModelProvider));
      builder.put(DevSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) devSettingsViewModelProvider));
      builder.put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forgotPasswordViewModelProvider));
      builder.put(HashtagGroupDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) hashtagGroupDetailViewModelProvider));
      builder.put(HashtagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) hashtagsViewModelProvider));
      builder.put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider));
      builder.put(NotificationBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationBadgeViewModelProvider));
      builder.put(NotificationCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationCenterViewModelProvider));
      builder.put(PaymentAccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) paymentAccessViewModelProvider));
      builder.put(PlannerSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) plannerSettingsViewModelProvider));
      builder.put(PostDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) postDetailViewModelProvider));
      builder.put(PostsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) postsListViewModelProvider));
      builder.put(ProfileSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileSettingsViewModelProvider));
      builder.put(ProfilesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profilesViewModelProvider));
      builder.put(ProjectPlannerSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) projectPlannerSettingsViewModelProvider));
      builder.put(PushNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pushNavigationViewModelProvider));
      builder.put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registerViewModelProvider));
      builder.put(SessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sessionViewModelProvider));
      builder.put(SessionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sessionsViewModelProvider));
      builder.put(SupportChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) supportChatViewModelProvider));
      builder.put(TeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) teamViewModelProvider));
      builder.put(VerifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) verifyEmailViewModelProvider));
      builder.put(WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) welcomeViewModelProvider));
      return builder.build();
    }

    /**
     * Dispatches on the id assigned in initialize. It can read singletons via singletonCImpl and
     * the request's handle via viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.talravex.app.feature.team.account.AccountTeamViewModel 
          // Each case constructs a new ViewModel. Here it is one whose only dependency is the
          // shared TeamRepository.
          return (T) new AccountTeamViewModel(singletonCImpl.teamRepositoryProvider.get());

          case 1: // com.talravex.app.feature.account.settings.AccountViewModel 
          return (T) new AccountViewModel(singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.settingsDataStoreProvider.get());

          case 2: // com.talravex.app.feature.update.AppUpdateViewModel 
          return (T) new AppUpdateViewModel(singletonCImpl.appUpdateCoordinatorProvider.get());

          case 3: // com.talravex.app.feature.approval.ApprovalSettingsViewModel 
          // Combines two singleton repositories with this request's SavedStateHandle, so each
          // screen instance reads its own saved arguments.
          return (T) new ApprovalSettingsViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.projectRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 4: // com.talravex.app.feature.account.changeemail.ChangeEmailViewModel 
          return (T) new ChangeEmailViewModel(singletonCImpl.accountRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.talravex.app.feature.account.changepassword.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.accountRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.talravex.app.feature.posts.clone.ClonePostViewModel 
          return (T) new ClonePostViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.projectRepositoryProvider.get(), singletonCImpl.profileGroupRepositoryProvider.get(), singletonCImpl.postRepositoryProvider.get());

          case 7: // com.talravex.app.feature.posts.composer.ComposerViewModel 
          // The widest constructor in this switch: nine singletons plus this request's
          // SavedStateHandle and the application Context. Its first creation can trigger building
          // the media, hashtag, planner and profile graphs.
          return (T) new ComposerViewModel(singletonCImpl.postRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.hashTagRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.plannerRepositoryProvider.get(), singletonCImpl.projectRepositoryProvider.get(), singletonCImpl.profileGroupRepositoryProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.mediaDownloaderProvider.get(), viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel 
          // Receives the SessionManager directly in addition to AccountRepository. This is the
          // same SessionManager instance that TokenAuthenticator and AuthRepository hold.
          return (T) new DeleteAccountViewModel(singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.talravex.app.feature.devsettings.DevSettingsViewModel 
          // Shares the EnvironmentDataStore that feeds both base URL providers, together with the
          // cached AppUpdateCoordinator.
          return (T) new DevSettingsViewModel(singletonCImpl.environmentDataStoreProvider.get(), singletonCImpl.appUpdateCoordinatorProvider.get());

          case 10: // com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(singletonCImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel 
          return (T) new HashtagGroupDetailViewModel(singletonCImpl.hashTagRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 12: // com.talravex.app.feature.hashtags.list.HashtagsViewModel 
          return (T) new HashtagsViewModel(singletonCImpl.hashTagRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 13: // com.talravex.app.feature.auth.login.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.talravex.app.feature.notifications.NotificationBadgeViewModel 
          return (T) new NotificationBadgeViewModel(singletonCImpl.notificationCenterRepositoryProvider.get());

          case 15: // com.talravex.app.feature.notifications.NotificationCenterViewModel 
          return (T) new NotificationCenterViewModel(singletonCImpl.notificationCenterRepositoryProvider.get(), singletonCImpl.pushNavigationEventsProvider.get());

          case 16: // com.talravex.app.feature.payment.PaymentAccessViewModel 
          // The only case that passes the Application rather than the Context. It uses PaymentApi
          // and Json directly instead of a repository.
          return (T) new PaymentAccessViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePaymentApiProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 17: // com.talravex.app.feature.planner.settings.PlannerSettingsViewModel 
          return (T) new PlannerSettingsViewModel(singletonCImpl.plannerRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 18: // com.talravex.app.feature.posts.detail.PostDetailViewModel 
          // The share path: MediaDownloader and SharePublisherFactory are singletons, while the
          // SavedStateHandle comes from this request.
          return (T) new PostDetailViewModel(singletonCImpl.postRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.mediaDownloaderProvider.get(), singletonCImpl.sharePublisherFactoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 19: // com.talravex.app.feature.posts.list.PostsListViewModel 
          return (T) new PostsListViewModel(singletonCImpl.postRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.projectRepositoryProvider.get(), singletonCImpl.settingsDataStoreProvider.get());

          case 20: // com.talravex.app.feature.profilesettings.ProfileSettingsViewModel 
          return (T) new ProfileSettingsViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.managerRepositoryProvider.get(), singletonCImpl.accountRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 21: // com.talravex.app.feature.profiles.list.ProfilesViewModel 
          // Takes seven singletons, including ConnectProfileLauncher and ProfileConnectionEvents.
          // It shares the events instance that was injected into MainActivity.
          return (T) new ProfilesViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.projectRepositoryProvider.get(), singletonCImpl.profileGroupRepositoryProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.connectProfileLauncherProvider.get(), singletonCImpl.profileConnectionEventsProvider.get());

          case 22: // com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel 
          return (T) new ProjectPlannerSettingsViewModel(singletonCImpl.projectRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 23: // com.talravex.app.feature.push.PushNavigationViewModel 
          return (T) new PushNavigationViewModel(singletonCImpl.pushNavigationEventsProvider.get(), singletonCImpl.profileRepositoryProvider.get());

          case 24: // com.talravex.app.feature.auth.register.RegisterViewModel 
          return (T) new RegisterViewModel(singletonCImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.talravex.app.core.navigation.SessionViewModel 
          // Built from SessionManager alone, so it shares that instance with the network
          // authenticator and the auth repository.
          return (T) new SessionViewModel(singletonCImpl.sessionManagerProvider.get());

          case 26: // com.talravex.app.feature.account.sessions.SessionsViewModel 
          return (T) new SessionsViewModel(singletonCImpl.authRepositoryProvider.get());

          case 27: // com.talravex.app.feature.support.SupportChatViewModel 
          return (T) new SupportChatViewModel(singletonCImpl.supportChatUrlBuilderProvider.get());

          case 28: // com.talravex.app.feature.team.list.TeamViewModel 
          return (T) new TeamViewModel(singletonCImpl.managerRepositoryProvider.get(), singletonCImpl.accountRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 29: // com.talravex.app.feature.account.verifyemail.VerifyEmailViewModel 
          return (T) new VerifyEmailViewModel(singletonCImpl.accountRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.talravex.app.feature.auth.welcome.WelcomeViewModel 
          // Combines GoogleSignInHelper, AppleSignInLauncher, the AppleSignInEvents instance
          // shared with MainActivity, AuthRepository and the application Context.
          return (T) new WelcomeViewModel(singletonCImpl.googleSignInHelperProvider.get(), singletonCImpl.appleSignInLauncherProvider.get(), singletonCImpl.appleSignInEventsProvider.get(), singletonCImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only for an id outside 0 to 30. Every id set in the two initialize methods has
          // a case above.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
