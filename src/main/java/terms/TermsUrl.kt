/*
 * Holds the two terms-page link strings that TermsUrlSource reads together.
 */
package terms

data class TermsUrl(
    val useTermsUrl: String,
    val infoTermsUrl: String,
)
