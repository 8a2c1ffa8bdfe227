/*
 * Fetches a report room from the REST API and copies its fields into the Report domain model. A
 * null category stays null, and the chat room info is converted with toChatRoomInfo.
 */
package data.repository

import app.qanda.api.ReportApi
import com.tortario.qanda.data.network.ReportRestApi
import mapper.toChatRoomInfo
import report.Report
import report.ReportCategory

class ReportRepositoryImpl(
    private val reportRestApi: ReportRestApi
): ReportApi {
    override suspend fun getReportRoom(roomId: Int): Report {
        // Exceptions from getReportRoomInfo reach the caller unchanged.
        return reportRestApi.getReportRoomInfo(roomId).let {
            Report(
                id = it.id,
                status = it.status,
                category = it.category?.let {
                    ReportCategory(
                        id = it.id,
                        title = it.title
                    )
                },
                chatRoomInfo = it.chatRoomInfo.toChatRoomInfo(),
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
            )
        }
    }


}
