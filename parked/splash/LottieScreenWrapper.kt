package splash

/**
 * SMS 버튼을 다시 그리기 위한 재구성 람다.
 */
class LottieScreenWrapper(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val changedFlags: Int
) : (i0.i_2, Int) -> Unit {
    /**
     * Sets bit 1 in changedFlags. onDismiss becomes the SMS button's action.
     */
    override fun invoke(p1: i0.i_2, p2: Int) {
        LoginButtons.SmsButton(onDismiss, p1, changedFlags or 1)
    }
}
