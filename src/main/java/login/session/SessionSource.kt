/*
 * Suspending access to the current user's wallet and to clearing the session.
 */
package login.session

import app.wallet.Wallet

interface SessionSource {

    /** The current wallet. */
    suspend fun getCurrentUser(): Wallet

    suspend fun clearSession()
}
