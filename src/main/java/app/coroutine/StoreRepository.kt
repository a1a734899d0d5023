package app.coroutine

import app.api.ApiService

/**
 * Reads stores from the server.
 */
class StoreRepository(private val apiService: ApiService)
