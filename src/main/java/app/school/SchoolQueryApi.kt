package app.school

import app.model3.SimpleVerify

interface SchoolQueryApi {
    suspend fun fetchSchoolOptions(): SimpleVerify
    /**
     * The verification's image keys and ad id, sent as the request body.
     */
    suspend fun submitSchoolQuery(params: Map<String, String>)
}
