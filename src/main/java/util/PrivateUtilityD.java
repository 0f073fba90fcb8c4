/*
 * Stateless final class; its only public constructor takes a marker and calls the private one.
 */
package util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivateUtilityD {
	public PrivateUtilityD(DefaultConstructorMarker $constructor_marker) {
		this();
	}

	private PrivateUtilityD() {
	}
}
