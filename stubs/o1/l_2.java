// Stand-in for Kotlin's kotlin.jvm.functions.Function1 (obfuscated o1.l_2): b = invoke.
package o1;

public interface l_2 {
	Object b(Object arg);
}
