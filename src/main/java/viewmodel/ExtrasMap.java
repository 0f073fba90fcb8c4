package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds extras as key/value pairs.
 */
public abstract class ExtrasMap {
	/**
	 * LinkedHashMap keeps insertion order; getExtras hands out this live map, not a copy.
	 */
	private final Map extras = new LinkedHashMap();

	public final Map getExtras() {
		return extras;
	}
}
