package ads.identifier.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class LiteRuntimeTest {
    @Test
    public void fieldWriterOutputIsReadBackByCodedInput() throws Exception {
        OutputBuffer buffer = new OutputBuffer();
        FieldWriter writer = FieldWriter.wrap(buffer);
        writer.writeBoolList(3, Arrays.asList(true, false), true);
        writer.writeSInt32Packed(4, Arrays.asList(-1, 300), true);
        writer.writeUInt64Packed(5, Arrays.asList(-2L), true);
        writer.writeUInt32List(6, Arrays.asList(200), true);
        writer.writeSInt64(7, -3L);
        byte[] bytes = buffer.toByteArray();
        assertArrayEquals(new byte[] {0x1A, 2, 1, 0}, Arrays.copyOf(bytes, 4));
        CodedInput input = CodedInput.wrap(bytes, 0, bytes.length);
        assertEquals(0x1A, input.readTag());
        int limit = input.pushLimit(input.readRawVarint32());
        assertTrue(input.readRawBool());
        assertFalse(input.readRawBool());
        assertTrue(input.isAtEnd());
        input.popLimit(limit);
        assertEquals(0x22, input.readTag());
        assertEquals(3, input.readRawVarint32());
        assertEquals(-1, input.readSInt32());
        assertEquals(300, input.readSInt32());
        assertEquals(0x2A, input.readTag());
        assertEquals(1, input.readRawVarint32());
        assertEquals(-2L, input.readSInt64());
        assertEquals(0x32, input.readTag());
        assertEquals(2, input.readRawVarint32());
        assertEquals(200, input.readUInt32());
        assertEquals(0x38, input.readTag());
        assertEquals(-3L, input.readSInt64());
        assertTrue(input.isAtEnd());
    }

    public static final class Msg extends GeneratedMessageLite<Msg, Msg.B> {
        private final int fooBar;
        private final List<String> tags;
        private final Msg child;

        Msg(int fooBar, List<String> tags, Msg child) {
            this.fooBar = fooBar;
            this.tags = tags;
            this.child = child;
        }

        public int getFooBar() {
            return fooBar;
        }

        public void setFooBar(int value) {
        }

        public List<String> getTagsList() {
            return tags;
        }

        public Msg getChild() {
            return child;
        }

        public void setChild(Msg value) {
        }

        public boolean hasChild() {
            return child != null;
        }

        @Override
        protected Object dynamicMethod(int mode, Object arg0, Object arg1) {
            return null;
        }

        static final class B extends GeneratedMessageLite.BaseBuilder<Msg, B> {
            B(Msg instance) {
                super(instance);
            }
        }
    }

    @Test
    public void textFormatPrinterPrintsScalarsListsAndNestedMessages() {
        Msg message = new Msg(5, Arrays.asList("a", "b\n"), new Msg(0, Collections.emptyList(), null));
        assertEquals("# M\nchild {\n}\nfoo_bar: 5\ntags: \"a\"\ntags: \"b\\n\"",
                TextFormatPrinter.toDebugString(message, "M"));
    }

    static final class Holder {
        List<String> list;
    }

    @Test
    public void listFieldUpdaterFreezesAndMerges() throws Exception {
        long offset = UnsafeAccess.objectFieldOffset(Holder.class.getDeclaredField("list"));
        FieldAccessor updater = FieldAccessor.getListUpdater();
        Holder holder = new Holder();
        holder.list = new ArrayList<>(Arrays.asList("x"));
        updater.makeImmutable(holder, offset);
        try {
            holder.list.add("y");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        Holder empty = new Holder();
        empty.list = new ArrayList<>();
        updater.mergeList(empty, holder, offset);
        assertSame(holder.list, empty.list);
        Holder mine = new Holder();
        mine.list = new ArrayList<>(Arrays.asList("a"));
        updater.mergeList(mine, holder, offset);
        assertEquals(Arrays.asList("a", "x"), mine.list);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liteMapFacadeCopiesAFrozenDestinationBeforeMerging() {
        MapFacade facade = MapFacadeLoader.getLite();
        assertNull(MapFacadeLoader.getFull());
        MapField<String, Integer> dest = (MapField<String, Integer>) facade.emptyMap(null);
        dest.put("a", 1);
        facade.toImmutable(dest);
        assertTrue(facade.isImmutable(dest));
        MapField<String, Integer> src = new MapField<>();
        src.put("b", 2);
        Map<?, ?> merged = (Map<?, ?>) facade.mergeMaps(dest, src);
        assertEquals(2, merged.size());
        assertEquals(1, dest.size());
        assertFalse(MemoryAccess.isAvailable());
    }

    @Test
    public void utilities() throws Exception {
        assertEquals(1955, ByteUtils.updateHash(2, new byte[] {1, 2}, 0, 2));
        assertEquals(1, ByteUtils.hashBytes(new byte[0]));
        assertFalse(ByteUtils.isNotEmpty(new byte[0]));
        assertTrue(ByteUtils.isNotEmpty(new byte[] {1}));
        assertTrue(ArrayUtils.equalsIntArray(null, new int[0]));
        Object a = "a";
        Object b = "b";
        assertTrue(ArrayUtils.equalsObjectArray(new Object[] {a, null, b}, new Object[] {a, b}));
        assertEquals(ArrayUtils.hashObjectArray(new Object[] {a, b}), ArrayUtils.hashObjectArray(new Object[] {a, null, b}));
        CodedInput input = CodedInput.wrap(new byte[0], 0, 0);
        assertEquals(100, input.setRecursionLimit(5));
        try {
            input.setRecursionLimit(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertArrayEquals(new byte[] {2, 3, 0, 0, 0}, new CopyOfRangeSlicer().slice(new byte[] {1, 2, 3}, 1, 5));
        try {
            new ArraySlicer().slice(new byte[] {1, 2, 3}, 1, 5);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        assertSame(new EmptyIterable().iterator(), new EmptyIterable().iterator());
        List<String> view = new ListSource<>(Arrays.asList("p", "q"));
        java.util.ListIterator<String> it = view.listIterator(1);
        assertEquals("q", it.next());
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        ByteString high = ByteString.copyFrom(new byte[] {(byte) 0xFF});
        assertTrue(new ByteStringComparator().compare(ByteString.copyFromUtf8("\u0001"), high) < 0);
        assertEquals(Byte.valueOf((byte) 0xFF), high.iterator().next());
    }
}
