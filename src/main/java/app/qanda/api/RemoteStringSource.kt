package app.qanda.api

/** Server constants (strings, urls, integers) and JSON documents fetched by url. */
interface RemoteStringSource {
    suspend fun loadJsonString(path: String): String
    suspend fun getString(key: String): String
    suspend fun loadInteger(key: String): Int
    suspend fun loadString(key: String): String
    suspend fun loadUrl(key: String): String
}
