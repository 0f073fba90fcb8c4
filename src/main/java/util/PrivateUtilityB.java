/*
 * Stateless final class; its only public constructor takes a marker and delegates to the private
 * one.
 */
package util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivateUtilityB {
	public PrivateUtilityB(DefaultConstructorMarker $constructor_marker) {
		this();
	}

	private PrivateUtilityB() {
	}
}
