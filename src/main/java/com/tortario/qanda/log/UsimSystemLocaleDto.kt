package com.tortario.qanda.log

import kotlinx.serialization.Serializable

/** Body of POST /api/v3/log/usim/: the device's system language. */
@Serializable
data class UsimSystemLocaleDto(val locale: String?)
