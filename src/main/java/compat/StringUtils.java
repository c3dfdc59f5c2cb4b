/*
 * Static helpers: lookups from small integer codes to constant names, string-concatenation
 * shortcuts, checks that throw on non-null values, and a builder for a null-parameter exception
 * whose stack trace starts at the offending caller. Each name lookup returns the four-character
 * string "null", not a null reference, for codes outside its table.
 */
package compat;

import android.os.Parcel;

import b5.y6_2;

import com.google.android.gms.internal.ads.hm0;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringUtils {

    /**
     * Codes 1 to 4 map to names; 0, 5 or a negative code give "null".
     */
    public static String loadStatusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "TRANSIENT_ERROR";
        }
        if (status == 3) {
            return "FATAL_ERROR";
        }
        if (status == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    /**
     * Appends the number in decimal: ("page", 3) gives "page3".
     */
    public static String concatWithInt(String prefix, int number) {
        return new StringBuilder(prefix).append(number).toString();
    }

    /**
     * Stage codes 1 to 6 in order; for example, 4 gives "SOURCE".
     */
    public static String runStageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        if (stage == 5) {
            return "ENCODE";
        }
        if (stage == 6) {
            return "FINISHED";
        }
        return "null";
    }

    public static String concatWithIntAndString(String start, int num, String end) {
        return new StringBuilder(start).append(num).append(end).toString();
    }

    /**
     * Only null passes; any non-null argument throws ClassCastException. The overload chosen
     * depends on the argument's declared type.
     */
    public static void throwIfNotNull(kotlin.coroutines.CoroutineContext value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void throwIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void throwIfNotNull(k4.b_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static String concatPair(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatTriple(String one, String two, String three) {
        return new StringBuilder(one).append(two).append(three).toString();
    }

    public static void doNothing() {
    }

    /**
     * Only 1 and 2 are named.
     */
    public static String workRequestTypeName(int typeCode) {
        if (typeCode == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (typeCode == 2) {
            return "DROP_WORK_REQUEST";
        }
        return "null";
    }

    // Builds and throws a null-parameter exception naming the calling method
    public static void throwIfNullParameter(int paramIndex, String paramName) {
        // Only index 0 throws; any other index returns without effect.
        if (paramIndex == 0) {
            // Must be called from code in Intrinsics. The first loop finds that class's frames and the
            // second skips past them, so the next frame is its caller. Without such a frame, the
            // first loop runs off the end of the array.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = Intrinsics.class.getName();
            int index;
            for (index = 0; !stackTrace[index].getClassName().equals(name); index++) {
            }
            for (; stackTrace[index].getClassName().equals(name); index++) {
            }
            // The first frame outside Intrinsics, which is the method whose parameter was null.
            StackTraceElement element = stackTrace[index];
            String message = "Parameter specified as non-null is null: method " + element.getClassName() + "."
                    + element.getMethodName() + ", parameter " + paramName;
            NullPointerException exception = new NullPointerException(message);
            // setStackTrace changes the exception in place, so the returned value need not be
            // kept.
            sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    // Drops the stack frames up to and including the last one of the given class.
    private static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Stays -1 when the class is absent, so the whole trace is kept. With frames [A,
        // Intrinsics, Intrinsics, B], last ends at 2 and only B remains.
        int last = -1;
        for (int index = 0; index < stackTrace.length; index++) {
            if (stackTrace[index].getClassName().equals(className)) {
                last = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }

    /**
     * The parcel is recycled here, so the caller must not read from it afterwards.
     */
    public static s4.a_2 readBinderInterface(Parcel parcel) {
        s4.a_2 result = s4.b_2.V(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static o6.c_2 buildResult(hm0 message, y6_2 builder) {
        builder.b(message.i());
        return builder.a();
    }

    /**
     * Returns the builder unfinished so callers can append more; ("w=", 3, " h=", 4, "") yields a
     * builder holding "w=3 h=4".
     */
    public static StringBuilder buildMixed(String prefix, int first, String mid, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(mid).append(second).append(suffix);
    }

    public static StringBuilder newBuilder(String base) {
        return new StringBuilder().append(base);
    }

    /**
     * Appends to the caller's builder, so its contents change as well as being returned as a
     * string.
     */
    public static String appendIntAndString(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    /**
     * Java string concatenation turns a null part into the text "null" rather than throwing.
     */
    public static String concat3(String part1, String part2, String part3) {
        return part1 + part2 + part3;
    }

    public static String concat(String part1, String part2) {
        return part1 + part2;
    }

    public static String concatMixed(String prefix, int first, String mid, int second) {
        return new StringBuilder(prefix).append(first).append(mid).append(second).toString();
    }

    /**
     * Codes 1 to 3 only; 2 gives "SWITCH_TO_SOURCE_SERVICE".
     */
    public static String decodeStageName(int stageCode) {
        if (stageCode == 1) {
            return "INITIALIZE";
        }
        if (stageCode == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (stageCode == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    /**
     * Codes 1 to 3 map to SOURCE, TRANSFORMED and NONE in that order.
     */
    public static String sourceTypeName(int typeCode) {
        if (typeCode == 1) {
            return "SOURCE";
        }
        if (typeCode == 2) {
            return "TRANSFORMED";
        }
        if (typeCode == 3) {
            return "NONE";
        }
        return "null";
    }

    /**
     * Codes 1 to 4; for example, 3 gives "QUEUED".
     */
    public static String runStatusName(int statusCode) {
        if (statusCode == 1) {
            return "IDLE";
        }
        if (statusCode == 2) {
            return "QUEUING";
        }
        if (statusCode == 3) {
            return "QUEUED";
        }
        if (statusCode == 4) {
            return "RUNNING";
        }
        return "null";
    }

    /**
     * Codes 1 to 8; 0 and 9 give "null".
     */
    public static String layoutConstraintName(int constraintCode) {
        if (constraintCode == 1) {
            return "UNKNOWN";
        }
        if (constraintCode == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (constraintCode == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (constraintCode == 4) {
            return "LEFT";
        }
        if (constraintCode == 5) {
            return "RIGHT";
        }
        if (constraintCode == 6) {
            return "TOP";
        }
        if (constraintCode == 7) {
            return "BOTTOM";
        }
        if (constraintCode == 8) {
            return "BASELINE";
        }
        return "null";
    }

    /**
     * Only 1 and 2 are named.
     */
    public static String animationTypeName(int typeCode) {
        if (typeCode == 1) {
            return "EXPONENTIAL";
        }
        if (typeCode == 2) {
            return "LINEAR";
        }
        return "null";
    }

    public static void emptyHookA() {
    }

    public static void emptyHookB() {
    }

}
