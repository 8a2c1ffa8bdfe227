/*
 * Builds the Compose screen for editing a teacher profile from the state of the
 * TeacherProfileEditView view model. profileEditScreen reads that state and shows a loading
 * indicator, the form, or a one-time error toast. profileEditForm takes the UpdateTeacherRequest
 * out of the same state and passes it to the image row, the nickname and intro fields, and the
 * read-only info block. Each editable value prefers its pending update field over the stored one.
 * Edits go back only through updateNickName and updateIntro, so the text shown comes from state,
 * not from the field. Image taps are passed to callbacks supplied by the caller.
 */
package app.ui.search

import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.chat.report.showToastResource
import app.compose.viewmodel.getViewModel
import app.paging.ui.LoadingIndicator
import app.result.Result
import app.result.getOrNull
import app.teacher.profile.TeacherProfileEditView
import app.teacher.profile.UpdateTeacherRequest
import app.ui.chip.QandaTheme
import app.ui.nickname.NicknameValidator
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.tortario.qandateacher.R

/**
 * Shows a caption and its value; a blank account, whether empty or only whitespace, shows the
 * no_google_email string instead, so a null email that showBasicInfo turns into "" also ends up
 * here.
 */
@Composable
fun showConnectedAccount(account: String) {
    Text(
        text = stringResource(id = R.string.connected_account),
        modifier = Modifier.padding(top = 40.dp),
        color = QandaTheme.colors.textPrimary,
        style = QandaTheme.typography.caption,
    )
    Text(
        text = if (account.isBlank()) stringResource(id = R.string.no_google_email) else account,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        color = QandaTheme.colors.textPrimary,
        style = QandaTheme.typography.body1,
    )
}

/**
 * Turns null values into empty strings before passing them on, so showMajor and showAccountId draw
 * an empty value row while showConnectedAccount shows its fallback text.
 */
@Composable
fun showBasicInfo(major: String?, email: String?, accountId: String?) {
    Column {
        showMajor(major ?: "")
        showConnectedAccount(email ?: "")
        showAccountId(accountId ?: "")
    }
}

/**
 * Styles the major like an input box: height is fixed to button_height, and wrapContentHeight
 * after it centres the text vertically inside that height; the top padding comes before
 * background, so the 12dp gap above the box is not painted white.
 */
@Composable
fun showMajor(major: String) {
    Text(
        text = stringResource(R.string.additinal_info),
        modifier = Modifier.padding(top = 40.dp),
        color = QandaTheme.colors.textPrimary,
        style = QandaTheme.typography.caption,
    )
    Text(
        text = major,
        color = QandaTheme.colors.textPrimary,
        style = QandaTheme.typography.body1,
        modifier = Modifier
            .padding(top = 12.dp)
            .background(Color.White, RoundedCornerShape(2.5.dp))
            .border(1.dp, QandaTheme.colors.outline, RoundedCornerShape(2.5.dp))
            .clip(RoundedCornerShape(2.5.dp))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.button_height))
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
    )
}


/**
 * Caption and plain value for the unique id, with no fallback when the id is empty.
 */
@Composable
fun showAccountId(accountId: String) {
    Text(
        text = stringResource(id = R.string.qanda_unique_id),
        modifier = Modifier.padding(top = 24.dp),
        color = QandaTheme.colors.textPrimary,
        style = QandaTheme.typography.caption,
    )
    Text(
        text = accountId,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        color = QandaTheme.colors.textPrimary,
        style = QandaTheme.typography.body1,
    )
}

/**
 * Controlled text field: BasicTextField always shows the caller's text, and a new value is passed
 * to onValueChange only if its length is at most maxLength, so input that would go over the limit
 * is dropped whole rather than cut. For example, with maxLength 50 and 48 characters, pasting 5
 * more gives 53, nothing is called, and the field keeps its 48. The rounded border is drawn only
 * while the field is focused and not empty, using the current content colour and alpha. onClear
 * must reset the caller's state itself.
 */
