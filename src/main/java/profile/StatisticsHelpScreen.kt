/*
 * Compose screen with a top bar holding a title and a back icon, and a body with one help
 * paragraph. All the text comes from string resources. The back icon calls onClose, and the screen
 * keeps no state of its own.
 */
package profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.chip.QandaTheme
import com.tortario.qandateacher.R

/** How the teacher statistics are counted; the close button leaves the help screen. */
@Composable
fun StatisticsHelpScreen(onClose: () -> Unit) {
    QandaTheme {
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.statistics_help_title)) },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        // With a null contentDescription, accessibility services read no label for
                        // this icon.
                        Icon(painterResource(R.drawable.system_back), contentDescription = null)
                    }
                },
            )
        }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                Text(stringResource(R.string.statistics_help_description), style = QandaTheme.typography.body1)
            }
        }
    }
}
