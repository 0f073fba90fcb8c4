package viewmodel;

/**
 * Shared extras instance that holds no values.
 */
public final class EmptyExtras extends ExtrasMap {
	/**
	 * Single shared instance; anything written to its map is seen by every user.
	 */
	public static final EmptyExtras INSTANCE = new EmptyExtras();

	private EmptyExtras() {
	}
}
