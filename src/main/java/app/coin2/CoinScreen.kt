/*
 * Builds the coin screen: a balance summary, a tappable filter header and a paged list of wallet
 * actions. Every composable that needs data gets a CoinHistoryViewModel through getViewModel. Its
 * state supplies the wallet for the summary, and its effects supply the current history filter.
 * Choosing a title in the selection dialog is mapped back to a CoinHistoryType and passed to
 * setFilter. The list reads the filter's apiValue from effects and keys its remembered page flow
 * on it. Orientation decides whether the summary sits above the list or scrolls inside it as a
 * sticky header.
 */
package app.coin2

import android.content.res.Configuration
import android.graphics.Color as AndroidColor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems

import app.compose.viewmodel.getViewModel
import app.dialog2.SelectionDialog
import language.SupportedLanguage
import app.util.toString
import app.paging.ui.addLoadStateItems
import app.result.Result
import app.ui.chip.LocalQandaTypography
import app.ui.chip.QandaTheme
import app.wallet.Wallet
import wallet.WalletActionDto as WalletAction

import com.tortario.qandateacher.R

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

/**
 * Shows the given title with a down arrow in one clickable row, with fixed gaps above and below,
 * and calls onFilterChanged when tapped.
 */
@Composable
fun SectionHeader(
    title: String,
    onFilterChanged: () -> Unit
) {
    Spacer(Modifier.height(31.dp))

    Row(
        modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 19.dp)
            .clickable(onClick = onFilterChanged),
        horizontalArrangement = Arrangement.Start
    ) {

        val density = LocalDensity.current
        // Starts at 0.dp, so the arrow has no size until the title has been laid out once. At
        // density 3, for example, a 48 px title height becomes a 16 dp arrow.
        val value = remember { mutableStateOf(0.dp) }
        Text(
            modifier = Modifier.onGloballyPositioned {
                // The arrow icon is sized after the measured title
                value.value = with(density) { it.size.height.toDp() }
            },
            text = title,
            style = LocalQandaTypography.current.h7.copy(color = Color.Black)
        )
        Spacer(Modifier.width(12.dp))

        Image(
            modifier = Modifier
                .size(value.value),
            painter = painterResource(id = R.drawable.arrow_down),
            contentDescription = null
        )
    }
    Spacer(Modifier.height(16.dp))
}

/**
 * In portrait the summary and header are placed in a Column above the list, and the list adds no
 * header of its own. In landscape only the list is shown, and the list puts CoinHistoryScreen into
 * a sticky header itself.
 */
@Composable
fun CoinDetailScreen() {
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        CoinHistoryList()
    } else {
        Column(modifier = Modifier.fillMaxSize()) {

            CoinHistoryScreen()
            CoinHistoryList()
        }

    }
}

/**
 * Renders the paged wallet actions for the current filter, followed by the load-state rows
 * produced by CoinHistoryLoadingStateHandler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CoinHistoryList(
    viewModel: CoinHistoryViewModel = getViewModel()
) {
    val orientation = LocalConfiguration.current.orientation
    // The filter is read from effects here, so a filter change recomposes this list and calls
    // getPage with the new apiValue; the pages of one filter are kept across recompositions.
    val filter = viewModel.effects.collectAsState().value.apiValue
    val dataList = remember(filter) { viewModel.getPage(filter) }.collectAsLazyPagingItems()

    LazyColumn(

        content = {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the balance and filter header scroll with the list
                stickyHeader {
                    CoinHistoryScreen()
                }
            }
            items(count = dataList.itemCount) { index ->
                val item = dataList[index]
                // The paging items return null for slots that are not loaded yet, and nothing is
                // drawn for those slots.
                if (item != null) {
                    // An entry counts as first when it equals the item at index 0. CoinHistoryItem
                    // then hides that row's date.
                    val isFirstItem = dataList.itemCount != 0 && dataList[0] == item
                    CoinHistoryItem(
                        item = item,
                        productInfo = viewModel.productInfo,
                        isFirst = isFirstItem
                    )
                }
            }

            addLoadStateItems(
                pagingItems = dataList,
                renderer = CoinHistoryLoadingStateHandler()
            )
        }
    )
}

/**
 * Lays out a grey panel with a heading and two label and value rows: total coin and the coin that
 * cannot be used for gifticons. Each amount is prefixed with "C " and formatted through toString
 * with the context and productInfo.
 */
@Composable
fun CoinBalanceSummary(
    wallet: Wallet,
    productInfo: SupportedLanguage,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(AndroidColor.parseColor("#F7F7F7")))
            .padding(start = 19.dp, top = 31.dp, end = 19.dp, bottom = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.coin_detail_title),
            modifier = Modifier
                .padding(vertical = 4.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 15.sp
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CoinLabelText(
                text = stringResource(id = R.string.total_coin)
            )
            CoinLabelText(
                text = "C ${wallet.totalCoin.toString(context, productInfo)}"
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            CoinLabelText(
                text = stringResource(id = R.string.gifticon_unavailable_coin)
            )
            CoinLabelText(
                text = "C ${wallet.freeCoin.toString(context, productInfo)}"
            )
        }
    }
}

/**
 * Draws the balance summary only when the view model's state is Success. Error and Loading draw
 * nothing, so the summary area takes no space in those states.
 */
@Composable
fun CoinStateContent(
    viewModel: CoinHistoryViewModel = getViewModel(),
) {
    val result = viewModel.state.collectAsState().value
    when (result) {
        is Result.Error -> {
        }
        is Result.Loading -> {
        }
        is Result.Success -> {
            CoinBalanceSummary(
                wallet = result.data,
                productInfo = viewModel.productInfo
            )
        }
    }
}

