/*
 * Shows the products of one brand in a list and opens a product screen when a row is tapped.
 * onCreate reads the brand id from the arguments. onViewCreated then loads that brand through the
 * view model's repository and writes the result into the view model's brands LiveData. Its
 * observer sets the host toolbar title and refills the adapter. When the product screen returns
 * RESULT_OK, the host activity also finishes with RESULT_OK.
 */
package shop.brand.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.model.GifticonProduct
import com.tortario.qandateacher.baseapp.base.view.DividerItemDecoration
import com.tortario.qandateacher.shop.databinding.FragShopBrandBinding
import com.tortario.qandateacher.shop.presentation.brand.ShopBrandActivity
import com.tortario.qandateacher.shop.presentation.brand.ShopBrandViewModel
import com.tortario.qandateacher.shop.presentation.product.ShopProductActivity
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import logging.Logs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class ShopBrandFragment : Hilt_ShopBrandFragment(R.layout.frag_shop_brand) {

    val viewBinding: FragShopBrandBinding by viewBinding(FragShopBrandBinding::bind)

    private val viewModel: ShopBrandViewModel by viewModels()

    private var adapter: ShopProductAdapter? = null

    private var brandId: Int = 0

    /**
     * Registered as a field so it exists before the fragment starts; a RESULT_OK from the product
     * screen is passed up to the host activity.
     */
    private val productLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, and getInt gives 0 when the
        // key is absent.
        brandId = requireArguments().getInt("brand_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built only when the field is null; the block stores it, attaches it to
        // the RecyclerView and adds the divider.
        adapter ?: ShopProductAdapter(::moveToShopProductActivity).apply {
            adapter = this
            viewBinding.recyclerView.adapter = this
            viewBinding.recyclerView.addItemDecoration(DividerItemDecoration(requireActivity()))
        }

        viewModel.brands.observe(viewLifecycleOwner, {
            (activity as ShopBrandActivity).binding.toolbar.titleView.text = it.name
            // A null product list leaves the adapter untouched, and an empty list keeps the
            // previous rows on screen.
            it.products?.let { products ->
                adapter?.let { adapter ->
                    if (products.size > 0) {
                        // The old items are removed before addAll so each emission replaces the
                        // list. For example, 3 items replaced by 4 products notify removal of
                        // positions 0 to 2 and insertion of positions 0 to 3.
                        val prevSize: Int = adapter.itemCount
                        adapter.items.clear()
                        adapter.notifyItemRangeRemoved(0, prevSize)
                        adapter.items.addAll(products)
                        adapter.notifyItemRangeInserted(0, products.size)
                    }
                }
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner, {
            viewBinding.progress.isVisible = it
        })

        // Copied into a local so the coroutine captures a plain value.
        val brandId: Int = brandId
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.value = true
            // flowOn moves the repository work to the IO dispatcher while collect still runs on
            // the launching main context.
            viewModel.teacherShopRepository.getTeacherGifticonBrand(brandId)
                .flowOn(Dispatchers.IO)
                .catch {
                    // On failure the spinner is hidden and the error is only logged, so brands
                    // keeps its previous value.
                    viewModel.isLoading.value = false
                    Logs.logThrowable(it)
                }.collect {
                    viewModel.isLoading.value = false
                    // Setting mutableBrands triggers the brands observer above.
                    viewModel.mutableBrands.value = it
                }
        }
    }

    /**
     * The product id travels as an intent extra, and launching through productLauncher routes the
     * result to its callback.
     */
    private fun moveToShopProductActivity(product: GifticonProduct) {
        val intent: Intent = Intent(requireActivity(), ShopProductActivity::class.java)
            .putExtra("product_id", product.id)
        productLauncher.launch(intent)
    }

    companion object;
}
