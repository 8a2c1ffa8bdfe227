/*
 * Lays out the contact card and the profile card for one SimpleVerify state in a full-width
 * column, inset 15 dp on each side with a 20 dp gap between them.
 */
package verify.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model3.SimpleVerify

class ComposeContentLambda(private val state: SimpleVerify) {
	@Composable
	operator fun invoke() {
		Column(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp)) {
			ContactInfoCard(state)
			Spacer(modifier = Modifier.height(20.dp))
			ProfileInfoCard(state)
		}
	}
}
