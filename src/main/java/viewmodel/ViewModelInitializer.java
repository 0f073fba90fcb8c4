/*
 * Immutable pairing of a Class key with an l_2 initializer; InitializerViewModelFactory matches
 * requests against the key and then calls the initializer.
 */
package viewmodel;

import o1.l_2;
import p1.k_2;

public final class ViewModelInitializer {
	private final Class clazz;
	private final l_2 initializer;

	public ViewModelInitializer(Class clazz, l_2 initializer) {
		k_2.e(clazz, "clazz");
		k_2.e(initializer, "initializer");
		this.clazz = clazz;
		this.initializer = initializer;
	}

	public final Class getClazz() {
		return clazz;
	}

	public final l_2 getInitializer() {
		return initializer;
	}
}
