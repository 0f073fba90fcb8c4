// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (obfuscated k1_2): a = create(Class),
// b = create(Class, CreationExtras), with viewmodel.ExtrasMap in the place of CreationExtras.
package androidx.lifecycle;

import viewmodel.ExtrasMap;

public interface k1_2 {
	ViewModel a(Class modelClass);

	ViewModel b(Class modelClass, ExtrasMap extras);
}
