/*
 * Tests MiscUtilsKt under Robolectric, so that shared preferences, themes and the application
 * context behave as on a device. The tests pin exact messages and results for base URL fallback,
 * casts and argument checks, Failure rethrowing, system property parsing, image header lookup
 * across an ordered parser list, theme attributes and resumeCompletion. Some tests leave state
 * behind: the meta_config preferences, and a ContextState entry on the test thread. Only the
 * test.prop system property is cleared afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import coroutines.ExecutionContext;
import coroutines.Resumable;
import dispatch.ContextState;
import dispatch.DispatchedResumable;
import functionbase.ArityFunction;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import markers.MappedMarker;
import markers.MutableListMarker;
import parsers.HeaderParser;
import pools.BytePool;
import results.Failure;
import tasks.ResumeTask;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsKtTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void baseUrlsFallBackAndNormalise() {
        // A null context and an empty stored value both fall back to built-in defaults. A saved
        // non-empty value is returned exactly as stored, without normalising.
        assertEquals("https://mirror-one.example/nativeapp/client/", MiscUtilsKt.getPrimaryBaseUrl(null));
        assertEquals("https://mirror-two.example/nativeapp/client/", MiscUtilsKt.getSecondaryBaseUrl(context));
        SharedPreferences config = context.getSharedPreferences("meta_config", 0);
        // commit writes synchronously, so the reads just below already see the saved values.
        config.edit().putString("meta_base_url_1", "http://saved").putString("meta_base_url_2", "").commit();
        assertEquals("http://saved", MiscUtilsKt.getPrimaryBaseUrl(context));
        assertEquals("https://mirror-two.example/nativeapp/client/", MiscUtilsKt.getSecondaryBaseUrl(context));
        // The example shows trimming, http becoming https, and a trailing slash being added; empty
        // input stays empty.
        assertEquals("https://host/api/", MiscUtilsKt.normalizeBaseUrl(" http://host/api "));
        assertEquals("", MiscUtilsKt.normalizeBaseUrl(""));
    }

    /**
     * ReadOnlyList carries only MappedMarker and is rejected by asMutableList; EditableList adds
     * MutableListMarker and is accepted.
     */
    interface ReadOnlyList extends List<Object>, MappedMarker {
    }

    interface EditableList extends ReadOnlyList, MutableListMarker {
    }

    /**
     * Builds a proxy of exactly the given interface, so the value carries only that interface's
     * markers; every call is forwarded to a plain ArrayList.
     */
    private static <T> T listOf(Class<T> type) {
        List<Object> backing = new ArrayList<>();
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.invoke(backing, args)));
    }

    @Test
    public void checksAndCastsRejectWrongValues() {
        ClassCastException cast = assertThrows(ClassCastException.class, () -> MiscUtilsKt.throwClassCast("Target", "x"));
        assertEquals("java.lang.String cannot be cast to Target", cast.getMessage());
        // The cast error's trace is trimmed so that its top frame lies in this test class; any
        // nested-class suffix after a dollar sign is cut before comparing.
        assertEquals(MiscUtilsKtTest.class.getName(), cast.getStackTrace()[0].getClassName().replaceAll("\\$.*", ""));

        assertThrows(ClassCastException.class, () -> MiscUtilsKt.asMutableList(listOf(ReadOnlyList.class)));
        assertNotNull(MiscUtilsKt.asMutableList(listOf(EditableList.class)));
        assertThrows(ClassCastException.class, () -> MiscUtilsKt.asMutableList("text"));

        // Binary reports its arity, and asFunction2 accepts it only at 2. Unary reports no arity
        // and also implements OneArgFunction, and the test expects it to be rejected.
        class Binary implements TwoArgFunction<Object, Object, Object>, ArityFunction {
            final int arity;

            Binary(int arity) {
                this.arity = arity;
            }

            public Object invoke(Object first, Object second) {
                return first;
            }

            public int getArity() {
                return arity;
            }
        }
        class Unary implements TwoArgFunction<Object, Object, Object>, OneArgFunction<Object, Object> {
            public Object invoke(Object first, Object second) {
                return first;
            }

            public Object invoke(Object only) {
                return only;
            }
        }
        MiscUtilsKt.asFunction2(new Binary(2));
        assertThrows(ClassCastException.class, () -> MiscUtilsKt.asFunction2(new Binary(1)));
        assertThrows(ClassCastException.class, () -> MiscUtilsKt.asFunction2(new Unary()));

        // 36 is accepted; 37 fails with a message that gives the valid range 2..36.
        MiscUtilsKt.checkRadix(36);
        assertEquals("radix 37 was not in valid range 2..36",
                assertThrows(IllegalArgumentException.class, () -> MiscUtilsKt.checkRadix(37)).getMessage());
        // A null exception is refused with the message form Checks.checkParameterNotNull builds,
        // naming the parameter "exception".
        NullPointerException missing = assertThrows(NullPointerException.class, () -> MiscUtilsKt.createFailure(null));
        assertEquals("Parameter specified as non-null is null: exception", missing.getMessage());
    }

    @Test
    public void failuresRethrowTheirException() {
        // A value that is not a Failure returns quietly. A Failure rethrows its own checked
        // exception instance, not a wrapper.
        MiscUtilsKt.throwOnFailure("value");
        IOException checked = new IOException("disk");
        Failure failure = MiscUtilsKt.createFailure(checked);
        assertSame(checked, assertThrows(IOException.class, () -> MiscUtilsKt.throwOnFailure(failure)));
    }

    @Test
    public void systemPropertiesParseWithinRange() {
        // The absent property returns the default 7 even though 7 lies outside 0..5, so defaults
        // are not range-checked.
        assertEquals(7, MiscUtilsKt.getIntSystemProperty("test.absent", 7, 0, 5, 0));
        System.setProperty("test.prop", "-12");
        // A leading minus sign parses, giving -12.
        assertEquals(-12, MiscUtilsKt.getSystemPropertyLong("test.prop", 0, Long.MIN_VALUE, 0));
        assertThrows(IllegalStateException.class, () -> MiscUtilsKt.getIntSystemProperty("test.prop", 1, -20, 5, 4));
        System.setProperty("test.prop", "20");
        assertEquals("System property 'test.prop' should be in range 1..10, but is '20'",
                assertThrows(IllegalStateException.class, () -> MiscUtilsKt.getSystemPropertyLong("test.prop", 1, 1, 10)).getMessage());
        assertEquals(20, MiscUtilsKt.getIntSystemProperty("test.prop", 1, 1, 10, 8));
        // A lone sign, trailing letters and a number beyond long range all give the
        // unrecognized-value message rather than a NumberFormatException.
        for (String bad : new String[] {"+", "12a", "99999999999999999999"}) {
            System.setProperty("test.prop", bad);
            assertEquals("System property 'test.prop' has unrecognized value '" + bad + "'",
                    assertThrows(IllegalStateException.class, () -> MiscUtilsKt.getSystemPropertyLong("test.prop", 1, 0, 10)).getMessage());
        }
        // Cleared so that later tests do not read a leftover value.
        System.clearProperty("test.prop");
    }

    // A parser that reads ahead and then knows nothing, as a parser for another format does.
    private static final ImageHeaderParser GREEDY = new ImageHeaderParser() {
        public ImageType getType(InputStream is) throws IOException {
            is.read(new byte[8]);
            return ImageType.UNKNOWN;
        }

        public ImageType getType(ByteBuffer bb) {
            bb.get(new byte[8]);
            return ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            is.read(new byte[8]);
            return -1;
        }

        public int getOrientation(ByteBuffer bb, ArrayPool byteArrayPool) {
            return -1;
        }
    };

    /**
     * Reports that marks are unsupported, so the stream lookups run on a source that cannot be
     * marked itself.
     */
    private static InputStream unmarkable(byte[] bytes) {
        return new ByteArrayInputStream(bytes) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void imageTypeAndOrientationComeFromHeaders() throws IOException {
        // GREEDY comes first, so each lookup reaches the default parser only after bytes have been
        // consumed.
        List<HeaderParser> parsers = Arrays.asList(new HeaderParser(GREEDY), new HeaderParser(new DefaultImageHeaderParser()));
        // The buffer begins with a header that the default parser identifies as PNG_A, as the
        // assertions expect.
        byte[] png = new byte[32];
        byte[] header = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        System.arraycopy(header, 0, png, 0, header.length);
        png[25] = 6;
        BytePool pool = new BytePool();
        assertEquals(ImageHeaderParser.ImageType.PNG_A, MiscUtilsKt.getImageTypeFromStream(pool, unmarkable(png), parsers));
        assertEquals(ImageHeaderParser.ImageType.PNG_A, MiscUtilsKt.getImageTypeFromBuffer(parsers, ByteBuffer.wrap(png)));
        // A buffer that no parser recognises yields UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, MiscUtilsKt.getImageTypeFromBuffer(parsers, ByteBuffer.wrap(new byte[32])));

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
                (byte) 0xFF, (byte) 0xD9};
        // After GREEDY returns -1, the default parser reads orientation 6 from these bytes; the
        // PNG and a null stream both give -1.
        assertEquals(6, MiscUtilsKt.getOrientation(pool, unmarkable(jpeg), parsers));
        assertEquals(-1, MiscUtilsKt.getOrientation(pool, unmarkable(png), parsers));
        assertEquals(-1, MiscUtilsKt.getOrientation(pool, null, parsers));
    }

    @Test
    public void themeAttributesResolveOrFail() {
        Context themed = new android.view.ContextThemeWrapper(context, android.R.style.Theme_Material_Light_NoActionBar);
        // A true attribute reads true, and a false one overrides the default of true.
        // colorBackground, a color rather than a boolean, reads true with a default of true.
        assertTrue(MiscUtilsKt.getThemeBoolean(themed, android.R.attr.windowNoTitle, false));
        assertFalse(MiscUtilsKt.getThemeBoolean(themed, android.R.attr.windowIsFloating, true));
        assertTrue(MiscUtilsKt.getThemeBoolean(themed, android.R.attr.colorBackground, true));
        assertNotNull(MiscUtilsKt.requireThemeAttribute(android.R.attr.colorAccent, themed, "Button"));
        // layout_width has no value in the theme, so the call throws with the caller's name and
        // the attribute name at the start of the message.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
                () -> MiscUtilsKt.requireThemeAttribute(android.R.attr.layout_width, themed, "Button"));
        assertTrue(missing.getMessage().startsWith("Button requires a value for the android:attr/layout_width attribute"));
    }

    /**
     * Acts as both the continuation and its own context. Each resume records the result, and also
     * what ContextState.update returns, which is NO_STATE only when "dispatched" is already
     * installed for this context on this thread.
     */
    private static final class Recorder implements Resumable, ExecutionContext {
        final ExecutionContext context = this;
        final List<Object> results = new ArrayList<>();
        final List<Object> stateDuringResume = new ArrayList<>();

        public void resumeWith(Object result) {
            results.add(result);
            stateDuringResume.add(ContextState.update(context, "dispatched"));
        }

        public ExecutionContext getContext() {
            return context;
        }

        public Object findElement(Object key) {
            return null;
        }
    }

    @Test
    public void resumeCompletionHandsOnValueOrFailure() {
        Recorder plain = new Recorder();
        // With false, the task's value reaches the continuation unchanged, and a Failure arrives
        // as a Failure holding the same exception.
        MiscUtilsKt.resumeCompletion(new ResumeTask("done"), plain, false);
        assertEquals("done", plain.results.get(0));
        IllegalStateException error = new IllegalStateException("x");
        MiscUtilsKt.resumeCompletion(new ResumeTask(new Failure(error)), plain, false);
        assertSame(error, ((Failure) plain.results.get(1)).exception);
        // With true, a plain continuation fails a cast, so the dispatched path needs a
        // DispatchedResumable.
        assertThrows(ClassCastException.class, () -> MiscUtilsKt.resumeCompletion(new ResumeTask("v"), plain, true));

        Recorder delegate = new Recorder();
        // Inside the delegate's resumeWith, update returns NO_STATE, which shows that the
        // wrapper's thread state was already installed during the resume.
        MiscUtilsKt.resumeCompletion(new ResumeTask("v"), new DispatchedResumable(delegate, "dispatched"), true);
        assertEquals("v", delegate.results.get(0));
        assertSame(ContextState.NO_STATE, delegate.stateDuringResume.get(0));
        // After the resume the state has been put back, so installing it again is a real change;
        // that call leaves the state set on this thread.
        assertNotEquals(ContextState.NO_STATE, ContextState.update(delegate.context, "dispatched"));
    }
}
