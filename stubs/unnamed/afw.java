package unnamed;

import java.io.IOException;

/**
 * Stand-in for the protobuf-micro message base (MessageMicro) under its obfuscated name. The
 * generated messages in CacheProtos override the size, write and merge members; adu and act do the
 * wire format.
 */
public abstract class afw {

    /** Cached serialized size (getCachedSize). */
    public abstract int a();

    /** Serialized size, recomputed and cached (getSerializedSize). */
    public abstract int b();

    /** Writes the present fields (writeTo). */
    public abstract void a(adu output) throws IOException;

    /** Reads fields until tag 0 (mergeFrom). */
    public abstract afw a(act input);

    /** Skips an unknown field by its wire type; false for an end-group tag (parseUnknownField). */
    protected boolean a(act input, int tag) {
        return input.skipField(tag);
    }

    /** Merges the message in data into this and returns this (parseFrom). */
    public afw a(byte[] data) {
        act input = new act(data);
        a(input);
        input.checkLastTagWas(0);
        return this;
    }

    /** The serialized bytes of the present fields. */
    public byte[] toByteArray() {
        byte[] data = new byte[b()];
        try {
            adu output = new adu(data);
            a(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new IllegalStateException("size and write disagree", e);
        }
        return data;
    }
}
