// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics (obfuscated p1.k_2): e = checkNotNullParameter, a = areEqual.
package p1;

public final class k_2 {
	public static void e(Object value, String paramName) {
		if (value == null) {
			throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
		}
	}

	public static boolean a(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}
}
