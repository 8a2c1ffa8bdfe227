/*
 * Shows the web page named by the "link" extra inside the app theme. Two deep links reach it: the
 * second rebuilds a back stack with MainActivity beneath this screen.
 */
package com.tortario.qandateacher.presentation.qna

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.app.TaskStackBuilder
import app.main.MainScreen
import app.ui.chip.QandaTheme
import baseapp.presentation.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.prefs.TeacherPrefs

@DeepLink("app://page.example/qnaWeb")
@AndroidEntryPoint(BaseActivity::class)
class QnaWebActivity : Hilt_QnaWebActivity() {

    /**
     * Read on first use inside setContent. A missing extra gives an empty URL.
     */
    private val linkLazy = lazy { intent.getStringExtra("link") ?: "" }

    @Inject lateinit var localStore: TeacherPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen is made secure when either language preference is set.
        if (localStore.isKorean || localStore.isJapanese) {
            enableSecureScreen()
        }

        setContent {
            QandaTheme {
                // The back and finish callbacks both close the activity.
                MainScreen.showWebView(
                    url = linkLazy.value,
                    onBackPressed = ::finish,
                    finish = ::finish
                )
            }
        }
    }


    object DeepLinkIntent {
        @DeepLink("app://page.example/qnaWeb/task")
        @JvmStatic
        fun qnaTaskStackBuilder(context: Context): TaskStackBuilder {
            // Intents are added in stack order, so MainActivity sits below and back from the web
            // page returns to it.
            return TaskStackBuilder.create(context).apply {
                addNextIntent(Intent(context, MainActivity::class.java))
                addNextIntent(Intent(context, QnaWebActivity::class.java))
            }
        }
    }

}
