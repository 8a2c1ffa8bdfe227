/*
 * Submits the fragment's extraParams as new feedback through its repository and shows a toast on
 * success. If the fragment is still attached, it then moves the pager to the list page, reloads
 * that list and clears the form. The loading dialog is dismissed whatever the outcome.
 */
package app.feedback

import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.R
import com.tortario.qandateacher.support.presentation.feedback.FeedbackActivity
import kotlinx.coroutines.launch
import logging.Logs

internal class CreateFeedbackCoroutine(
    private val fragment: FeedbackFragment,
) {

    suspend operator fun invoke() {
        runCatching {
            fragment.feedbackRepository.createFeedback(fragment.extraParams)
        }.onSuccess {
            fragment.showToast(R.string.feedback_created)
            // Skips the UI updates when the fragment was detached while the request was suspended,
            // since activity is null then.
            if (fragment.isAdded && fragment.activity != null) {
                (fragment.activity as FeedbackActivity).let { activity ->
                    activity.viewBinding.apply {
                        viewpager.setCurrentItem(1)
                        // Pages are found by the tag FragmentPagerAdapter gives them,
                        // "android:switcher:<pager id>:<position>", so position 1 is the list page
                        // and 0 the form.
                        with(
                            activity.supportFragmentManager
                                .findFragmentByTag("android:switcher:${viewpager.id}:1") as MyFeedbackFragment,
                        ) {
                            // Runs in the list page's own view scope, so the reload is tied to
                            // that page's view, not this form's.
                            viewLifecycleOwner.lifecycleScope.launch {
                                GetReportListCoroutine(this@with)()
                            }
                        }

                        (activity.supportFragmentManager
                            .findFragmentByTag("android:switcher:${viewpager.id}:0") as FeedbackFragment).apply {
                            viewBinding.layoutFeedbackCategory.setTitleText(
                                context?.getString(R.string.report_category_error),
                            )
                            viewBinding.layoutFeedbackCategory.uncheck()
                            viewBinding.etFeedbackContent.text = null
                            viewBinding.ivFeedbackPicImage1.setImageDrawable(null)
                            viewBinding.ivFeedbackPicImage2.setImageDrawable(null)
                            viewBinding.ivFeedbackPicImage3.setImageDrawable(null)
                        }
                    }
                }
            }
        }.onFailure { Logs.logThrowable(it) }
        // Sits outside runCatching, so it runs after success and after a caught failure alike.
        fragment.dismissLoadingDialog()
    }
}
