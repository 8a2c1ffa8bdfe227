package app.signup.model

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * country Phone Info
 */
data class CountryPhoneInfo(
    @DrawableRes val img: Int,
    val country: String,
    val numInfo: String
) : Serializable
