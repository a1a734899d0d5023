/*
 * A class holding only a private ApiService, with no members.
 */
package pricing

import app.api.ApiService

class PriceRepository(private val apiService: ApiService)
