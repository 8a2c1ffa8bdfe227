/*
 * Keeps tab label styling in step with selection on a Material TabLayout. When a tab is selected
 * or unselected, its text view is found with TabLayout.findTextView and given the selected or
 * unselected text appearance of the TabLayout this listener wraps. Reselecting a tab changes
 * nothing. A tab with no view or no text view is skipped.
 */
package design.tabs

import androidx.core.widget.TextViewCompat
import com.tortario.qanda.design.tabs.TabLayout

internal class TabSelectionListener(val tabLayout: TabLayout) :
    com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}

    override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
        tab.view?.let {
            TabLayout.findTextView(it)?.let { tv ->
                TextViewCompat.setTextAppearance(
                    tv,
                    tabLayout.unselectedTextAppearance
                )
            }
        }
    }

    override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        tab?.view?.let {
            TabLayout.findTextView(it)?.let { tv ->
                TextViewCompat.setTextAppearance(
                    tv,
                    tabLayout.selectedTextAppearance
                )
            }
        }
    }
}
