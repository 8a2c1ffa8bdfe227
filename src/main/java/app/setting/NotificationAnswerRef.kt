package app.setting

import com.tortario.qandateacher.setting.presentation.SettingViewModel

/**
 * 답변 푸시 설정이 변경 된 경우
 * [SettingViewModel] 답변 푸시 수신 상태가 변경 된다.
 */
internal class NotificationAnswerRef(
    val model: SettingViewModel,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        model.run {
            notificationRepository.setNotiAnswer(p1)
            chatPushEnabledState.value = p1
            // Saves first, then mirrors the state; turning this on also enables push, turning it
            // off leaves push unchanged.
            if (p1) setPushEnabled(true)
        }
    }
}
