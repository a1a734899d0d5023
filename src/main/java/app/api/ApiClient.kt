package app.api

import app.config.SettingsStore
import app.core.CurrentServerHolder
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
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
        .addInterceptor(AuthorizationInterceptor())
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService::class.java)
        .let(::unboxingUnsuspendedResults)
}

/**
 * Kotlin's caller of `suspend fun x(): Result<T>` takes the value unboxed when the call returns
 * without suspending (as a Kotlin implementation returns it) and boxed when it resumes; Retrofit
 * gives the boxed Result on both paths. Its answer can come before the call suspends, so this
 * unboxes a Result returned at once.
 */
private fun unboxingUnsuspendedResults(service: ApiService): ApiService =
    Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        val value = try {
            method.invoke(service, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        if (value is Result<*> && args?.lastOrNull() is Continuation<*>) UNBOX_RESULT.invoke(value) else value
    } as ApiService

private val UNBOX_RESULT = Result::class.java.getMethod("unbox-impl")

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

/**
 * Sends the signed-in user's access token (kept by TokenManager) as the Authorization header of
 * each call, except the calls marked with the header withoutAuthorization, which is taken off.
 */
class AuthorizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("withoutAuthorization") != null) {
            return chain.proceed(request.newBuilder().removeHeader("withoutAuthorization").build())
        }
        val accessToken = SettingsStore.settings.getString("accessToken", null) ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $accessToken").build())
    }
}
