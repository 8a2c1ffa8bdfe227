/*
 * Serves a caller-built list of tutorial fragments to a pager by position, using the list size as
 * the page count and a blank title for every page.
 */
package app.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TutorialPagerAdapter(
	fm: FragmentManager,
	val fragments: List<TutorialFragment>
) : FragmentPagerAdapter(
	fm
) {

	override fun getCount(): Int = fragments.size

	override fun getItem(position: Int): Fragment = fragments[position]

	override fun getPageTitle(position: Int) = ""
}
