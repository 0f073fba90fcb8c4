/*
 * Builds a RippleDrawable with no content, whose mask is a white oval inset by size pixels on each
 * side, so the ripple is confined to that oval. The ripple color comes from r0.a_2.g, given the
 * theme attribute colorControlHighlight and a transparent ColorStateList.
 */
package ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

abstract class RippleFactory {
	static Drawable createRipple(Context context, int size) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.WHITE);
		shape.setShape(GradientDrawable.OVAL);

		Drawable insetShape = new InsetDrawable(shape, size, size, size, size);

		return new RippleDrawable(
				r0.a_2.g(context, androidx.appcompat.R.attr.colorControlHighlight, ColorStateList.valueOf(Color.TRANSPARENT)),
				null,
				insetShape);
	}
}
