/*
 * Interface extending cq.e that adds no members of its own.
 */
package lq;

import cq.e;

public interface c_2 extends e {
}
