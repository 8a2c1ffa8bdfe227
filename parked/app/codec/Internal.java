/*
 * Gathers shared helpers for the codec code: small interfaces for numbered values, mutable lists
 * and initialization checks, a shared UTF-8 charset and empty byte array, a helper that hashes a
 * long, and a generic merge of two messages of the same type.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class Internal {

    public interface Numbered {
        int getNumber();
    }

    public interface MutableList<E> extends List<E>, RandomAccess {
        boolean isMutable();
        void makeImmutable();
        MutableList<E> mutableCopyWithCapacity(int size);
    }

    public interface Initializable {
        boolean isInitialized();
    }

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final byte[] EMPTY_BYTES;
    static {
        Charset.forName("ISO-8859-1");
        final byte[] bytes = new byte[0];
        EMPTY_BYTES = bytes;
        ByteBuffer.wrap(bytes);
        final CodedInput.Buffer buffer = new CodedInput.Buffer(bytes, 0, 0, false);
        try {
            buffer.seek(0);
        } catch (final InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Folds the high 32 bits into the low 32 with XOR before truncating; for 0x100000001 the XOR
     * gives 0x100000000, which truncates to 0.
     */
    public static int hashLong(final long n) {
        return (int) (n ^ (n >>> 32));
    }

    public static GeneratedMessage mergeFrom(Object objectToMerge, final Object objectToBeMergedFrom) {
        Message obj = (Message) objectToMerge;
        final GeneratedMessage.Builder builder = obj.newBuilderForType();
        Message other = (Message) objectToBeMergedFrom;
        // The second argument must be an instance of the builder's default instance class;
        // anything else is rejected before the builder is touched.
        if (!builder.defaultInstance.getClass().isInstance(other)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        GeneratedMessage message = (GeneratedMessage) other;
        // copyOnWrite runs before mergeInstance writes into builder.instance, and buildPartial
        // then returns the merged result.
        builder.copyOnWrite();
        GeneratedMessage.Builder.mergeInstance(builder.instance, message);
        return builder.buildPartial();
    }

}
