package com.tortario.qandateacher.presentation.qna

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.app.TaskStackBuilder
import base.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.presentation.main.MainActivity
import javax.inject.Inject
import app.prefs.TeacherPrefs
import theme.PreviewQandaTheme
import webview.showWebView

@DeepLink("app://page.example/qnaWeb")
class QnaWebActivity : BaseActivity() {

    private val linkLazy = lazy { intent.getStringExtra("link") ?: "" }

    @Inject lateinit var localStore: TeacherPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (localStore.isKorean() || localStore.isKorean()) {
            enableSecureScreen()
        }

        setContent {
            PreviewQandaTheme {
                showWebView(
                    webViewUrl = linkLazy.value,
                    onBackPressed = ::finish,
                    onAppFinish = ::finish
                )
            }
        }
    }


    object DeepLinkIntent {
        @DeepLink("app://page.example/qnaWeb/task")
        @JvmStatic
        fun qnaTaskStackBuilder(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(Intent(context, MainActivity::class.java))
                addNextIntent(Intent(context, QnaWebActivity::class.java))
            }
        }
    }

}
