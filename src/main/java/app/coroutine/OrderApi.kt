package app.coroutine

import app.api.ApiService

class OrderApi(private val apiService: ApiService)
