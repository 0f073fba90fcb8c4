/*
 * Abstract holder exposing one fixed integer id as a compile-time constant.
 */
package view.ids;

public abstract class LifecycleOwnerIds {
	public static final int view_tree_lifecycle_owner = 2131231561;
}
