package app.shop.activity

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.login.d_2
import com.tortario.qandateacher.R
import com.tortario.qandateacher.shop.presentation.shop.ShopActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun AddObserverCoroutine(activity: ShopActivity) {
    // Collection starts each time the activity reaches STARTED and is cancelled when it drops
    // below it, so the views are not updated while stopped.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each flow gets its own launch because collectLatest never returns; one after the other,
        // the second would never start.
        launch {
            activity.viewModel.showGiftIcon.collectLatest { hasGift ->
                activity.binding.header.giftIcon.apply {
                    visibility = if (hasGift) View.VISIBLE else View.GONE
                    setImageResource(R.drawable.my_gift_icon)
                    setOnClickListener(d_2(11, activity))
                }
            }
        }
        launch {
            // collectLatest drops the update in progress when a newer count arrives, so only the
            // latest value is shown.
            activity.viewModel.count.collectLatest { remaining ->
                activity.binding.header.countText.text = remaining.toString()
            }
        }
    }
}
