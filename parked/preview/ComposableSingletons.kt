/*
 * Holds five composable lambdas as reassignable static fields, each giving fixed content: a title
 * text, an icon, the withdrawal history content, a date header and a column of two history rows.
 * Callers read these fields directly instead of building new lambdas.
 */
package preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.language.SupportedLanguage
import app.model.WithdrawalHistory
import com.tortario.qandateacher.R

internal object ComposableSingletons {

    @JvmField
    var lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.withdrawal_history))
    }

    @JvmField
    var lambda2: @Composable () -> Unit = {
        Icon(imageVector = ak.c_2.C(), contentDescription = null)
    }

    @JvmField
    var lambda3: @Composable () -> Unit = {
        WithdrawalHistoryContent()
    }

    @JvmField
    var lambda4: @Composable () -> Unit = {
        DateHeader("")
    }

    // One history row per language, separated by a small gap
    @JvmField
    var lambda5: @Composable () -> Unit = {
        Column {
            // The first row relies entirely on WithdrawalHistory's default values.
            HistoryRow(
                history = WithdrawalHistory(), language = SupportedLanguage.KOREAN
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The second row fills phone, account, address and zip code, so the English row shows
            // populated fields next to the default one.
            HistoryRow(
                history = WithdrawalHistory(
                    phoneNumber = "01012345678",
                    accountNumber = "1234567890",
                    address = "Seoul",
                    zipCode = "123456"
                ), language = SupportedLanguage.ENGLISH_STANDARD
            )
        }
    }

}
