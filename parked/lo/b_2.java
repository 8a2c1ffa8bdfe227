package lo;

import java.util.concurrent.atomic.AtomicReference;

public enum b_2 implements io.b_2 {
    DISPOSED;

    @Override
    public final void e() {
    }

    // Swaps DISPOSED into the reference and disposes whatever it held before.
    public static void j(AtomicReference reference) {
        io.b_2 current = (io.b_2) reference.get();
        b_2 disposed = DISPOSED;
        io.b_2 previous;
        // The first read skips the swap when already disposed. If previous is DISPOSED, another
        // thread swapped first, so e runs at most once.
        if (current == disposed || (previous = (io.b_2) reference.getAndSet(disposed)) == disposed || previous == null) {
            return;
        }
        previous.e();
    }
}
