/*
 * Extends c_2 so that b and c first run the superclass version and then tint the drawable from the
 * ColorStateList in field o of the k_2 passed in. b applies the whole list, and c applies one
 * color; if o is null, nothing is tinted.
 */
package com.google.android.material.checkbox;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

class i_2 extends androidx.vectordrawable.graphics.drawable.c_2 {
   final k_2 b;

   @Override
   public void b(Drawable drawable) {
      super.b(drawable);
      ColorStateList tintList = b.o;
      if (tintList != null) {
         DrawableCompat.setTintList(drawable, tintList);
      }
   }

   @Override
   public void c(Drawable drawable) {
      super.c(drawable);
      k_2 box = b;
      ColorStateList tintList = box.o;
      if (tintList != null) {
         // Uses the color for state set s, or the list's default color when no state matches.
         DrawableCompat.setTint(drawable, tintList.getColorForState(box.s, b.o.getDefaultColor()));
      }
   }

   i_2(k_2 box) {
      super();
      b = box;
   }
}
