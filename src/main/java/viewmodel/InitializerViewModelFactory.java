/*
 * Creates ViewModels from a fixed array of ViewModelInitializer entries. b checks every entry in
 * order and, for each one whose class matches modelClass by k_2.a, calls its initializer's b with
 * the extras. It keeps the result only if it is a ViewModel, and throws IllegalArgumentException
 * if nothing usable remains. a hands off to j1_2.a.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.k1_2;

import p1.k_2;

public final class InitializerViewModelFactory implements k1_2 {
	private final ViewModelInitializer[] initializers;

	public InitializerViewModelFactory(ViewModelInitializer... initializers) {
		k_2.e(initializers, "initializers");
		this.initializers = initializers;
	}

	@Override
	public ViewModel a(Class modelClass) {
		return j1_2.a(this, modelClass);
	}

	@Override
	public ViewModel b(Class modelClass, ExtrasMap extras) {
		k_2.e(modelClass, "modelClass");
		k_2.e(extras, "extras");

		ViewModelInitializer[] initializers = this.initializers;
		ViewModel viewModel = null;

		// The loop doesn't stop at a match, so the last matching entry wins; if the last match
		// returns a non-ViewModel, an earlier result is dropped and the exception follows.
		for (ViewModelInitializer initializer : initializers) {
			if (k_2.a(initializer.getClazz(), modelClass)) {
				Object result = initializer.getInitializer().b(extras);
				viewModel = result instanceof ViewModel ? (ViewModel) result : null;
			}
		}

		if (viewModel == null) {
			throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
		}

		return viewModel;
	}
}
