/*
 * Hosts a Compose screen inside PreviewQandaTheme, which is set up once in onCreate.
 */
package com.tortario.qandateacher.setting.presentation.pick

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.ui.chip.PreviewQandaTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class PickQuestionSettingActivity : Hilt_PickQuestionSettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PreviewQandaTheme {
                // The activity is passed down so the back handler can call its onBackPressed.
                PickQuestionSettingContent(this@PickQuestionSettingActivity)
            }
        }
    }

}
