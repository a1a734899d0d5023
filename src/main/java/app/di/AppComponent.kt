/*
 * Builds and holds the application-wide dependency graph. The constructor stores the modules and
 * then creates one provider field per binding id, passing this instance to each provider.
 * Entry-point methods expose the graph to Hilt, and the two builder methods make fresh
 * activity-retained and service components that receive this same instance. The companion
 * functions turn providers and modules into concrete objects when called: DAOs are read from
 * whatever localDatabaseProvider returns, and platform services come from the Context in
 * applicationContextModule.
 */
package app.di

import dagger.hilt.android.flags.FragmentGetContextFix
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import android.app.Service
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.components.ViewComponentSource
import app.config.ConfigModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.core.ExperimentManager
import repository.UserRepository
import app.entrypoint.ReceiverEntryPoint
import app.entrypoint.WorkerEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Provider as InstanceProvider
import dagger.internal.SingleCheck
import app.messaging.MessagingEntryPoint
import app.modules.AppModule
import app.order.room.OrderDao
import app.order.room.OrderItemDao
import app.order.room.OrderStatusDao
import app.order.state.OrderStateCollector
import dagger.internal.Preconditions
import com.app.tgtg.gateway.local.LocalDatabase

/**
 * Four parameters share the AppModule type, so the compiler cannot catch two of them swapped at a
 * positional call site; named arguments keep each module in its intended field.
 */
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val androidModule: AppModule,
    @JvmField val featureModule: AppModule,
    @JvmField val appModule: AppModule,
    @JvmField val databaseModule: AppModule,
    @JvmField val configModule: ConfigModule,
) : AppEntryPoint,
    ReceiverEntryPoint,
    WorkerEntryPoint,
    MessagingEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    ViewComponentSource,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    GeneratedComponent {

    /**
     * Declared first, so it is already assigned when any provider below receives this; it always
     * refers to the same object as this.
     */
    @JvmField val self: AppComponent = this

    // Scoped providers, each created for its binding id.
    @JvmField val locationManagerProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 5)
    /**
     * Declaration order does not follow the ids: this block runs 5, 4, 7, 6, 8, 3, 2, 1, 10, 12
     * and so on. Kotlin runs these initializers top to bottom, so a line's position decides only
     * when its provider is created, while the number decides what is passed along with this; the
     * two can be edited separately.
     */
    @JvmField val suspendLoaderProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 4)
    @JvmField val itemStateRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 7)
    @JvmField val itemRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 6)
    @JvmField val searchStateProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 8)
    @JvmField val orderRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 3)
    /**
     * ViewModelComponent.provideUseCase casts the value from this provider to ApiService, so
     * whatever id 2 yields must be an ApiService or that cast fails at runtime.
     */
    @JvmField val apiServiceProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 2)
    @JvmField val contactUsRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 1)
    @JvmField val impressionHelperProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 10)
    @JvmField val coroutineHelperProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 12)
    @JvmField val appConfigProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 14)
    @JvmField val orderApiProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 15)
    @JvmField val profileRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 16)
    @JvmField val rewardsStoreProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 17)
    @JvmField val suspendStoreProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 19)
    @JvmField val appScopeProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 20)
    @JvmField val currentServerHolderProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 18)
    @JvmField val itemStoreProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 21)
    /**
     * Also read by provideUseCase, which casts the result to EventTrackingManager.
     */
    @JvmField val eventTrackingManagerProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 13)
    /**
     * Every DAO function in the companion, and provideUseCase, calls get() here and casts the
     * result to LocalDatabase, so id 22 must yield that type; any other type fails with
     * ClassCastException on the first DAO request.
     */
    @JvmField val localDatabaseProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 22)
    /**
     * provideRequestHelper casts the value from this provider to UserRepository before building an
     * ExperimentManager.
     */
    @JvmField val userRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 11)
    @JvmField val couponRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 24)
    @JvmField val storeRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 23)
    @JvmField val libFileProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 26)
    @JvmField val priceRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 25)
    @JvmField val provider28: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 28)
    @JvmField val configHolderProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 27)
    @JvmField val provider29: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 29)
    @JvmField val sessionStoreProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 9)
    /**
     * Ids 0, 30 and 31 are built from AppProvider and wrapped with SingleCheck.provider, instead of
     * the DoubleCheck.provider the other ids use.
     */
    @JvmField val resourceProviderProvider: InstanceProvider<*> = SingleCheck.provider(AppProvider(this, 0))
    /**
     * SingleCheck keeps the first value its wrapped provider returns and hands that value back on
     * later calls. It takes no lock, so two threads calling get() at the same moment, before any
     * value is stored, may each run AppProvider.
     */
    @JvmField val stringProvider: InstanceProvider<*> = SingleCheck.provider(AppProvider(this, 30))
    @JvmField val appDispatchersProvider: InstanceProvider<*> = SingleCheck.provider(AppProvider(this, 31))
    /**
     * Ids 32 to 44 come after the SingleCheck fields; the pairs 36/37 and 40/41 appear in swapped
     * order, as elsewhere in this block.
     */
    @JvmField val provider32: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 32)
    @JvmField val provider33: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 33)
    @JvmField val provider34: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 34)
    @JvmField val provider35: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 35)
    @JvmField val provider37: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 37)
    @JvmField val provider36: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 36)
    @JvmField val provider38: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 38)
    @JvmField val provider39: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 39)
    @JvmField val provider41: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 41)
    @JvmField val provider40: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 40)
    @JvmField val provider42: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 42)
    @JvmField val provider43: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 43)
    @JvmField val provider44: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 44)

    // Builds the component an Activity keeps across configuration changes.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is dropped: the builder keeps no state and returns itself, so the
            // component built below never sees it.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            // Each build() call makes a new ScopedComponent from this AppComponent; nothing here
            // caches it, so reuse of one instance is up to the caller.
            override fun build(): ActivityRetainedComponent = ScopedComponent(this@AppComponent)
        }

    // No module opts out of Hilt's fragment getContext() fix, so the set is empty, as Hilt's own
    // graph gives it when nothing binds into it.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // The purchase success screen's sharing service (PurchaseSuccessFragment), one per injection.
    fun provideSharingService(): L7.SharingService =
        L7.SharingService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

    // Builds the component of a Service.
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            // The Service argument is ignored; the builder returns itself unchanged.
            override fun service(service: Service): ServiceComponentBuilder = this

            // Each call makes a new AccessComponent, given this AppComponent.
            override fun build(): ServiceComponent = AccessComponent(this@AppComponent)
        }

    companion object {
        @JvmStatic
        fun orderDao(component: AppComponent): OrderDao {
            // The provider is typed InstanceProvider<*>, so the database has to be cast; a value
            // of another type throws ClassCastException here.
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderDao()
            // Throws NullPointerException if orderDao() returned null, so a null DAO is never
            // handed out; the two functions below guard their DAOs the same way.
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun orderItemDao(component: AppComponent): OrderItemDao {
            // Same path as orderDao, with the LocalDatabase fetched again from the provider on
            // each call.
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderItemDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun orderStatusDao(component: AppComponent): OrderStatusDao {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderStatusDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun provideRequestHelper(component: AppComponent): ExperimentManager {
            // A new ExperimentManager on every call, built around whatever userRepositoryProvider
            // returns at that moment; this function keeps no reference to it.
            return ExperimentManager(component.userRepositoryProvider.get() as UserRepository)
        }

        @JvmStatic
        fun provideNotificationManager(component: AppComponent): NotificationManagerCompat {
            // The context is read directly from applicationContextModule rather than through a provider, and
            // it is passed to Preconditions.checkNotNullFromProvides before use.
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // NotificationManagerCompat.from wraps the given context; with the checks on either
            // side, a null from either step fails here instead of reaching the caller.
            val compat = NotificationManagerCompat.from(context)
            Preconditions.checkNotNullFromProvides(compat)
            return compat
        }

        /**
         * WorkManager.getInstance returns the process-wide WorkManager, so repeated calls give the
         * same object even though this function stores nothing.
         */
        @JvmStatic
        fun provideWorkManager(component: AppComponent): WorkManager =
            WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

        @JvmStatic
        fun orderStateCollector(component: AppComponent): OrderStateCollector {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // The collector comes from OrderStateCollector.getInstance with the application
            // context, and its result is null-checked the same way as the context before it.
            val collector = OrderStateCollector.getInstance(context)
            Preconditions.checkNotNullFromProvides(collector)
            return collector
        }
    }
}
