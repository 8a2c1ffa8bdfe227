/*
 * Binds the shop view model's flows to the toolbar views. repeatOnLifecycle starts the block each
 * time the activity reaches STARTED and cancels it on stop. It suspends until the lifecycle is
 * destroyed.
 */
package app.shop.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tortario.qandateacher.R
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponActivity
import com.tortario.qandateacher.shop.presentation.shop.ShopActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun AddObserverCoroutine(activity: ShopActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each collector runs in its own launch, so the two flows are observed concurrently rather
        // than one waiting for the other to complete.
        launch {
            activity.viewModel.gifticonEnable.collectLatest { hasGift ->
                activity.binding.toolbarLayout.iconFirst.apply {
                    // A false value uses GONE, so the icon takes no toolbar space. A true value
                    // shows it and makes a tap open ShopCouponActivity.
                    visibility = if (hasGift) View.VISIBLE else View.GONE
                    setImageResource(R.drawable.my_gift_icon)
                    setOnClickListener { activity.startActivity(Intent(activity, ShopCouponActivity::class.java)) }
                }
            }
        }
        launch {
            activity.viewModel.coinCount.collectLatest { remaining ->
                activity.binding.toolbarLayout.textThird.text = remaining.toString()
            }
        }
    }
}
