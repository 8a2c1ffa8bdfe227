/*
 * Fragment whose view is a ComposeView that renders ShopScreenContent inside the app theme. Hilt
 * injects the review launcher and a provider of the grid span count, and the shop view model is
 * shared with the host activity. Each configuration change is pushed through configChangeSignal,
 * so the screen can read the span count again.
 */
package mellaria

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.tortario.qandateacher.shop.presentation.shop.ShopActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import app.review.ReviewLauncher
import app.ui.chip.PreviewQandaTheme

@AndroidEntryPoint(Fragment::class)
class ShopFragment : Hilt_ShopFragment() {
    val shopViewModel: ShopActivityViewModel by activityViewModels()

    @Inject
    lateinit var inAppReview: ReviewLauncher

    @Inject
    lateinit var spanCountProvider: Provider<Int>
    /**
     * Created lazily with a starting value of Unit, so a new observer is called once as soon as it
     * becomes active.
     */
    val configChangeSignal: Lazy<MutableLiveData<Unit>> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MutableLiveData(Unit) }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // LiveData notifies observers on every set, even of the same Unit, and that is what lets
        // this value work as a signal.
        configChangeSignal.value.value = Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                PreviewQandaTheme {
                    ShopScreenContent(this@ShopFragment)
                }
            }
        }
    }
}
