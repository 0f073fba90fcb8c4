// Stand-in for Material Components' colour helper MaterialColors.getColorStateList(Context, attr, default)
// (obfuscated r0.a_2.g): the colour the context's theme gives the attribute, else the default.
package r0;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class a_2 {
	public static ColorStateList g(Context context, int attr, ColorStateList defaultValue) {
		TypedValue value = new TypedValue();
		if (!context.getTheme().resolveAttribute(attr, value, true)) {
			return defaultValue;
		}
		if (value.resourceId != 0) {
			return ContextCompat.getColorStateList(context, value.resourceId);
		}
		if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
			return ColorStateList.valueOf(value.data);
		}
		return defaultValue;
	}
}
