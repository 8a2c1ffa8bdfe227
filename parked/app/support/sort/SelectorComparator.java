package app.support.sort;

import java.util.Comparator;

/**
 * Ties on all selectors, or an empty selector array, compare as 0.
 */
public final class SelectorComparator implements Comparator {

    public final mp.l_2[] selectors;

    public SelectorComparator(mp.l_2[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int c = 0;
        // The first selector whose values differ decides the order.
        for (final mp.l_2 selector : selectors) {
            // Each selected value must be Comparable, or this cast throws ClassCastException.
            int r = an.a_2.u((Comparable) selector.N(o1), (Comparable) selector.N(o2));
            if (r != 0) {
                c = r;
                break;
            }
        }
        return c;
    }

}
