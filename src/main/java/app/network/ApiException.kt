package app.network

/**
 * A call that reached the backend and got a non-2xx answer. errorCode is the "code" of the error
 * body (for example "ENTITY_NOT_FOUND"), or null when the body has none.
 */
class ApiException(
    val httpCode: Int,
    val errorCode: String?,
) : Exception("HTTP $httpCode ${errorCode ?: ""}".trim()) {

    val code: String?
        get() = errorCode
}
