package com.BelveTro.Palabras;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the program as the launcher does and drives it as a player would. */
final class TestSupport {
	private TestSupport() {
	}

	/** Starts Main and waits until its DatabaseLoadTask has installed and counted the words. */
	static ActivityController<Main> startMain() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		waitFor(() -> main.pendingObject != null);
		return controller;
	}

	/** Runs the main looper until the condition holds (background work runs on real threads). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last, if it is still showing. */
	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Clicks the view with that id in the dialog shown last. */
	static void clickInDialog(int id) {
		View v = ShadowDialog.getLatestDialog().findViewById(id);
		v.performClick();
		idle();
	}
}
