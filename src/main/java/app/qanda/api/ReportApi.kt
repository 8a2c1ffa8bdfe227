package app.qanda.api

import report.Report

/** Support tickets ("reports") and their chat rooms. */
interface ReportApi {
    suspend fun getReportRoom(roomId: Int): Report
}
