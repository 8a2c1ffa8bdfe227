package reedsolomon;

/**
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 *
 * Throughout this package, elements of GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 */
public final class GaloisField {

    /**
     * Each constant is named by its primitive polynomial in decimal, e.g. 0x11D = 285. The size
     * must equal 2^degree for the masking below to work.
     */
    public static final GaloisField GF_4201 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField GF_1033 = new GaloisField(0x409, 1024, 1);  // x^10 + x^3 + 1
    public static final GaloisField GF_67 = new GaloisField(0x43, 64, 1);      // x^6 + x + 1
    public static final GaloisField GF_19 = new GaloisField(0x13, 16, 1);      // x^4 + x + 1
    public static final GaloisField GF_285 = new GaloisField(0x11D, 256, 0);   // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField GF_301 = new GaloisField(0x12D, 256, 1);   // x^8 + x^5 + x^3 + x^2 + 1

    public final int primitivePoly;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zero;

    public GaloisField(final int primitivePoly, final int size, final int generatorBase) {

        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];

        // Populate the exp and log tables
        int x = 1;
        // Fills expTable[i] = 2^i. When a shift reaches size, XOR with the polynomial reduces it.
        // E.g. in GF(16), 8 << 1 = 16, and 16 ^ 0x13 = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2
            if (x >= size) {
                x = (x ^ primitivePoly) & (size - 1);
            }
        }
        // Stops at size - 1 because 2^(size-1) wraps back to 1, which would overwrite logTable[1]
        // = 0. logTable[0] stays 0 and has no meaning.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        // Constant polynomials
        zero = new GenericGFPoly(this, new int[]{0});
        new GenericGFPoly(this, new int[]{1});
    }

    /**
     * Performs the multiply operation between two elements in the Galois Field.
     * x * y = a^((log(x) + log(y)) % (size - 1))
     *
     * @param a the first Galois Number
     * @param b the second Galois Number
     * @return result of a * b
     */
    public final int multiply(final int a, final int b) {
        // Zero has no logarithm, so it must be handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // The sum of two logs is at most 2 * (size - 2), so one modulo by size - 1 brings it back
        // into table range.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return new StringBuilder("GF(0x").append(Integer.toHexString(primitivePoly)).append(',').append(size).append(')').toString();
    }
}
