package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the CircularProgressDrawable library, which no registry here serves: a still ring of
 * arcs, one in each given colour, in the given width. Speeds are taken and not used.
 */
public class CircularProgressDrawable extends Drawable {
    public static final int STYLE_ROUNDED = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;

    private CircularProgressDrawable(int[] colors, float strokeWidth, int style) {
        this.colors = colors;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(style == STYLE_ROUNDED ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF ring = new RectF(getBounds());
        ring.inset(paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2);
        float arc = 360f / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawArc(ring, i * arc, arc * 0.75f, false, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int[] colors = {Color.BLUE};
        private float strokeWidth = 4f;
        private int style;

        public Builder(Context context) {
        }

        public Builder colors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder sweepSpeed(float sweepSpeed) {
            return this;
        }

        public Builder rotationSpeed(float rotationSpeed) {
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(colors, strokeWidth, style);
        }
    }
}
