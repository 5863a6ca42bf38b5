package com.talravex.app.core.network

import com.talravex.app.feature.account.data.AccountApi
import com.talravex.app.feature.hashtags.data.HashTagApi
import com.talravex.app.feature.media.data.MediaApi
import com.talravex.app.feature.notifications.data.NotificationCenterApi
import com.talravex.app.feature.payment.data.PaymentApi
import com.talravex.app.feature.planner.data.PlannerApi
import com.talravex.app.feature.posts.data.PostApi
import com.talravex.app.feature.profilegroups.data.ProfileGroupApi
import com.talravex.app.feature.profiles.data.ProfileApi
import com.talravex.app.feature.projects.data.ProjectApi
import com.talravex.app.feature.push.data.NotificationApi
import com.talravex.app.feature.team.data.ManagerApi
import com.talravex.app.feature.team.data.TeamApi
import com.talravex.app.feature.update.data.AppUpdateApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/** The Retrofit interfaces of the features, all on the one [Retrofit] of [NetworkModule]. */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    @Singleton
    fun provideAppUpdateApi(retrofit: Retrofit): AppUpdateApi = retrofit.create(AppUpdateApi::class.java)

    @Provides
    @Singleton
    fun provideHashTagApi(retrofit: Retrofit): HashTagApi = retrofit.create(HashTagApi::class.java)

    @Provides
    @Singleton
    fun provideManagerApi(retrofit: Retrofit): ManagerApi = retrofit.create(ManagerApi::class.java)

    @Provides
    @Singleton
    fun provideMediaApi(retrofit: Retrofit): MediaApi = retrofit.create(MediaApi::class.java)

    @Provides
    @Singleton
    fun provideNotificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    @Provides
    @Singleton
    fun provideNotificationCenterApi(retrofit: Retrofit): NotificationCenterApi = retrofit.create(NotificationCenterApi::class.java)

    @Provides
    @Singleton
    fun providePaymentApi(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)

    @Provides
    @Singleton
    fun providePlannerApi(retrofit: Retrofit): PlannerApi = retrofit.create(PlannerApi::class.java)

    @Provides
    @Singleton
    fun providePostApi(retrofit: Retrofit): PostApi = retrofit.create(PostApi::class.java)

    @Provides
    @Singleton
    fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    @Provides
    @Singleton
    fun provideProfileGroupApi(retrofit: Retrofit): ProfileGroupApi = retrofit.create(ProfileGroupApi::class.java)

    @Provides
    @Singleton
    fun provideProjectApi(retrofit: Retrofit): ProjectApi = retrofit.create(ProjectApi::class.java)

    @Provides
    @Singleton
    fun provideTeamApi(retrofit: Retrofit): TeamApi = retrofit.create(TeamApi::class.java)
}
