package login.session

import app.wallet.Wallet

interface SessionSource {

    /**
     * Nullable result, so callers must handle there being no current wallet.
     */
    suspend fun getCurrentUser(): Wallet?

    suspend fun clearSession()
}
