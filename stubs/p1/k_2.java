// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics (obfuscated p1.k_2): e = checkNotNullParameter, a = areEqual, to which it hands the calls.
package p1;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
	public static void e(Object value, String paramName) {
		Intrinsics.checkNotNullParameter(value, paramName);
	}

	public static boolean a(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}
}
