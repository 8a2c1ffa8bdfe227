/*
 * A function of Unit that starts AddObserverCoroutine in the activity's lifecycleScope. That scope
 * cancels the observation when the activity is destroyed.
 */
package app.shop.activity

import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.shop.presentation.shop.ShopActivity
import kotlinx.coroutines.launch

class ShopLaunchLambda(private val activity: ShopActivity) : (Unit) -> Unit {
    override fun invoke(ignored: Unit) {
        activity.lifecycleScope.launch { AddObserverCoroutine(activity) }
    }
}
