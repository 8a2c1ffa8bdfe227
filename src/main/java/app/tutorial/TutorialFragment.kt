/*
 * Shows one page of a four-step tutorial, choosing its texts and image from a sequence number.
 * newInstance puts that number in the fragment arguments under the "sequence" key, and
 * onViewCreated reads it back from there, so it is still present when the fragment is recreated.
 * Only page 4 shows the start button, which finishes the host activity.
 */
package app.tutorial

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import com.tortario.qandateacher.databinding.FragTutorialBinding
import coil.load
import viewbinding.viewBinding

class TutorialFragment : BaseFragment(R.layout.frag_tutorial) {

	companion object {
		fun newInstance(sequence: Int) = TutorialFragment().apply {
			arguments = bundleOf("sequence" to sequence)
		}
	}

	// view binding
	val viewBinding by viewBinding(ViewBindingFactory)
	object ViewBindingFactory : (View) -> FragTutorialBinding {
		override fun invoke(p1: View): FragTutorialBinding {
			return FragTutorialBinding.bind(p1)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)


		// Null when there are no arguments and 0 when the key is missing; null, 0 or any value
		// outside 1..4 falls to the else branches, giving empty texts, no image and a hidden
		// button.
		val sequence = arguments?.getInt("sequence")
		viewBinding.run {
			// subtitleText gets the plain tutorial string and titleText the matching _sub string
			// for the same step.
			subtitleText.text = when(sequence) {
				1 -> getString(R.string.teacher_tutorial_1)
				2 -> getString(R.string.teacher_tutorial_2)
				3 -> getString(R.string.teacher_tutorial_3)
				4 -> getString(R.string.teacher_tutorial_4)
				else -> ""
			}
			titleText.text = when(sequence) {
				1 -> getString(R.string.teacher_tutorial_1_sub)
				2 -> getString(R.string.teacher_tutorial_2_sub)
				3 -> getString(R.string.teacher_tutorial_3_sub)
				4 -> getString(R.string.teacher_tutorial_4_sub)
				else -> ""
			}
			btnStart.setText(R.string.btn_start)
			imageView.load(when(sequence) {
				1 -> ResourcesCompat.getDrawable(resources, R.drawable.tuto_teacher_1, null)
				2 -> ResourcesCompat.getDrawable(resources, R.drawable.tuto_teacher_2, null)
				3 -> ResourcesCompat.getDrawable(resources, R.drawable.tuto_teacher_3, null)
				4 -> ResourcesCompat.getDrawable(resources, R.drawable.tuto_teacher_4, null)
				else -> null
			})
			// For sequence 3 the button is hidden, so the activity can be finished from here only
			// on the last page.
			btnStart.isVisible = sequence == 4
			btnStart.setOnClickListener {
				requireActivity().finish()
			}
		}
	}

}
