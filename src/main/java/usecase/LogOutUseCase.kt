/*
 * Logs out through the auth repository and catches any failure into a Result.
 */
package usecase

import auth.api.AuthRepository

class LogOutUseCase constructor(private val authRepository: AuthRepository) {

    suspend operator fun invoke(): Result<Unit> = runCatching {
        authRepository.logout()
    }
}
