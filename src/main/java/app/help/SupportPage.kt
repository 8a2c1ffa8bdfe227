/*
 * Support pages a help link can name; each key becomes the origin value.
 */
package app.help

enum class SupportPage(val key: String) {
    COIN_MEMBERSHIP("coin_membership"),
    ONE_AND_ONE_SUPPORT("1_1_support"),
    SUPPORT_HISTORY("support_history");
}
