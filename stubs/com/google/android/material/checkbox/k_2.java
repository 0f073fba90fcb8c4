// Stand-in for Material Components' MaterialCheckBox (obfuscated k_2), which is not on the classpath: only the two
// fields its animation callback i_2 reads, o = the button tint list, s = the current drawable state.
package com.google.android.material.checkbox;

import android.content.res.ColorStateList;

public class k_2 {
	ColorStateList o;
	int[] s;
}
