package com.tortario.qandateacher.app.version

import app.version.VersionDto
import fu.b_2
import hu.f_2

/**
 * Reads the full list of versions from the fixed v3 version path.
 */
interface AppSupportedVersionApi {

    @f_2("/api/v3/version/")
    fun getVersions(): b_2<List<VersionDto>>
}
