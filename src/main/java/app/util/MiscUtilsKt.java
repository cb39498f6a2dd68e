/*
 * Groups static helpers used across the app. They cover checks and casts that throw with trimmed
 * stack traces, unwrapping of Failure results, base-URL lookup from shared preferences with https
 * normalization, and image type and orientation detection through an ordered list of header
 * parsers. They also cover theme attribute lookup, resumption of a continuation with a task's
 * result, and parsing of numeric system properties with range checks. The image helpers share one
 * rule: every parser sees the input from its starting position, because the stream or buffer is
 * reset after each attempt.
 */
package app.util;

import streams.PooledBufferedStream;

import functions.OneArgFunction;
import functions.TwoArgFunction;
import functions.ZeroArgFunction;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.EditText;

import buffers.BufferUtils;

import com.bumptech.glide.load.ImageHeaderParser;

import coroutines.ExecutionContext;
import coroutines.Resumable;

import dispatch.ContextState;
import dispatch.DispatchedResumable;

import frames.StackFrame;

import functionbase.ArityFunction;

import markers.MappedMarker;
import markers.MutableListMarker;

import parsers.HeaderParser;
import parsers.ParserReader;

import pools.BytePool;

import ranges.IntSpan;

import readers.SourceReader;

import results.Failure;

import runtime.Checks;

