/*
 * Abstract holder exposing one fixed integer id as a compile-time constant.
 */
package viewmodel;

public abstract class ViewTreeViewModelStoreOwnerIds {
	public static final int view_tree_view_model_store_owner = 2131231564;
}
