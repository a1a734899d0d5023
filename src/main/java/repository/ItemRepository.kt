package repository

import app.api.ApiService

/**
 * Reads items from the server.
 */
class ItemRepository(val api: ApiService)
