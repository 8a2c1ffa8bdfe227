/*
 * Builds a clickable surface for the sheet. ClickableSurface works out which of its ten arguments
 * changed and fills in defaults for those the defaults mask marks as left out. It then calls
 * wg.a_2.a with a nested content lambda, which wraps content in SheetSurfaceLambda and then
 * SheetBodyLambda, so scope, content and the same flags reach the row layout through two layers.
 * Each argument owns a 3-bit slot in changed and dirty, and each defaults bit stands for one
 * argument in declaration order. The function registers itself to rerun with changed or 1.
 */
package app.ui.sheet

import e0.j_2
import e0.u3_2
import e0.u_2
import e0.v3_2
import h0.p_2
import i0.i_2
import i0.m0_2
import app.functional.q_2
import s1.g_2
import t.r_2
import u0.f_2
import v.l_2
import v.m_2
import w.e1_2
import w.n1_2
import z0.k0_2
import z0.t_2

object ClickableSheet {

    /**
     * The onClick slot is 0xE, modifier is 0x70, and so on up to content at 0x70000000; bit 0 of
     * changed marks a rerun. The defaults bits run from 0x1 for onClick up to 0x200 for content.
     */
    @JvmStatic
    fun ClickableSurface(
        onClick: mp.a_2<ap.r_2>,
        modifier: f_2?,
        enabled: Boolean,
        interactionSource: l_2?,
        elevation: e0.l_2?,
        shape: k0_2?,
        border: r_2?,
        colors: j_2?,
        scope: e1_2?,
        content: q_2<n1_2, i_2, Int, ap.r_2>,
        composer: i_2,
        changed: Int,
        defaults: Int,
    ) {
        var modifier = modifier
        var enabled = enabled
        var interactionSource = interactionSource
        var elevation = elevation
        var shape = shape
        var border = border
        var colors = colors
        var scope = scope
        var composer = composer.q(572692225)
        // dirty starts as changed and gains a slot value for each argument whose slot the caller
        // left at 0.
        var dirty = changed

        // Records which arguments changed since the last composition.
        if ((defaults and 0x1) != 0) {
            dirty = changed or 0x6
        } else if ((changed and 0xE) == 0) {
            // This runs only when the onClick slot of changed is 0: it gets 0x4 if
            // composer.k(onClick) returns true, else 0x2.
            dirty = (if (composer.k(onClick)) 0x4 else 0x2) or changed
        }

        val modifierDefault = defaults and 0x2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.H(modifier)) 0x20 else 0x10)
        }

        val enabledDefault = defaults and 0x4
        if (enabledDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.c(enabled)) 0x100 else 0x80)
        }

        val interactionSourceDefault = defaults and 0x8
        if (interactionSourceDefault != 0) {
            dirty = dirty or 0xC00
        } else if ((changed and 0x1C00) == 0) {
            dirty = dirty or (if (composer.H(interactionSource)) 0x800 else 0x400)
        }

        // Elevation, shape, colors and scope have no separate default branch. A defaulted one
        // always gets the low value, for example 0x2000 for elevation, because the && stops before
        // composer.H is called.
        if ((0xE000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.H(elevation)) 0x4000 else 0x2000)
        }

        if ((changed and 0x70000) == 0) {
            dirty = dirty or (if ((defaults and 0x20) == 0 && composer.H(shape)) 0x20000 else 0x10000)
        }

        val borderDefault = defaults and 0x40
        if (borderDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composer.H(border)) 0x100000 else 0x80000)
        }

        if ((changed and 0x1C00000) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composer.H(colors)) 0x800000 else 0x400000)
        }

        if ((changed and 0xE000000) == 0) {
            dirty = dirty or (if ((defaults and 0x100) == 0 && composer.H(scope)) 0x4000000 else 0x2000000)
        }

        if ((defaults and 0x200) != 0) {
            // 805306368 is 0x30000000, the content slot's counterpart of 0x6 for onClick;
            // 536870912 is 0x20000000 and 268435456 is 0x10000000.
            dirty = dirty or 805306368
        } else if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (composer.k(content)) 536870912 else 268435456)
        }

        // 306783378 is 0x12492492, and only bits under 0x5B6DB6DB are compared. For example, an
        // onClick slot of 0x2 matches the low nibble, but 0x4 fails because bit 1 is then clear.
        if ((dirty and 0x5B6DB6DB) == 306783378 && composer.t()) {
            composer.w()
        } else {
            composer.x0()
            // On a rerun where composer.b0() is false, no defaults are filled in. Only the slots
            // of defaulted elevation, shape, colors and scope are cleared to 0.
            if ((changed and 1) != 0 && !composer.b0()) {
                composer.w()
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xE000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1C00000.inv()
                }
                if ((defaults and 0x100) != 0) {
                    dirty = dirty and 0xE000000.inv()
                }
            } else {
                // Fills in the defaults for arguments the caller left out.
                if (modifierDefault != 0) {
                    modifier = f_2.a_2.a
                }
                if (enabledDefault != 0) {
                    enabled = true
                }
                if (interactionSourceDefault != 0) {
                    // The value from composer.e0() is used unless it is i_2.a_2.a; in that case a
                    // new m_2 is made and passed to composer.J0 first.
                    composer.e(-492369756)
                    var remembered = composer.e0()
                    if (remembered === i_2.a_2.a) {
                        remembered = m_2()
                        composer.J0(remembered)
                    }
                    composer.U(false)
                    interactionSource = remembered as l_2
                }
                if ((defaults and 0x10) != 0) {
                    elevation = e0.k_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, 31)
                    // Clearing the slot after filling the default means the computed elevation
                    // enters dirty with slot 0.
                    dirty = dirty and 0xE000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    shape = (composer.m(v3_2.a_5) as u3_2).a
                    dirty = dirty and 0x70000.inv()
                }
                if (borderDefault != 0) {
                    // A defaulted border stays null and is passed to wg.a_2.a as null.
                    border = null
                }
                if ((defaults and 0x80) != 0) {
                    colors = e0.k_2.a(0L, 0L, composer, 32768, 15)
                    dirty = dirty and 0x1C00000.inv()
                }
                if ((defaults and 0x100) != 0) {
                    scope = e0.k_2.a
                    dirty = dirty and 0xE000000.inv()
                }
            }
            composer.V()

            // The shift moves the enabled slot from 0x380 to 0xE, interactionSource from 0x1C00 to
            // 0x70, and elevation from 0xE000 to 0x380. This gives the three-slot flag value
            // passed to elevation.a.
            val shifted = dirty shr 6
            val enabledFlags = shifted and 0xE

            // colors!! throws NullPointerException if colors is still null here.
            val colorState = colors!!.b(enabled, composer)
            val colorState2 = colors!!.a(enabled, composer).getValue() as t_2

            val flags = dirty

            val tonalElevation = colorState2.a

            val contentColor = t_2.b((colorState.getValue() as t_2).a, 1.0f)

            composer.e(-909861382)
            val elevationState = elevation?.a(
                enabled,
                interactionSource,
                composer,
                (shifted and 0x70) or enabledFlags or (shifted and 0x380)
            )
            composer.U(false)

            // When elevation is null, no state is read and the elevation passed on is 0.0f.
            val elevationDp = if (elevationState != null) (elevationState.getValue() as i2.f_2).a else 0.0f
            val indication = p_2.a(false, 0.0f, 0L, composer, 0, 7)
            val role = g_2(0)

            // The final flag value moves each slot to that argument's position in this call. Shape
            // moves from 0x70000 by shr 9 to 0x380, and border from 0x380000 by shr 3 to 0x70000.
            // InteractionSource moves from 0x1C00 by shl 12 to 0x1C00000, and enabled from 0x380
            // by shl 21 to 0x70000000.
            wg.a_2.a(
                onClick,
                modifier,
                shape,
                tonalElevation,
                contentColor,
                border,
                elevationDp,
                interactionSource,
                indication,
                enabled,
                role,
                p0.b_2.b(
                    composer,
                    952000377,
                    object : np.l_2(2), mp.p_2<i_2, Int, ap.r_2> {
                        // scope!! throws if scope is still null when this lambda runs; flags is
                        // passed on whole so SheetBodyLambda can find the content slot.
                        override fun j0(innerComposer: i_2, innerChanged: Int): ap.r_2 {
                            if ((innerChanged and 11) == 2 && innerComposer.t()) {
                                innerComposer.w()
                            } else {
                                // Provides the content color to the content.
                                m0_2.a(
                                    arrayOf(
                                        u_2.a_5.b(
                                            t_2.d((colorState.getValue() as t_2).a)
                                        )
                                    ),
                                    p0.b_2.b(
                                        innerComposer,
                                        -1358191943,
                                        SheetSurfaceLambda(
                                            scope = scope!!,
                                            content = content,
                                            flags = flags
                                        ),
                                    ),
                                    innerComposer,
                                    56,
                                )
                            }
                            return ap.r_2.a
                        }
                    }
                ),
                composer,
                (flags and 0xE) or
                        (flags and 0x70) or
                        ((flags shr 9) and 0x380) or
                        ((flags shr 3) and 0x70000) or
                        ((flags shl 12) and 0x1C00000) or
                        ((flags shl 21) and 0x70000000),
                1024,
            )
        }

        // Registers a restart that recomposes with the same arguments.
        val restartScope = composer.X()
        if (restartScope != null) {
            // Kotlin captures the local vars here, so a rerun sees any defaults filled in above,
            // while defaults is passed unchanged and changed gains bit 0.
            restartScope.d = object : np.l_2(2), mp.p_2<i_2, Int, ap.r_2> {
                override fun j0(nextComposer: i_2, nextChanged: Int): ap.r_2 {
                    ClickableSurface(
                        onClick = onClick,
                        modifier = modifier,
                        enabled = enabled,
                        interactionSource = interactionSource,
                        elevation = elevation,
                        shape = shape,
                        border = border,
                        colors = colors,
                        scope = scope,
                        content = content,
                        composer = nextComposer,
                        changed = changed or 1,
                        defaults = defaults
                    )
                    return ap.r_2.a
                }
            }
        }
    }
}
