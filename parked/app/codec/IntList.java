/*
 * Stores a growable list of int values in a plain int array, so callers can add, read and remove
 * elements without one boxed Integer per element while still using it as a List<Integer>. Only the
 * first size slots of array hold elements. Every mutator calls ensureMutable first, and structural
 * changes bump modCount. addInt is the unboxed append path that add(Integer) delegates to, and
 * addAll takes a copy-only path when the source is another IntList.
 */
package app.codec;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

import app.math.Growth;

public final class IntList extends AbstractMutableList<Integer> implements RandomAccess, ListMarker {

    /**
     * Backing store; slots from size up to array.length are spare capacity and are ignored by
     * equals, hashCode and the copy methods.
     */
    public int[] array;
    public int size;

    public IntList() {
        // Starts with room for ten elements and none in use.
        this(new int[10], 0);
    }

    public IntList(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public void add(int index, Integer element) {
        // Unboxing here throws NullPointerException for a null element before any state changes.
        int value = element;
        ensureMutable();

        // An index equal to size is allowed and appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }

        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // When the array is full, the old contents are split around index into a larger array,
            // so the gap is made in the same pass as the growth.
            int[] newArray = new int[Growth.scale(size, 3, 2, 1)];

            // Copy the first part directly
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }

        array[index] = value;
        size++;
        modCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntList)) {
            // Lists that are not IntList fall back to the superclass comparison.
            return super.equals(o);
        }
        IntList other = (IntList) o;
        if (size != other.size) {
            return false;
        }
        // Compares only the live prefix of each array, so two lists with the same elements but
        // different capacities are equal.
        for (int i = 0; i < size; ++i) {
            if (array[i] != other.array[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the List.hashCode formula with each int as its own hash; for [1, 2] the result is
        // 31 * (31 * 1 + 1) + 2 = 994.
        int result = 1;
        for (int i = 0; i < size; ++i) {
            result = (31 * result) + array[i];
        }
        return result;
    }

    public void addInt(int element) {
        ensureMutable();
        // Grows only when every slot is taken; otherwise the value goes into the first spare slot.
        if (size == array.length) {
            int[] newArray = new int[Growth.scale(size, 3, 2, 1)];
            System.arraycopy(array, 0, newArray, 0, size);
            array = newArray;
        }

        array[size++] = element;
    }

    @Override
    public Integer get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public boolean add(Integer element) {
        addInt(element);
        return true;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Integer set(int index, Integer element) {
        int value = element;
        ensureMutable();
        checkIndex(index);
        int previousValue = array[index];
        array[index] = value;
        return previousValue;
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        checkIndex(index);
        int value = array[index];
        // Removing the last element needs no shift; any other index moves the tail left by one.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public boolean remove(Object o) {
        ensureMutable();
        for (int i = 0; i < size; i++){
            // Boxes array[i] for the comparison, so only an Integer with the same value matches;
            // only the first match is removed, and false means nothing changed.
            if(o.equals(array[i])) {
                System.arraycopy(array, i + 1, array, i, size - i - 1);
                size--;
                modCount++;

                return true;
            }
        }
        return false;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        // Slides the tail that starts at toIndex down to fromIndex; for size 5 and the range [1,
        // 3), elements 3 and 4 move to slots 1 and 2 and size becomes 3.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public Internal.MutableList<Integer> mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        // Copies into an array of exactly capacity slots, with the extra ones zero-filled; a
        // capacity below size is rejected above because it would drop elements.
        return new IntList(Arrays.copyOf(array, capacity), size);
    }

    public void checkIndex(int index) {
        // Valid indices run from 0 to size - 1, unlike add(int, Integer), which also accepts size.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    private String makeOutOfBoundsExceptionMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        ensureMutable();
        // Reading the field makes sure Internal is initialized.
        Charset utf8 = Internal.UTF8;
        if (collection == null) {
            throw new NullPointerException();
        }
        // We specialize when adding another IntList to avoid boxing elements.
        if (!(collection instanceof IntList)) {
            return super.addAll(collection);
        }
        IntList list = (IntList) collection;

        int otherSize = list.size;
        // An empty source leaves the list unchanged and reports false.
        if (otherSize == 0) {
            return false;
        }

        // Written as a subtraction so the check itself cannot overflow the way size + otherSize
        // would.
        if (Integer.MAX_VALUE - size < otherSize) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + otherSize;
        // Grows to exactly the combined size rather than with extra headroom.
        if (newSize > array.length) {
            array = Arrays.copyOf(array, newSize);
        }

        System.arraycopy(list.array, 0, array, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    static {
        new IntList(new int[0], 0).mutable = false;
    }
}
