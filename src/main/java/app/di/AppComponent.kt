package app.di

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.components.ServiceComponentSource
import app.components.ViewComponentSource
import app.config.ConfigModule
import app.context.ContextModule
import app.core.ExperimentManager
import app.coroutine.UserRepository
import app.entrypoint.ReceiverEntryPoint
import app.entrypoint.WorkerEntryPoint
import app.generated.GeneratedGraph
import app.inject.InstanceProvider
import app.inject.SingleInstance
import app.messaging.MessagingEntryPoint
import app.modules.AppModule
import app.order.room.OrderDao
import app.order.room.OrderItemDao
import app.order.room.OrderStatusDao
import app.order.state.OrderStateCollector
import app.retained.RetainedComponentSource
import app.util.NullChecks
import com.app.tgtg.gateway.local.LocalDatabase

/**
 * Root graph that holds the six modules and implements every entry point listed, so receivers,
 * workers, messaging and the child component sources all resolve against this one set of
 * providers. Four modules share the AppModule type and are told apart only by position, so
 * swapping two of them at the call site still compiles.
 */
class AppComponent(
    @JvmField val contextModule: ContextModule,
    @JvmField val androidModule: AppModule,
    @JvmField val featureModule: AppModule,
    @JvmField val appModule: AppModule,
    @JvmField val databaseModule: AppModule,
    @JvmField val configModule: ConfigModule,
) : AppEntryPoint,
    ReceiverEntryPoint,
    WorkerEntryPoint,
    MessagingEntryPoint,
    RetainedComponentSource,
    ServiceComponentSource,
    ViewComponentSource,
    GeneratedGraph {

    /**
     * The component itself, exposed as a field. It is the same object as this.
     */
    @JvmField val self: AppComponent = this

    // Scoped providers, each created for its binding id.
    @JvmField val provider5: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 5)
    /**
     * Fields initialize top to bottom, and each call receives this while the constructor is still
     * running. Any field declared further down is still null at that moment. The id, not the field
     * name or position, selects the binding, so moving a line changes when it is created but not
     * what it serves.
     */
    @JvmField val provider4: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 4)
    @JvmField val provider7: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 7)
    @JvmField val provider6: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 6)
    @JvmField val provider8: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 8)
    @JvmField val provider3: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 3)
    @JvmField val apiServiceProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 2)
    @JvmField val provider1: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 1)
    @JvmField val provider10: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 10)
    @JvmField val provider12: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 12)
    @JvmField val provider14: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 14)
    @JvmField val provider15: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 15)
    @JvmField val provider16: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 16)
    @JvmField val provider17: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 17)
    @JvmField val provider19: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 19)
    @JvmField val provider20: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 20)
    @JvmField val provider18: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 18)
    @JvmField val provider21: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 21)
    /**
     * These three named providers use ids 13, 22 and 11. Across all fields, every id from 0 to 44
     * appears exactly once.
     */
    @JvmField val eventTrackingManagerProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 13)
    @JvmField val localDatabaseProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 22)
    @JvmField val userRepositoryProvider: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 11)
    @JvmField val provider24: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 24)
    @JvmField val provider23: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 23)
    @JvmField val provider26: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 26)
    @JvmField val provider25: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 25)
    @JvmField val provider28: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 28)
    @JvmField val provider27: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 27)
    @JvmField val provider29: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 29)
    @JvmField val provider9: InstanceProvider<*> = org.bouncycastle.math.ec.a_2.x(this, 9)
    /**
     * Ids 0, 30 and 31 are built from AppProvider and wrapped with SingleInstance.of, instead of
     * using the factory call the other ids use.
     */
    @JvmField val provider0: InstanceProvider<*> = SingleInstance.of(AppProvider(this, 0))
    @JvmField val provider30: InstanceProvider<*> = SingleInstance.of(AppProvider(this, 30))
    @JvmField val provider31: InstanceProvider<*> = SingleInstance.of(AppProvider(this, 31))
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

    companion object {
        @JvmStatic
        fun orderDao(component: AppComponent): OrderDao {
            // The cast assumes localDatabaseProvider yields a LocalDatabase, and any other type
            // fails here with ClassCastException. The lookup repeats on every call, and no DAO is
            // cached on the component.
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderDao()
            NullChecks.checkProvided(dao)
            return dao
        }

        @JvmStatic
        fun orderItemDao(component: AppComponent): OrderItemDao {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderItemDao()
            NullChecks.checkProvided(dao)
            return dao
        }

        @JvmStatic
        fun orderStatusDao(component: AppComponent): OrderStatusDao {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderStatusDao()
            NullChecks.checkProvided(dao)
            return dao
        }

        @JvmStatic
        fun experimentManager(component: AppComponent): ExperimentManager {
            // Every call creates a new ExperimentManager. Only the UserRepository it wraps comes
            // from a provider.
            return ExperimentManager(component.userRepositoryProvider.get() as UserRepository)
        }

        @JvmStatic
        fun notificationManager(component: AppComponent): NotificationManagerCompat {
            // The context is read directly from contextModule rather than through a provider, and
            // it is passed to NullChecks.checkProvided before use.
            val context: Context = component.contextModule.context
            NullChecks.checkProvided(context)
            val compat = NotificationManagerCompat.from(context)
            NullChecks.checkProvided(compat)
            return compat
        }

        @JvmStatic
        fun orderStateCollector(component: AppComponent): OrderStateCollector {
            val context: Context = component.contextModule.context
            NullChecks.checkProvided(context)
            // Sharing is left to OrderStateCollector.getInstance. This method keeps no reference
            // of its own.
            val collector = OrderStateCollector.getInstance(context)
            NullChecks.checkProvided(collector)
            return collector
        }
    }
}
