/*
 * Draws one clickable brand cell in a lazy grid: a 45 dp image with a placeholder, then the brand
 * name in at most two centered lines. A tap runs BrandSelectionAction, which turns the brand id
 * into a Navigation value and passes it to onBrandClick.
 */
package mellaria

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.tortario.qandateacher.R
import graphics.FixedSizeDrawable
import kotlin.math.roundToInt
import app.model.GifticonBrand
import app.ui.chip.LocalQandaTypography
import util.dpToPx

@Composable
internal fun LazyGridItemScope.BrandItemsContent(
    brands: List<GifticonBrand>,
    onBrandClick: (Navigation) -> Unit,
    context: Context,
    index: Int,
) {
    // index must be valid for brands, or this lookup throws.
    val item = brands[index]
    val onClick = BrandSelectionAction(onBrandClick, item)
    Column(
        modifier = Modifier
            .width(dimensionResource(R.dimen.icon_min_width))
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(4.dp))
        // The image key is preferred, and the id is used only when the key is null; either one is
        // handed to AsyncImage as its model.
        val imageUrl: Any? = item.brandImgKey ?: item.brandImgId
        // If the placeholder drawable is missing, the whole cell fails with IllegalStateException
        // instead of drawing without a placeholder.
        val drawable = ContextCompat.getDrawable(context, R.drawable.qds_ic_placeholder)
            ?: throw IllegalStateException("Required value was null.")
        // The placeholder is fixed at 45 dp converted to pixels so that it matches the image size;
        // dpToPx gives a fractional value, so it is rounded to whole pixels.
        val placeholder: Painter = rememberDrawablePainter(
            FixedSizeDrawable(drawable, dpToPx(45).roundToInt(), dpToPx(45).roundToInt())
        )
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.size(45.dp),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(4.dp))
        // maxLines caps long brand names at two lines so that cells in a row stay close in height.
        Text(
            text = item.name,
            modifier = Modifier.padding(vertical = 3.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = LocalQandaTypography.current.itemLabel,
        )
    }
}
