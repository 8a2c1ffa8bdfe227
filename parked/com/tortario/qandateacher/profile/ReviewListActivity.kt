/*
 * Shows a paged list of reviews for the teacher whose id arrives in the launching intent. onCreate
 * checks that id and hands it to the injected TeacherDataSource. It then waits for the current
 * user from meRepository before building the ReviewAdapter and a Paginator, which feeds pages from
 * the data source into the RecyclerView. The adapter needs the current user's id to style that
 * user's own reviews, so the whole list setup runs inside the subscription callback. onDestroy
 * disposes the paginator's subscriptions.
 */
package com.tortario.qandateacher.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseActivity
import app.camera.res.showActivityToastRes
import app.common.util.getNormalTimeString
import app.dialog.country.BaseListAdapter
import app.dialog.country.LineDividerDecoration
import app.notification.paging.Paginator
import app.paging.TeacherDataSource
import app.profile.ReviewItemClickListener
import app.profile.ReviewListCallback
import app.question.ShortQuestion
import app.ui.binding3.BaseContainerBinding
import app.ui.binding3.BaseReviewBinding
import com.tortario.qandateacher.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ReviewListActivity : BaseActivity() {

    /**
     * Inflated on first access with no parent view. NONE skips synchronization, so the first
     * access must not race another thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DataBindingUtil.inflate<BaseContainerBinding>(layoutInflater, R.layout.actv_review_list, null, false)
    }

    private val viewBinding get() = binding

    /**
     * Holds 0 until onCreate replaces it with the intent extra.
     */
    private var teacherId: Int = DEFAULT_VALUE

    private var adapter: ReviewAdapter? = null
    private var listHelper: Paginator<ShortQuestion>? = null

    @Inject
    lateinit var teacherReviewedQuestionPaginator: TeacherDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar.toolbar)

        // -1 marks a missing extra. The activity then shows a retry toast and closes rather than
        // loading pages with no teacher.
        teacherId = intent.getIntExtra("teacherId", -1)
        if (teacherId == -1) {
            showActivityToastRes(R.string.error_retry)
            finish()
            return
        }

        // This must be set before loadPages runs, so that the first request targets this teacher.
        teacherReviewedQuestionPaginator.teacherId = teacherId

        // The first component of the user returned by getMe is taken as the current user id.
        subscribeSingle(meRepository.getMe(), { (currentUserId) ->
            adapter = ReviewAdapter(this, null, currentUserId = currentUserId)
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            viewBinding.recyclerView.addItemDecoration(LineDividerDecoration(this))
            viewBinding.recyclerView.adapter = adapter

            Paginator<ShortQuestion>(this).apply {
                adapter = this@ReviewListActivity.adapter
                recyclerView = viewBinding.recyclerView
                dataSource = teacherReviewedQuestionPaginator
                paginatorListener = ReviewListCallback(this@ReviewListActivity)
                // build() comes after every property is assigned. listHelper is stored before
                // loadPages, so onDestroy can dispose whatever loading starts.
                build()
                listHelper = this
                loadPages()
            }
        }, null)
    }

    override fun onDestroy() {
        // listHelper stays null if getMe never delivered, and in that case nothing is disposed.
        listHelper?.disposables?.dispose()
        super.onDestroy()
    }

    inner class ReviewAdapter(private val c: Context, items: List<ShortQuestion>?, private val currentUserId: Int) : BaseListAdapter<ShortQuestion>(c, null) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<BaseReviewBinding>(LayoutInflater.from(parent.context), R.layout.item_review, parent, false)
            return ReviewViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as ReviewViewHolder
            val binding = vh.binding
            val item = items[position]

            // A question whose accepted answer has no rating shows four stars.
            binding.ratingBar.rating = item?.acceptedAnswer?.rating?.toFloat() ?: 4F

            // Text and color are written only when a message exists; otherwise the view is hidden.
            // A recycled row's old text therefore stays invisible instead of showing under the
            // wrong review.
            binding.txtvRating.visibility = if (item?.acceptedAnswer?.reviewMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The current user's own review is tinted with the primary color and wrapped in the
            // my_review_format string. Other reviews are black and shown as is.
            if (item?.author?.userId == currentUserId) {
                binding.txtvRating.setTextColor(ContextCompat.getColor(c, R.color.colorPrimary))
                if (!item?.acceptedAnswer?.reviewMessage.isNullOrEmpty()) {
                    binding.txtvRating.text = String.format(c.getString(R.string.my_review_format), item?.acceptedAnswer?.reviewMessage)
                }
            } else {
                binding.txtvRating.setTextColor(ContextCompat.getColor(c, R.color.black))
                if (!item?.acceptedAnswer?.reviewMessage.isNullOrEmpty()) {
                    binding.txtvRating.text = item?.acceptedAnswer?.reviewMessage
                }
            }

            // A missing updatedAt hides the date view and leaves its text unchanged.
            binding.txtvDate.visibility = if (item?.acceptedAnswer?.updatedAt == null) View.GONE else View.VISIBLE
            item?.acceptedAnswer?.updatedAt?.let {
                binding.txtvDate.text = getNormalTimeString(this@ReviewListActivity, it)
            }

            binding.txtvSubject.visibility = if (item?.subjectText.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!item?.subjectText.isNullOrEmpty()) {
                binding.txtvSubject.text = item?.subjectText
            }

            binding.imgvReviewDetail.visibility = View.VISIBLE
            // The detail icon is shown on every row, and its listener receives both the holder and
            // the bound item.
            binding.imgvReviewDetail.setOnClickListener(ReviewItemClickListener(vh, item))
        }

        inner class ReviewViewHolder(val binding: BaseReviewBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
