/*
 * Mutable row model: id, title, optional subtitle, and a checked flag that defaults to false.
 */
package com.tortario.qandateacher.baseapp.base.view

data class CheckBoxItem(
    @JvmField var id: Int,
    @JvmField var title: String,
    @JvmField var subTitle: String?,
    @JvmField var checked: Boolean = false
)
