/*
 * Declares Retrofit suspend calls for support tickets: listing tickets and their categories,
 * fetching one ticket by id, and creating one.
 */
package com.tortario.qanda.data.network

import report.model.ReportCategoryDto
import report.model.ReportDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReportRestApi {

    /**
     * 제보 목록 가져오기
     */
    @GET("/api/v3/support/ticket/")
    suspend fun getReportList(): List<ReportDto>

    @GET("/api/v3/support/ticket/category/")
    suspend fun getReportCategoryList(): List<ReportCategoryDto>

    @GET("/api/v3/support/ticket/{ticket_id}")
    suspend fun getReportRoomInfo(
        @Path("ticket_id") ticketId: Int
    ): ReportDto

    /**
     * Returns Unit, so only the absence of an exception shows that the server accepted the new
     * ticket.
     */
    @POST("/api/v3/support/ticket/")
    suspend fun createReport(
        @Body params: HashMap<String, String>
    )
}
