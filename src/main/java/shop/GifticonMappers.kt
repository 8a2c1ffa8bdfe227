package shop

import app.gifticon.GifticonBrandDto
import app.gifticon.GifticonProductDto
import app.model.GifticonBrand
import app.model.GifticonProduct

/** The shop DTOs as app models, field for field. */
fun GifticonProductDto.toGifticonProduct() = GifticonProduct(id, name, brandName, price, productImg, remaining, warning)

fun GifticonBrandDto.toGifticonBrand() =
    GifticonBrand(id, brandImgId, brandImgKey, name, products?.map { it.toGifticonProduct() })
