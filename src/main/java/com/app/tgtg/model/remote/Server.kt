package com.app.tgtg.model.remote

import kotlinx.serialization.json.Json

/**
 * One backend the app can talk to: the name shown in the server picker and the base URL that the
 * ApiService is built with. The default is the stand-in backend on this machine (stubs/server.py).
 */
@kotlinx.serialization.Serializable
data class Server(
    val name: String = "Local",
    val url: String = "http://127.0.0.1:8765/"
) {

    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
        }

        // No stored setting gives null, and the caller falls back to Server().
        @JvmStatic
        fun fromJson(s: String?): Server? = s?.let { json.decodeFromString(serializer(), it) }
    }
}
