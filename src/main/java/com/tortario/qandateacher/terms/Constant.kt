package com.tortario.qandateacher.terms

/**
 * Web addresses of the terms; %s takes the app language.
 */
object Constant {
    const val TERMS = "https://app.example/terms/info_term/%s"
    const val PRIVACY_POLICY = "https://app.example/ko/terms/privateinfo_agree/ko_KR"
    const val MARKETING_TERMS = "https://app.example/terms/marketing_ads/%s"
}
