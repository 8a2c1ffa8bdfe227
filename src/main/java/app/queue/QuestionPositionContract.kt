/*
 * Result contract that launches the given intent unchanged and reads back a question position: the
 * "position" extra on RESULT_OK, and 0 on any other result code or when the extra or intent is
 * absent.
 */
package app.queue

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class QuestionPositionContract : ActivityResultContract<Intent, Int>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int =
            if (resultCode == Activity.RESULT_OK) { intent?.getIntExtra("position", 0) ?: 0 } else 0
}
