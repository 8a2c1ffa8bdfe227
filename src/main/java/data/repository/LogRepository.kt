/*
 * Sends the given USIM locale string to the logging endpoint, wrapped in a UsimSystemLocaleDto.
 */
package data.repository

import holder.StringHolder
import com.tortario.qanda.log.UsimSystemLocaleDto
import app.qanda.api.LogApi
import com.tortario.qanda.data.network.LogRestApi

class LogRepository(
    private val logRestApi: LogRestApi
) : LogApi {
    override suspend fun sendUsimLocale(usimLocale: StringHolder) {
        logRestApi.sendUsimSystemLocale(UsimSystemLocaleDto(usimLocale.value))
    }

}
