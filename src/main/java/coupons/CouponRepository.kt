/*
 * Holds an ApiService privately and declares no members that use it.
 */
package coupons

import app.api.ApiService

class CouponRepository(private val apiService: ApiService)
