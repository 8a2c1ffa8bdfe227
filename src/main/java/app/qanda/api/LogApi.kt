package app.qanda.api

import holder.StringHolder

/** The app's log endpoints. */
interface LogApi {
    suspend fun sendUsimLocale(usimLocale: StringHolder)
}
