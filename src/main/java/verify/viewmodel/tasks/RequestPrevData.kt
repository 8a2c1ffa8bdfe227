/*
 * Fills the form from the current user and their profile. The account email is applied first, then
 * non-blank profile fields on top, then a ProfileInfo snapshot. Finally the email is marked
 * verified when one is present, unless a send is pending.
 */
package verify.viewmodel.tasks

import app.entity.CardInfo
import timber.log.Timber
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel

suspend fun VerifyStep3ViewModel.requestPrevData() {
    runCatching { userRepository.getMe() }
        .onSuccess { teacher ->
            teacher.email?.run {
                email.value = this
            }
            userRepository.getUserProfile().let { profile ->
                if (profile.nickname.isNotBlank()) {
                    nickname.value = profile.nickname
                }
                if (profile.email.isNotBlank()) {
                    // The profile email overrides the account email here; for example, account a@x
                    // and profile b@x leave email as b@x.
                    email.value = profile.email
                }
                if (profile.intro.isNotBlank()) {
                    intro.value = profile.intro
                }
                // 프로필 이미지
                if (profile.profileKey.isNotBlank()) {
                    profileImage.value = CardInfo(profile.profileKey, profile.profileUri) // 프로필 키값 저장
                }
                // Unlike above, the account email wins here, so in that example the snapshot holds
                // a@x.
                profileInfo.value = VerifyStep3ViewModel.ProfileInfo(profile.intro, profile.nickname, teacher.email ?: profile.email)
            }
            if (!email.value.isNullOrBlank() && verifyState.value != SelectedType.EmailSent) {
                verifyState.value = SelectedType.EmailVerified
            }
            validateInputs()
        }.onFailure { Timber.e(it) }
    loading.value = false
}
