/*
 * Holds two byte arrays exactly as given, without copying. Only the references are final.
 */
package app.util.bytes;

final public class ByteArrayPair {

    final public byte[] first;
    final public byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
