/*
 * Checks that the factory built by InitializerBuilder creates a registered ViewModel class by
 * calling that class's initializer with the given extras, and throws IllegalArgumentException for
 * a class with no initializer.
 */
package viewmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k1_2;

import org.junit.Test;

import kotlin.jvm.JvmClassMappingKt;

public class InitializerBuilderTest {
	public static class Registered extends ViewModel {
	}

	public static class Unregistered extends ViewModel {
	}

	@Test
	public void factoryCreatesThroughInitializerAndRefusesOtherClasses() {
		final Registered made = new Registered();
		// A one-slot array lets the lambda record the extras it receives, because a captured local
		// must be effectively final.
		final Object[] seen = new Object[1];
		InitializerBuilder builder = new InitializerBuilder();
		builder.addInitializer(JvmClassMappingKt.getKotlinClass(Registered.class), extras -> {
			seen[0] = extras;
			return made;
		});
		k1_2 factory = builder.build();

		assertSame(made, factory.b(Registered.class, EmptyExtras.INSTANCE));
		assertSame(EmptyExtras.INSTANCE, seen[0]);
		try {
			// Unregistered has no initializer, so this call must throw before fail is reached.
			factory.b(Unregistered.class, EmptyExtras.INSTANCE);
			fail("class with no initializer was created");
		} catch (IllegalArgumentException expected) {
		}
	}
}
