/*
 * Immutable value type for four int edge offsets that converts to and from
 * android.graphics.Insets. The of() factory returns one shared EMPTY instance for all-zero input.
 * equals and hashCode compare field values, so two instances with the same offsets are
 * interchangeable.
 */
package app.insets;

import android.graphics.Insets;

public final class InsetsCompat {
    public final int left, top, right, bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

    /**
     * Allocates only for nonzero offsets: of(0,0,0,0) returns EMPTY itself, while of(0,8,0,0)
     * returns a new object.
     */
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        } else {
            return new InsetsCompat(left, top, right, bottom);
        }
    }

    public static InsetsCompat fromPlatformInsets(Insets insets) {
        return InsetsCompat.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsCompat)) return false;
        InsetsCompat that = (InsetsCompat) o;
        return left == that.left && top == that.top && right == that.right
                && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810, and equal offsets always hash equally.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
