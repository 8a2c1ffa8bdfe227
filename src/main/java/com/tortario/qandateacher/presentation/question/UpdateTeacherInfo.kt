package com.tortario.qandateacher.presentation.question

import app.model2.Teacher

/** Puts the signed-in teacher's own messages on the right side of the transcript. */
internal fun updateTeacherInfo(activity: ViewQuestionActivity, me: Teacher) {
    activity.provider.forceRightUserIds = listOf(me.id)
    activity.adapter.notifyDataSetChanged()
}
