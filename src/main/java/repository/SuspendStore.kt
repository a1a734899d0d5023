/*
 * Holds a private ApiService and declares no members that use it.
 */
package repository

import app.api.ApiService

class SuspendStore(private val apiService: ApiService)
