/*
 * Holds one shared, reassignable lambda that is built by b_2.c from a three-argument block.
 */
package app.ui.chip

import i0.f0_2
import i0.i_2
import p0.a_2
import p0.b_2
import w.n1_2

object ComposableHolder {

  var contentLambda: a_2 = b_2.c(-278849801, { scope: n1_2, composer: i_2, changed: Int ->
    if ((changed and 0x51) == 16 && composer.t()) {
      composer.w()
    } else {
      val local = f0_2.a
    }
  }, false)

}
