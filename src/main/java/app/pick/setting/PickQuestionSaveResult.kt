package app.pick.setting

/**
 * Outcomes of enable, disable, save and coin-update attempts. Coin update has only a failure
 * value.
 */
internal enum class PickQuestionSaveResult {
    ENABLED_SUCCESS, // 픽기능 활성화 시도 -> 성공
    DISABLED_SUCCESS, // 픽기능 비활성화 시도 -> 성공
    ENABLED_FAILED, // 픽기능 활성화 시도 -> 실패
    DISABLED_FAILED, // 픽기능 비활성화 시도 -> 실패
    SAVED_FAILED, // 픽기능 저장 시도 -> 실패
    SAVED_SUCCESS, // 픽기능 저장 시도 -> 성공
    UPDATE_COIN_FAILED,
}
