package app.prefs

import android.content.Context

/**
 * Backed by the preferences file "LocalData_cached_question_queue".
 */
class QuestionQueuePrefs(context: Context) : PrefsStore(context, "cached_question_queue")
