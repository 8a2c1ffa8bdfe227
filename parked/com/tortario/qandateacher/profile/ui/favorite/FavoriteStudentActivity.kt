package com.tortario.qandateacher.profile.ui.favorite

import android.os.Bundle
import accounts.repo.StudentRepository
import androidx.compose.runtime.Composer
import app.ui.chip.PreviewQandaTheme
import app.ui.list.FavoriteStudentBaseActivity
import b.g_2
import javax.inject.Inject

class FavoriteStudentActivity : FavoriteStudentBaseActivity() {

    /**
     * FavoriteListContent reads this during composition, so it must be injected before the content
     * is first composed.
     */
    @Inject lateinit var profileRepository: StudentRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wraps the body in PreviewQandaTheme with its first flag off.
        g_2.a(this, p0.b_2.c(879686051, { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !composer.skipping) {
                PreviewQandaTheme(
                    false,
                    p0.b_2.b(composer, 655935079, FavoriteBodyContent(this)),
                    composer,
                    48,
                    1
                )
            } else {
                composer.skipToGroupEnd()
            }
        }, true))
    }
}
