/*
 * Starts TutorialActivity and turns its result into a TutorialRefreshData that pairs the launch
 * label with whether the result code was RESULT_OK.
 */
package app.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.tortario.qandateacher.presentation.tutorial.TutorialActivity

class TutorialContract : ActivityResultContract<String, TutorialRefreshData>() {

    var clickFrom = ""

    override fun createIntent(context: Context, input: String): Intent {
        // Stored because parseResult does not receive the input; a later launch through the same
        // instance overwrites it.
        clickFrom = input
        return Intent(context, TutorialActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TutorialRefreshData {
        return if (resultCode == Activity.RESULT_OK) {
            TutorialRefreshData(clickFrom, true)
        } else {
            TutorialRefreshData(clickFrom, false)
        }
    }
}
