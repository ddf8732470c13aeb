package unnamed;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;

/**
 * Stand-in for the protobuf-micro coded input (CodedInputStreamMicro) under its obfuscated name:
 * readers over a byte array, done by the protobuf runtime's CodedInputStream. The callers declare
 * no checked exceptions, so malformed or truncated input throws IllegalArgumentException.
 */
public final class act {

    private final CodedInputStream in;

    act(byte[] data) {
        in = CodedInputStream.newInstance(data);
    }

    private static IllegalArgumentException invalid(IOException e) {
        return new IllegalArgumentException(e.getMessage(), e);
    }

    /** readTag: 0 at the end of the input or of the current message. */
    public int a() {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readInt64 */
    public long c() {
        try {
            return in.readInt64();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readSInt64 */
    public long d() {
        try {
            return in.readSInt64();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readInt32 */
    public int e() {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readBool */
    public boolean f() {
        try {
            return in.readBool();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readString (UTF-8) */
    public String g() {
        try {
            return in.readString();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readBytes */
    public abs h() {
        try {
            return abs.of(in.readBytes());
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readSInt32 */
    public int i() {
        try {
            return in.readSInt32();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** readMessage: merges one length-delimited message into message. */
    public void a(afw message) {
        int oldLimit;
        try {
            oldLimit = in.pushLimit(in.readRawVarint32());
        } catch (IOException e) {
            throw invalid(e);
        }
        message.a(this);
        checkLastTagWas(0);
        in.popLimit(oldLimit);
    }

    boolean skipField(int tag) {
        try {
            return in.skipField(tag);
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    void checkLastTagWas(int tag) {
        try {
            in.checkLastTagWas(tag);
        } catch (IOException e) {
            throw invalid(e);
        }
    }
}
