/*
 * Interface over cq.b_2 whose y takes two b0_2 values, a list and a j_2, returning an a_2.
 */
package lq;

import java.util.ArrayList;

import ap.j_2;
import cq.b_2;
import qr.b0_2;

public interface a_2 extends b_2 {
    a_2 y(b0_2 type, ArrayList items, b0_2 otherType, j_2 extra);
}
