package app.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tortario.qandateacher.R

/**
 * The bottom tabs of the main screen. The names are the NavHost routes ("Home", "MyInfo"), so
 * renaming an entry breaks navigation to it.
 */
enum class MainTab(@StringRes val label: Int, @DrawableRes private val icon: Int, @DrawableRes private val checkedIcon: Int) {
    Home(R.string.tab_home, R.drawable.ic_tab_home, R.drawable.ic_tab_home_checked),
    MyInfo(R.string.tab_my_info, R.drawable.ic_tab_my_info, R.drawable.ic_tab_my_info_checked);

    @DrawableRes
    fun iconRes(checked: Boolean): Int = if (checked) checkedIcon else icon
}
