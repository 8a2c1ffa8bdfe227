/*
 * Turns a queue check result into what the screen shows. A successful result with a question
 * becomes an ordered list of image and text parts in questionList, along with the question, its
 * remaining count and a reset queue index. When nothing is loading and one or fewer questions
 * remain, it shows a toast and calls onQueueFinished instead. A success without a question, or a
 * failed check, goes to errorChannel.
 */
package app.queue

import androidx.lifecycle.viewModelScope
import app.question.QueueQuestion
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.queue.QueueViewModelImpl
import app.result.Result
import kotlinx.coroutines.launch

fun QueueViewModelImpl.checkQueueQuestion(queueQuestion: QueueQuestion) = viewModelScope.launch {
    if (queueQuestion.success) {
        // answer queue question case
        queueQuestion.question?.let { question ->
            if (!isLoading() && queueQuestion.remaining <= 1) {
                // check queue again lack of queue count
                toastChannel.emit(resourceProvider.getString(R.string.toast_refetch_queue))
                // With remaining 1 this path runs, so no list is built; remaining 2 builds the
                // list.
                onQueueFinished()
            } else {
                // The main image key, if not blank, always comes first; then "text" puts content
                // before extra images, "image" does the reverse, and any other type keeps only the
                // main image.
                val questionList = mutableListOf<Question>()

                question.questionImageKey?.let { questionImageKey ->
                    if (questionImageKey.isNotBlank()) {
                        questionList.add(Question.ImageQuestion(questionImageKey))
                    }
                }

                // Example: type "text", content "x", extras ["a", ""] and a blank main key give
                // [TextQuestion("x"), ImageQuestion("a")].
                if (question.questionType == "text") {
                    question.content?.let {
                        if (it.isNotBlank()) {
                            questionList.add(Question.TextQuestion(it))
                        }
                    }
                    question.extraImageKeys?.forEach {
                        if (it.isNotBlank()) {
                            questionList.add(Question.ImageQuestion(it))
                        }
                    }
                } else if (question.questionType == "image") {
                    question.extraImageKeys?.forEach {
                        if (it.isNotBlank()) {
                            questionList.add(Question.ImageQuestion(it))
                        }
                    }
                    question.content?.let {
                        if (it.isNotBlank()) {
                            questionList.add(Question.TextQuestion(it))
                        }
                    }
                }

                // The label points at the view model's questionList, not the local list of the
                // same name.
                this@checkQueueQuestion.questionList.value = Result.Success(questionList)
                _currentQuestion.value = question
                remainingCount.value = queueQuestion.remaining

                // reset queue index
                queueIndex.value = 0
            }
        } ?: run {
            // A success with no question counts as an error and carries the check's error text.
            errorChannel.emit(Exception("Question Empty error - ${queueQuestion.error}") to ErrorCode.QUESTION_EMPTY_ERROR)
        }
    } else {
        // A failed check both shows its error text as a toast and reports it with the question id,
        // if any.
        toastChannel.emit(queueQuestion.error)
        errorChannel.emit(Exception("checkQueueQuestion fail question id - ${queueQuestion.question?.id} error - ${queueQuestion.error}") to ErrorCode.CHECK_QUEUE_ERROR)
    }
}
