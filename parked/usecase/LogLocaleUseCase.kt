package usecase

import base.UseCase
import holder.StringHolder
import repository.LogRepository

class LogLocaleUseCase(
    private val logRepository: LogRepository
) : UseCase<StringHolder, Unit>() {

    /**
     * Forwards the holder unchanged, and any logging failure reaches the caller.
     */
    override suspend fun execute(input: StringHolder) {
        return logRepository.logLocale(input)
    }
}
