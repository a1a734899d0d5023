package app.order.actions

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.core.CalendarHelper

/**
 * NotificationStateUpdater
 *
 * Aggiorna i flag di stato notifiche/calendario dell'UI
 *
 * Legge i permessi reali dal sistema e scrive su:
 * - [InvitationViewModel.notificationsEnabled] -> flag per abilitare il toggle delle notifiche
 * - [InvitationViewModel.calendarPermissionGranted] -> flag per abilitare il toggle del calendario
 *
 * CONTRATTO: nessun metodo ritorna Job.
 */
class NotificationStateUpdater(
    private val model: InvitationViewModel,
    private val context: Context
) {
    /**
     * Reads both permissions from the system on every call, so call it again after the user may
     * have changed them in system settings.
     */
    suspend fun update() {
        model.notificationsEnabled.emit(NotificationManagerCompat.from(context).areNotificationsEnabled())
        model.calendarPermissionGranted.emit(CalendarHelper.hasCalendarPermission(context))
    }
}
