package app.di

import android.app.Application
import app.config.ConfigModule
import app.config.SettingsStore
import app.modules.AppModule
import androidx.work.Configuration
import com.app.tgtg.tasks.AppWorkerFactory
import orders.OrderRepository
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The app's Application, named in the manifest. */
open class BaseApplication : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /**
     * Builds the app graph once, on first use, with the call TaggedHolder.createCrashComponents
     * makes: the application context module, the four AppModules and the ConfigModule.
     */
    private val componentManager = ApplicationComponentManager {
        AppComponent(
            ApplicationContextModule(this),
            AppModule(),
            AppModule(),
            AppModule(),
            AppModule(),
            ConfigModule(),
        )
    }

    /** The app graph; screens reach it through their Application. */
    val appComponent: AppComponent
        get() = generatedComponent() as AppComponent

    override fun onCreate() {
        super.onCreate()
        // The graph's settings-backed bindings (the current server, the consent id) read these.
        SettingsStore.init(this)
        appComponent
    }

    override fun componentManager() = componentManager

    // WorkManager starts on first use with this configuration (the graph's provideWorkManager); its
    // workers get the graph's repositories.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory { appComponent.orderRepositoryProvider.get() as OrderRepository })
            .build()

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
