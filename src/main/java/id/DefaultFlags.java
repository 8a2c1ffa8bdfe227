package id;

/**
 * Holds default flag values so that they are allocated only once.
 */
public final class DefaultFlags {

    /**
     * Shares the cached Boolean.FALSE instance rather than boxing a new value.
     */
    public static final Boolean DEFAULT_FALSE = Boolean.FALSE;
}
