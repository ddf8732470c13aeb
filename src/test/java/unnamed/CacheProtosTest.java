/*
 * Checks that the CacheProtos message classes read and write the protobuf wire format. It covers
 * round trips of varint, zig-zag, length-delimited and nested fields, and byte-for-byte agreement
 * with what the protobuf runtime's CodedOutputStream writes. It also checks that unknown fields
 * are skipped, that cut or malformed input is rejected, and that unset fields are left out. The
 * served helper builds the reference bytes that several tests compare against or parse.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class CacheProtosTest {

    @Test
    public void varintsRoundTrip() {
        CacheProtos.PageInfo p = new CacheProtos.PageInfo().setCreatedAt(1L << 40)
                .setUpdatedAt(-3L).setPublished(true).setPageNumber(-5);
        byte[] wire = p.toByteArray();
        assertEquals(p.a(), wire.length);
        CacheProtos.PageInfo back = CacheProtos.PageInfo.parseFrom(wire);
        // 1L << 40 is 1099511627776, beyond the int range, so this catches a value cut to 32 bits
        // on the way; as a varint it takes 6 bytes, since 41 significant bits need six 7-bit
        // groups.
        assertEquals(1L << 40, back.getCreatedAt());
        assertEquals(-3L, back.getUpdatedAt());
        assertTrue(back.isPublished());
        assertEquals(-5, back.getPageNumber());
        // A field never set must stay absent after the round trip, not come back present with a
        // default value.
        assertFalse(back.hasTitle());
    }

    @Test
    public void zigZagFieldsMatchTheServedRuntime() throws IOException {
        // By the zig-zag mapping -1 becomes 1, so field 1 as sint32 is the tag byte 0x08 followed
        // by 0x01. Long.MIN_VALUE becomes 2^64-1, the longest 10-byte varint.
        byte[] record = new CacheProtos.Record().setNumber(-1).toByteArray();
        byte[] event = new CacheProtos.Event().setTimestamp(Long.MIN_VALUE).toByteArray();
        assertArrayEquals(served(o -> o.writeSInt32(1, -1)), record);
        assertArrayEquals(served(o -> o.writeSInt64(2, Long.MIN_VALUE)), event);
        // Parsing the same bytes must undo the zig-zag mapping, giving -1 and not the encoded 1.
        assertEquals(-1, ((CacheProtos.Record) new CacheProtos.Record().a(record)).getNumber());
        assertEquals(Long.MIN_VALUE,
                ((CacheProtos.Event) new CacheProtos.Event().a(event)).getTimestamp());
    }

    @Test
    public void lengthDelimitedRoundTrip() {
        // The payload holds 0 and -1 (0xFF) to show raw bytes pass unchanged. Level 300 encodes as
        // the two varint bytes 0xAC 0x02, so the nested length prefix must count a multi-byte
        // value.
        CacheProtos.WrappedBytes w = new CacheProtos.WrappedBytes()
                .setValue(abs.copyFrom(new byte[] {0, -1, 2}))
                .setNested(new CacheProtos.Options().setLevel(300).setOffset(-2));
        CacheProtos.WrappedBytes wBack = CacheProtos.WrappedBytes.parseFrom(w.toByteArray());
        assertArrayEquals(new byte[] {0, -1, 2}, wBack.getValue().toByteArray());
        assertEquals(300, wBack.getNested().getLevel());
        assertEquals(-2, wBack.getNested().getOffset());

        // field 10 follows the nested field 9, so it is read only if the nested limit is popped
        CacheProtos.Record r = new CacheProtos.Record().setName("Grüße 😀")
                .setDetail(new CacheProtos.Options().setEnabled(true)).setCount(7);
        CacheProtos.Record rBack = (CacheProtos.Record) new CacheProtos.Record().a(r.toByteArray());
        // "Grüße 😀" is 8 UTF-16 chars but 12 UTF-8 bytes (ü, ß: 2 each, the emoji: 4). The length
        // prefix must count bytes, or the name is cut and field 10 is misread.
        assertEquals("Grüße 😀", rBack.getName());
        assertTrue(rBack.getDetail().isEnabled());
        assertEquals(7, rBack.getCount());
    }

    @Test
    public void servedRuntimeBytesParseAndWriteBackTheSame() throws IOException {
        // Field 3 and field 11 are not asserted on their own, but the final array comparison needs
        // them kept and written back in ascending field order.
        byte[] wire = served(o -> {
            o.writeInt32(1, -9);
            o.writeSInt64(2, -123456789L);
            o.writeString(3, "src");
            o.writeString(6, "code");
            o.writeInt32(8, 0);
            o.writeString(11, "t");
        });
        CacheProtos.Event e = (CacheProtos.Event) new CacheProtos.Event().a(wire);
        assertEquals(-9, e.getEventType());
        assertEquals(-123456789L, e.getTimestamp());
        assertEquals("code", e.getCode());
        // Priority 0 is on the wire, so parsing must mark it present; an unset field is not
        // written, and the bytes would then differ.
        assertEquals(0, e.getPriority());
        assertArrayEquals(wire, e.toByteArray());
    }

    @Test
    public void unknownFieldsAreSkipped() throws IOException {
        // The skipped fields cover three wire types: length-delimited (7), fixed64 (8) and fixed32
        // (9). Field 3 is reached only if each skip moves past exactly its bytes, 8 for fixed64
        // and 4 for fixed32.
        byte[] wire = served(o -> {
            o.writeInt32(2, 5);
            o.writeString(7, "skip");
            o.writeFixed64(8, 1L);
            o.writeFixed32(9, 1);
            o.writeInt32(3, 42);
        });
        CacheProtos.Options o = CacheProtos.Options.parseFrom(wire);
        assertEquals(42, o.getLevel());
        assertFalse(o.hasEnabled());
    }

    @Test
    public void truncatedOrMalformedInputFails() {
        byte[] wire = new CacheProtos.Attachment().setName("abc")
                .setContent(new CacheProtos.Options().setLevel(300)).toByteArray();
        // cut inside the nested varint, cut inside the string, a stray end-group tag
        byte[][] bad = {Arrays.copyOf(wire, wire.length - 1), Arrays.copyOf(wire, 3), {12}};
        // Only IllegalArgumentException is caught; any other exception escapes and fails the test,
        // so each bad input must fail in that one way.
        for (byte[] b : bad) {
            try {
                CacheProtos.Attachment.parseFrom(b);
                fail("parsed " + Arrays.toString(b));
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void unsetFieldsAreNotWritten() {
        assertEquals(0, new CacheProtos.Event().toByteArray().length);
        // Clearing a field removes it from the output, just as never setting it does.
        assertEquals(0, new CacheProtos.Event().setCode("x").clearCode().toByteArray().length);
        // a set field is written even when it holds the default
        assertEquals(2, new CacheProtos.Event().setRetries(0).toByteArray().length);
    }

    /** The README example. */
    @Test
    public void readmeExample() {
        // Number is field 1 as sint32 (see the zig-zag test), so -7 goes on the wire as 13.
        CacheProtos.Record r = new CacheProtos.Record().setNumber(-7).setName("demo")
                .setDetail(new CacheProtos.Options().setLevel(3));
        CacheProtos.Record back = (CacheProtos.Record) new CacheProtos.Record().a(r.toByteArray());
        assertEquals("-7 demo 3",
                back.getNumber() + " " + back.getName() + " " + back.getDetail().getLevel());

        byte[] data = new CacheProtos.BytesMessage().setValue(abs.copyFrom(new byte[] {1, 2, 3}))
                .toByteArray();
        assertArrayEquals(new byte[] {1, 2, 3},
                CacheProtos.BytesMessage.parseFrom(data).getValue().toByteArray());
    }

    /**
     * A custom interface is used so that lambdas can throw the IOException that
     * CodedOutputStream's write methods declare.
     */
    private interface Writes {
        void to(CodedOutputStream out) throws IOException;
    }

    /** Bytes written by the protobuf runtime itself. */
    private static byte[] served(Writes writes) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        writes.to(out);
        // CodedOutputStream buffers its output, so without this flush the byte array could come
        // back short or empty.
        out.flush();
        return bytes.toByteArray();
    }
}
