package app.ui.chip

import androidx.compose.ui.graphics.Color

/**
 * Init blocks and property initializers run in source order, so each unstored Color call runs
 * between its neighbouring slots.
 */
object Colors {
  val colorSlot0 = Color(0xFFFF6800)

  // Computed but not stored.
  init {
    Color(0xFF0091FF)
  }

  val colorSlot1 = Color(0xFF1FA5B0)

  init {
    Color(0xFFFFD300)
    Color(0xFFFFFB9F)
  }

  val colorSlot2 = Color(0xFFFF453A)

  init {
    Color(0xFFCE5400)
    Color(0xFFFFF7F2)
  }

  val colorSlot3 = Color(0xFF1F1F1F)
  val colorSlot4 = Color(0xFF333333)
  val colorSlot5 = Color(0xFF505050)
  val colorSlot6 = Color(0xFF747474)
  val colorSlot7 = Color(0xFF959595)
  val colorSlot8 = Color(0xFFA5A5A5)
  val colorSlot9 = Color(0xFFBCBCBC)
  val colorSlot10 = Color(0xFFD3D3D3)
  val colorSlot11 = Color(0xFFEAEAEA)
  val colorSlot12 = Color(0xFFF4F4F4)
  val colorSlot13 = Color(0xFFF9F9F9)
}
