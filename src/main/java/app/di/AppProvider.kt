/*
 * Maps an integer id to one app-wide object. get builds it from the application context and, for
 * the network-backed classes, from the ApiService the component supplies. Ids 26 and 27 hand back
 * existing singletons rather than new objects. Any id not listed, such as 28, 29 or a negative
 * one, throws AssertionError.
 */
package app.di

import app.api.createApiService
import app.config.ConfigHolder
import app.config.SettingsStore
import app.coroutine.ContactUsRepository
import app.coroutine.OrderApi
import app.coroutine.ProfileRepository
import app.coroutine.RewardsStore
import app.coroutine.StoreRepository
import app.core.CurrentServerHolder
import app.core.ImpressionHelper
import androidx.room.Room
import com.app.tgtg.gateway.local.LocalDatabase
import core.AppConfig
import core.SearchState
import coupons.CouponRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import data.AppDispatchers
import data.CoroutineHelper
import data.ItemStateRepository
import data.ItemStore
import data.SessionStore
import location.LocationManager
import orders.OrderRepository
import pricing.PriceRepository
import repository.ItemRepository
import repository.SuspendLoader
import repository.SuspendStore
import repository.UserRepository
import resources.ResourceProvider
import scope.AppScope
import tracking.EventTrackingManager

/**
 * Builds the app-wide binding with the given id on each get. AppComponent wraps it so that each
 * binding is built once; bindings that need another one read it from the component's provider.
 */
class AppProvider(
    val component: AppComponent,
    val id: Int,
) : Provider<Any?> {

    override fun get(): Any? {
        // The context is fetched on every get, even for ids that do not use it.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        return when (id) {
            0 -> ResourceProvider(context)
            1 -> ContactUsRepository(apiService())
            // The ApiService is built over whatever currentServerHolderProvider supplies, cast to
            // CurrentServerHolder.
            2 -> createApiService(component.currentServerHolderProvider.get() as CurrentServerHolder)
            // Also reads the order DAO through AppComponent's static orderDao.
            3 -> OrderRepository(apiService(), AppComponent.orderDao(component), context)
            4 -> SuspendLoader(apiService())
            5 -> LocationManager(context)
            6 -> ItemRepository(apiService())
            7 -> ItemStateRepository()
            8 -> SearchState()
            9 -> SessionStore()
            10 -> ImpressionHelper()
            11 -> UserRepository(apiService())
            12 -> CoroutineHelper()
            13 -> EventTrackingManager()
            14 -> AppConfig()
            15 -> OrderApi(apiService())
            16 -> ProfileRepository(apiService())
            17 -> RewardsStore(apiService())
            // The settings store comes from libFileProvider, cast to SettingsStore; a provider
            // that gives another type fails here with ClassCastException.
            18 -> CurrentServerHolder(context, component.libFileProvider.get() as SettingsStore)
            19 -> SuspendStore(apiService())
            20 -> AppScope()
            21 -> ItemStore()
            // Each call builds a new Room database object over the file local_database, so sharing
            // one instance rests on the caller keeping it.
            22 -> Room.databaseBuilder(context, LocalDatabase::class.java, "local_database").build()
            23 -> StoreRepository(apiService())
            24 -> CouponRepository(apiService())
            25 -> PriceRepository(apiService())
            26 -> SettingsStore
            27 -> ConfigHolder.instance
            // The app's own version name, read from its package info with no extra flags.
            30 -> context.packageManager.getPackageInfo(context.packageName, 0).versionName
            31 -> AppDispatchers()
            else -> throw AssertionError(id)
        }
    }

    /**
     * Every network-backed binding takes its ApiService from the component's provider rather than
     * building one, so they all get what that provider hands out.
     */
    private fun apiService() = component.apiServiceProvider.get() as app.api.ApiService
}
