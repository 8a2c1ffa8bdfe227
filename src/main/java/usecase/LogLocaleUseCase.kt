/*
 * Sends a locale value, wrapped in a StringHolder, to the log API and returns nothing.
 */
package usecase

import base.UseCase
import holder.StringHolder
import app.qanda.api.LogApi
import javax.inject.Inject

class LogLocaleUseCase @Inject constructor(
    private val logRepository: LogApi
) : UseCase<StringHolder, Unit>() {

    override suspend fun execute(input: StringHolder) {
        return logRepository.sendUsimLocale(input)
    }
}
