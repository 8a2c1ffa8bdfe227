/*
 * Renders the withdrawal history screen: a scaffold with a back button whose content follows the
 * view model's withdrawal history result, showing a spinner while loading, a retry toast on error
 * and a list on success. On success the entries are interleaved with date headers, one before the
 * first entry of each calendar day, and passed to a lazy column that keys items through
 * HistoryLabelMapper and HistoryNullKey. Each item dispatches on its type to a date header or a
 * withdrawal row, and an empty list shows an image and a message instead.
 */
package preview

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortario.qandateacher.R
import com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryViewModel
import app.model.DateInfo
import app.model.ModelBase
import app.model.WithdrawalHistory
import language.SupportedLanguage
import app.result.Result
import app.appbar.QandaAppBar as ChipWithTitle
import app.ui.chip.LocalQandaColors
import app.ui.chip.LocalQandaTypography
import app.ui.font.mediumFontFamily
import app.ui.font.regularFontFamily
import app.util.formatCoin
import app.compose.viewmodel.getViewModel
import app.paging.ui.ProgressIndicator
import app.chat.report.showToastResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

@Composable
fun DateHeader(date: String) {
    // Fixed 43dp gray band with the text vertically centred at the start, so every header has the
    // same height whatever the date string's length.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(AndroidColor.parseColor("#F5F5F5")))
            .height(43.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = date,
            style = LocalQandaTypography.current.caption.copy(color = Color(AndroidColor.parseColor("#8E8E8E")))
        )
    }
}

@Composable
fun EmptyState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(R.drawable.no_contents), contentDescription = null)
        // Fixed gap between the illustration and the message; the whole column is centred in the
        // available space.
        Spacer(modifier = Modifier.height(39.dp))
        Text(
            text = stringResource(R.string.withdrawal_no_history),
            modifier = Modifier
                .padding(vertical = 4.25.dp),
            color = Color.Black,
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.W400,
                fontFamily = regularFontFamily(),
                lineHeight = 24.sp
            )
        )
    }
}

@Composable
fun HistoryEntry(history: ModelBase, model: WithdrawalHistoryViewModel = getViewModel()) {
    // Used as a statement, so this when needs no else branch: a ModelBase that is neither type
    // draws nothing.
    when (history) {
        is WithdrawalHistory -> HistoryRow(history, model.currentLanguage())
        is DateInfo -> DateHeader(history.date)
    }
}

@Composable
fun HistoryRow(history: WithdrawalHistory, language: SupportedLanguage) {
    val ctx = LocalContext.current

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // A null coin is shown as 0, and the amount is truncated to Int before formatCoin formats
        // it for the current language.
        Text(
            text = "C ${formatCoin(ctx, language, history.coin?.toInt() ?: 0)}",
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = mediumFontFamily()
            )
        )

        // The currency row appears only for languages other than Korean and Japanese, and only
        // when no PayPal account is set (null or blank); a missing currency name or description
        // shows as empty text.
        if (language != SupportedLanguage.KOREAN && language != SupportedLanguage.JAPAN) {
            if (history.paypalAccount.isNullOrBlank()) {
                Spacer(Modifier.height(10.dp))
                Row {
                    Text(
                        history.currency?.name ?: "",
                        style = LocalQandaTypography.current.body.copy(color = Color.Black)
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        history.currency?.description ?: "",
                        style = LocalQandaTypography.current.body.copy(color = Color(AndroidColor.parseColor("#0099A6")))
                    )
                }
            }
        }

        Spacer(Modifier.height(10.dp))

        // Korean shows name, Korean bank and email on one line. Other languages list every
        // non-null, non-blank field on its own line in the fixed order below, e.g. bank name "B",
        // blank email and name "N" give "B\nN".
        val info = when (language) {
            SupportedLanguage.KOREAN ->
                "${history.name} | ${history.krBank} ${history.email}"
            else ->
                listOfNotNull(
                    history.bank?.name,
                    history.accountType,
                    history.idCardType,
                    history.country?.name,
                    history.name,
                    history.email,
                    history.krBank,
                    history.paypalAccount,
                    history.url,
                    history.type,
                    history.accountNumber,
                    history.abaCode,
                    history.clabeCode,
                    history.ibanCode,
                    history.taxId,
                    history.address,
                    history.city,
                    history.state,
                    history.zipCode,
                    history.phoneNumber,
                    history.ifscCode,
                    history.swiftCode,
                    history.rutCode,
                    history.birth,
                    history.idCardCode,
                    history.cciCode
                ).filter { it.isNotBlank() }.joinToString("\n")
        }

        Text(
            text = info,
            style = LocalQandaTypography.current.body.copy(
                color = Color(AndroidColor.parseColor("#424242")),
                lineHeight = 30.sp
            )
        )
    }

    // Emitted after the Column, so inside a list item it draws below the row; date headers get no
    // divider.
    Divider(color = LocalQandaColors.current.divider)
}

