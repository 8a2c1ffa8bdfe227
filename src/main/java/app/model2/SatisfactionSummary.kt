/*
 * Holds rating, reject-ratio and rank figures. It implements Serializable so instances can be
 * Java-serialized.
 */
package app.model2

import java.io.Serializable

data class SatisfactionSummary(
    val averageRating: Float,
    val floatRejectRatio: Float,
    val rank: String?,
    val rankPoint: Int,
    val ratingCount: Int,
    val satisfactionRating: Float
) : Serializable
