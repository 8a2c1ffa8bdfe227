/*
 * Keeps a lazily created list of disposables behind a one-way disposed flag, so an item added
 * after disposal is disposed at once instead of stored. The flag is read once without locking and
 * again inside the lock, so callers skip the lock after disposal. Disposal detaches the list under
 * the lock and then disposes the items outside it.
 */
package lo;

import androidx.compose.ui.platform.o0_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class d_2 implements io.b_2, a_2 {
    public LinkedList a;
    public volatile boolean b;

    // Disposes every held item once; errors are collected and rethrown after all items were tried.
    @Override
    public final void e() {
        List disposables;
        List errors;
        // Fast path without locking; the flag is volatile, so a value set by another thread is
        // seen here.
        if (this.b) {
            return;
        }
        synchronized (this) {
            if (this.b) {
                return;
            }
            // The flag is set and the list detached in one locked step, so a concurrent b call
            // either adds its item before this point or disposes the item itself.
            this.b = true;
            disposables = this.a;
            errors = null;
            this.a = null;
        }
        if (disposables == null) {
            return;
        }
        for (io.b_2 item : (List<io.b_2>) disposables) {
            try {
                item.e();
            } catch (Throwable error) {
                o0_2.K(error);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(error);
            }
        }
        if (errors != null) {
            // A single failure is rethrown through uo.c_2.c; two or more are wrapped together in
            // one jo.a_2.
            if (errors.size() != 1) {
                throw new jo.a_2(errors);
            }
            throw uo.c_2.c((Throwable) errors.get(0));
        }
    }

    @Override
    public final boolean a(io.b_2 disposable) {
        // Only an item actually removed from this container is disposed; an absent item, or a
        // container already disposed, gives false with no disposal.
        if (c(disposable)) {
            disposable.e();
            return true;
        }
        return false;
    }

    @Override
    public final boolean b(io.b_2 disposable) {
        if (!this.b) {
            synchronized (this) {
                if (!this.b) {
                    LinkedList linkedList = this.a;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.a = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached once disposed: the item is disposed immediately, and false tells the caller it
        // was not kept.
        disposable.e();
        return false;
    }

    @Override
    public final boolean c(io.b_2 disposable) {
        // Null is rejected before the disposed flag is read, so it throws even after disposal.
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (this.b) {
            return false;
        }
        synchronized (this) {
            if (this.b) {
                return false;
            }
            LinkedList linkedList = this.a;
            // A null list means nothing was added yet, so there is nothing to remove.
            if (linkedList != null) {
                if (linkedList.remove(disposable)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }
}
