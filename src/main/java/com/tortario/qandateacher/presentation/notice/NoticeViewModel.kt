/*
 * Exposes the teacher's notices as a Flow of PagingData, loaded 20 per page without placeholders,
 * from paging sources built on the injected REST API.
 */
package com.tortario.qandateacher.presentation.notice

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.tortario.qanda.data.network.NoticeEventRestApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.model3.Notice
import app.paging.TeacherNoticePagingSource
import app.compose.viewmodel.BaseViewModel

@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val noticeListUseCase: NoticeEventRestApi
) : ViewModel(), BaseViewModel {

    /**
     * The factory runs each time the Pager needs a new source, such as on refresh. Each call gives
     * a fresh TeacherNoticePagingSource, because an invalidated PagingSource is not reused.
     */
    val notices: Flow<PagingData<Notice>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { TeacherNoticePagingSource(noticeListUseCase) }
    ).flow
}
