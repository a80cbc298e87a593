package com.client.defaults.ui.widget.filterpop.price;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.client.defaults.R;
import com.client.lib.util.BitmapUtilsKt;

public final class FilterProgressBar extends View {
    private final String TAG;
    private float lowerHindHeightPanding;
    private float pandingWidthDefault;
    private float textSize;
    private float hintTextSize;
    private float lowerLineLeftX;
    private float lowerLineRightX;
    private float progressY;
    private String numberText;
    private float pandingHeightDefault;
    private float textPandingHeightDefault;
    private String minLowerText;
    private String maxLowerText;
    private int numberTextColor;
    private int hindrTextColor;
    private int lowerLineColor;
    private int upperLineColor;
    private int leftCircleColor;
    private int rightCircleColor;
    private int leftCircleStokeColor;
    private int rightCircleStokeColor;
    private float circleStokeWidth;
    private float lowerLineWidth;
    private float upperLineWidth;
    private float leftCircleRadius;
    private float rightCircleRadius;
    private float touchOffset;
    private Bitmap pointBar;
    private int mWidth;
    private int mHeight;
    private final Paint mPaint;
    private float upperLineLeftX;
    private float upperLineRightX;
    private boolean isMaxed;
    private boolean isMined;
    private int minIndex;
    private int maxIndex;
    private int currentLeftNum;
    private int currentRightNum;
    private int indexStep;
    private Context mContext;
    private AttributeSet attrs;
    private final ReadWriteProperty touchRect$delegate;
    static final KProperty[] $$delegatedProperties;

