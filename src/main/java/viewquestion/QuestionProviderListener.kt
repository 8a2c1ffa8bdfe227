package viewquestion

import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity

/** Tells the transcript's adapter about rows the provider inserted or changed. */
class QuestionProviderListener(val activity: ViewQuestionActivity) : ChatUiModelProvider.ProviderListener {
    override fun scrollToPosition(position: Int) {
        activity.adapter.notifyItemRangeInserted(position, 1)
    }

    override fun notifyDataChanged() {
        activity.adapter.notifyDataSetChanged()
    }
}
