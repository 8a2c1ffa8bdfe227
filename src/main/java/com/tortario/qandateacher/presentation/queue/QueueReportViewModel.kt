/*
 * Holds the observable state of the queue report screen: a loading flag, the loaded reasons and
 * whether reporting is enabled. Hilt injects a remote string source and a question rule API as
 * public properties.
 */
package com.tortario.qandateacher.presentation.queue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.queue.Reason
import app.qanda.api.QuestionRuleApi
import app.qanda.api.RemoteStringSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QueueReportViewModel @Inject constructor(
    val constantRepository: RemoteStringSource,
    val queueQuestionRepository: QuestionRuleApi,
) : ViewModel() {

    val isLoadingState = MutableLiveData(false)
    val queueQuestions = MutableLiveData<List<Reason>>()
    val isReportEnabled = MutableLiveData(false)
    /**
     * Unlike the three LiveData fields, isProcessing is a plain var and notifies no observers when
     * it changes.
     */
    var isProcessing = false
}