    public FilterProgressBar(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        this.mContext = mContext;
        this.attrs = attrs;
        this.TAG = "FilterProgressBar";
        this.lowerHindHeightPanding = this.dp2px(2.0F);
        this.pandingWidthDefault = this.dp2px(15.0F);
        this.textSize = this.sp2px(18.0F);
        this.hintTextSize = this.sp2px(13.0F);
        this.numberText = "不限";
        this.pandingHeightDefault = this.dp2px(15.0F);
        this.textPandingHeightDefault = this.dp2px(25.0F);
        this.minLowerText = "￥0";
        this.maxLowerText = "不限";
        this.numberTextColor = Color.parseColor("#507BD2");
        this.hindrTextColor = Color.parseColor("#999999");
        this.lowerLineColor = Color.parseColor("#f5f5f5");
        this.upperLineColor = Color.parseColor("#507BD2");
        this.leftCircleColor = Color.parseColor("#ffffff");
        this.rightCircleColor = Color.parseColor("#333333");
        this.leftCircleStokeColor = Color.parseColor("#333333");
        this.rightCircleStokeColor = Color.parseColor("#333333");
        this.circleStokeWidth = this.dp2px(1.0F);
        this.lowerLineWidth = this.dp2px(2.0F);
        this.upperLineWidth = this.dp2px(4.0F);
        this.leftCircleRadius = this.dp2px(5.0F);
        this.rightCircleRadius = this.dp2px(5.0F);
        this.touchOffset = this.dp2px(20.0F);
        this.touchRect$delegate = Delegates.INSTANCE.notNull();
        Resources resources = this.mContext.getResources();
        int barResId = R.drawable.icon_filter_bar;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, barResId);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeReso…drawable.icon_filter_bar)");
        this.pointBar = BitmapUtilsKt.setImgSize(bitmap, (int)this.dp2px(25.0F), (int)this.dp2px(25.0F));
        this.mPaint = new Paint();
        this.isMaxed = true;
        this.isMined = true;
        this.maxIndex = 15000;
        this.indexStep = 100;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final void setAttrs(AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(attrs, "<set-?>");
        this.attrs = attrs;
    }

    public final void setMContext(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "<set-?>");
        this.mContext = mContext;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        this.initDimens();
    }

    private final void initDimens() {
        this.lowerLineLeftX = (float)this.getPaddingLeft() + this.pandingWidthDefault;
        this.lowerLineRightX = (float)this.mWidth - (float)this.getPaddingRight() - this.pandingWidthDefault;
        // the thumbs keep the range set so far (0 on either side is an open end)
        this.upperLineLeftX = this.lowerLineLeftX + (float)this.currentLeftNum * this.getStep();
        this.upperLineRightX = this.currentRightNum == 0 ? this.lowerLineRightX : this.lowerLineLeftX + (float)this.currentRightNum * this.getStep();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(this.numberTextColor);
        this.mPaint.setTextSize(this.textSize);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(0.0F);
        canvas.drawText(this.numberText, (float)(this.mWidth / 2) - this.mPaint.measureText(this.numberText) / (float)2, (float)this.getPaddingTop() + this.pandingHeightDefault, this.mPaint);
        Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
        this.progressY = (float)this.getPaddingTop() + this.pandingHeightDefault + this.lowerHindHeightPanding + fontMetrics.bottom - fontMetrics.top;
        this.mPaint.setColor(this.lowerLineColor);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(this.lowerLineWidth);
        canvas.drawLine(this.lowerLineLeftX, this.progressY, this.lowerLineRightX, this.progressY, this.mPaint);
        this.mPaint.setTextSize(this.hintTextSize);
        this.mPaint.setStrokeWidth(0.0F);
        this.mPaint.setColor(this.hindrTextColor);
        Paint.FontMetrics hintFontMetrics = this.mPaint.getFontMetrics();
        float hintTextHeight = hintFontMetrics.bottom - hintFontMetrics.top;
        canvas.drawText(this.minLowerText, this.lowerLineLeftX, this.progressY + this.textPandingHeightDefault + hintTextHeight, this.mPaint);
        canvas.drawText(this.maxLowerText, this.lowerLineRightX - this.mPaint.measureText(this.maxLowerText), this.progressY + this.textPandingHeightDefault + hintTextHeight, this.mPaint);
        this.mPaint.setColor(this.upperLineColor);
        this.mPaint.setStrokeWidth(this.upperLineWidth);
        canvas.drawLine(this.upperLineLeftX, this.progressY, this.upperLineRightX, this.progressY, this.mPaint);
        this.mPaint.setColor(this.leftCircleColor);
        this.mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.upperLineLeftX, this.progressY, this.leftCircleRadius, this.mPaint);
        this.mPaint.setColor(this.rightCircleColor);
        canvas.drawCircle(this.upperLineRightX, this.progressY, this.rightCircleRadius, this.mPaint);
        canvas.drawBitmap(this.pointBar, this.upperLineLeftX - this.pointBar.getWidth() / 2, this.progressY - this.pointBar.getHeight() / 2, this.mPaint);
        canvas.drawBitmap(this.pointBar, this.upperLineRightX - this.pointBar.getWidth() / 2, this.progressY - this.pointBar.getHeight() / 2, this.mPaint);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(this.circleStokeWidth);
        this.setTouchRect(new Rect(0, (int)(this.progressY - this.touchOffset), this.mWidth, (int)(this.progressY + this.touchOffset)));
        this.mPaint.setColor(this.hindrTextColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        boolean result = true;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!this.getTouchRect().contains((int)event.getX(), (int)event.getY())) {
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(this.upperLineLeftX - event.getX()) > Math.abs(this.upperLineRightX - event.getX())) {
                    if (event.getX() >= this.lowerLineRightX) {
                        this.upperLineRightX = this.lowerLineRightX;
                        this.isMaxed = true;
                    } else {
                        this.upperLineRightX = event.getX();
                        this.isMaxed = false;
                    }
                } else if (event.getX() <= this.lowerLineLeftX) {
                    this.upperLineLeftX = this.lowerLineLeftX;
                    this.isMined = true;
                } else {
                    this.upperLineLeftX = event.getX();
                    this.isMined = false;
                }

                this.updateNumber();
                this.invalidate();
                break;
            default:
                result = super.onTouchEvent(event);
        }

        return result;
    }

    private final void updateNumber() {
        String tag = this.TAG;
        StringBuilder message = new StringBuilder();
        message.append("getStep:").append(this.getStep()).append(" getMinStepSum:").append(this.getMinStepSum()).append(" getMaxStepSum:").append(this.getMaxStepSum()).append(" upperLineLeftX:").append(this.upperLineLeftX).append(" lowerLineLeftX:").append(this.lowerLineLeftX).append("--(upperLineLeftX - lowerLineLeftX):").append(this.upperLineLeftX - this.lowerLineLeftX).append(" ");
        Log.e(tag, message.toString());
        // Step counts are snapped down to multiples of 100
        int leftNum = this.minIndex + this.getMinStepSum() / 100 * 100;
        int rightNum = this.maxIndex - this.getMaxStepSum() / 100 * 100;
        this.updateNumberText(leftNum > rightNum ? rightNum : leftNum, rightNum);
    }

    public final void setCurrent(int min, int max) {
        if (min == 0) {
            this.upperLineLeftX = this.lowerLineLeftX;
        } else {
            this.upperLineLeftX = this.lowerLineLeftX + (float)min * this.getStep();
        }

        if (max == 0) {
            this.upperLineRightX = this.lowerLineRightX;
        } else {
            this.upperLineRightX = this.lowerLineLeftX + (float)max * this.getStep();
        }

        this.isMaxed = max == 0;
        this.isMined = min == 0;
        this.updateNumberText(min, max);
        this.invalidate();
    }

    private final void updateNumberText(int left, int right) {
        this.currentRightNum = this.isMaxed ? 0 : right;
        this.currentLeftNum = this.isMined ? 0 : left;
        this.numberText = this.currentLeftNum == 0 ? (this.currentRightNum == 0 ? "不限" : this.currentRightNum + " 元以下") : (this.currentRightNum == 0 ? this.currentLeftNum + " 元以上" : this.currentLeftNum + "-" + this.currentRightNum + " 元");
    }

    private final int getMinStepSum() {
        return (int)((this.upperLineLeftX - this.lowerLineLeftX) / this.getStep());
    }

    private final int getMaxStepSum() {
        return (int)((this.lowerLineRightX - this.upperLineRightX) / this.getStep());
    }

    private final float getStep() {
        return (this.lowerLineRightX - this.lowerLineLeftX) / (float)(this.maxIndex - this.minIndex);
    }

    private final float dp2px(float dipValue) {
        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        float px = dipValue * resources.getDisplayMetrics().density;
        return px + 0.5F;
    }

    private final float sp2px(float spValue) {
        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        float px = spValue * resources.getDisplayMetrics().scaledDensity;
        return px + 0.5F;
    }

    public final int getCurrrentMin() {
        return this.currentLeftNum;
    }

    public final int getCurrrentMax() {
        return this.currentRightNum;
    }

    public final String getHintText() {
        return this.numberText;
    }

    private final Rect getTouchRect() {
        return (Rect)this.touchRect$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final void setTouchRect(Rect rect) {
        this.touchRect$delegate.setValue(this, $$delegatedProperties[0], rect);
    }

    static {
        KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterProgressBar.class), "touchRect", "getTouchRect()Landroid/graphics/Rect;"))};
        $$delegatedProperties = delegatedProperties;
    }
}
