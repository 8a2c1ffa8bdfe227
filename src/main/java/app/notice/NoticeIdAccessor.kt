/*
 * Supplies each notice's id as its lazy list key, so ids must be unique within one list.
 */
package app.notice

import app.model3.Notice

object NoticeIdAccessor : (Notice) -> kotlin.Int {
    override fun invoke(notice: Notice): kotlin.Int {
        return notice.id
    }
}
