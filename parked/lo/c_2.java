/*
 * Enum constants acting as a queue that never holds anything and a disposable whose disposal does
 * nothing: polling yields null, clearing is a no-op, offering throws.
 */
package lo;

public enum c_2 implements no.b_2, io.b_2 {
    INSTANCE,
    NEVER;

    @Override
    public final void e() {
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Object poll() throws Exception {
        return null;
    }
}
