package app.model3

// The second argument is a default URL that is not kept as a property.
enum class WebUrl(val key: String, url: String) {
    WITHDRAWAL_WEBVIEW_URL(key = "withdrawal_webview_url", url = "https://withdraw-dev.app.example"),
    /**
     * Lookups go by key, which differs from the constant's own name.
     */
    HELP_WEB_LANDING_URL(key = "zendesk_teacher_web_url", url = "https://api-gateway-dev.app.example/zendesk/teacher/"),
    FAQ_WEB_URL(key = "faq_web_url", url = "https://faq.app.example");
}
