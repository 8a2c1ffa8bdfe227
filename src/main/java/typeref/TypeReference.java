/*
 * Captures a generic type as a canonicalized Type plus its raw class, either passed in or read
 * from an anonymous subclass's type argument, and compares instances structurally with Gson's type
 * utilities.
 */
package typeref;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeReference<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    /**
     * A null type throws NullPointerException.
     */
    public TypeReference(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
    public TypeReference() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass without a type argument has a plain Class as its generic superclass, so
        // nothing can be captured; for new TypeReference<List<String>>(){} the argument is
        // List<String> and rawType is List.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        Type type = parameterized.getActualTypeArguments()[0];
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeReference
                && $Gson$Types.equals(type, ((TypeReference) obj).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
