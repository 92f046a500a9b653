/*
 * Draws a 270-degree arc gauge: a thin grey track, then a thicker blue-to-red gradient arc whose
 * sweep is proportional to progress/max. setProgress stores both values and invalidates, so onDraw
 * reads them on the next pass, always inside a square the size of the smaller side.
 */
package com.baidu.waimai.crowdsourcing.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 270度圆弧渐变进度条
 */
public class CircleProgressView extends View {

	private Paint paint;
	private RectF arcRect;
	private int progress, max;

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		arcRect = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int radius1 = 10;

		int width = getWidth();
		int height = getHeight();
		if (width != height) {
			// Clamps to the smaller side so the arc stays circular; a 200x150 view draws in a
			// 150x150 square at the top-left.
			width = height = Math.min(width, height);
		}

		// Insets the oval by 11 px on every side so the 12 px progress stroke, which extends 6 px
		// outside the oval, is not clipped.
		arcRect.left = radius1 + 1;
		arcRect.top = radius1 + 1;
		arcRect.right = width - 1 - radius1;
		arcRect.bottom = height - 1 - radius1;

		paint.reset();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setShader(null);

		// 背景圆弧
		paint.setColor(RiderUtils.getColorRes(R.color.color_ececec));
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// In Android's clockwise angles, -225 is the lower-left point and -225+270 = 45 is the
		// lower-right, leaving a 90-degree gap at the bottom.
		canvas.drawArc(arcRect, -225, 270, false, paint);

		SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, RiderUtils.getColorRes(R.color.color_3685ff),
		        RiderUtils.getColorRes(R.color.red));
		Matrix sweepMatrix = new Matrix();
		// A sweep gradient starts at 0 degrees; rotating it by -228 starts the colour ramp just
		// before the arc's -225 start.
		sweepMatrix.setRotate(-228, width / 2, height / 2);
		sweepGradient.setLocalMatrix(sweepMatrix);

		paint.reset();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setShader(sweepGradient);

		// 进度圆弧
		paint.setStrokeWidth(12);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Sweep is linear in progress: 30 of 60 gives 135 degrees; max <= 0 draws nothing rather
		// than dividing by zero, and progress is not clamped to max.
		canvas.drawArc(arcRect, -225, max > 0 ? 270f * ((float) progress / (float) max) : 0, false, paint);

	}

	public void setProgress(int progress, int max) {
		this.progress = progress;
		this.max = max;
		invalidate();
	}
}
