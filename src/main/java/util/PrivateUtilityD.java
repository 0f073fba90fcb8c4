package util;

import p1.g_2;

public final class PrivateUtilityD {
	/**
	 * The marker is ignored; it only gives outside code a public path to the private constructor.
	 */
	public PrivateUtilityD(g_2 $constructor_marker) {
		this();
	}

	private PrivateUtilityD() {
	}
}
