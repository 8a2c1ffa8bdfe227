package app.setting

/** Invokes the wrapped callback. */
class CallbackAdapter(val callback: () -> Unit) : () -> Unit by {
    /**
     * Delegating to a lambda makes instances usable wherever a () -> Unit is expected.
     */
    callback()
}
