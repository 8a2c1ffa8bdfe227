/*
 * Shows a paged list of notices in Compose and opens a detail screen for the one tapped. onCreate
 * wraps the screen in QandaTheme and supplies LocalViewModel with a lambda that returns
 * NoticeViewModelProvider.instance(). It then places a back-arrow top bar above NoticeRoute.
 * NoticeRoute collects the view model's paging flow and draws each loaded item with NoticeContent.
 * A tap starts ViewNoticeActivity with the notice id as the Long extra "notice_id".
 */
package com.tortario.qandateacher.presentation.notice

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.viewmodel.LocalViewModel
import app.compose.viewmodel.getViewModel
import app.ui.chip.LocalAppTypography
import app.ui.chip.LocalQandaColors
import app.ui.chip.QandaTheme
import app.ui.font.appFontFamily
import dagger.hilt.android.AndroidEntryPoint
import format.toDateText
import app.model3.Notice

@AndroidEntryPoint(AppCompatActivity::class)
class NoticeActivity : Hilt_NoticeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            QandaTheme {
                // The provided value is a lambda, so the view model is fetched only when something
                // invokes it during composition, not when onCreate runs.
                CompositionLocalProvider(LocalViewModel provides { NoticeViewModelProvider.instance() }) {
                Column {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = ::onBackPressed) {
                                Icon(Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    )
                    // The activity is passed down so that each row's click can call startActivity
                    // on it.
                    NoticeRoute(activity = this@NoticeActivity)
                }
                }
            }
        }
    }

    companion object {
        @Composable
        fun NoticeRoute(
            activity: NoticeActivity,
            viewModel: NoticeViewModel = getViewModel()
        ) {
            // Reading items by index from this object is what makes the paging library load
            // further pages as the list scrolls.
            val notices = viewModel.notices.collectAsLazyPagingItems()

            LazyColumn {
                // Placeholders are off in NoticeViewModel, so itemCount counts only loaded items.
                // A null item draws nothing for that index instead of an empty row.
                items(notices.itemCount) { index ->
                    val item = notices[index] ?: return@items

                    // The id is widened to Long because ViewNoticeActivity reads "notice_id" with
                    // getLongExtra outside the deep-link path. An Int extra would come back as the
                    // -1 default there, and no notice would load.
                    NoticeContent(
                        activity = activity,
                        notice = item,
                        onClick = { notice ->
                            activity.startActivity(
                                Intent(activity, ViewNoticeActivity::class.java)
                                    .putExtra("notice_id", notice.id.toLong())
                            )
                        }
                    )
                }
            }
        }

        @Composable
        fun NoticeContent(
            activity: NoticeActivity,
            notice: Notice,
            onClick: (Notice) -> Unit
        ) {
            // clickable comes before the size and padding modifiers, so the whole 85dp row,
            // padding included, responds to taps.
            val modifier = Modifier
                .clickable {
                    onClick(notice)
                }
                .fillMaxWidth()
                .height(85.dp)
                .padding(horizontal = 24.dp, vertical = 6.dp)

            Column(modifier = modifier) {
                // A null title is shown as an empty line rather than the text "null".
                val title = notice.title.orEmpty()

                Text(
                    text = title,
                    style = LocalAppTypography.current.body1
                )

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = notice.createdAt.toDateText(LocalContext.current),
                    style = TextStyle(
                        color = Color(0xFF8E8E8E),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily()
                    )
                )
            }

            // The divider is emitted after the padded Column, so it spans the full width below
            // each row.
            Divider(color = LocalQandaColors.current.outline)
        }
    }
}
