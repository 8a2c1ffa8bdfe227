package com.tortario.qandateacher.presentation.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.z2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import components.ProgressIndicator
import components.RetryButton
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import home.MainScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.Navigator
import result.Result
import app.review.ReviewLauncher
import app.ui.chip.QandaTheme
import javax.inject.Inject

@DeepLink(
    APPLINK + "home",
    APPLINK + "_main"
)
@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var inAppReview: ReviewLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContent.
        z2.r(this)
        setContent {
            QandaTheme {
                val state by viewModel.verifyState.collectAsStateWithLifecycle()
                renderState(state = state)
            }
        }
        // Every notice emitted opens a new dialog. Collection stops when lifecycleScope is
        // cancelled.
        viewModel.teacherNotice.onEach {
            PopupNoticeDialog(this@MainActivity, it).show()
        }.launchIn(lifecycleScope)
        // This runs after setContent, so the first frames show whatever verifyState holds before
        // the fetch.
        lifecycleScope.launch {
            viewModel.fetchVerifyState()
        }
        // The review flow starts from the callback given to requestReview, with this activity as
        // host. It is requested on every onCreate.
        inAppReview.requestReview {
            inAppReview.launchReviewFlow(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Composable
    private fun renderState(
        state: Result<Pair<Boolean, Boolean>>,
    ) {
        // Any Result other than Loading, Success or Error draws nothing.
        when (state) {
            Result.Loading -> {
                ProgressIndicator(Modifier.fillMaxSize())
            }

            is Result.Success -> {
                // The first value grants access to the main screen. The second chooses which
                // verification screen opens.
                val (accessSuccess, needVerify) = state.data

                if (accessSuccess) {
                    // Callbacks in order: start an activity, finish this one, finish the whole
                    // affinity, re-fetch the verify state.
                    MainScreen(
                        intent,
                        { startActivity(it) },
                        { finish() },
                        { finishAffinity() },
                        { lifecycleScope.launch { viewModel.fetchVerifyState() } },
                    )
                } else {
                    val verifyIntent =
                        if (needVerify) {
                            Intent(this, VerifyActivity::class.java)
                        } else {
                            AppGraph.verifyNavigator.newLaunchIntent(this)
                        }
                    // This activity finishes after starting verification, so back does not return
                    // to it.
                    startActivity(verifyIntent)
                    finish()
                }
            }

            is Result.Error -> {
                // Retry re-runs the same fetch as onCreate.
                RetryButton(
                    Modifier.fillMaxSize(),
                    state.throwable,
                    onClickRetry = { lifecycleScope.launch { viewModel.fetchVerifyState() } },
                )
            }

            else -> {
            }
        }
    }
}
