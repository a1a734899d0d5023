package app.coroutine

import app.api.ApiService

/**
 * Sends the user's support requests to the server.
 */
class ContactUsRepository(private val apiService: ApiService)