/**
 * The history is collected as state, so a new result re-runs the content block and rebuilds the
 * grouped list from scratch.
 */
@Composable
fun HistoryScreen(
    model: WithdrawalHistoryViewModel = getViewModel(),
    onBackPressed: () -> Unit
) {
    Scaffold(topBar = {
        ChipWithTitle(
            title = { Text(text = stringResource(id = R.string.nav_withdrawal), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
            navigationIcon = {
                IconButton(onClick = onBackPressed) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            }
        )
    }, content = { contentPadding ->
        val result = model.withdrawalHistory.collectAsState().value
        when (result) {
            is Result.Loading -> ProgressIndicator(Modifier.fillMaxSize())
            is Result.Error -> {
                val toastContext = LocalContext.current
                // Keyed on the result, so the toast is shown once per distinct error rather than
                // on every recomposition; nothing else is drawn in this state.
                LaunchedEffect(result) {
                    showToastResource(toastContext, R.string.error_retry)
                }
            }
            is Result.Success -> {
                // Header text uses the pattern from resources in the device locale, while grouping
                // below relies only on the day-level date.
                val fmt = SimpleDateFormat(stringResource(R.string.date_format_full), Locale.getDefault())
                val list = ArrayList<ModelBase>()
                // Holds the midnight Date of each day already given a header; Date equality
                // compares milliseconds, so two entries of the same day match.
                val seen = LinkedHashSet<Date>()
                // A date header goes before the first entry of each day
                result.data.forEach { h ->
                    val createdAt = h.createdAt ?: return@forEach
                    // parse reads only from the start of the string, so any time part after the
                    // day is ignored; entries with no createdAt are dropped entirely.
                    val withoutTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(createdAt) ?: return@forEach
                    // Entries at 09:00 and 18:00 on one day yield one header followed by both
                    // entries; an entry on the next day adds a second header. An entry of an
                    // already-seen day that appears later in the input gets no new header and sits
                    // under whichever header precedes it.
                    if (!seen.contains(withoutTime)) {
                        seen.add(withoutTime)
                        list.add(DateInfo(fmt.format(withoutTime)))
                    }
                    list.add(h)
                }
                // An empty result still reaches HistoryList, which shows the empty state.
                HistoryList(contentPadding, list)
            }
        }
    })
}

@Composable
fun HistoryList(padding: PaddingValues, histories: List<ModelBase>) {
    if (histories.isEmpty()) {
        EmptyState()
    } else {
        // Keys come from HistoryLabelMapper: the formatted date for headers and the id for
        // entries. LazyColumn requires keys to be unique across all items, so a header date must
        // not equal any entry id. Every item gets a null content type from HistoryNullKey.
        LazyColumn(modifier = Modifier.padding(padding), content = {
            items(
                count = histories.size,
                key = HistoryLabelMapper(histories),
                contentType = HistoryNullKey(histories)
            ) { index ->
                HistoryEntry(history = histories[index])
            }
        })
    }
}
