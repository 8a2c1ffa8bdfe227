/*
 * Orders objects by a list of key selectors taken in turn, comparing each pair of keys with
 * Kotlin's compareValues, which ranks null before non-null.
 */
package app.support.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class SelectorComparator implements Comparator {

    public final Function1[] selectors;

    public SelectorComparator(Function1[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Stays 0 when the array is empty or every selector ties.
        int c = 0;
        // The first selector whose values differ decides the order.
        for (final Function1 selector : selectors) {
            int r = ComparisonsKt.compareValues((Comparable) selector.invoke(o1), (Comparable) selector.invoke(o2));
            if (r != 0) {
                c = r;
                break;
            }
        }
        return c;
    }

}
