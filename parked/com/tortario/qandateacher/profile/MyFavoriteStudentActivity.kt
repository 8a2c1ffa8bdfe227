/*
 * Shows a paged list of favorite students in a RecyclerView. onCreate inflates the binding,
 * attaches the inner adapter to the recycler view, then configures a Paginator with that adapter,
 * the recycler view, the StudentDataSource, a FavoriteStudentListCallback and a progress dialog.
 * It calls build and then loadPages on it. The adapter draws each Student row from its nickname
 * and profile image.
 */
package com.tortario.qandateacher.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortario.qandateacher.R

import app.base.fragment.BaseActivity
import app.notification.paging.Paginator
import app.dialog.country.LineDividerDecoration
import app.dialog.country.ProgressDialog
import app.dialog.country.BaseListAdapter
import app.profile.FavoriteStudentListCallback
import app.ui.binding3.BaseListBinding
import app.core.ui.profile.databinding.ItemStudentBinding
import app.paging.StudentDataSource
import app.data.user.Student

class MyFavoriteStudentActivity : BaseActivity() {
    /**
     * Without synchronization the binding is inflated on first access, which is the setContentView
     * call in onCreate.
     */
    val viewBinding: BaseListBinding by lazy(LazyThreadSafetyMode.NONE) {
        BaseListBinding.inflate(layoutInflater)
    }

    lateinit var myFavoriteStudentPaginator: StudentDataSource
    var adapter: FavoriteStudentAdapter? = null
    var paginator: Paginator<Student>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbar.toolbar)

        // The adapter must exist before the paginator is configured, because the apply block below
        // copies this field into it.
        adapter = FavoriteStudentAdapter(this, null)
        viewBinding.recyclerView.addItemDecoration(LineDividerDecoration(this))
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        // Inside apply, plain this is the paginator, so activity members are reached through the
        // labeled this. build runs only after every property is set, and loadPages runs after
        // build.
        val newPaginator = Paginator<Student>(this).apply {
            this.adapter = this@MyFavoriteStudentActivity.adapter
            this.recyclerView = viewBinding.recyclerView
            this.rxPaginator = myFavoriteStudentPaginator
            this.paginatorListener = FavoriteStudentListCallback(this@MyFavoriteStudentActivity)
            // The loading dialog is created once and shared through the base activity
            if (this@MyFavoriteStudentActivity.loadingDialog == null) {
                this@MyFavoriteStudentActivity.loadingDialog =
                    ProgressDialog.createProgressDialog(this@MyFavoriteStudentActivity)
            }
            // The check above assigns the dialog when it is missing, so it is non-null at this
            // point.
            progressDialog = this@MyFavoriteStudentActivity.loadingDialog!!
            build()
        }
        paginator = newPaginator
        newPaginator.loadPages()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    inner class FavoriteStudentAdapter(context: Context, list: List<Student>?) :
        BaseListAdapter<Student, RecyclerView.ViewHolder>(context, null) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ItemViewHolder(ItemStudentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only ItemViewHolder.
            val itemHolder = holder as ItemViewHolder
            val item = items[position]
            // Only an empty nickname gets the placeholder text. A null nickname or null item makes
            // the comparison false, so the else branch sets the text to null.
            if (item?.nickname?.isEmpty() == true) {
                itemHolder.binding.txtvTitle.setText(R.string.no_nickname_anothers)
            } else {
                itemHolder.binding.txtvTitle.text = item?.nickname
            }
            itemHolder.binding.portraitImage.setImage(item?.profileImageUrl)
        }

        inner class ItemViewHolder(val binding: ItemStudentBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
