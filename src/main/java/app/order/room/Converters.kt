package app.order.room

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

// Column converters of the local database: a list of URLs is kept as one JSON text.
object Converters {
    private val urlsSerializer = ListSerializer(String.serializer())

    @TypeConverter
    fun serializeUrls(urls: List<String>?): String? = urls?.let { Json.encodeToString(urlsSerializer, it) }

    @TypeConverter
    fun deserializeUrls(text: String?): List<String>? = text?.let { Json.decodeFromString(urlsSerializer, it) }
}
