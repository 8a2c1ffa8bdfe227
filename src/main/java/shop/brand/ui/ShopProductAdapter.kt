/*
 * Turns GifticonProduct items into item_shop_product rows. The fragment fills items and notifies
 * changes, and the click callback passes through each view holder to the row's click listener.
 */
package shop.brand.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.GifticonProduct
import image.loadImage
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import com.tortario.qandateacher.shop.databinding.ItemShopProductBinding

class ShopProductAdapter(private val onItemClick: (GifticonProduct) -> (Unit)) : BaseListAdapter<GifticonProduct, RecyclerView.ViewHolder>(null) {

    /**
     * Holds the row binding, the context used to format the price string, and the click callback.
     */
    class ProductViewHolder(
        val binding: ItemShopProductBinding,
        val context: Context,
        val onItemClick: (GifticonProduct) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            internal const val ITEM_TYPE: Int = 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ProductViewHolder, whatever the
        // viewType.
        holder as ProductViewHolder
        val product: GifticonProduct = items[position]
        holder.binding.run {
            imgProduct.loadImage(product.productImg)
            txtvProductName.text = product.name
            // The price is multiplied by 5 before formatting, so a price of 1000 is shown as 5000
            // through point_format.
            txtvProductPrice.text = holder.context.getString(R.string.point_format).format(product.price * 5)
            // The listener is set again on every bind, so a recycled row reports the product it
            // currently shows.
            root.setOnClickListener {
                holder.onItemClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            ItemShopProductBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context,
            onItemClick
        )
    }
}
