package com.tortario.qandateacher.baseapp.base.view

/**
 * Mutable row model whose fields change in place; rows start unchecked.
 */
data class CheckBoxItem(
    var id: Int,
    var title: String,
    var subTitle: String?,
    var checked: Boolean = false
)
