package unnamed;

import com.google.protobuf.ByteString;

/**
 * Stand-in for the protobuf-micro bytes value (ByteStringMicro) under its obfuscated name: an
 * immutable byte string held in the protobuf runtime's ByteString.
 */
public final class abs {

    /** The empty value. */
    public static final abs a = new abs(ByteString.EMPTY);

    final ByteString bytes;

    private abs(ByteString bytes) {
        this.bytes = bytes;
    }

    static abs of(ByteString bytes) {
        return bytes.isEmpty() ? a : new abs(bytes);
    }

    public static abs copyFrom(byte[] data) {
        return of(ByteString.copyFrom(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
