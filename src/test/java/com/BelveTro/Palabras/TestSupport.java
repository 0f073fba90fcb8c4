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

	/**
	 * Starts Main with the player ANA, opens the game pager (answering its help), turns it to
	 * page and clicks that difficulty button (R.id.BG1Dif1..BG1Dif4), as a player starts a game.
	 */
	static ActivityController<Main> playFromPager(int page, int button) {
		GameHolder.GameConfig.pendingText = "ANA";
		LevelManager.saveNames();
		ActivityController<Main> controller = startMain();
		Main main = controller.get();
		main.findViewById(R.id.LLtitulo).performClick();
		idle();
		if (dialog() != null) {
			clickInDialog(R.id.BOK);
		}
		((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.myPager)).setCurrentItem(page);
		main.findViewById(button).performClick();
		idle();
		return controller;
	}

	/**
	 * Robolectric's SurfaceView has a fake holder that never calls its callbacks by itself and
	 * whose lockCanvas gives null. This calls them as Android does when the view gets (true) or
	 * loses (false) its surface: that starts or stops the game thread.
	 */
	static void surface(android.view.SurfaceView view, boolean created) {
		org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created) {
				callback.surfaceCreated(holder);
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	/**
	 * One frame of a game view drawn on a bitmap, as its thread would draw it on the surface
	 * (the fake holder gives the thread no canvas). Returns the texts drawn, one a line, which
	 * Robolectric's canvas keeps.
	 */
	static String frame(View view) {
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
				view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			text.append(drawn.getDrawnTextEvent(i).text).append('\n');
		}
		return text.toString();
	}
}
