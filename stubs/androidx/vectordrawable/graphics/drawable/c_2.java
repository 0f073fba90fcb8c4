// Stand-in for androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback (obfuscated c_2):
// b = onAnimationStart, c = onAnimationEnd; like the library's, both do nothing unless overridden.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Drawable;

public abstract class c_2 {
	public void b(Drawable drawable) {
	}

	public void c(Drawable drawable) {
	}
}
