/*
 * Converts a queue question DTO to QueueQuestion, mapping the nested question only when present.
 */
package app.mapper

import app.question.QueueQuestion
import app.question2.QueueQuestionDto

fun QueueQuestionDto.toQueueQuestion() =
    QueueQuestion(success, isTargeted, isFirst, question?.asDomain(), remaining, error)
