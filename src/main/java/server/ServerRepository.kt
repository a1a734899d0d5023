package server

import androidx.lifecycle.ViewModel
import app.core.CurrentServerHolder
import data.AppDispatchers

class ServerRepository(
    val appDispatchers: AppDispatchers,
    val currentServerHolder: CurrentServerHolder,
) : ViewModel()
