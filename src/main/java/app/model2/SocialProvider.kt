/*
 * Lists social login providers, each with its lowercase name string.
 */
package app.model2

public enum class SocialProvider(public val providerName: String) {
    GOOGLE("google"),
    KAKAO("kakao"),
    FACEBOOK("facebook"),
    NAVER("naver"),
    ZALO("zalo"),
    LINE("line")
}
