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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.client.defaults.R;
import com.client.lib.util.BitmapUtilsKt;

@Metadata(mv = {1, 1, 11}, d1 = "\0f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0007\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0014\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0010\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010F\u001a\u00020\u000e2\u0006\u0010G\u001a\u00020\u000eH\u0002J\u0006\u0010H\u001a\u00020\u0010J\u0006\u0010I\u001a\u00020\u0010J\u0006\u0010J\u001a\u00020\bJ\b\u0010K\u001a\u00020\u0010H\u0002J\b\u0010L\u001a\u00020\u0010H\u0002J\b\u0010M\u001a\u00020\u000eH\u0002J\b\u0010N\u001a\u00020OH\u0002J\u0010\u0010P\u001a\u00020O2\u0006\u0010Q\u001a\u00020RH\u0014J0\u0010S\u001a\u00020O2\u0006\u0010T\u001a\u00020\u00162\u0006\u0010U\u001a\u00020\u00102\u0006\u0010V\u001a\u00020\u00102\u0006\u0010W\u001a\u00020\u00102\u0006\u0010X\u001a\u00020\u0010H\u0014J\u0018\u0010Y\u001a\u00020O2\u0006\u0010Z\u001a\u00020\u00102\u0006\u0010[\u001a\u00020\u0010H\u0014J(\u0010\\\u001a\u00020O2\u0006\u0010]\u001a\u00020\u00102\u0006\u0010^\u001a\u00020\u00102\u0006\u0010_\u001a\u00020\u00102\u0006\u0010`\u001a\u00020\u0010H\u0014J\u0010\u0010a\u001a\u00020\u00162\u0006\u0010b\u001a\u00020cH\u0016J\u0016\u0010d\u001a\u00020O2\u0006\u0010e\u001a\u00020\u00102\u0006\u0010f\u001a\u00020\u0010J\u0010\u0010g\u001a\u00020\u000e2\u0006\u0010h\u001a\u00020\u000eH\u0002J\u0018\u0010i\u001a\u00020O2\u0006\u0010e\u001a\u00020\u00102\u0006\u0010f\u001a\u00020\u0010H\u0002J\b\u0010j\u001a\u00020OH\u0002R\u000e\u0010\u0007\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#R\u000e\u0010$\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020&X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010-\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010.\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010/\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00100\u001a\u000201X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00102\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00103\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00104\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00105\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00106\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00107\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00108\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R+\u0010;\u001a\u00020:2\u0006\u00109\u001a\u00020:8B@BX\u0082\u008e\u0002\u00a2\u0006\u0012\n\u0004\b@\u0010A\u001a\u0004\b<\u0010=\"\u0004\b>\u0010?R\u000e\u0010B\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010C\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010D\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010E\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006k", d2 = {"Lcom/client/defaults/ui/widget/filterpop/price/FilterProgressBar;", "Landroid/view/View;", "mContext", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "TAG", "", "getAttrs", "()Landroid/util/AttributeSet;", "setAttrs", "(Landroid/util/AttributeSet;)V", "circleStokeWidth", "", "currentLeftNum", "", "currentRightNum", "hindrTextColor", "hintTextSize", "indexStep", "isMaxed", "", "isMined", "leftCircleColor", "leftCircleRadius", "leftCircleStokeColor", "lowerHindHeightPanding", "lowerLineColor", "lowerLineLeftX", "lowerLineRightX", "lowerLineWidth", "getMContext", "()Landroid/content/Context;", "setMContext", "(Landroid/content/Context;)V", "mHeight", "mPaint", "Landroid/graphics/Paint;", "mWidth", "maxIndex", "maxLowerText", "minIndex", "minLowerText", "numberText", "numberTextColor", "pandingHeightDefault", "pandingWidthDefault", "pointBar", "Landroid/graphics/Bitmap;", "progressY", "rightCircleColor", "rightCircleRadius", "rightCircleStokeColor", "textPandingHeightDefault", "textSize", "touchOffset", "<set-?>", "Landroid/graphics/Rect;", "touchRect", "getTouchRect", "()Landroid/graphics/Rect;", "setTouchRect", "(Landroid/graphics/Rect;)V", "touchRect$delegate", "Lkotlin/properties/ReadWriteProperty;", "upperLineColor", "upperLineLeftX", "upperLineRightX", "upperLineWidth", "dp2px", "dipValue", "getCurrrentMax", "getCurrrentMin", "getHintText", "getMaxStepSum", "getMinStepSum", "getStep", "initDimens", "", "onDraw", "canvas", "Landroid/graphics/Canvas;", "onLayout", "changed", "left", "top", "right", "bottom", "onMeasure", "widthMeasureSpec", "heightMeasureSpec", "onSizeChanged", "w", "h", "oldw", "oldh", "onTouchEvent", "event", "Landroid/view/MotionEvent;", "setCurrent", "min", "max", "sp2px", "spValue", "updateNumber", "updateNumberText", "CustomerDefaultLibrary_release"})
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
            case 0:
                if (!this.getTouchRect().contains((int)event.getX(), (int)event.getY())) {
                    return super.onTouchEvent(event);
                }
                break;
            case 1:
            case 2:
            case 3:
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
