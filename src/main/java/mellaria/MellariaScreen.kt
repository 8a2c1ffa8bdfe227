/*
 * Draws the Mellaria store from the view model's brand state: a spinner while loading, a toast on
 * error, and a category grid on success. Taps go to viewModel.navigate. The view model's effects
 * are collected into a MellariaNavigationCollector, which starts the activities registered here.
 * Their results come back to the caller through the two completion callbacks.
 */
package mellaria

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.chat.report.showToastResource
import androidx.compose.foundation.lazy.grid.itemsIndexed
import app.paging.ui.ProgressIndicator
import app.compose.viewmodel.getViewModel
import app.model.GifticonBrand
import app.model.TeacherStoreCategory
import app.result.Result
import com.tortario.qandateacher.R

@Composable
fun MellariaScreen(
    columns: Int,
    viewModel: MellariaViewModel = getViewModel(),
    onWithdrawalCompleted: () -> Unit,
    onGifticonCompleted: () -> Unit
) {
    val localContext = LocalContext.current

    // The contract yields a Boolean, and only true reports a finished withdrawal.
    val coinWithdrawLauncher = rememberLauncherForActivityResult(CoinWithdrawContract()) { complete ->
        if (complete) onWithdrawalCompleted()
    }

    // Non-OK results, such as backing out of the brand screen, are ignored.
    val gifticonLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onGifticonCompleted()
        }
    }

    // Keyed on the flow instance, so collection runs once and restarts only if a different flow is
    // exposed; the collector captures the launchers registered above.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects.collect(
            MellariaNavigationCollector(
                gifticonLauncher,
                localContext,
                coinWithdrawLauncher
            )
        )
    }

    when (val state = viewModel.state.collectAsState().value) {
        is Result.Loading -> {
            ProgressIndicator(Modifier.fillMaxSize())
        }
        is Result.Success -> {
            val gifticonBrands = state.data
            // 기프티콘 category.
            val gifticonCategory = TeacherStoreCategory(
                id = 0,
                name = stringResource(id = R.string.gifticon),
                brandList = gifticonBrands
            )

            // The fixed payment entries use negative ids, which become grid keys next to the
            // loaded brand ids.
            val paymentBrands = mutableListOf(
                // COIN 출금 category.
                GifticonBrand(
                    -3,
                    R.drawable.ic_coin_withdraw,
                    stringResource(id = R.string.category_payment)
                ),
            ).apply {
                if (getViewModel<MellariaViewModel>().isPaypalEnabled)
                    add(
                        GifticonBrand(
                            -2,
                            R.drawable.withdraw_paypal,
                            stringResource(id = R.string.paypal_withdrawal)
                        )
                    )
            }

            // 결제 category.
            val paymentCategory = TeacherStoreCategory(
                id = -2,
                name = stringResource(id = R.string.category_payment),
                brandList = paymentBrands
            )
            MellariaGrid(
                columns,
                listOf(gifticonCategory, paymentCategory),
                viewModel::navigate
            )
        }
        is Result.Error -> {
            // Keyed on the error state, so the toast shows once per new error, not on every
            // recomposition.
            LaunchedEffect(state) {
                showToastResource(
                    localContext,
                    R.string.error_retry
                )
            }
        }
    }
}

@Composable
fun MellariaGrid(
    columns: Int,
    categories: List<TeacherStoreCategory>,
    onNavigate: (Navigation) -> Unit
) {
    val context = LocalContext.current
    LazyVerticalGrid(GridCells.Fixed(columns)) {
        // Example with columns = 3, two gifticon brands and both payment entries: a full-width
        // header, a row of two brands, a second header, then a row of two entries. A category with
        // no brands adds neither a header nor cells.
        for (index in categories.indices) {
            // Header spanning the whole row, shown only for categories with brands.
            if (categories[index].brandList.isNotEmpty()) {
                item(span = { GridItemSpan(columns) }) {
                    Text(text = categories[index].name)
                }
            }
            val brands = categories[index].brandList
            // Lazy grid keys must be unique across the whole grid, so two brands sharing an id in
            // any categories would throw at runtime.
            itemsIndexed(brands, key = { _, brand -> brand.id }) { brandIndex, _ ->
                BrandItemsContent(brands, onNavigate, context, brandIndex)
            }
        }
    }
}
