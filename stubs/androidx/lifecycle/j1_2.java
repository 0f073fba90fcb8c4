// Stand-in for the default body of androidx.lifecycle.ViewModelProvider.Factory.create(Class) (obfuscated j1_2.a):
// a factory that needs extras refuses to create without them.
package androidx.lifecycle;

public final class j1_2 {
	public static ViewModel a(k1_2 factory, Class modelClass) {
		throw new UnsupportedOperationException("Factory.create(Class) is unsupported. This factory requires extras to be passed into create.");
	}
}
