/*
 * Shows the review screen for the teacher id passed as a long intent extra, rendering ReviewRoot
 * inside QandaTheme with the view model and a callback that finishes the activity. Review events
 * from the view model open the navigator's review intent for the event's question id.
 */
package com.tortario.qandateacher.profile.ui.review

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.chat.report.showToastForActivity
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.review2.ReviewContract
import app.ui.chip.QandaTheme
import intentextras.LongIntentExtra
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import graph.AppGraph
import com.tortario.qandateacher.R

@AndroidEntryPoint(BaseActivity::class)
class ReviewActivity : Hilt_ReviewActivity() {

    /**
     * -1 is the default when the extra is absent, and onCreate treats that value as an error.
     */
    private val teacherId: Long by LongIntentExtra(-1L)
    val viewModel: ReviewContract by viewModels<ReviewViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a teacher id, a retry error toast is shown and the activity is closed.
        if (teacherId == -1L) {
            showToastForActivity(this, R.string.error_retry)
            finish()
        }
        setContent {
            QandaTheme {
                ReviewRoot(
                    viewModel = viewModel,
                    finish = { finish() }
                )
            }
        }
        // Open the next screen for each review event while the activity is started
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .filterIsInstance<ReviewContract.ReviewEvent.Review>().collectLatest {
                    startActivity(
                        AppGraph.appNavigator
                            .newReviewIntent(this@ReviewActivity, it.questionId)
                    )
                }
        }
    }

    companion object
}
