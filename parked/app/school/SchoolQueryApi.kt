package app.school

import java.util.LinkedHashMap

interface SchoolQueryApi {
    suspend fun fetchSchoolOptions(): SchoolOptionResult
    /**
     * LinkedHashMap keeps parameters in insertion order; keys and values may both be null.
     */
    suspend fun submitSchoolQuery(params: LinkedHashMap<String?,SchoolOptionValues?>): SchoolResult
}
