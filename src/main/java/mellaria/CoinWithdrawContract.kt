/*
 * Activity result contract that opens CoinWithdrawActivity, optionally with a withdrawal method,
 * and reports whether it finished with RESULT_OK.
 */
package mellaria

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.tortario.qandateacher.shop.presentation.withdrawal.CoinWithdrawActivity

class CoinWithdrawContract : ActivityResultContract<String?, Boolean>() {
    override fun createIntent(context: Context, input: String?): Intent {
        val intentShop = Intent(context, CoinWithdrawActivity::class.java).apply {
            // A null input adds no extra, so the activity receives no withdrawal_method.
            input?.let {
                putExtra("withdrawal_method", input)
            }
        }
        return intentShop
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other code, including a cancel, gives false; the returned intent is ignored.
        return resultCode == RESULT_OK
    }
}
