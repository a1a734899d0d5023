/*
 * Exposes an ApiService as a public property and declares nothing else.
 */
package data

import app.api.ApiService

class ApiWrapper(val apiService: ApiService)
