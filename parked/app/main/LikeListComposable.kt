package app.main

import androidx.compose.runtime.Composer
import app.model2.TeacherStatistics
import com.tortario.qandateacher.R
import e0.v5_2

class LikeListComposable(
    private val likeData: TeacherStatistics
) : (r.h_2, Composer, Int) -> Unit {
    override fun invoke(c: r.h_2, a: Composer, changed: Int) {
        val title = d9.b_2.a0(R.string.btn_like_list, a)
        val format = d9.b_2.a0(R.string.people_count_format, a)
        v5_2.b(
            title + " " + String.format(format, likeData.likeCount),
            null, 0L, 0L, null, null, null, np.j_2.u(0), null, f2.h_2(3), 0L, 2, false, 2, 0, null, null,
            a, 12582912, 3120, 120190
        )
    }
}
