package com.tortario.qandateacher.support.help

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.help.HelpUrlRepository
import app.help.SupportPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class HelpViewModel @Inject constructor(private val helpUrlRepository: HelpUrlRepository) : ViewModel() {
    private var url: Uri = Uri.EMPTY

    /**
     * Returns the repository string unchanged; url is updated only when parsing succeeds,
     * otherwise it keeps its previous value.
     */
    suspend fun getUrl(page: SupportPage?): String {
        val result = helpUrlRepository.getHelpUrl(page).also {
            // A value that cannot be parsed is only logged; the raw string is still returned.
            runCatching {
                url = Uri.parse(it)
            }.onFailure {
                Timber.e(it)
            }
        }

        return result
    }
}
