package app.coupon

import android.content.Intent
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.tortario.qandateacher.R
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailActivity
import app.model.GifticonProduct
import app.model.TeacherCoupon
import app.ui.chip.QandaTheme
import app.appbar.QandaAppBar as QandaTopAppBar
import app.paging.ui.ProgressIndicator
import app.ui.font.appFontFamily
import graphics.FixedSizeDrawable
import util.dpToPx
import app.compose.viewmodel.getViewModel
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Lays out a centered column with an illustration, a 9 dp gap and a message. The caller's modifier
 * is chained after an empty Modifier, so the caller decides the size; CouponScreenContent passes
 * fillMaxSize.
 */
@Composable
internal fun EmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.dol_review),
            contentDescription = null,
        )
        Spacer(Modifier.height(9.dp))
        Text(
            text = stringResource(R.string.no_content_gifticon),
            style = QandaTheme.typography.body1,
        )
    }
}

/**
 * Draws one grid cell with the product image, brand name and expiry line. Tapping anywhere in the
 * outer Box passes this coupon to onClick. When status is 1 or dday is zero or more, the cell is
 * dimmed and a round badge is drawn over it.
 */
@Composable
fun CouponItem(
    coupon: TeacherCoupon,
    onClick: (TeacherCoupon) -> Unit,
) {
    // checkNotNull throws IllegalStateException if the placeholder drawable cannot be resolved, so
    // the painter below never receives null.
    val drawable = checkNotNull(
        AppCompatResources.getDrawable(LocalContext.current, R.drawable.qds_ic_placeholder)
    )
    // Placeholder shown at a fixed 100 x 100 size while the coupon image loads
    val placeholder = FixedSizeDrawable(drawable, dpToPx(100).roundToInt(), dpToPx(100).roundToInt())
    // remember keeps the FixedSizeDrawable from this item's first composition, so
    // rememberDrawablePainter sees the same instance across recompositions.
    val placeholderState = remember { mutableStateOf(placeholder) }

    Box(
        modifier = Modifier.clickable { onClick(coupon) },
        contentAlignment = Alignment.Center,
    ) {
        // The fixed 220 dp height keeps both cells in a row the same height. For alpha, status 1
        // with dday -1 gives 0.25, status 0 with dday 0 gives 0.25, and status 0 with dday -1
        // gives 1.0. The alpha applies only to this column, not to the badge drawn after it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .alpha(if (coupon.status == 1 || coupon.dday >= 0) 0.25f else 1.0f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Loads productImg into a 100 dp square and paints the remembered placeholder until
            // the image arrives.
            AsyncImage(
                model = coupon.product.productImg,
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                placeholder = rememberDrawablePainter(placeholderState.value),
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = coupon.product.brandName,
                modifier = Modifier.padding(vertical = 3.75.dp),
                style = QandaTheme.typography.body2.copy(
                    color = Color(android.graphics.Color.parseColor("#4A4A4A"))
                ),
            )
            Spacer(Modifier.height(8.dp))
            // Inserts expiredAt into the localized coupon_expired_format pattern; for example,
            // sampleCoupon passes "19.10.15" here.
            Text(
                text = String.format(stringResource(R.string.coupon_expired_format), coupon.expiredAt),
                modifier = Modifier.padding(vertical = 3.5.dp),
                style = TextStyle(
                    color = QandaTheme.colors.gray60,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily(),
                ),
            )
        }

        // Round badge over used or expired coupons
        if (coupon.status == 1 || coupon.dday >= 0) {
            // Declared after the column inside the same Box, so it is drawn on top of it. It is a
            // 65 dp circle centered over the cell at full opacity.
            Box(
                modifier = Modifier
                    .background(Color(android.graphics.Color.parseColor("#F68538")), CircleShape)
                    .size(65.dp)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center,
            ) {
                // status is tested before dday, so a coupon with status 1 shows the used label
                // whatever its dday is.
                val label = if (coupon.status == 1) {
                    stringResource(R.string.coupon_used)
                } else if (coupon.dday >= 0) {
                    stringResource(R.string.coupon_expired)
                } else {
                    ""
                }
                Text(
                    text = label,
                    modifier = Modifier.padding(vertical = 3.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily(),
                    ),
                )
            }
        }
    }
}

/**
 * Builds a two-column lazy grid with the unused coupons first and the used ones after them. Each
 * group is preceded by a full-width 16 dp spacer, but only when that group is non-empty. Items are
 * keyed by id across both lists, so an id shared by any two coupons gives a duplicate key, which
 * the lazy grid rejects by throwing.
 */
