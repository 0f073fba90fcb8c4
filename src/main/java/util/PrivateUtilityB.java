package util;

import p1.g_2;

public final class PrivateUtilityB {
	/**
	 * The marker is ignored; it only gives outside code a public path to the private constructor.
	 */
	public PrivateUtilityB(g_2 $constructor_marker) {
		this();
	}

	private PrivateUtilityB() {
	}
}
