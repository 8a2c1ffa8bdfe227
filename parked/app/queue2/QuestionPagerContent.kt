package app.queue2

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.o1_2
import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.j1_2
import app.queue.Question
import app.queue.QueueViewModel
import e0.v5_2
import i0.i_2
import i0.m1_2
import java.util.ArrayList
import w.s1_2

/**
 * Renders one page of questionContents: a full-size clickable box that calls onPageSelected with
 * the page index, holding either the question text or its image with a retry button.
 */
public class QuestionPagerContent(
    private val onPageSelected: (Int) -> Unit,
    extra: Int,
    private val questionContents: ArrayList<Question>,
    private val viewModel: QueueViewModel
) : (n7.f_2, Int, i_2, Int) -> Unit {
    override fun invoke(pagerScope: n7.f_2, index: Int, composer: i_2, changed: Int) {
        // When the bits under 0x70 of changed are all clear, they are filled from
        // composer.i(index): 32 if it returns true, otherwise 16.
        val topLevelChanged = if ((changed and 0x70) == 0) {
            changed or (if (composer.i(index)) 32 else 16)
        } else {
            changed
        }
        // The page body is skipped through composer.w() only when the masked bits equal 0x90 and
        // composer.t() is true.
        if ((topLevelChanged and 0x2d1) != 0x90 || !composer.t()) {
            val modifierCompanion = u0.f_2.a_2.a
            val fillModifier = s1_2.e(modifierCompanion)
            val noIndication = onPageSelected
            composer.e(511388516)
            // Non-short-circuit or, so both H calls run on every pass.
            val pageKey = composer.H(noIndication) or composer.H(index)
            var pageHandler = composer.f()
            // The click lambda is rebuilt only when onPageSelected or index reports a change, or
            // nothing is stored yet; otherwise the stored lambda is reused.
            if (pageKey || pageHandler == i_2.a_2.a) {
                val pageIndex = index
                val pageCallback = noIndication
                pageHandler = {
                    pageCallback.invoke(pageIndex)
                }
                composer.B(pageHandler)
            }
            composer.F()
            val noRipple = t.u_2.d(
                fillModifier,
                false,
                pageHandler as () -> Unit,
                7
            )
            val contentAlignment = u0.a_2.a_3.d
            val pageContext = composer
            pageContext.e(733328855)
            val boxMeasure = w.j_2.c(contentAlignment, false, pageContext)
            pageContext.e(-1323940314)
            val density = pageContext.m(j1_2.e_3) as i2.d_2
            val layoutDirection = pageContext.m(j1_2.k_3) as i2.m_2
            val viewConfiguration = pageContext.m(j1_2.p_3) as b3_2
            val setRoot = o1.g_2.a_2.b_4
            val rect = m1.r_2.b(noRipple)
            val contentObserver = pageContext.v() is i0.d_2
            if (!contentObserver) {
                ak.c_2.D()
            }
            pageContext.s()
            if (pageContext.n()) {
                pageContext.x(setRoot)
            } else {
                pageContext.z()
            }
            pageContext.u()
            cs.j0_2.l(pageContext, boxMeasure, o1.g_2.a_2.e_3)
            cs.j0_2.l(pageContext, density, o1.g_2.a_2.d_4)
            cs.j0_2.l(pageContext, layoutDirection, o1.g_2.a_2.f)
            val finalType = viewConfiguration
            e0.d_2.b(
                0,
                rect,
                androidx.fragment.app.l_2.f(pageContext, finalType, o1.g_2.a_2.g, pageContext),
                pageContext,
                2058660585
            )
            val layoutContext = pageContext.m(androidx.compose.ui.platform.p0_2.b_4) as Context
            // index must lie within questionContents, or this throws IndexOutOfBoundsException.
            val contentClass = questionContents[index]
            pageContext.e(-492369756)
            var imageOrTextContent = pageContext.f()
            // Created once and stored in the composer; later passes reuse the same m1_2<Int> retry
            // counter.
            if (imageOrTextContent == i_2.a_2.a) {
                imageOrTextContent = d9.b_2.L(0)
                pageContext.B(imageOrTextContent)
            }
            pageContext.F()
            val imageExtra = imageOrTextContent as m1_2<Int>
            val defaultLabel = j5.g_2.a_2(layoutContext)
            // A null question leaves c null.
            defaultLabel.c = contentClass.question?.let { np.j_2.w(it) }
            val retryHash = imageExtra.getValue()
            val extrasTag = defaultLabel.B
            // B is created and assigned only when absent, so an existing B keeps its entries
            // alongside retry_hash.
            var i = if (extrasTag == null) {
                val entries = j5.m_2.a_2()
                defaultLabel.B = entries
                entries
            } else {
                extrasTag
            }
            // Changing this value makes the image request differ, so a retry reloads the image
            i.a.put("retry_hash", j5.m_2.b_2(retryHash))
            val imageRequest = defaultLabel.a()
            pageContext.e(-55374212)
            // The text and image checks are independent; a Question of neither type renders only
            // the clickable box.
            if (contentClass is Question.TextQuestion) {
                val textIdleColor = rg.a_2.o
                val rotatedSize = s1_2.e(
                    ak.d_2.B(modifierCompanion, np.b0_2.f(Color.parseColor("#e9eaf0")), z0.f0_2.a)
                )
                val questionText2 = ak.d_2.a0(rotatedSize, 10, 20)
                val questionText2Firework = contentClass.question.toString()
                pageContext.e(1414766645)
                val shape = pageContext.m(rg.h_2.b_4) as rg.i_2
                pageContext.F()
                val shapeBody3 = shape.b()
                pageContext.e(-561460138)
                val index2 = pageContext.m(rg.h_2.a_5) as rg.f_2
                pageContext.F()
                val indexColor = index2.a()
                v5_2.b(
                    questionText2Firework,
                    questionText2,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u1.v_2.a(shapeBody3, indexColor, 0L, null, null, null, 0L, 4194302),
                    pageContext,
                    0,
                    0,
                    65532
                )
            }
            pageContext.F()
            if (contentClass is Question.ImageQuestion) {
                val qContent = contentClass.question
                // The image is shown only when question is non-null and as.k_2.t returns false for
                // it; otherwise the page stays empty.
                val qContentBlank = qContent != null && !`as`.k_2.t(qContent)
                val qContentBlankCond = if (qContentBlank) 0 else 1
                if (qContentBlankCond == 0) {
                    val qContentFluid = s1_2.f(modifierCompanion)
                    val qContentFluidHeight = qContentFluid.p0(w.i_2(contentAlignment, false))
                    val qContentFluidCond = composer
                    qContentFluidCond.e(511388516)
                    val qContentFluidHandler = composer.H(onPageSelected)
                    // Both H calls run every time because or does not short-circuit; either change
                    // rebuilds the handler.
                    val qContentFluidHandler2 = composer.H(index) or qContentFluidHandler
                    var fluidActionHandler = composer.f()
                    if (qContentFluidHandler2 || fluidActionHandler == i_2.a_2.a) {
                        val fluidIndex = index
                        val fluidCallback = onPageSelected
                        fluidActionHandler = {
                            fluidCallback.invoke(fluidIndex)
                        }
                        composer.B(fluidActionHandler)
                    }
                    composer.F()
                    val fluidQuestion = t.u_2.d(
                        qContentFluidHeight,
                        false,
                        fluidActionHandler as () -> Unit,
                        7
                    )
                    val contentScale = m1.f_2.a_2.b
                    z4.q_2.a(
                        imageRequest,
                        null,
                        fluidQuestion,
                        QueueComposableSingletons.imageLoadingContent,
                        null,
                        p0.b_2.b(qContentFluidCond, 89172840) { rowScope: z4.t_2, state: z4.c_2.b_2.b_3, c: i_2, d: Int ->
                            val rowChanged = if ((d and 0xe) == 0) {
                                d or (if (c.H(rowScope)) 4 else 2)
                            } else {
                                d
                            }
                            // The retry button is skipped only when the masked bits equal 130 and
                            // c.t() is true.
                            if ((rowChanged and 0x28b) == 130 && c.t()) {
                                c.w()
                            } else {
                                val rowModifier = s1_2.e(u0.f_2.a_2.a)
                                c.e(1157296644)
                                val counterChanged = c.H(imageExtra)
                                var retryAction = c.f()
                                // Rebuilt when imageExtra reports a change; the action receives
                                // the same counter whose value feeds retry_hash above.
                                if (counterChanged || retryAction == i_2.a_2.a) {
                                    retryAction = CounterIncrementAction(imageExtra)
                                    c.B(retryAction)
                                }
                                c.F()
                                e0.r1_2.a(
                                    retryAction as () -> Unit,
                                    rowModifier,
                                    false,
                                    null,
                                    p0.b_2.b(c, -1653630204) { iconComposer: i_2, iconChanged: Int ->
                                        if ((iconChanged and 0xb) == 2 && iconComposer.t()) {
                                            iconComposer.w()
                                        } else {
                                            val alignStartModifier = u0.f_2.a_2.a
                                            // The refresh icon is a fixed 32 in size, aligned
                                            // through rowScope.
                                            val e4 = rowScope.a(s1_2.i(alignStartModifier, 32), u0.a_2.a_3.d)
                                            val refreshPainter = r1.d_2.a(com.tortario.qandateacher.R.drawable.qds_ic_refresh, iconComposer)
                                            val retryContentDescription = d9.b_2.a0(com.tortario.qandateacher.R.string.btn_refresh, iconComposer)
                                            iconComposer.e(-561460138)
                                            val retryErrorType = iconComposer.m(rg.h_2.a_5) as rg.f_2
                                            iconComposer.F()
                                            val retryTint = retryErrorType.i()
                                            e0.s1_2.a(refreshPainter, retryContentDescription, e4, retryTint, iconComposer, 8, 0)
                                        }
                                        Unit
                                    },
                                    c,
                                    24624,
                                    12
                                )
                            }
                            Unit
                        },
                        null,
                        null,
                        { failure: z4.c_2.b_2.b_3 ->
                            iu.a_2.a.c(failure.b.c)
                            viewModel.showMessage(com.tortario.qandateacher.R.string.error_retry)
                        },
                        null,
                        contentScale,
                        0.0f,
                        null,
                        0,
                        composer,
                        199736,
                        6,
                        15056
                    )
                }
            }
            // Runs after both branches, closing what the page body opened.
            o1_2.e(composer)
        } else {
            composer.w()
        }
    }
}
