/*
 * Interface of three boolean-returning operations, each taking one RxJava Disposable.
 */
package lo;

import io.reactivex.rxjava3.disposables.Disposable;

public interface a_2 {
    boolean a(Disposable disposable);

    boolean b(Disposable disposable);

    boolean c(Disposable disposable);
}
