/*
 * Mutable profile of the signed-in user; every field has a default, so an instance can start empty
 * and be filled in later.
 */
package accounts.dto

import java.util.Date

data class Me(
    var id: Int = 0,

    var email: String? = null,

    var nickname: String? = null,

    var profileImageUrl: String? = null,

    var otherProfileImageKeys: String? = null,

    var googleEmail: String? = null,

    var selfIntro: String? = null,

    var university: CachedUniversity? = null,

    var major: String? = null,

    var expiredAt: Date? = null,

    var qandaUniqueId: String? = null
)