@Composable
fun CouponGrid(
    state: CouponState.Coupon,
    onClick: (TeacherCoupon) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.history_grid_margin)),
    ) {
        if (state.unUsedList.isNotEmpty()) {
            // maxLineSpan makes the spacer take a whole row, which also forces the next coupon
            // onto a new row. For example, with 3 unused coupons, rows 1 and 2 hold them with one
            // empty cell, and the used group's spacer fills row 3.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(Modifier.height(16.dp))
            }
        }
        items(state.unUsedList, key = { it.id }) { coupon ->
            CouponItem(coupon, onClick)
        }

        if (state.usedList.isNotEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(Modifier.height(16.dp))
            }
        }
        items(state.usedList, key = { it.id }) { coupon ->
            CouponItem(coupon, onClick)
        }
    }
}

/**
 * Wraps the content in a Scaffold whose top bar back arrow calls onBackPressed. The Scaffold's
 * inner padding is handed to the content so the grid does not sit under the bar.
 */
@Composable
fun CouponScreen(onBackPressed: () -> Unit) {
    Scaffold(
        topBar = {
            QandaTopAppBar(
                title = { Text(stringResource(R.string.my_coupons)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        CouponScreenContent(padding)
    }
}

/**
 * Chooses what to render from the view model's current state: the grid for Coupon, the empty view
 * for Empty and a spinner for Loading. Any other state draws nothing. The view model defaults to
 * getViewModel(), and a caller can pass its own.
 */
@Composable
fun CouponScreenContent(
    padding: PaddingValues,
    viewModel: CouponStateHolder = getViewModel(),
) {
    val context = LocalContext.current
    // collectAsState subscribes to the state stream and recomposes this function on every new
    // value; .value reads the current one for the when below.
    val state = viewModel.state.collectAsState().value
    when (state) {
        is CouponState.Coupon -> {
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 16.dp),
            ) {
                // A tap opens ShopCouponDetailActivity with the tapped coupon under the "coupon"
                // extra. FLAG_ACTIVITY_NEW_TASK lets startActivity run from whatever context
                // LocalContext supplies. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
                // existing instance of the detail screen in its task.
                CouponGrid(state, onClick = { coupon ->
                    val intent = Intent(context, ShopCouponDetailActivity::class.java)
                    intent.putExtra("coupon", coupon)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                })
            }
        }
        CouponState.Empty -> EmptyState(Modifier.fillMaxSize())
        CouponState.Loading -> ProgressIndicator(Modifier.fillMaxSize())
        else -> Unit
    }
}

/**
 * Declared on BoxScope so that align(TopCenter) is available, which means it can only be called
 * inside a Box. It draws a caption-style title with 3.75 dp vertical padding.
 */
@Composable
fun BoxScope.SectionTitle(
    title: String,
) {
    Text(
        text = title,
        modifier = Modifier
            .padding(vertical = 3.75.dp)
            .align(Alignment.TopCenter),
        style = QandaTheme.typography.caption.copy(
            color = Color(android.graphics.Color.parseColor("#757575"))
        ),
    )
}

/**
 * Builds a TeacherCoupon from fixed literals, with a new Random.nextInt() value as its first
 * argument on each call. Its last two integer arguments are 0 and -1.
 */
fun sampleCoupon(): TeacherCoupon = TeacherCoupon(
    Random.nextInt(),
    GifticonProduct(
        52,
        "\uc2f1\uae00 \uc624\ub9ac\uc9c4",
        "\ud504\ub9b3\uce20",
        9800L,
        "https://images.example/app-storage/uploads/store/product/4_1_eda005990caa429baed3641cf0b899e9.png",
        0L,
        "",
    ),
    "https://storage.example/uploads/store/product/4_1_eda005990caa429baed3641cf0b899e9.png",
    "https://imgs.giftishow.co.kr/Resource2/mms/20190816/12/mms_cbdbf90f8fd13e5bc30fe061e435b8d2_01.jpg",
    0,
    "19.10.15",
    -1,
)

/**
 * Matches sampleCoupon in shape but uses different product strings, and its last two integer
 * arguments are 1 and 941 instead of 0 and -1.
 */
fun sampleUsedCoupon(): TeacherCoupon = TeacherCoupon(
    Random.nextInt(),
    GifticonProduct(
        52,
        "\ub2ec\ucf64\ud55c \uc2f1\uae00 \ub514\uc800\ud2b8 \uc138\ud2b8",
        "\uc2a4\ud0c0\ubc85\uc2a4",
        9800L,
        "https://images.example/app-storage/uploads/store/product/4_1_eda005990caa429baed3641cf0b899e9.png",
        0L,
        "",
    ),
    "https://storage.example/uploads/store/product/4_1_eda005990caa429baed3641cf0b899e9.png",
    "https://imgs.giftishow.co.kr/Resource2/mms/20190816/12/mms_cbdbf90f8fd13e5bc30fe061e435b8d2_01.jpg",
    1,
    "19.10.15",
    941,
)
