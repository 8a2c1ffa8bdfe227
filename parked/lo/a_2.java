package lo;

/**
 * d_2 implements this: b adds, c removes, and a removes and then disposes.
 */
public interface a_2 {
    boolean a(io.b_2 disposable);

    boolean b(io.b_2 disposable);

    boolean c(io.b_2 disposable);
}
