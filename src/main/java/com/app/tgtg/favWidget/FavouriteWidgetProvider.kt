/*
 * Draws a loading state on every widget of this provider, then loads the user's favourites off the
 * main thread and draws the result on each one. The system's onUpdate and the two refresh actions
 * both go through refresh. It runs load once and gives every widget id the same state, and it
 * keeps the broadcast alive until that drawing is done.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.api.ApiService
import app.auth.TokenManager
import app.di.BaseApplication
import app.util.ParcelUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.WidgetContent
import widget.WidgetLoading
import widget.WidgetNoCredentials
import widget.WidgetNoItems
import widget.WidgetNoNetwork
import widget.WidgetState

/**
 * The favourites widget on the home screen: the user's favourite items from the server
 * (api/widget/v1/getfavorites), or why there are none, drawn by ParcelUtils.updateWidget. It reads
 * them again on the system's schedule and on its refresh buttons (ACTION_CONTENT_REFRESH,
 * ACTION_REFRESH).
 */
class FavouriteWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Either action reloads every widget this provider owns, not just the one that was tapped.
        if (intent.action == "ACTION_CONTENT_REFRESH" || intent.action == "ACTION_REFRESH") {
            val manager = AppWidgetManager.getInstance(context)
            refresh(context, manager, manager.getAppWidgetIds(ComponentName(context, FavouriteWidgetProvider::class.java)))
        }
    }

    private fun refresh(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // The loading state shows at once, before the slow call starts.
        ids.forEach { ParcelUtils.updateWidget(context, manager, it, WidgetLoading) }
        // goAsync keeps the broadcast open after onReceive returns, so the process isn't ended
        // mid-load; finish releases it once every widget is drawn.
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            val state = load(context)
            ids.forEach { ParcelUtils.updateWidget(context, manager, it, state) }
            result?.finish()
        }
    }

    private suspend fun load(context: Context): WidgetState {
        // The checks run in order. Logged out gives no credentials, without a network call. A
        // failed call or null items gives no network. An empty list gives no items. Otherwise the
        // items are stamped with the current time.
        if (!TokenManager().isLoggedIn()) return WidgetNoCredentials
        val api = (context.applicationContext as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        val items = api.getFavoriteWidget().getOrNull()?.items ?: return WidgetNoNetwork
        return if (items.isEmpty()) WidgetNoItems else WidgetContent(items, System.currentTimeMillis())
    }
}
