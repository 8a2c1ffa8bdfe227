package com.tortario.qandateacher.setting.presentation.pick

import android.os.Bundle
import androidx.activity.compose.setContent
import pick.BasePickQuestionSettingActivity
import theme.PreviewAppTheme

class PickQuestionSettingActivity : BasePickQuestionSettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PreviewAppTheme {
                // Passes the activity itself so the back handler can call its onBackPressed.
                PickQuestionSettingContent(this@PickQuestionSettingActivity)
            }
        }
    }

}
