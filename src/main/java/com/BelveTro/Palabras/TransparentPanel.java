/*
 * LinearLayout built through its XML-inflation constructor that prepares two paints: a grey fill
 * and a white, anti-aliased stroke two pixels wide. dispatchDraw only delegates to LinearLayout,
 * and each paint can be replaced through its setter.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransparentPanel extends LinearLayout {
	private Paint innerPaint, borderPaint;


	private void setupPaints() {

					innerPaint = new Paint();
					// Alpha 225 out of 255 keeps the grey fill slightly see-through.
					innerPaint.setARGB(225, 75, 75, 75);
					innerPaint.setAntiAlias(true);

					borderPaint = new Paint();
					borderPaint.setARGB(255, 255, 255, 255);
					borderPaint.setAntiAlias(true);
					borderPaint.setStyle(Paint.Style.STROKE);
					borderPaint.setStrokeWidth(2);
		
	}
	
	public TransparentPanel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setupPaints();
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);

	}

	public void setBorderPaint(final Paint borderPaint) {
		this.borderPaint = borderPaint;
	}

	public void setInnerPaint(final Paint innerPaint) {
		this.innerPaint = innerPaint;
	}

}
