package app.api

import app.core.CurrentServerHolder
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

private val json = Json {
    ignoreUnknownKeys = true
}

/**
 * Builds the ApiService for the server that CurrentServerHolder holds (the "currentServer"
 * setting, else the default Server).
 */
fun createApiService(holder: CurrentServerHolder): ApiService = createApiService(holder.server.url)

/**
 * Builds the ApiService against baseUrl, which must end in '/'. Calls with an absolute URL on
 * another host (the environment list) are sent to the same server.
 */
fun createApiService(baseUrl: String): ApiService {
    val client = OkHttpClient.Builder()
        .addInterceptor(ServerInterceptor(baseUrl))
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService::class.java)
}

/**
 * Sends a request whose host is not the server's to the server's scheme, host and port, keeping
 * its path and query.
 */
class ServerInterceptor(baseUrl: String) : Interceptor {

    private val server = baseUrl.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host == server.host && request.url.port == server.port) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
