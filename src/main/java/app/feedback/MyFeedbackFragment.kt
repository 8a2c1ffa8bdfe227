/*
 * Hilt-injected fragment that shows feedback from the repository in a RecyclerView. On each view
 * creation it attaches the shared adapter and a divider, then starts GetReportListCoroutine, which
 * fills the adapter and toggles the empty view.
 */
package app.feedback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.qanda.api.FeedbackApi
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragMyFeedbackBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class MyFeedbackFragment : Hilt_MyFeedbackFragment(R.layout.frag_my_feedback) {

    @Inject
    lateinit var feedbackRepository: FeedbackApi

    val viewBinding by viewBinding(FragMyFeedbackBinding::bind)
    /**
     * Lazy, so one adapter instance lives as long as the fragment and is the same one
     * GetReportListCoroutine and CreateFeedbackCoroutine's reload submit into.
     */
    val adapter by lazy { MyFeedbackAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@MyFeedbackFragment.adapter
            addItemDecoration(
                DividerItemDecoration(requireActivity()),
            )
        }
        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            GetReportListCoroutine(this@MyFeedbackFragment)()
        }
    }
}
