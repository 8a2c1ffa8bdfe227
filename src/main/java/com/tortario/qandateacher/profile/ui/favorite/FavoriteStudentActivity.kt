/*
 * Hilt-injected activity for the favorite-students screen; onCreate sets QandaTheme content that
 * composes FavoriteBodyContent, whose list reads profileRepository.
 */
package com.tortario.qandateacher.profile.ui.favorite

import android.os.Bundle
import accounts.repo.StudentRepository
import androidx.activity.compose.setContent
import app.ui.chip.QandaTheme
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class FavoriteStudentActivity : Hilt_FavoriteStudentActivity() {

    /**
     * Hilt fills this during super.onCreate, so setContent has to run after that call for the list
     * to find it.
     */
    @Inject lateinit var profileRepository: StudentRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            QandaTheme {
                FavoriteBodyContent(this)
            }
        }
    }
}
