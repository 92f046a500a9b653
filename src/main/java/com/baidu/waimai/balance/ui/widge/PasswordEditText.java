/*
 * Draws a password box in place of EditText's normal text: a rounded border split into
 * segmentCount equal cells, with one filled dot per typed character. The constructor takes a
 * default for each look setting from resources, lets XML attributes override it, and sets up the
 * two paints once. onTextChanged records the text length and invalidates, and onDraw then repaints
 * the whole box from that length.
 */
package com.baidu.waimai.balance.ui.widge;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.baidu.waimai.balance.ui.BalanceResIds.ColorIds;
import com.baidu.waimai.balance.ui.BalanceResIds.DimenIds;
import com.baidu.waimai.balance.ui.BalanceResIds.IntegerIds;
import com.baidu.waimai.balance.ui.BalanceResIds.StyleableIds;

public class PasswordEditText extends EditText {
    private final int unitSpan = 1;
    /**
     * Inset in pixels between the outer and inner rounded rectangles, and the stroke width of the
     * divider lines.
     */
    private final int minSpan = 1;
    private Paint borderPaint;
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dividerWidth;
    private float dotRadius;
    private float borderWidth;//边框宽度
    private int borderColor;//边框颜色
    private float cornerRadius;//整个边框角的弧度
    private int segmentCount;//边框分成几块
    private int dotColor;//原点颜色
    /**
     * Character count of the current text, written by onTextChanged and read by onDraw to decide
     * how many dots to draw.
     */
    private int textLength;//输入框字符个数


    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources r = getResources();
        int borderColorDef = r.getColor(ColorIds.borderColor);
        float borderWidthDef = r.getDimension(DimenIds.borderWidth);
        float cornerRadiusDef = r.getDimension(DimenIds.cornerRadius);
        int segmentCountDef = r.getInteger(IntegerIds.segmentCount);
        int dotColorDef = r.getColor(ColorIds.dotColor);
        float dotRadiusDef = r.getDimension(DimenIds.dotRadius);
        float dividerWidthDef = r.getDimension(DimenIds.dividerWidth);
        // Each value read below falls back to the resource default when the layout XML leaves that
        // attribute out.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                StyleableIds.passwordEditText, 0, 0);

        try {
            borderColor = a.getColor(StyleableIds.passwordEditText_borderColor,
                    borderColorDef);
            borderWidth = a.getDimension(
                    StyleableIds.passwordEditText_borderWidth,
                    borderWidthDef);
            cornerRadius = a.getDimension(
                    StyleableIds.passwordEditText_cornerRadius,
                    cornerRadiusDef);
            segmentCount = a.getInt(StyleableIds.passwordEditText_segmentCount,
                    segmentCountDef);
            dotColor = a.getColor(StyleableIds.passwordEditText_dotColor,
                    dotColorDef);
            dotRadius = a.getDimension(StyleableIds.passwordEditText_dotRadius,
                    dotRadiusDef);
            dividerWidth = a.getDimension(
                    StyleableIds.passwordEditText_dividerWidth,
                    dividerWidthDef);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; the fields
            // already hold the values, so the array is not needed afterwards.
            a.recycle();
        }

        borderPaint.setStrokeWidth(minSpan);
        borderPaint.setColor(borderColor);

        dotPaint.setStrokeWidth(dotRadius);
        dotPaint.setStyle(Style.FILL);
        dotPaint.setColor(dotColor);
    }

    /**
     * 重绘整个框。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own glyphs are not painted; only the
        // border, dividers and dots show, which keeps the entered text hidden.
        int canvasW = getWidth();
        int canvasH = getHeight();
        RectF totalRect = new RectF(0, 0, canvasW, canvasH);
        RectF innerRect = new RectF(totalRect.left + minSpan, totalRect.top
                + minSpan, totalRect.right - minSpan, totalRect.bottom
                - minSpan);

        // 清除背景和边框
        borderPaint.setColor(borderColor);
        // The paint keeps Paint's default FILL style, so this fills the whole rounded area with
        // the border colour; the white fill of innerRect on top, 1px smaller on each side, leaves
        // only a 1px border ring.
        canvas.drawRoundRect(totalRect, cornerRadius, cornerRadius, borderPaint);
        borderPaint.setColor(0xFFFFFFFF);
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, borderPaint);

        // 还原成默认画笔
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(minSpan);

        // Draws segmentCount - 1 vertical dividers at integer-divided positions; for a width of
        // 600 and 6 cells they fall at x = 100, 200, 300, 400 and 500.
        for (int i = 1; i < segmentCount; i++) {
            float x = (canvasW * i) / segmentCount;
            canvas.drawLine(x, 0, x, canvasH, borderPaint);
        }

        // canvasH / 2 and the cell half-width use integer division: with width 601 and 6 cells,
        // 601 / 6 = 100, halved to a span of 50. segmentCount must be at least 1, since a zero
        // divisor throws ArithmeticException on the span line.
        float y = canvasH / 2;
        float span = (canvasW / segmentCount) / 2;
        for (int i = 0; i < textLength; i++) {
            // Dot i is centred in cell i: for width 600 and 6 cells, the third dot (i = 2) sits at
            // 200 + 50 = 250. Dots for characters beyond segmentCount land past the right edge.
            float x = ((canvasW * i) / segmentCount) + span;
            canvas.drawCircle(x, y, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // invalidate is what schedules onDraw, so the dot count follows every edit right away.
        textLength = text.toString().length();
        invalidate();
    }
}
