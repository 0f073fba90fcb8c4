/*
 * A mutable ExtrasMap that starts as a copy of another map's entries and then accepts puts through
 * setValue, which replaces the value for an existing key. The no-argument constructor starts from
 * EmptyExtras.INSTANCE by way of the mask constructor.
 */
package viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import p1.k_2;

public final class MutableCreationExtras extends ExtrasMap {
	public MutableCreationExtras(ExtrasMap initialExtras) {
		k_2.e(initialExtras, "initialExtras");
		getExtras().putAll(initialExtras.getExtras());
	}

	public MutableCreationExtras() {
		// Passes null with mask 1, so the three-argument constructor substitutes
		// EmptyExtras.INSTANCE before anything is copied.
		this(null, 1, null);
	}

	public final void setValue(androidx.lifecycle.viewmodel.CreationExtras.Key key, Object value) {
		k_2.e(key, "key");
		getExtras().put(key, value);
	}

	// Bit 0 of the mask selects the empty extras instead of the given ones.
	public MutableCreationExtras(ExtrasMap initialExtras, int defaultsMask, DefaultConstructorMarker marker) {
		this((defaultsMask & 1) != 0 ? EmptyExtras.INSTANCE : initialExtras);
	}
}
