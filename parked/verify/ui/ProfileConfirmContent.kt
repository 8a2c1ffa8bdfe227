package verify.ui

import com.tortario.qandateacher.R
import e0.v5_2
import kotlin.jvm.internal.Lambda
import app.model3.SimpleVerify

/**
 * Confirmation body: a column with a title, the profile image, then label and value pairs for
 * nickname, intro and email.
 */
class ProfileConfirmContent(private val profile: SimpleVerify) :
    Lambda<Unit>(2), Function2<i0.i_2, Int, Unit> {
    override fun invoke(composer: i0.i_2, changed: Int) {
        // Skips recomposition when no input changed and the composer permits skipping.
        if ((changed and 0b1011 == 0b0010) && composer.t()) {
            composer.w()
        } else {
            // Column layout node holding the profile summary
            composer.e(-483455358)
            val modifier = u0.f_2.a_2.a
            val measurePolicy = w.r_2.a(w.d_2.c, u0.a_2.a_3.k, composer)
            composer.e(-1323940314)
            val density = composer.m(androidx.compose.ui.platform.j1_2.e_3)
            val layoutDirection = composer.m(androidx.compose.ui.platform.j1_2.k_3)
            val viewConfiguration = composer.m(androidx.compose.ui.platform.j1_2.p_3)
            val nodeFactory = o1.g_2.a_2.b_4
            val content = m1.r_2.b(modifier)
            if (composer.v() !is i0.d_2<*>) {
                ak.c_2.D()
            }
            composer.s()
            if (composer.n()) {
                composer.x(nodeFactory)
            } else {
                composer.z()
            }
            composer.u()
            cs.j0_2.l(composer, measurePolicy, o1.g_2.a_2.e_3)
            cs.j0_2.l(composer, density, o1.g_2.a_2.d_4)
            cs.j0_2.l(composer, layoutDirection, o1.g_2.a_2.f)
            e0.d_2.b(
                0,
                content,
                androidx.fragment.app.l_2.f(composer, viewConfiguration, o1.g_2.a_2.g, composer),
                composer,
                2058660585
            )

            val title = d9.b_2.a0(R.string.step_confirm_profile, composer)
            val alignment = u0.a_2.a_3.l
            v5_2.b(
                title, ak.d_2.Z(w.x_2(alignment), 10), z0.t_2.b, np.j_2.u(14), null, null,
                cs.j0_2.i(composer), 0L, null, f2.h_2(3), 0L, 0, false, 0, 0, null, null,
                composer, 3456, 0, 130480
            )
            e0.h0_2.a(null, rg.a_2.l, 0f, 0f, composer, 0, 13)

            // Profile image request
            val requestBuilder = j5.g_2.a_2(composer.m(androidx.compose.ui.platform.p0_2.b_4))
            // The request loads profile.profileImage. Builder field m gets a list built from a
            // single m5.a_2.
            requestBuilder.c = profile.profileImage
            requestBuilder.m = md.b_2.z(bp.n_2.E0(arrayOf<m5.b_2>(m5.a_2())))
            val request = requestBuilder.a()
            // 20f is reused as the top padding of the image and as the spacing passed with the
            // email value.
            val spacing = 20f
            val imageModifier = ak.d_2.d0(w.x_2(alignment), 0f, spacing, 0f, 0f, 13)
            // 85f is passed to both size calls around the image modifier.
            val imageSize = 85f
            z4.p_2.a(
                request, null, w.s1_2.l(w.s1_2.g(imageModifier, imageSize), imageSize),
                null, null, null, null, 0f, null, 0, composer, 56, 1016
            )

            TextParagraph(0, composer, d9.b_2.a0(R.string.step_confirm_nickname, composer))
            // Nickname and intro values pass 0f spacing. Only the email value at the end gets 20f.
            ValueParagraph(profile.nickname.toString(), 0f, composer, 0, 2)

            TextParagraph(0, composer, d9.b_2.a0(R.string.step_confirm_intro, composer))
            ValueParagraph(profile.intro.toString(), 0f, composer, 0, 2)

            TextParagraph(0, composer, d9.b_2.a0(R.string.step_confirm_email, composer))
            ValueParagraph(profile.email.toString(), spacing, composer, 48, 0)

            // These calls close the groups and node opened above. Keep them after the last child
            // and in this order.
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
