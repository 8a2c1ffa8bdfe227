/*
 * Retrofit endpoints that list universities, the colleges of a university looked up by name, and
 * the majors of a university looked up by id.
 */
package com.tortario.qandateacher.verify.data.api

import data.verify.SimpleCollegeDto
import data.verify.SimpleMajorDto
import data.verify.SimpleUniversityDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SimpleUnivRestApi {
    @GET("/api/v3/future/university/college/")
    suspend fun getCollegeList(
        @Query("name") university: String,
    ): ArrayList<SimpleCollegeDto>

    @GET("/api/v3/future/university/")
    suspend fun getUnivList(): ArrayList<SimpleUniversityDto>

    @GET("/api/v3/future/university/{id}/major/")
    suspend fun getMajorList(@Path("id") id: Int?): ArrayList<SimpleMajorDto>
}
