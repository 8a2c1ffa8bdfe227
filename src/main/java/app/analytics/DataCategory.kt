/*
 * Enumerates analytics data categories, each carrying its snake_case string value.
 */
package app.analytics

enum class DataCategory(val value: String) {
    USER_DATA("user_data"),
    APP_DATA("app_data"),
    CUSTOM_DATA("custom_data"),
    CUSTOM_EVENTS("custom_events"),
}