@Composable
fun editableField(
    modifier: Modifier = Modifier,
    placeholder: String = "",
    text: String = "",
    onValueChange: (String) -> Unit = {},
    onClear: () -> Unit = {},
    maxLength: Int = Int.MAX_VALUE
) {
    // Remembered so it survives recomposition; it is set by the onFocusChanged modifier chained
    // onto the caller's modifier below.
    var isFocused by remember { mutableStateOf(false) }
    val focusedBorderColor =
        if (text.isNotEmpty() && isFocused) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color.Transparent

    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color(0xFF1FA5B0),
            backgroundColor = Color(0xFF1FA5B0)
        )
    ) {
        BasicTextField(
            value = text,
            onValueChange = { newValue ->
                if (newValue.length <= maxLength) {
                    onValueChange(newValue)
                }
            },
            modifier = modifier.onFocusChanged { isFocused = it.isFocused },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            cursorBrush = SolidColor(Color(0xFF1FA5B0)),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .border(width = 1.dp, color = focusedBorderColor, shape = RoundedCornerShape(24.dp))
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text area all the width left over after the clear icon,
                    // which keeps the icon at the end of the row.
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder sits under innerTextField in the same Box and is drawn
                        // only while the text is empty, so it disappears on the first character.
                        if (text.isEmpty()) {
                            Text(text = placeholder)
                        }
                        innerTextField()
                    }
                    // The clear icon exists only while there is text, so onClear can only fire on
                    // a non-empty field.
                    if (text.isNotEmpty()) {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = null,
                            modifier = Modifier.clickable { onClear() }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Declared on RowScope so the tile can take a weight in the row. The square tile loads uri if set,
 * otherwise imageUrl turned into a Uri, otherwise nothing. With both null the request data is null
 * and Coil shows the fallback drawable, which is the same add-photo icon. The name below the tile
 * ends in an ellipsis when it overflows.
 */
@Composable
fun RowScope.imagePickerItem(
    name: String,
    uri: Uri? = null,
    imageUrl: String? = null,
    onClick: () -> Unit = {}
) {
    // With three tiles at weight 1 and two 12dp spacers, each tile gets a third of the width left
    // after 24dp.
    val modifier = Modifier.weight(1f, true)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .background(Color.White, RectangleShape)
                .clip(RoundedCornerShape(2.5.dp))
                .border(1.dp, QandaTheme.colors.outline, RectangleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            val context = LocalContext.current
            // Add-photo icon shown while loading, on error and when no image is set
            val placeholder = remember {
                // checkNotNull throws IllegalStateException if the drawable cannot be loaded;
                // remember loads it once for as long as this tile stays in composition.
                val drawable = checkNotNull(AppCompatResources.getDrawable(context, R.drawable.camera_add_photo))
                drawable
            }
            // ContentScale.Crop fills the whole square whatever the image's aspect ratio, cutting
            // the overflow.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(uri ?: imageUrl?.toUri())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .fallback(placeholder)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            style = QandaTheme.typography.body2.copy(color = Color(0xFF1FA5B0))
        )
    }
}

/**
 * Three tiles: the main image and two option images, each pairing a newly picked local Uri with
 * the stored URL. A null request shows three placeholders, and both option tiles use the same
 * label.
 */
@Composable
fun profileImageSection(
    request: UpdateTeacherRequest?,
    onMainImageClick: () -> Unit,
    onOption1ImageClick: () -> Unit,
    onOption2ImageClick: () -> Unit
) {
    Row {
        imagePickerItem(
            stringResource(R.string.modify_image_repre),
            uri = request?.updateMainImage,
            imageUrl = request?.mainImage,
            onClick = onMainImageClick
        )
        Spacer(modifier = Modifier.width(12.dp))
        imagePickerItem(
            stringResource(R.string.modify_image_option),
            uri = request?.updateOption1ImageUri,
            imageUrl = request?.option1Image,
            onClick = onOption1ImageClick
        )
        Spacer(modifier = Modifier.width(12.dp))
        imagePickerItem(
            stringResource(R.string.modify_image_option),
            uri = request?.updateOption2ImageUri,
            imageUrl = request?.option2Image,
            onClick = onOption2ImageClick
        )
    }

}

/**
 * Nickname input is capped at NicknameValidator.MAX_LENGTH and intro input at 50 characters, both
 * enforced inside editableField. Below the nickname one hint line appears, and the length check is
 * tested before the character check.
 */
@Composable
fun nicknameAndIntroFields(
    nickname: String?,
    onNicknameChange: (String) -> Unit,
    onNicknameClear: () -> Unit,
    intro: String?,
    onIntroChange: (String) -> Unit,
    onIntroClear: () -> Unit
) {
    editableField(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(), placeholder = stringResource(R.string.no_nickname),
        text = nickname ?: "",
        onValueChange = onNicknameChange,
        onClear = onNicknameClear,
        maxLength = NicknameValidator.MAX_LENGTH
    )
    Spacer(modifier = Modifier.height(4.dp))
    // Length errors win: a nickname that fails both checks shows only the length message. A null
    // or blank nickname skips both checks and shows the normal limit message.
    if (nickname != null && nickname.isNotBlank() && !NicknameValidator.isValidLength(nickname)) {
        Text(
            stringResource(R.string.nickname_letter_min_error),
            color = Color(0xFFFF4B4B),
            style = QandaTheme.typography.caption
        )
    } else if (nickname != null && nickname.isNotBlank() && !NicknameValidator.isValidCharacter(nickname)) {
        Text(
            stringResource(R.string.nickname_character_type_error),
            color = Color(0xFFFF4B4B),
            style = QandaTheme.typography.caption
        )
    } else {
        Text(
            stringResource(R.string.nickname_limit_message),
            color = QandaTheme.colors.textPrimary,
            style = QandaTheme.typography.caption
        )
    }
    Spacer(modifier = Modifier.height(12.dp))

    // The intro's 50-character limit is a literal here, unlike the nickname limit taken from
    // NicknameValidator.
    editableField(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        placeholder = stringResource(R.string.self_intro_edit_hint),
        text = intro ?: "",
        onValueChange = onIntroChange,
        onClear = onIntroClear,
        maxLength = 50
    )
}

/**
 * The default holder is built during composition: getViewModel fetches the view model and remember
 * keeps one ViewModelHolder across recompositions. The when covers Loading, Success and Error; any
 * other state draws nothing.
 */
@Composable
fun profileEditScreen(
    holder: ViewModelHolder = run {
        val viewModel = getViewModel<TeacherProfileEditView>()
        remember { ViewModelHolder(viewModel) }
    },
    onMainImageClick: () -> Unit,
    onOptionImage1Click: () -> Unit,
    onOptionImage2Click: () -> Unit
) {

    when (holder.viewModel.uiState.collectAsState().value) {

        is Result.Loading -> LoadingIndicator()
        is Result.Success -> {
            profileEditForm(
                holder,
                onMainImageClick = onMainImageClick,
                onOption1ImageClick = onOptionImage1Click,
                onOption2ImageClick = onOptionImage2Click
            )
        }

        is Result.Error -> {
            val context = LocalContext.current
            // Keyed on Unit, the toast runs once while the Error branch stays in composition;
            // leaving Error and entering it again shows it again. The branch draws nothing else.
            LaunchedEffect(Unit) {
                showToastResource(context, R.string.error_retry)
            }
        }

        else -> {}
    }

}

/**
 * Reads uiState through collectAsState several times, each read giving the same current value;
 * getOrNull yields the request, and every use of it allows for null.
 */
@Composable
fun profileEditForm(
    holder: ViewModelHolder,
    onMainImageClick: () -> Unit,
    onOption1ImageClick: () -> Unit,
    onOption2ImageClick: () -> Unit
) {
    // Padding is applied before verticalScroll, so the side margin stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.default_side_margin))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        val request =
            holder.viewModel.uiState.collectAsState().value.getOrNull()
        profileImageSection(
            request,
            onMainImageClick = onMainImageClick,
            onOption1ImageClick = onOption1ImageClick,
            onOption2ImageClick = onOption2ImageClick
        )
        val request2 =
            holder.viewModel.uiState.collectAsState().value.getOrNull()

        // The pending update wins: updateNickName "kim" with nickName "lee" gives "kim". Clearing
        // stores "", which is not null, so a cleared field stays empty instead of going back to
        // the stored nickname.
        val nickname = request2?.updateNickName ?: request2?.nickName

        // Clearing is just an update to "", so it goes through the same view model path as typing.
        nicknameAndIntroFields(
            nickname = nickname ?: "",
            onNicknameChange = { holder.viewModel.updateNickName(it) },
            onNicknameClear = { holder.viewModel.updateNickName("") },
            intro = ((holder.viewModel.uiState.collectAsState().value
                .getOrNull()?.updateIntro ?: holder.viewModel.uiState.collectAsState().value
                .getOrNull()?.intro) ?: ""),
            onIntroChange = { holder.viewModel.updateIntro(it) },
            onIntroClear = { holder.viewModel.updateIntro("") })

        // Major, email and unique id are read-only and come from the same request as the editable
        // fields.
        showBasicInfo(
            holder.viewModel.uiState.collectAsState().value
                .getOrNull()?.major,
            holder.viewModel.uiState.collectAsState().value
                .getOrNull()?.email,
            holder.viewModel.uiState.collectAsState().value
                .getOrNull()?.qandaId
        )
    }


}
