package app.ui.chip

import np.b0_2

/**
 * Init blocks and property initializers run in source order, so each unstored b0_2.i call runs
 * between its neighbouring slots.
 */
object Colors {
  val colorSlot0 = b0_2.i(0xFFFF6800)

  // Computed but not stored.
  init {
    b0_2.i(0xFF0091FF)
  }

  val colorSlot1 = b0_2.i(0xFF1FA5B0)

  init {
    b0_2.i(0xFFFFD300)
    b0_2.i(0xFFFFFB9F)
  }

  val colorSlot2 = b0_2.i(0xFFFF453A)

  init {
    b0_2.i(0xFFCE5400)
    b0_2.i(0xFFFFF7F2)
  }

  val colorSlot3 = b0_2.i(0xFF1F1F1F)
  val colorSlot4 = b0_2.i(0xFF333333)
  val colorSlot5 = b0_2.i(0xFF505050)
  val colorSlot6 = b0_2.i(0xFF747474)
  val colorSlot7 = b0_2.i(0xFF959595)
  val colorSlot8 = b0_2.i(0xFFA5A5A5)
  val colorSlot9 = b0_2.i(0xFFBCBCBC)
  val colorSlot10 = b0_2.i(0xFFD3D3D3)
  val colorSlot11 = b0_2.i(0xFFEAEAEA)
  val colorSlot12 = b0_2.i(0xFFF4F4F4)
  val colorSlot13 = b0_2.i(0xFFF9F9F9)
}
