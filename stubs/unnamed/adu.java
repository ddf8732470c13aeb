package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/**
 * Stand-in for the protobuf-micro coded output (CodedOutputStreamMicro) under its obfuscated name:
 * static sizers and instance writers for one tagged field each, done by the protobuf runtime's
 * CodedOutputStream over a byte array.
 */
public final class adu {

    private final CodedOutputStream out;

    adu(byte[] data) {
        out = CodedOutputStream.newInstance(data);
    }

    void checkNoSpaceLeft() {
        out.checkNoSpaceLeft();
    }

    // string
    public static int b(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public void a(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    // bool
    public static int b(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    // bytes
    public static int b(int field, abs value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public void a(int field, abs value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    // nested message: the size recomputes the nested size, the write uses the cached one
    public static int b(int field, afw value) {
        int size = value.b();
        return CodedOutputStream.computeTagSize(field)
                + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public void a(int field, afw value) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.a());
        value.a(this);
    }

    // int64
    public static int c(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public void a(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    // int32 (a negative value takes 10 bytes)
    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    // sint32 (ZigZag)
    public static int d(int field, int value) {
        return CodedOutputStream.computeSInt32Size(field, value);
    }

    public void b(int field, int value) throws IOException {
        out.writeSInt32(field, value);
    }

    // sint64 (ZigZag)
    public static int d(int field, long value) {
        return CodedOutputStream.computeSInt64Size(field, value);
    }

    public void b(int field, long value) throws IOException {
        out.writeSInt64(field, value);
    }
}
