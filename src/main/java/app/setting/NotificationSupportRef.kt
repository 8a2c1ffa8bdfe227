package app.setting

import com.tortario.qandateacher.setting.presentation.SettingViewModel

/**
 * 지원 알림 푸시 설정이 변경 된 경우
 * [SettingViewModel] 지원 알림 푸시 수신 상태가 변경 된다.
 */
internal class NotificationSupportRef(
    val model: SettingViewModel,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        model.run {
            notificationRepository.setNotiContact(p1)
            emailEnabledState.value = p1
            // Saves first, then mirrors the state; turning this on also enables push, turning it
            // off leaves push unchanged.
            if (p1) setPushEnabled(true)
        }
    }
}
