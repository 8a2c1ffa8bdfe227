/*
 * Polynomial over a GaloisField stored as a coefficient array, highest degree first. Construction
 * normalizes it so the leading coefficient is nonzero unless the polynomial is the constant zero.
 * Addition XORs aligned coefficients, monomial multiplication uses field.multiply, and toString
 * writes each coefficient as a power of the generator a through field.logTable.
 */
package reedsolomon;

/**
 * Represents a polynomial whose coefficients are elements of a {@link GaloisField}.
 */
public final class GenericGFPoly {

    public final GaloisField field;
    /**
     * Never empty, with index 0 holding the highest-degree term.
     */
    public final int[] coefficients;

    /**
     * @param field the {@link GaloisField} instance representing the field to use
     * to perform computations
     * @param coefficients coefficients, from the highest degree term down to the constant term
     * @throws IllegalArgumentException if coefficients is an empty array
     */
    public GenericGFPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        final int coefficientsLength = coefficients.length;
        // Example: {0,0,3,1} skips to index 2 and keeps {3,1}, which is 3x + 1. {0,0} becomes {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[] {0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(
                    coefficients,
                    firstNonZero,
                    this.coefficients,
                    0,
                    this.coefficients.length);
            }
        } else {
            // Single-element arrays and arrays with a nonzero lead are kept as the same array
            // instance the caller passed, not copied.
            this.coefficients = coefficients;
        }
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // GaloisField defines no equals, so this compares identity, and both polynomials must
        // share one field instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Returns the other operand's own instance rather than a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        // After the swap largerCoefficients has the higher degree. Equal lengths skip the swap and
        // give a lengthDiff of 0.
        if (smallerCoefficients.length > largerCoefficients.length) { // Swap this and other
            final int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        final int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        // Aligns constant terms: index i of the larger matches index i - lengthDiff of the
        // smaller. Addition and subtraction are both XOR here. Example: {1,2,3} + {5,3} gives {1,
        // 2^5=7, 3^3=0}.
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        // The constructor strips leading zeros when equal-degree terms cancel, e.g. {3,1} + {3,2}
        // gives {0,3}, stored as {3}.
        return new GenericGFPoly(field, sumDiff);
    }

    public final boolean isZero() {
        // The leading coefficient is only zero for the zero polynomial
        return this.coefficients[0] == 0;
    }

    /**
     * Multiplies by coefficient times x^degree. Each coefficient is field-multiplied and degree
     * zeros are appended at the low end, since the array runs highest first.
     */
    public final GenericGFPoly multiplyByMonomial(final int degree, final int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the field's shared zero polynomial instead of a padded array
        // that would normalize to the same value.
        if (coefficient == 0) {
            return field.zero;
        }
        final int size = coefficients.length;
        // New int slots start at 0, so the last degree entries stay zero. Example in GF_19: {1,1}
        // times 2x^2 gives {2,2,0,0}.
        final int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    @Override
    public final String toString() {
        // Reserves about 8 characters per term. A constant polynomial gives a capacity of 0.
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        // Walks from the highest degree down. Example: {1,2,4} prints as x^2 + ax + a^2.
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            // Maps a degree back to an array index: for length 3, degree 2 reads index 0.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 is left off before an x term, but a constant 1 is still
                // written.
                boolean writeCoefficient = (degree == 0 || coefficient != 1);
                if (writeCoefficient) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // logTable[1] is 0, so 1 prints as '1'. logTable[2] is 1, so 2 prints as 'a'.
                    final int exponent = field.logTable[coefficient];
                    if (exponent == 0) {
                        result.append('1');
                    } else if (exponent == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(exponent);
                    }
                }
                // The constant term gets no x suffix, degree 1 gets a bare x, and higher degrees
                // get x^n.
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
