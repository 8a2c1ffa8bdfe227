/*
 * Composable that shows a profile for confirmation in one column: a centred title and divider, the
 * circle-cropped profile picture loaded from its URL, then caption and value pairs for nickname,
 * intro and email. The layout takes everything from the passed profile and keeps no state of its
 * own.
 */
package verify.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.SimpleVerify
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.tortario.qandateacher.R

@Composable
fun ProfileConfirmContent(profile: SimpleVerify) {
    Column {
        Text(
            text = stringResource(R.string.step_confirm_profile),
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Divider(color = DividerColor)

        // Profile image request: the picture is cropped to a circle.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(profile.profileImageUrl)
            .transformations(listOf(CircleCropTransformation()))
            .build()
        // Used as the image's top padding and as the email value's second argument, giving 20 dp
        // of space above the picture and a 20 value after the last field.
        val spacing = 20f
        // 85 is the image's width and height.
        val imageSize = 85f
        // A null content description marks the image as decorative for accessibility services.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = spacing.dp).size(imageSize.dp),
        )

        CaptionText(stringResource(R.string.step_confirm_nickname))
        // The nickname and intro pass 0 as the second argument; only the email gets the spacing
        // value.
        PaddedText(profile.nickName.toString(), 0f)

        CaptionText(stringResource(R.string.step_confirm_intro))
        PaddedText(profile.selfIntro.toString(), 0f)

        CaptionText(stringResource(R.string.step_confirm_email))
        PaddedText(profile.email.toString(), spacing)
    }
}
