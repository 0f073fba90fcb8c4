package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.BelveTro.Palabras.R;

/**
 * A horizontal bar in the app's brown whose length is value against the range min to max: full
 * width at max, nothing at min or when the range is empty. The statistics rows use it.
 */
public class TimerBarView extends View {

    private final long min;
    private final long max;
    private final long value;
    private final Paint paint = new Paint();

    /** The last argument is 0 at the only call and is not drawn. */
    public TimerBarView(Context context, long min, long max, long value, long unused) {
        super(context);
        this.min = min;
        this.max = max;
        this.value = value;
        paint.setColor(context.getResources().getColor(R.color.marron));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (max <= min) return;
        float fraction = (float) (value - min) / (max - min);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
