package app.order.popup

/**
 * A popup the home screen shows over its content (PopupManager): shown and hidden with the home
 * screen's binding, active until deactivated.
 */
abstract class BasePopup {
    abstract fun onShow(mainViewBinding: MainBinding)

    abstract fun onHide(mainViewBinding: MainBinding)

    abstract fun getPopupType(): PopupType

    abstract fun isActive(): Boolean

    abstract fun isDismissible(): Boolean

    abstract fun deactivate()
}
