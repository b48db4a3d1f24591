/*
 * Draws a filled circle with an optional line of text centred in it, sized to the smaller of the
 * view's measured width and height. Style comes from XML attributes read once in init. After that,
 * each setter updates its field and copies it into one of two Paint objects. onMeasure must run
 * before onDraw, because onDraw builds the circle from the mViewSize that measuring stores, and
 * the RectF is reused on each draw.
 */
package com.mirozo.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mirozo.app.R;

public class RoundedLetterView extends View {

    private static final int DEFAULT_TITLE_COLOR = 0xffffffff;
    /**
     * Used as a size in pixels when no title size attribute is given, since getDimension returns
     * pixels.
     */
    private static final float DEFAULT_TITLE_SIZE = 25f;
    /**
     * Preferred side length in pixels, handed to resolveSize so that the parent's measure spec can
     * override it.
     */
    private static final int DEFAULT_VIEW_SIZE = 96;

    /**
     * Diameter of the circle, set in onMeasure; it stays zero until the first measure pass.
     */
    private int mViewSize;

    private TextPaint mTitleTextPaint;
    private Paint mBackgroundPaint;

    private RectF mInnerRectF;

    // Style
    private int mTitleColor = 0xffffffff;
    private static int DEFAULT_BACKGROUND_COLOR = 0xff00ffff;
    private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
    private String mTitleText = null;
    private float mTitleSize = DEFAULT_TITLE_SIZE;

    public RoundedLetterView(Context context) {
        super(context);
        init(null, 0);
    }

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RoundedLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Shared by all three constructors; defStyle is forwarded so a theme style can supply the
     * attributes.
     */
    private void init(AttributeSet attrs, int defStyle){
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.RoundedLetterView, defStyle, 0);

        // Attribute indices: 0 background color, 1 title color, 2 title size, 3 title text
        if (a.hasValue(R.styleable.RoundedLetterView_rlv_titleText)) {
            mTitleText = a.getString(R.styleable.RoundedLetterView_rlv_titleText);
        }
        // Set before the background is read, so the resource colour is the fallback when no
        // colour is given. The field is static, so every instance writes the same shared value.
        DEFAULT_BACKGROUND_COLOR = getContext().getResources().getColor(R.color.mirozoPrimary);
        mTitleColor = a.getColor(R.styleable.RoundedLetterView_rlv_titleColor, 0xffffffff);
        mBackgroundColor = a.getColor(R.styleable.RoundedLetterView_rlv_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        mTitleSize = a.getDimension(R.styleable.RoundedLetterView_rlv_titleSize, DEFAULT_TITLE_SIZE);

        a.recycle();

        // Set up a default TextPaint object
        mTitleTextPaint = new TextPaint();
        mTitleTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTitleTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTitleTextPaint.setTextAlign(Paint.Align.CENTER);
        mTitleTextPaint.setLinearText(true);
        mTitleTextPaint.setColor(mTitleColor);
        mTitleTextPaint.setTextSize(mTitleSize);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(mBackgroundColor);

        mInnerRectF = new RectF();
    }

    private void invalidatePaints() {
        mBackgroundPaint.setColor(mBackgroundColor);
    }

    private void invalidateTextPaints() {
        mTitleTextPaint.setTextSize(mTitleSize);
        mTitleTextPaint.setColor(mTitleColor);
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public float getTitleSize() {
        return mTitleSize;
    }

    public String getTitleText() {
        return mTitleText;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Draw the view
        mInnerRectF.set(0, 0, mViewSize, mViewSize);
        // Integer division centres the square: a width of 200 and an mViewSize of 96 give an x
        // offset of (200-96)/2 = 52, so the circle spans 52 to 148.
        mInnerRectF.offset((getWidth() - mViewSize) / 2, (getHeight() - mViewSize) / 2);
        final float centerX = mInnerRectF.centerX();
        final float centerY = mInnerRectF.centerY();
        final int textX = (int) centerX;
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline below the centre. With ascent -20 and descent 5 the baseline lands 7.5 px under
        // centerY, and the glyphs sit visually centred.
        final int textY = (int) (centerY - (mTitleTextPaint.descent() + mTitleTextPaint.ascent()) / 2);
        canvas.drawOval(mInnerRectF, mBackgroundPaint);

        if (mTitleText != null) {
            canvas.drawText(mTitleText, textX, textY, mTitleTextPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize keeps 96 under UNSPECIFIED, uses the smaller of 96 and the limit under
        // AT_MOST, and uses the given size under EXACTLY. For example, EXACTLY 200 with AT_MOST
        // 150 gives 200 by 96, so mViewSize is 96.
        final int viewWidth = resolveSize(DEFAULT_VIEW_SIZE, widthMeasureSpec);
        final int viewHeight = resolveSize(DEFAULT_VIEW_SIZE, heightMeasureSpec);
        mViewSize = Math.min(viewWidth, viewHeight);

        // The full resolved size is reported, not the square, so any extra space is left around
        // the centred circle.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        invalidatePaints();
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
        invalidateTextPaints();
    }

    public void setTitleSize(float titleSize) {
        mTitleSize = titleSize;
        invalidateTextPaints();
    }

    /**
     * Stores the text and requests a redraw; with null text, onDraw draws only the circle.
     */
    public void setTitleText(String text) {
        this.mTitleText = text;
        invalidate();
    }
}
