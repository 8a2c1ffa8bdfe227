/*
 * Shows one gifticon product for purchase and lets the user choose a quantity within their coin
 * balance. The product id is read from the arguments in onCreate. onViewCreated then observes the
 * view model's coin count, product, purchase result and busy flags, and starts loading through
 * LoadProductAndCoinCoroutine. Displayed cost is five times product.price per unit, and a purchase
 * must leave at least 7500 coins. myPoint caches the latest coin count for the buy check, the
 * quantity limit and updatePrice.
 */
package shop.product.coroutines

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.report.showToastResource
import app.event2.EventObserver
import app.model.GifticonProduct
import app.qanda.api.RewardType
import app.review.ReviewLauncher
import baseapp.presentation.BaseFragment
import image.loadImage
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.NumberPickerLayout
import com.tortario.qandateacher.shop.databinding.FragShopProductBinding
import com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class ShopProductFragment : Hilt_ShopProductFragment(R.layout.frag_shop_product) {
    companion object

    @Inject
    lateinit var inAppReview: ReviewLauncher

    private val viewBinding by viewBinding(FragShopProductBinding::bind)
    private val viewModel by viewModels<ShopProductViewModel>()

    /**
     * Stays 0 until onCreate runs; getInt also yields 0 when "product_id" is absent.
     */
    private var productId = 0
    /**
     * Updated only by the coinCount observer, so the checks below use whatever balance arrived
     * last.
     */
    private var myPoint = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productId = requireArguments().getInt("product_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.coinCount.observe(viewLifecycleOwner) { coin ->
            myPoint = coin
            viewBinding.txtvMyPoint.text = String.format(getString(R.string.point_format), coin)
        }

        viewModel.productState.observe(viewLifecycleOwner) { product ->
            /** [상품 Data + 뷰 Data] Bind **/
            viewBinding.containerSoldOut.root.isVisible = product.remaining < 1
            viewBinding.btnBuy.isSelected = product.remaining >= 1
            viewBinding.btnBuy.setOnClickListener {
                val count = viewBinding.numberPicker.totalCount
                // Sold-out is checked before points, so a sold-out product reports that message
                // whatever the balance. Only when both checks pass does the purchase start.
                if (product.remaining < 1L) {
                    showToast(R.string.gifticion_soldout)
                } else if (myPoint - product.price * 5 * count < 7500L) {
                    showToast(R.string.insufficient_point_to_buy_product)
                } else {
                    viewModel.buy(product, count)
                }
            }
            viewBinding.txtvGifticonName.text = product.name
            viewBinding.txtvGifticonPrice.text = String.format(getString(R.string.point_format), 5 * product.price)
            viewBinding.imgvProduct.loadImage(product.productImg)
            viewBinding.txtvGifticonContentName.text = product.name
            when {
                product.warning.isNullOrEmpty() -> {
                    viewBinding.containerWarning.visibility = View.GONE
                }

                else -> {
                    viewBinding.containerWarning.visibility = View.VISIBLE
                    viewBinding.tvWarning.text = product.warning?.multiline()
                }
            }

            /** 넘Picker 관련 연산 **/
            val maxValue: Long = (myPoint / (product.price * 5)).let {
                if (it < product.remaining) {
                    it
                } else {
                    product.remaining
                }
            }.let {
                // If buying that many breaks the 7500 reserve, one unit is dropped. Example: stock
                // 30 caps at 20, 10000 - 10000 = 0 is under 7500, so the limit becomes 19.
                if (myPoint - (product.price.times(5)).times(it) < 7500) {
                    it.minus(1)
                } else {
                    it
                }
            }

            viewBinding.numberPicker.setMaxCount(maxValue)
            viewBinding.numberPicker.setOnNumberChangeListener(object : NumberPickerLayout.OnNumberChangeListener {
                override fun onNumberChanged(number: Int) {
                    updatePrice(product, number)
                }

                override fun max() {}
                override fun min() {}
            })

            // Shows the totals for a single unit each time a product is bound.
            updatePrice(product, 1)
        }
        // EventObserver delivers each result code once. 200 records a reward for the review
        // launcher and closes the activity with RESULT_OK. 400 also reveals the sold-out overlay,
        // and any unlisted code gets the generic error toast.
        viewModel.purchaseEvent.observe(viewLifecycleOwner, EventObserver { code ->
            when (code) {
                200 -> {
                    inAppReview.recordReward(RewardType.Gifticon)
                    showToast(R.string.snack_buy_gifticon_success)
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                400 -> {
                    showToast(R.string.snack_buy_gifticon_error_400)
                    viewBinding.containerSoldOut.root.isVisible = true
                }

                402 -> {
                    showToast(R.string.snack_buy_gifticon_error_402)
                }

                else -> {
                    showToast(R.string.snack_buy_gifticon_error)
                }
            }
        })

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect {
                context?.let { showToastResource(it, R.string.error_retry) }
            }
        }

        viewModel.isEnabled.observe(viewLifecycleOwner) { isEnabled ->
            viewBinding.progress.isVisible = isEnabled
        }

        viewModel.isBusy.observe(viewLifecycleOwner) { isBusy ->
            if (isBusy) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }

        // Runs in the view model's scope rather than the view's, so loading is not cancelled with
        // the view. It starts again on every onViewCreated.
        viewModel.viewModelScope.launch {
            LoadProductAndCoinCoroutine(viewModel, productId)()
        }
    }

    /**
     * Turns literal backslash-n pairs in the warning text into real line breaks.
     */
    private fun String.multiline() = replace("\\n", "\n")

    /**
     * Writes the total for number units into both total fields. It shows the remaining balance and
     * selects the buy button only when at least 7500 coins would remain. Example: 2 units at price
     * 100 with balance 8000 leave 7000, so the insufficient text is shown.
     */
    private fun updatePrice(product: GifticonProduct, number: Int) {
        val value = product.price.times(5).times(number).toString()

        viewBinding.txtvGifticonTotalPrice.text = "C $value"
        viewBinding.txtvTotalBuyPoint.text = "C $value"
        if ((myPoint - value.toLong()) >= 7500) {
            viewBinding.txtvPointAfterBuy.text = "C " + (myPoint - value.toLong()).toString()
            viewBinding.btnBuy.isSelected = true
        } else {
            viewBinding.txtvPointAfterBuy.text = getString(R.string.insufficient_point)
            viewBinding.btnBuy.isSelected = false
        }
    }
}
