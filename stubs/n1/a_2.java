// Stand-in for Kotlin's kotlin.jvm.JvmClassMappingKt (obfuscated n1.a_2): a = getJavaClass(KClass), to which it hands the call.
package n1;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class a_2 {
	public static Class a(KClass clazz) {
		return JvmClassMappingKt.getJavaClass(clazz);
	}
}
