/*
 * Shows a teacher's statistics on a screen whose views are looked up by hand from actv_statistics.
 * Rating, recent-answer count, reject ratio and rank come from a TeacherStatistics passed in the
 * intent, or from meRepository when that extra is absent, and showStatistics writes them.
 * Accumulated answer counts are fetched separately on each onCreate, behind a loading dialog that
 * is hidden on both success and failure. The help icon gets a StatisticsHelpClickListener bound to
 * this activity.
 */
package com.tortario.qandateacher.profile

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.fragment.BaseActivity
import app.crashlytics.CrashReporter
import app.data.user.TeacherStatistics
import app.profile.StatisticsHelpClickListener
import app.ui.binding3.ActivityHeaderBinding
import com.tortario.qandateacher.R
import kotlin.LazyThreadSafetyMode

class StatisticsActivity : BaseActivity() {

    /**
     * Builds ActivityHeaderBinding by hand. It inflates the layout with no parent, then runs a
     * nested findViewById chain over ten child views. missingId is advanced before each lookup so
     * that it always names the lookup in progress. The root must be a LinearLayout, or the cast
     * below throws ClassCastException.
     */
    private val binding by lazy<ActivityHeaderBinding>(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.actv_statistics, null, false)
        // Every required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.imgv_help
        val imgvHelp = view.findViewById<ImageView>(R.id.imgv_help)
        if (imgvHelp != null) {
            missingId = R.id.toolbar
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.toolbar_title
                val toolbarTitle = view.findViewById<TextView>(R.id.toolbar_title)
                if (toolbarTitle != null) {
                    missingId = R.id.txtv_answer_average
                    val txtvAnswerAverage = view.findViewById<TextView>(R.id.txtv_answer_average)
                    if (txtvAnswerAverage != null) {
                        missingId = R.id.txtv_answer_max
                        val txtvAnswerMax = view.findViewById<TextView>(R.id.txtv_answer_max)
                        if (txtvAnswerMax != null) {
                            missingId = R.id.txtv_answer_total
                            val txtvAnswerTotal = view.findViewById<TextView>(R.id.txtv_answer_total)
                            if (txtvAnswerTotal != null) {
                                missingId = R.id.txtv_rating_average
                                val txtvRatingAverage = view.findViewById<TextView>(R.id.txtv_rating_average)
                                if (txtvRatingAverage != null) {
                                    missingId = R.id.txtv_recent_answer
                                    val txtvRecentAnswer = view.findViewById<TextView>(R.id.txtv_recent_answer)
                                    if (txtvRecentAnswer != null) {
                                        missingId = R.id.txtv_reject_ratio
                                        val txtvRejectRatio = view.findViewById<TextView>(R.id.txtv_reject_ratio)
                                        if (txtvRejectRatio != null) {
                                            missingId = R.id.txtv_total_ranking
                                            val txtvTotalRanking = view.findViewById<TextView>(R.id.txtv_total_ranking)
                                            if (txtvTotalRanking != null) {
                                                // Reached only when every lookup in the chain found
                                                // its view.
                                                return@lazy ActivityHeaderBinding(view as LinearLayout, imgvHelp, toolbar, toolbarTitle,
                                                    txtvAnswerAverage, txtvAnswerMax, txtvAnswerTotal, txtvRatingAverage,
                                                    txtvRecentAnswer, txtvRejectRatio, txtvTotalRanking)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falling out of the chain means exactly one lookup returned null. getResourceName turns
        // missingId into its qualified name.
        val resourceName = view.resources.getResourceName(missingId)
        // The message carries the full resource name, for example
        // "com.tortario.qandateacher:id/toolbar" when the toolbar lookup fails.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.rootLayout)

        setupToolbar(viewBinding.toolbar)

        // The listener receives the activity itself as its context.
        viewBinding.imgvHelp.setOnClickListener(StatisticsHelpClickListener(this))

        (intent.getSerializableExtra("statistics") as TeacherStatistics?)?.let {
            showStatistics(it)
        } ?: kotlin.run {
            // Without a statistics extra, the same fields are filled from the repository instead.
            // An intent that carries the extra therefore saves this request.
            subscribeSingle(meRepository.getTeacherStatistics(), {
                showStatistics(it)
            }, null)
        }

        // The dialog covers only the accumulated-statistics request; the teacher statistics load
        // above runs without it.
        showLoadingDialog()
        subscribeSingle(meRepository.getAccumulatedStatistics(), {
            hideLoadingDialog()

            // A missing answerInfo leaves the three count views untouched. Each label is followed
            // by the answer_unit string, so a label of "12" becomes "12" followed by that unit.
            it.answerInfo?.let {
                viewBinding.txtvAnswerTotal.text = StringBuilder().append(it.accumulatedAnswerCountLabel).append(getString(R.string.answer_unit)).toString()
                viewBinding.txtvAnswerMax.text = StringBuilder().append(it.maxDailyAnswerCountLabel).append(getString(R.string.answer_unit)).toString()
                viewBinding.txtvAnswerAverage.text = StringBuilder().append(it.avgDailyAnswerCountLabel).append(getString(R.string.answer_unit)).toString()
            }

        }, {
            // A failure is reported to CrashReporter and the dialog is closed; the count views
            // keep their layout text.
            CrashReporter.recordException(it)

            hideLoadingDialog()
        })
    }

    private fun showStatistics(statistics: TeacherStatistics) {
        // With no satisfactionSummary, nothing is written and the layout's defaults stay.
        statistics.satisfactionSummary?.let {
            // satisfactionRating and floatRejectRatio each fill the single placeholder of their
            // format string.
            viewBinding.txtvRatingAverage.text = String.format(getString(R.string.average_rating_format), it.satisfactionRating)
            viewBinding.txtvRecentAnswer.text = StringBuilder().append(it.ratingCountLabel).append(getString(R.string.answer_unit)).toString()
            viewBinding.txtvRejectRatio.text = String.format(getString(R.string.reject_ratio_format), it.floatRejectRatio)

            // TextUtils.isEmpty treats null as empty. A real rank is shown large at 50dip, while
            // an absent rank shows the teacher_total_ranking_null text at 20dip. Both branches set
            // the size explicitly on every call.
            if (!TextUtils.isEmpty(it.rank)) {
                viewBinding.txtvTotalRanking.text = it.rank
                viewBinding.txtvTotalRanking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50F)
            } else {
                viewBinding.txtvTotalRanking.setText(R.string.teacher_total_ranking_null)
                viewBinding.txtvTotalRanking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
            }
        }
    }
}
