package app.di

import androidx.lifecycle.SavedStateHandle
import app.api.ApiService
import dagger.hilt.internal.GeneratedComponent
import app.order.room.OrderHistoryDao
import app.payment.PaymentRepository
import tracking.EventTrackingManager
import app.di.ComponentProvider as ScreenProvider
import dagger.internal.Preconditions
import app.viewmodel.ViewModelFactorySource
import com.app.tgtg.gateway.local.LocalDatabase

/**
 * Graph for a single ViewModelStoreOwner. Each screen provider is handed both this component and
 * the app-wide one, so screen bindings can draw on either. retainedComponent is only a constructor
 * parameter and is not kept as a field.
 */
class ViewModelComponent(
    @JvmField val appComponent: AppComponent,
    retainedComponent: ScopedComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelFactorySource, GeneratedComponent {

    /**
     * Ids 0 to 69 follow field order, one per field. this is passed while construction is still
     * under way, so fields declared below a given provider are still null when that provider is
     * created.
     */
    @JvmField val provider0: ScreenProvider = ScreenProvider(appComponent, this, 0)
    @JvmField val provider1: ScreenProvider = ScreenProvider(appComponent, this, 1)
    @JvmField val provider2: ScreenProvider = ScreenProvider(appComponent, this, 2)
    @JvmField val provider3: ScreenProvider = ScreenProvider(appComponent, this, 3)
    @JvmField val provider4: ScreenProvider = ScreenProvider(appComponent, this, 4)
    @JvmField val provider5: ScreenProvider = ScreenProvider(appComponent, this, 5)
    @JvmField val provider6: ScreenProvider = ScreenProvider(appComponent, this, 6)
    @JvmField val provider7: ScreenProvider = ScreenProvider(appComponent, this, 7)
    @JvmField val provider8: ScreenProvider = ScreenProvider(appComponent, this, 8)
    @JvmField val provider9: ScreenProvider = ScreenProvider(appComponent, this, 9)
    @JvmField val provider10: ScreenProvider = ScreenProvider(appComponent, this, 10)
    @JvmField val provider11: ScreenProvider = ScreenProvider(appComponent, this, 11)
    @JvmField val provider12: ScreenProvider = ScreenProvider(appComponent, this, 12)
    @JvmField val provider13: ScreenProvider = ScreenProvider(appComponent, this, 13)
    @JvmField val provider14: ScreenProvider = ScreenProvider(appComponent, this, 14)
    @JvmField val provider15: ScreenProvider = ScreenProvider(appComponent, this, 15)
    @JvmField val provider16: ScreenProvider = ScreenProvider(appComponent, this, 16)
    @JvmField val provider17: ScreenProvider = ScreenProvider(appComponent, this, 17)
    @JvmField val provider18: ScreenProvider = ScreenProvider(appComponent, this, 18)
    @JvmField val provider19: ScreenProvider = ScreenProvider(appComponent, this, 19)
    @JvmField val provider20: ScreenProvider = ScreenProvider(appComponent, this, 20)
    @JvmField val provider21: ScreenProvider = ScreenProvider(appComponent, this, 21)
    @JvmField val provider22: ScreenProvider = ScreenProvider(appComponent, this, 22)
    @JvmField val provider23: ScreenProvider = ScreenProvider(appComponent, this, 23)
    @JvmField val provider24: ScreenProvider = ScreenProvider(appComponent, this, 24)
    @JvmField val provider25: ScreenProvider = ScreenProvider(appComponent, this, 25)
    @JvmField val provider26: ScreenProvider = ScreenProvider(appComponent, this, 26)
    @JvmField val provider27: ScreenProvider = ScreenProvider(appComponent, this, 27)
    @JvmField val provider28: ScreenProvider = ScreenProvider(appComponent, this, 28)
    @JvmField val provider29: ScreenProvider = ScreenProvider(appComponent, this, 29)
    @JvmField val provider30: ScreenProvider = ScreenProvider(appComponent, this, 30)
    @JvmField val provider31: ScreenProvider = ScreenProvider(appComponent, this, 31)
    @JvmField val provider32: ScreenProvider = ScreenProvider(appComponent, this, 32)
    @JvmField val provider33: ScreenProvider = ScreenProvider(appComponent, this, 33)
    @JvmField val provider34: ScreenProvider = ScreenProvider(appComponent, this, 34)
    @JvmField val provider35: ScreenProvider = ScreenProvider(appComponent, this, 35)
    @JvmField val provider36: ScreenProvider = ScreenProvider(appComponent, this, 36)
    @JvmField val provider37: ScreenProvider = ScreenProvider(appComponent, this, 37)
    @JvmField val provider38: ScreenProvider = ScreenProvider(appComponent, this, 38)
    @JvmField val provider39: ScreenProvider = ScreenProvider(appComponent, this, 39)
    @JvmField val provider40: ScreenProvider = ScreenProvider(appComponent, this, 40)
    @JvmField val provider41: ScreenProvider = ScreenProvider(appComponent, this, 41)
    @JvmField val provider42: ScreenProvider = ScreenProvider(appComponent, this, 42)
    @JvmField val provider43: ScreenProvider = ScreenProvider(appComponent, this, 43)
    @JvmField val provider44: ScreenProvider = ScreenProvider(appComponent, this, 44)
    @JvmField val provider45: ScreenProvider = ScreenProvider(appComponent, this, 45)
    @JvmField val provider46: ScreenProvider = ScreenProvider(appComponent, this, 46)
    @JvmField val provider47: ScreenProvider = ScreenProvider(appComponent, this, 47)
    @JvmField val provider48: ScreenProvider = ScreenProvider(appComponent, this, 48)
    @JvmField val provider49: ScreenProvider = ScreenProvider(appComponent, this, 49)
    @JvmField val provider50: ScreenProvider = ScreenProvider(appComponent, this, 50)
    @JvmField val provider51: ScreenProvider = ScreenProvider(appComponent, this, 51)
    @JvmField val provider52: ScreenProvider = ScreenProvider(appComponent, this, 52)
    @JvmField val provider53: ScreenProvider = ScreenProvider(appComponent, this, 53)
    @JvmField val provider54: ScreenProvider = ScreenProvider(appComponent, this, 54)
    @JvmField val provider55: ScreenProvider = ScreenProvider(appComponent, this, 55)
    @JvmField val provider56: ScreenProvider = ScreenProvider(appComponent, this, 56)
    @JvmField val provider57: ScreenProvider = ScreenProvider(appComponent, this, 57)
    @JvmField val provider58: ScreenProvider = ScreenProvider(appComponent, this, 58)
    @JvmField val provider59: ScreenProvider = ScreenProvider(appComponent, this, 59)
    @JvmField val provider60: ScreenProvider = ScreenProvider(appComponent, this, 60)
    @JvmField val provider61: ScreenProvider = ScreenProvider(appComponent, this, 61)
    @JvmField val provider62: ScreenProvider = ScreenProvider(appComponent, this, 62)
    @JvmField val provider63: ScreenProvider = ScreenProvider(appComponent, this, 63)
    @JvmField val provider64: ScreenProvider = ScreenProvider(appComponent, this, 64)
    @JvmField val provider65: ScreenProvider = ScreenProvider(appComponent, this, 65)
    @JvmField val provider66: ScreenProvider = ScreenProvider(appComponent, this, 66)
    @JvmField val provider67: ScreenProvider = ScreenProvider(appComponent, this, 67)
    @JvmField val provider68: ScreenProvider = ScreenProvider(appComponent, this, 68)
    @JvmField val provider69: ScreenProvider = ScreenProvider(appComponent, this, 69)

    companion object {
        // Every call builds a new PaymentRepository, and nothing is cached on this component.
        @JvmStatic
        fun provideUseCase(component: ViewModelComponent): PaymentRepository {
            val appComponent = component.appComponent
            // orderDao goes through AppComponent.orderDao, while orderHistoryDao is fetched inline
            // just below. Both come from localDatabaseProvider, so that provider is asked twice
            // per call.
            val orderDao = AppComponent.orderDao(appComponent)
            val database = appComponent.localDatabaseProvider.get() as LocalDatabase
            val orderHistoryDao: OrderHistoryDao = database.orderHistoryDao()
            Preconditions.checkNotNullFromProvides(orderHistoryDao)
            // In AppComponent, apiServiceProvider is the binding with id 2 and
            // eventTrackingManagerProvider has id 13. Both casts fail with ClassCastException if
            // the provider returns another type.
            val apiService = appComponent.apiServiceProvider.get() as ApiService
            val eventTrackingManager = appComponent.eventTrackingManagerProvider.get() as EventTrackingManager
            return PaymentRepository(orderDao, orderHistoryDao, apiService, eventTrackingManager)
        }
    }
}
