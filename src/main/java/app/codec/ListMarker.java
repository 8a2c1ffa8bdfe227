/*
 * Empty marker interface with no methods, implemented by IntList.
 */
package app.codec;

public interface ListMarker {}