import tasks.FrameKey;
import tasks.ResumeTask;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class MiscUtilsKt {
    public static final int[] VECTOR_ATTRS = {android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] GROUP_ATTRS = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
    public static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] CLIP_PATH_ATTRS = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] DRAWABLE_ATTRS = {android.R.attr.drawable};
    public static final int[] ANIMATED_VECTOR_ATTRS = {android.R.attr.name, android.R.attr.animation};

    /**
     * Mask bit 4 replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE, and other bits
     * are ignored. For example, mask 12 with min 0 and max 5 checks against 1..Integer.MAX_VALUE.
     */
    public static int getIntSystemProperty(String str, int defaultValue, int min, int max, int mask) {
        if ((mask & 4) != 0) {
            min = 1;
        }
        if ((mask & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        return (int) getSystemPropertyLong(str, defaultValue, min, max);
    }

    /**
     * Never returns normally. It builds a message such as java.lang.String cannot be cast to the
     * target name, trims the trace through Checks using this class's name, then throws.
     */
    public static void throwClassCast(String str, Object obj) {
        String typeName;
        if (obj == null) {
            typeName = "null";
        } else {
            typeName = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(typeName + " cannot be cast to " + str);
        String name = MiscUtilsKt.class.getName();
        Checks.sanitizeStackTrace(name, classCastException);
        throw classCastException;
    }

    /**
     * Non-Failure values return normally. A Failure's exception, checked or not, is rethrown as it
     * is by routing it through sneakyThrow in the catch.
     */
    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof Failure) {
                throw ((Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List asMutableList(Object obj) {
        // A MappedMarker counts as read-only unless it also carries MutableListMarker, so it is
        // rejected even when it implements List. Null passes the cast and is returned.
        if ((obj instanceof MappedMarker) && !(obj instanceof MutableListMarker)) {
            throwClassCast("kotlin.collections.MutableList", obj);
            throw null;
        }
        try {
            return (List) obj;
        } catch (ClassCastException e) {
            String name = MiscUtilsKt.class.getName();
            Checks.sanitizeStackTrace(name, e);
            throw e;
        }
    }

    public static void asFunction2(TwoArgFunction function) {
        // Null passes. An ArityFunction must report arity 2; any other object is rejected only
        // when it is a zero- or one-argument function type.
        if (function != null
                && (function instanceof ArityFunction ? ((ArityFunction) function).getArity() != 2
                        : function instanceof ZeroArgFunction || function instanceof OneArgFunction)) {
            throwClassCast("kotlin.jvm.functions.Function2", function);
            throw null;
        }
    }

    public static void require(String str, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage("Argument must not be null", obj);
    }

    public static void checkNotNullWithMessage(String str, Object obj) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkRadix(int radix) {
        // Valid radixes are 2 through 36, with the upper bound taken from the span's last value;
        // radix 10 passes and 37 throws with the span in the message.
        IntSpan range = new IntSpan(2, 36, 1);
        if (2 > radix || radix > range.last) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntSpan(2, 36, 1));
        }
    }

    /**
     * Only IOException is swallowed; unchecked exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static final void copyTo(InputStream inputStream, FileOutputStream output) throws IOException {
        // Copies in 4096-byte chunks until read returns -1; neither stream is closed or flushed
        // here.
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read >= 0) {
                output.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    public static final Failure createFailure(Throwable exception) {
        Checks.checkParameterNotNull("exception", exception);
        return new Failure(exception);
    }

    public static final boolean isOneOrTwo(int value) {
        return value == 1 || value == 2;
    }

    /**
     * Identical chars match at once. When case is ignored, both are upper-cased and, if they still
     * differ, compared again lower-cased; 'a' and 'A' match through their shared upper case.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        if (upperCase != upperCase2 && Character.toLowerCase(upperCase) != Character.toLowerCase(upperCase2)) {
            return false;
        }
        return true;
    }

    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable is only checked from API 29; any other drawable yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * A value saved under meta_base_url_2 is returned exactly as saved. Only the built-in fallback
     * goes through normalizeBaseUrl, and it is used for a null context or a missing or empty saved
     * value.
     */
    public static String getSecondaryBaseUrl(Context context) {
        if (context == null) {
            return normalizeBaseUrl("https://mirror-two.example/nativeapp/client/");
        }
        String string = context.getSharedPreferences("meta_config", Context.MODE_PRIVATE).getString("meta_base_url_2", null);
        if (string == null || string.isEmpty()) {
            return normalizeBaseUrl("https://mirror-two.example/nativeapp/client/");
        }
        return string;
    }

    public static int getOrientation(BytePool pool, InputStream is, List orderedParsers) throws IOException {
        if (is == null) {
            return -1;
        }
        // Parsers read ahead and depend on reset, so a stream without mark support is wrapped in a
        // pooled buffered stream. The 5242880-byte (5 MiB) mark is the read-ahead limit that reset
        // is guaranteed to survive.
        if (!is.markSupported()) {
            is = new PooledBufferedStream(is, pool);
        }
        is.mark(5242880);
        return getOrientationFromParsers(orderedParsers, new SourceReader(is, 9, pool));
    }

    public static int getOrientationFromParsers(List orderedParsers, ParserReader reader) throws IOException {
        int size = orderedParsers.size();
        for (int i = 0; i < size; i++) {
            // Parsers are tried in list order and the first result other than -1 wins; -1 also
            // means no parser knew the orientation.
            int orientation = reader.read((HeaderParser) orderedParsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same lookup as getSecondaryBaseUrl, but with the key meta_base_url_1 and its own fallback.
     */
    public static String getPrimaryBaseUrl(Context context) {
        if (context == null) {
            return normalizeBaseUrl("https://mirror-one.example/nativeapp/client/");
        }
        String string = context.getSharedPreferences("meta_config", Context.MODE_PRIVATE).getString("meta_base_url_1", null);
        if (string == null || string.isEmpty()) {
            return normalizeBaseUrl("https://mirror-one.example/nativeapp/client/");
        }
        return string;
    }

    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.typeFromBuffer(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // The finally resets the buffer after every parser, even when one returns a type
                // or throws, so the next parser and the caller see the buffer as it was.
                BufferUtils.reset(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getImageTypeFromStream(BytePool pool, InputStream inputStream, List parsers) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedStream(inputStream, pool);
        }
        // Follows the same order and reset rule as the buffer variant; each reset returns to this
        // mark.
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.typeFromStream(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static String normalizeBaseUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        String trim = url.trim();
        if (trim.startsWith("http://")) {
            trim = "https://" + trim.substring(7);
        }
        if (!trim.endsWith("/")) {
            trim = trim + "/";
        }
        return trim;
    }

    public static final void checkFrame(Resumable frame) {
        Checks.checkParameterNotNull("frame", frame);
    }

    public static TypedValue resolveThemeAttribute(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // The true argument follows attribute references to their final value; null means the
        // theme has no value for attr.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttribute(context, attr);
        if (typedValue != null) {
            // Only a value with type code 18 is read, and any nonzero data means true; other types
            // and missing attributes give defaultValue.
            if (typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                if (typedValue.data != 0) {
                    return true;
                }
                return false;
            }
        }
        return defaultValue;
    }

    public static TypedValue requireThemeAttribute(int attr, Context context, String str) {
        TypedValue typedValue = resolveThemeAttribute(context, attr);
        if (typedValue != null) {
            return typedValue;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(attr)));
    }

    public static final void resumeCompletion(ResumeTask result, Resumable continuation, boolean shouldDispatch) {
        // The task's state is taken once and turned into either a Failure wrapping its exception
        // or the plain success value, which is the form resumeWith receives.
        Object state = result.takeState();
        Throwable exception = result.exceptionOf(state);
        Object outcome = exception != null ? createFailure(exception) : result.successValueOf(state);
        if (!shouldDispatch) {
            continuation.resumeWith(outcome);
            return;
        }
        // When dispatch is requested, continuation must be a DispatchedResumable, or the cast
        // throws.
        DispatchedResumable dispatched = (DispatchedResumable) continuation;
        Resumable delegate = dispatched.delegate;
        ExecutionContext context = delegate.getContext();
        // The delegate's context is switched to the dispatched thread state for the resume and
        // switched back in the finally, even if resumeWith throws.
        Object contextState = ContextState.update(context, dispatched.threadState);
        if (contextState != ContextState.NO_STATE && (delegate instanceof StackFrame) && context.findElement(FrameKey.KEY) != null) {
            StackFrame frame = (StackFrame) delegate;
            // Walks up the caller frames; nothing is done with them
            do {
                frame = frame.getCallerFrame();
            } while (frame != null);
        }
        try {
            dispatched.delegate.resumeWith(outcome);
        } finally {
            ContextState.restore(context, contextState);
        }
    }

    public static final long getSystemPropertyLong(String str, long defaultValue, long min, long max) {
        String property = null;
        try {
            // A SecurityException counts as an absent property, and an absent property returns
            // defaultValue without any range check.
            property = System.getProperty(str);
        } catch (SecurityException unused) {
        }
        if (property != null) {
            checkRadix(10);
            int length = property.length();
            Long result;
            parsed:
            {
                invalid:
                {
                    if (length != 0) {
                        int index = 0;
                        // A first char below '0' must be a sign followed by more chars; a lone
                        // sign or any other such char is unrecognized. A '-' widens the bound to
                        // Long.MIN_VALUE, while a '+' or a leading digit keeps -Long.MAX_VALUE.
                        char first = property.charAt(0);
                        int comparison = Checks.compare(first, 48);
                        long limit = -Long.MAX_VALUE;
                        int negative;
                        if (comparison < 0) {
                            negative = 1;
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = 0;
                                index = 1;
                            }
                        } else {
                            negative = 0;
                        }
                        // Digits are accumulated as a negative number to cover Long.MIN_VALUE
                        long accumulated = 0L;
                        // This value is a starting sentinel. The first time accumulated drops
                        // below it, the exact bound limit / 10 replaces it, and dropping below
                        // that bound means the next multiply would overflow.
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative != 0) {
                                    result = accumulated;
                                    break parsed;
                                }
                                result = -accumulated;
                                break parsed;
                            }
                            int digit = Character.digit((int) property.charAt(index), 10);
                            // Any non-digit ends the loop and makes the whole value unrecognized,
                            // as does an empty string.
                            if (digit < 0) {
                                break;
                            }
                            if (accumulated < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (accumulated < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = accumulated * 10;
                            long digitValue = digit;
                            // Subtracting the digit must not go past limit. For example, "123"
                            // accumulates 0, -1, -12, -123 and returns 123, while "-5" keeps -5.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            accumulated = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                result = null;
            }
            if (result == null) {
                throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + property + '\'').toString());
            }
            defaultValue = result;
            // A parsed value outside min..max throws instead of being clamped; with range 1..10, a
            // value of 20 fails.
            if (min > defaultValue || defaultValue > max) {
                throw new IllegalStateException(("System property '" + str + "' should be in range " + min + ".." + max + ", but is '" + defaultValue + '\'').toString());
            }
        }
        return defaultValue;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), though the
        // method never returns.
        throw (T) thrown;
    }
}
