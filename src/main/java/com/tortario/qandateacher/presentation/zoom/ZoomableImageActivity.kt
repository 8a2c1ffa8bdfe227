/*
 * Shows a full-screen, swipeable set of zoomable images passed in an Intent, with a title and a
 * rotate action in the toolbar. createIntent packs the list and start position as extras, and
 * onCreate reads them lazily. With an empty list it shows a toast and closes; otherwise it fills
 * the pager adapter, jumps to the start page and sets the title. updateTitle and the rotate menu
 * both read zoomFragmentAdapter, a lateinit set in onCreate, so they must not run before it.
 * Pulling the content down to dismiss closes the screen with no exit animation.
 */
package com.tortario.qandateacher.presentation.zoom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.binding2.ToolbarPagerBinding
import app.chat.report.showToastForActivity
import app.qanda.api.LocaleRepository
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import language.SupportedLanguage
import zoom.ZoomPageChangeListener
import zoom.ZoomableImageFragment
import zoom.ZoomableImagePagerAdapter
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import com.tortario.qandateacher.baseapp.base.view.PullDismissLayout
import javax.inject.Inject

/**
 * 가장 기본적으로 Zoom in/out이 되는 사진 container입니다.
 * Intent를 통해 사진배열 details를 받아서 적절한 fragment를 setup합니다.
 */
@AndroidEntryPoint(BaseActivity::class)
class ZoomableImageActivity : Hilt_ZoomableImageActivity(), PullDismissLayout.DismissListener {
    /**
     * Hilt fills this in during super.onCreate, before the language check reads it.
     */
    @Inject
    lateinit var localeRepository: LocaleRepository
    
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToolbarPagerBinding.inflate(layoutInflater) }
    private lateinit var zoomFragmentAdapter: ZoomableImagePagerAdapter
    /**
     * A missing extra becomes an empty list, and onCreate then closes the screen.
     */
    private val imageList: List<ZoomableImage> by lazy {
        intent.getParcelableArrayListExtra<ZoomableImage>("zoomableImageList") ?: emptyList()
    }
    /**
     * Not checked against the list size.
     */
    private val position: Int by lazy { intent.getIntExtra("position", DEFAULT_VALUE) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The return skips all setup, so zoomFragmentAdapter is never initialised on this path.
        when {
            imageList.isEmpty() -> {
                showToastForActivity(this@ZoomableImageActivity, R.string.error_retry)
                finish()
                return
            }
        }

        // Only Korean and Japanese mark the window secure.
        if (localeRepository.currentLanguage().run { this == SupportedLanguage.KOREAN || this == SupportedLanguage.JAPAN }) {
            enableSecureScreen()
        }

        with(binding.contentLayout) {
            listener = this@ZoomableImageActivity
            animateAlpha = true
        }

        zoomFragmentAdapter = ZoomableImagePagerAdapter(supportFragmentManager)

        with(binding.viewPager) {
            adapter = zoomFragmentAdapter
            // Keeps every page's fragment alive, so five images keep all five loaded.
            offscreenPageLimit = imageList.size
            addOnPageChangeListener(ZoomPageChangeListener(this@ZoomableImageActivity))
        }

        // The current item is set only after every image is in the adapter, so the position can
        // exist.
        imageList.forEach {
            zoomFragmentAdapter.zoomableImages.add(it)
            zoomFragmentAdapter.notifyDataSetChanged()
        }
        binding.viewPager.currentItem = position

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        updateTitle(position)
    }

    fun updateTitle(position: Int) {
        with(binding) {
            with(zoomFragmentAdapter) {
                // With one image the title is just its label, or empty if the position is out of
                // range. Otherwise the format gets the label, a 1-based index and the count, so
                // position 2 of 5 passes 3 and 5.
                toolbar.title = when (count) {
                    1 -> {
                        (if (position < zoomableImages.size) zoomableImages[position] else null)?.label ?: ""
                    }
                    else -> {
                        getString(R.string.zoomable_title_format).format(
                                zoomableImages.let { it[position].label } ?: "",
                                position + 1,
                                count
                        )
                    }
                }
            }
        }
    }

    override fun onPullStarted() {}

    override fun onDismissed() {
        // overridePendingTransition(0, 0) then suppresses the window animation.
        finishAfterTransition()
        overridePendingTransition(0, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The id Menu.FIRST is what onOptionsItemSelected matches, and the item has no title, only
        // the icon.
        menu.add(0, Menu.FIRST, 0, "")
                .setIcon(R.drawable.qds_ic_sync)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == Menu.FIRST) {
            (zoomFragmentAdapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem) as ZoomableImageFragment).binding.photoView.run {
                // Each tap turns the photo back by 90 degrees, so 0 goes to 270, 270 to 180, 180
                // to 90 and 90 to 0. Any other value resets to 0.
                orientation = when (orientation) {
                    0 -> {
                        270
                    }
                    90 -> {
                        0
                    }
                    180 -> {
                        90
                    }
                    270 -> {
                        180
                    }
                    else -> {
                        0
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    object IntentFactory {
        /**
         * Uses the same extra keys that onCreate reads.
         */
        fun createIntent(context: Context, position: Int, list: ArrayList<ZoomableImage>): Intent {
            return Intent(context, ZoomableImageActivity::class.java)
                .putExtra("position", position)
                .putExtra("zoomableImageList", list)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
