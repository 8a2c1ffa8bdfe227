/*
 * Keeps composable lambdas as single shared instances in a companion object, each a mutable
 * @JvmField var that Java code reads as a static field and any code can reassign. The two item
 * lambdas extend LazyItemScope so they can serve as lazy-list item bodies, each drawing a section
 * header for either the unused or the used/expired coupons inside a Box of fixed height.
 * CouponScreenContent centres a coupon grid in a column and fills it with sample data, wired to
 * CouponItemClickHandler.
 */
package app.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon.CouponState.Coupon
import com.tortario.qandateacher.R
import logging2.ComposeSupport

@Suppress("RedundantVisibilityModifier")
public class ComposableSingletons {
  public companion object {

    @JvmField
    public var PlaceholderContent: @Composable () -> Unit = {
    }

    @JvmField
    public var ScaffoldContent: @Composable () -> Unit = {
      Icon(ComposeSupport.icon(), contentDescription = null)
    }

    @JvmField
    public var PaddedContent: @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
      CouponContent(padding)
    }

    @JvmField
    public var UnusedItemContent: @Composable LazyItemScope.() -> Unit = {
      Box(modifier = Modifier.height(56.dp)) {
        SectionTitle(stringResource(R.string.gifticon_unused))
      }
    }

    @JvmField
    public var UsedItemContent: @Composable LazyItemScope.() -> Unit = {
      Box(modifier = Modifier.height(56.dp)) {
        SectionTitle(stringResource(R.string.gifticon_used_or_expired))
      }
    }

    private val CouponScreenContent: @Composable () -> Unit = {
      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Each list holds two sample coupons, so both sections are populated;
        // CouponItemClickHandler's invoke has an empty body, so tapping an item does nothing.
        CouponGrid(
          state = Coupon(
            unUsedList = listOf(sampleCoupon(), sampleCoupon()),
            usedList = listOf(sampleCouponDetailed(), sampleCouponDetailed()))
          ,
          onPrimaryAction = CouponItemClickHandler)
      }
    }
  }
}
