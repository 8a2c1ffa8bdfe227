/*
 * Holds one product's details; Serializable, so Java serialization can write it.
 */
package app.model

import java.io.Serializable

data class GifticonProduct(
    val id: Int,
    val name: String,
    val brandName: String,
    val price: Long,
    val productImg: String,
    val remaining: Long,
    val warning: String?,
) : Serializable
