/*
 * Collects pairs of a class key and an l_2 initializer in insertion order, turning each KClass
 * into the Class key through n1.a_2.a. build copies the list into an array and passes it to
 * InitializerViewModelFactory. The list is copied, so addInitializer calls made after build don't
 * change a factory that has already been built.
 */
package viewmodel;

import androidx.lifecycle.k1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o1.l_2;
import p1.k_2;

/**
 * Collects initializers and builds a factory from them.
 */
public final class InitializerBuilder {
	private final List initializers = new ArrayList();

	public final void addInitializer(kotlin.reflect.KClass clazz, l_2 initializer) {
		k_2.e(clazz, "clazz");
		k_2.e(initializer, "initializer");
		initializers.add(
				new ViewModelInitializer(n1.a_2.a(clazz), initializer)
		);
	}

	public final k1_2 build() {
		ViewModelInitializer[] array = (ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]);
		return new InitializerViewModelFactory(Arrays.copyOf(array, array.length));
	}
}
