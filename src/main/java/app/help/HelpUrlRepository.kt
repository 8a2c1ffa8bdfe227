/*
 * Suspending source of the help URL, optionally tied to a support page.
 */
package app.help

interface HelpUrlRepository {
    suspend fun getHelpUrl(supportPage: SupportPage?): String
}
