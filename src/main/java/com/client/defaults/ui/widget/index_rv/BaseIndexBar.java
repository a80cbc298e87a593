/*
 * Draws a vertical strip of index tags (A to Z and # until a list is bound) and turns touches on
 * it into selections. Size changes and setDataList set mGapHeight, the height of one slot; onDraw
 * and onTouchEvent both use it. Touch down or move maps the y position to a slot, recolors the
 * bar, calls the select listener, scrolls the bound BaseIndexRecyclerView to that tag and shows
 * the optional TextView. Up or cancel restores the normal colors, calls the up listener and hides
 * that TextView. bindIndexView supplies the recycler view that every selection scrolls.
 */
package com.client.defaults.ui.widget.index_rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.client.defaults.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BaseIndexBar extends View {
    private final Context mContext;
    private final AttributeSet attr;

    /**
     * 构造
     */
    public BaseIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        attr = attrs;
    }

    public final AttributeSet getAttr() {
        return attr;
    }

    public final Context getMContext() {
        return mContext;
    }

    /**
     * 索引基本字符数据
     */
    private String INDEX_STRING[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Arrays.asList gives a fixed-size list backed by INDEX_STRING; setDataList later replaces it
     * with the recycler view's tags.
     */
    private List<String> mIndexDatas = Arrays.asList(INDEX_STRING);

    /**
     * 特殊状态
     */
    private int mGapHeight;
    private int mWidth;
    private int mHeight;

    /**
     * 自定义屬性
     */
    private int textSize = 12;
    private int bgNormal = getResources().getColor(R.color.transparent);
    private int bgTouched = getResources().getColor(R.color.transparent);
    private int textColorNormal = getResources().getColor(R.color.tv_666);
    private int textColorSelected = getResources().getColor(R.color.index_bar_selected);
    /**
     * Both listeners start as no-op singletons, so onSelected calls them with no null check.
     */
    private Function3<? super BaseIndexBar, ? super Integer, ? super String, Unit> selectListenerBody = NoOpSelectListener.INSTANCE;
    private Function1<? super BaseIndexBar, Unit> upListenerBody = NoOpUpListener.INSTANCE;

    private final Paint mPaint;

    {
        // This block runs after the field initializers above it and before the constructor body,
        // so textSize and the colors are already set here.
        mPaint = new Paint();
        // Converts 12 sp to pixels with the current display metrics.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, getResources().getDisplayMetrics()));
        mPaint.setAntiAlias(true);
        mPaint.setColor(textColorNormal);
        setBackgroundColor(bgNormal);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;

        // The width comes from the widest glyph bounds among the current tags.
        for (String entry : mIndexDatas) {
            Rect rect = new Rect();
            mPaint.getTextBounds(entry, 0, entry.length(), rect);

            maxWidth = Math.max(maxWidth, rect.width());
            maxHeight = Math.max(maxHeight, rect.height());
        }

        int height = mIndexDatas.size() * maxHeight;

        int width;
        int measureHeight;
        switch (wMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Under AT_MOST or UNSPECIFIED the bar is as wide as its widest tag, capped at
                // wSize.
                width = Math.min(maxWidth, wSize);
                break;
            case MeasureSpec.EXACTLY:
                width = wSize;
                break;
            default:
                width = 0;
                break;
        }

        switch (hMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                // In every mode the height is the size the parent offers.
                measureHeight = hSize;
                break;
            default:
                measureHeight = 0;
                break;
        }

        setMeasuredDimension(width, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mWidth = w;
        mHeight = h;

        // mHeight must be set before this call, since the slot height is derived from it.
        computeGapHeight();
    }

    private void computeGapHeight() {
        // Each tag gets an equal share of the padded height; for example h = 540 with padding 10
        // and 10 and 27 tags gives (540 - 20) / 27 = 19 px per slot, with the remainder dropped.
        mGapHeight = (mHeight - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0, count = mIndexDatas.size(); i < count; i++) {
            String index = mIndexDatas.get(i);

            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // fontMetrics.top is negative, so this centers the text within a slot; for example a
            // gap of 19, top -11 and bottom 3 give (19 - 3 + 11) / 2 = 13.5, which becomes a
            // baseline of 13.
            float distance = (mGapHeight - fontMetrics.bottom - fontMetrics.top) / 2;
            int baseline = (int) distance;
            if (canvas != null) {
                // Centers each tag horizontally, and all tags share one paint, so they all use its
                // current color.
                canvas.drawText(index, mWidth / 2 - mPaint.measureText(index)/*注意单位*//(float) 2,
                        getPaddingTop() + mGapHeight * i + baseline, mPaint);
            }
        }
    }

    /**
     * 选中后的处理
     */
    private void onSelected(boolean needSelect, int position) {
        // The selected color applies to the whole strip, not only the touched tag, because every
        // tag is drawn with mPaint.
        setTextColor(needSelect);
        setBgColor(needSelect);


        if (needSelect) {
            this.selectListenerBody.invoke(this, position, mIndexDatas.get(position));
            // Keeps the list in step with the bar by scrolling the bound recycler view to the
            // chosen tag.
            bindingIndexCityRv.scrollToTag(mIndexDatas.get(position));


        } else {
            this.upListenerBody.invoke(this);
        }

        if (showTextTv != null) {
            if (needSelect) {
                if (showTextTv != null) {
                    showTextTv.setText(mIndexDatas.get(position));
                }
                if (showTextTv != null) {
                    showTextTv.setVisibility(VISIBLE);
                }
            } else {
                if (showTextTv != null) {
                    showTextTv.setVisibility(GONE);
                }
            }
        }

        // Redraws so the new paint color shows.
        invalidate();
    }

    public void setTextColor(boolean needSelect) {
        if (needSelect) {
            mPaint.setColor(textColorSelected);
        } else {
            mPaint.setColor(textColorNormal);
        }
    }

    public void setBgColor(boolean needSelect) {
        if (needSelect) {
            this.setBackgroundColor(bgTouched);
        } else {
            this.setBackgroundColor(bgNormal);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a slot; with a 19 px gap and top padding 10, y = 100 gives (100 - 10)
                // / 19 = 4.7, so slot 4, "E" in the default list.
                int position = (int) ((y - getPaddingTop()) / mGapHeight);

                int realPosition;
                // Clamping makes a drag above or below the strip select the first or last tag.
                if (position < 0) {
                    realPosition = 0;
                } else if (position >= mIndexDatas.size()) {
                    realPosition = mIndexDatas.size() - 1;
                } else {
                    realPosition = position;
                }
                onSelected(true, realPosition);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The -1 is never used, because onSelected reads the position only when needSelect
                // is true.
                onSelected(false, -1);
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so the view keeps getting the MOVE and UP events
        // after DOWN.
        return true;
    }

    private TextView showTextTv;
    private BaseIndexRecyclerView bindingIndexCityRv;

    public void setDataList(ArrayList<String> list) {
        mIndexDatas = list;
        // A new list size changes the slot height, so it is recomputed before redrawing.
        computeGapHeight();
        invalidate();
    }

    public void bindIndexView(BaseIndexRecyclerView indexRv, TextView showTv) {
        this.bindingIndexCityRv = indexRv;
        // The bar shows exactly the tags the recycler view reports.
        setDataList(bindingIndexCityRv.getTagList());
        // A null showTv keeps whatever TextView was bound before.
        if (showTv != null)
            this.showTextTv = showTv;
    }
}
