// Stand-in for the Kakao SDK (Prompt), written for this project with only the members the app calls.
package com.kakao.sdk.auth.model

/** How the Kakao account login page should prompt the user. */
enum class Prompt {
    LOGIN,
}
