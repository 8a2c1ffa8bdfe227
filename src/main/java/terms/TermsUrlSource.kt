/*
 * Reads the use-terms and info-terms link strings from a remote string source in parallel on the
 * IO dispatcher and pairs them into one TermsUrl.
 */
package terms

import app.qanda.api.RemoteStringSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class TermsUrlSource(
    private val constantRepository: RemoteStringSource,
) {
    /**
     * coroutineScope returns only after both lookups finish, and if either one throws, the other
     * is cancelled and the error reaches the caller.
     */
    suspend fun fetch(): TermsUrl = coroutineScope {
        val useTerms = async(Dispatchers.IO) { constantRepository.getString("teacher_use_term_web_link") }
        val infoTerms = async(Dispatchers.IO) { constantRepository.getString("teacher_info_term_web_link") }
        TermsUrl(
            useTermsUrl = useTerms.await(),
            infoTermsUrl = infoTerms.await(),
        )
    }
}
