/*
 * Hilt application that supplies WorkManager with a Hilt worker factory and creates the push
 * notification channels when the process starts.
 */
package com.talravex.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.talravex.app.feature.push.ensurePushChannels
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class TalraVexApplication : Hilt_TalraVexApplication(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    /**
     * This is a getter, so workerFactory is read only when WorkManager asks for the configuration;
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        ensurePushChannels(this)
    }
}