/**
 * Shared text style for the summary's labels and amounts.
 */
@Composable
fun CoinLabelText(
    text: String
) {
    Text(
        text = text,
        style = TextStyle(
            color = Color(AndroidColor.parseColor("#4A4A4A")),
            fontSize = 14.sp
        )
    )
}

/**
 * Combines the balance summary, a divider, the filter header and, while open, the filter selection
 * dialog. Picking a title in the dialog updates the header text and the view model's filter.
 */
@Composable
fun CoinHistoryScreen(viewModel: CoinHistoryViewModel = getViewModel()) {
    val context = LocalContext.current
    val openDialog = remember { mutableStateOf(false) }
    val filterState = viewModel.effects.collectAsState()
    val initialTitle = stringResource(id = filterState.value.titleRes)
    // Remembered without a key, so it keeps its first value or the last title picked in the
    // dialog. It does not follow later changes to effects made from elsewhere.
    val selectedType = remember { mutableStateOf(initialTitle) }

    val typeTitles =
        CoinHistoryType.values().map { historyType -> stringResource(id = historyType.titleRes) }
    // Holds the localized titles of all CoinHistoryType values in declaration order, captured on
    // the first composition.
    val historyTypeTitles = remember { mutableStateOf(typeTitles) }

    CoinStateContent()
    Divider(color = Color(AndroidColor.parseColor("#F7F7F7")))
    SectionHeader(
        title = selectedType.value,
        onFilterChanged = { openDialog.value = true }
    )
    if (openDialog.value) {
        // checkedString marks the title of the filter currently held in effects, not selectedType.
        SelectionDialog(
            title = stringResource(id = R.string.coin_history_title),
            checkedString = listOf(stringResource(id = filterState.value.titleRes)),
            items = historyTypeTitles.value,
            negativeBtnString = stringResource(id = R.string.btn_close),
            onDismiss = { openDialog.value = false },
            onClick = { checkedString ->
                selectedType.value = checkedString
                (selectedType.value).let { value ->

                    CoinHistoryType.values().firstOrNull {
                        // Finds the type by comparing localized titles, so the first type whose
                        // title matches wins. If no title matches, error throws an
                        // IllegalStateException and no filter is set.
                        context.getString(it.titleRes) == value
                    }?.let {
                        // Changing the filter changes the apiValue that CoinHistoryList keys its
                        // page flow on, so the list reloads for the new type.
                        viewModel.setFilter(it)
                    } ?: error("invalid content")

                }
            },
        )
    }
}

/**
 * Renders one wallet action as a date column, then a title and signed amount, then an expiry line,
 * with a divider below.
 */
@Composable
fun CoinHistoryItem(
    item: WalletAction,
    productInfo: SupportedLanguage,
    isFirst: Boolean
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(16.dp)
    ) {

        // A null actTime leaves the date text empty.
        val actTime = item.actTime

        // Alpha 0 hides the first row's date but keeps its width, so the other columns stay
        // aligned with the rows below.
        Text(
            text = if (actTime == null) "" else SimpleDateFormat(
                context.getString(R.string.date_format_M_point_D)
            ).format(Date(actTime.toEpochMilliseconds())),
            modifier = Modifier
                .alpha(if (isFirst) 0f else 1f),
            style = QandaTheme.typography.h7.copy(color = Color.Black)
        )
        Spacer(modifier = Modifier.width(22.dp))
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {

                Text(
                    text = item.actionTypeTitle,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(fontSize = 15.sp)
                )
                // A positive changeCoin gives "+C " and the absolute value. Zero or a negative
                // value gives "-C ", so -30 shows as "-C " followed by 30 formatted through
                // toString.
                Text(
                    text = (if (item.changeCoin > 0) "+C " else "-C ") + abs(item.changeCoin).toString(
                        context,
                        productInfo
                    ),
                    style = QandaTheme.typography.h7.copy(
                        color = Color(
                            AndroidColor.parseColor(
                                if (item.changeCoin > 0) "#1FA5B0"
                                else "#4A4A4A"
                            )
                        )
                    )
                )
            }
            // Only gains show an expiry line. coinExpireTime is formatted with the
            // coin_history_date_format pattern and inserted into the coin_history_expired_at
            // template with String.format. Spending rows get an empty string, which still keeps
            // the 20 dp top padding.
            Text(
                text = if (item.changeCoin > 0)
                    stringResource(
                        id = R.string.coin_history_expired_at
                    ).format(
                        SimpleDateFormat(
                            stringResource(id = R.string.coin_history_date_format)
                        ).format(Date(item.coinExpireTime.toEpochMilliseconds()))
                            ?: SimpleDateFormat(
                                stringResource(id = R.string.coin_history_date_format)
                            ).format(Date())
                    )
                else "",
                modifier = Modifier
                    .padding(top = 20.dp),
                style = QandaTheme.typography.caption.copy(
                    color = Color(AndroidColor.parseColor("#8E8E8E"))
                ),
            )
        }
    }
    // Draws a divider under each history row, so consecutive entries are separated.
    Divider(
        color = QandaTheme.colors.overlayWhite,
    )
}

/**
 * Placeholder for an empty history: a centered image and message on a light background. The
 * caller's modifier sets its size and position.
 */
@Composable
fun EmptyCoinHistory(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(color = Color(AndroidColor.parseColor("#FAFAFA")), shape = RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.vi_loveteacher),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .padding(top = 18.dp, bottom = 8.5f.dp),
            text = stringResource(R.string.history_coin_empty),
            style = LocalQandaTypography.current.body1
        )
    }
}
