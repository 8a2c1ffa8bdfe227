package app.review2

import ak.c_2
import com.tortario.qandateacher.R
import d9.b_2
import e0.s1_2
import e0.v5_2
import i0.i_2

object ReviewComposables {
    // friends_review 문자열 텍스트
    val friendsReviewContent: p0.a_2 = p0.b_2.c(2093019588, { it: i_2, changed: Int ->
        // 변경이 없고 건너뛸 수 있으면 그룹을 건너뜀
        if ((changed and 0xB != 0x2 || !it.t())) {
            v5_2.b(
                b_2.a0(R.string.friends_review, it),
                null,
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
                null,
                it,
                0,
                0,
                131070
            )
        } else {
            it.w()
        }
    }, false)

    // 아이콘
    val defaultContent: p0.a_2 = p0.b_2.c(-90583454, { it: i_2, changed: Int ->
        if ((changed and 0xB != 0x2 || !it.t())) {
            s1_2.b(
                c_2.C(),
                null,
                0L,
                it,
                0x30,
                0xC
            )
        } else {
            it.w()
        }
    }, false)
}
