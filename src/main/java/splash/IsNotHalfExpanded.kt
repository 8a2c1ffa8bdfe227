/*
 * Predicate that is false only for HalfExpanded and true for Expanded, Hidden and any other sheet
 * value.
 */
package splash

import androidx.compose.material.ModalBottomSheetValue

object IsNotHalfExpanded : Function1<ModalBottomSheetValue, Boolean> {


    override fun invoke(p1: ModalBottomSheetValue): Boolean {

        return p1 != ModalBottomSheetValue.HalfExpanded
    }
}
