/*
 * Draws the confirmation summary of a verification: a centered title over a divider, the uploaded
 * card images, then caption and value pairs for the name, university, optional college and major.
 * The card image fields of the state decide which images appear. The pictures themselves are
 * loaded by Coil from the separate URL arguments, so a caller must pass URLs that match those
 * fields.
 */
package verify.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.chip.LocalAppTypography
import app.model3.SimpleVerify
import coil.compose.rememberAsyncImagePainter
import com.tortario.qandateacher.R

@Composable
fun ConfirmStepContent(
    state: SimpleVerify,
    studentCardImageUrl: String?,
    idCardImageUrl: String?,
    certImageUrl: String?
) {
    run {
        Column {
            Text(
                text = stringResource(R.string.step_confirm_verify_title),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(10.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.heading2
            )
            Divider(color = DividerColor)

            // A null verifyCardImage behaves like both image fields being null, so no image row is
            // drawn.
            val cardImage = state.verifyCardImage
            // The student card takes priority: when it is set, the ID card and certificate are not
            // shown even if they are present.
            if (cardImage?.studentCardImage != null) {
                Image(
                    painter = rememberAsyncImagePainter(studentCardImageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp)
                        .width(136.dp)
                        .height(85.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } else if (cardImage?.idCardImage != null) {
                // The ID card and certificate sit side by side at 140 by 85 dp each; the
                // certificate is drawn from certImageUrl even though only idCardImage was checked.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    Image(
                        painter = rememberAsyncImagePainter(idCardImageUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .width(140.dp)
                            .height(85.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        painter = rememberAsyncImagePainter(certImageUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .width(140.dp)
                            .height(85.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            CaptionText(stringResource(R.string.step_confirm_name))
            // The full name joins the given and family names with one space.
            PaddedText("${state.givenName} ${state.familyName}", 0.0f)

            CaptionText(stringResource(R.string.step_confirm_univ))
            // Falls back to an empty string when the university or its name is null, so the row
            // still shows its caption.
            PaddedText(state.verifyUniversity?.name?.toString().orEmpty(), 0.0f)

            // Unlike the other rows, the college caption and value are left out entirely when
            // there is no college.
            if (state.verifyUniversity?.college != null) {
                CaptionText(stringResource(R.string.step_confirm_college))
                PaddedText(state.verifyUniversity?.college.toString(), 0.0f)
            }

            CaptionText(stringResource(R.string.step_confirm_major))
            // The major row, the last in the column, passes 20f where the other rows pass 0.0f.
            PaddedText(state.verifyUniversity?.major?.toString().orEmpty(), 20f)
        }
    }
}
