/*
 * A vertical wheel that draws each item of data as centred text, one itemHeight apart, with the
 * item at scrollOffset in the middle. Dragging changes scrollOffset directly. On release, a fast
 * fling runs through the Scroller and scrollTask, and a slow release snaps to the nearest item.
 * scrollTask steps the Scroller about once per frame, snaps when a fling stops between items, and
 * at rest sets currentItemPosition and reports it. The listener hears every offset change, state
 * change and final selection.
 */
package com.client.defaults.ui.widget.wheel_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动，停下时对齐到中间那一项
 */
public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * This is the preferred height in rows; items are drawn up to one row beyond each edge.
     */
    private static final int VISIBLE_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * Rows are 40dp high, fixed at construction; for example, density 2.0 gives 80 px.
     */
    private final int itemHeight;
    private List data = new ArrayList();
    private int currentItemPosition;
    // Pixels scrolled from the first item; item i is centred at offset i * itemHeight.
    private int scrollOffset;
    private float lastY;
    private VelocityTracker tracker;
    private OnWheelChangeListener listener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setScrollOffset(scroller.getCurrY());
                // The task re-posts itself about once per frame while the Scroller is still
                // moving.
                postDelayed(this, 16);
            } else if (scrollOffset % itemHeight != 0) {
                // A fling ended between two items: move on to the nearest one.
                snapToNearest();
            } else {
                // This is reached only with the offset on a multiple of itemHeight, so onScrollEnd
                // divides exactly.
                onScrollEnd();
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
    }

    public List getData() {
        return data;
    }

    /**
     * Keeps the current position when the new data still has it, otherwise shows the last item.
     */
    public void setData(List data) {
        this.data = data;
        // For example, position 7 with 5 items becomes 4. Empty data gives max(0, -1) = 0.
        currentItemPosition = Math.max(0, Math.min(currentItemPosition, data.size() - 1));
        // The animation is stopped first so scrollTask can't overwrite the offset set below, which
        // changes without notifying the listener.
        scroller.forceFinished(true);
        removeCallbacks(scrollTask);
        scrollOffset = currentItemPosition * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is five rows unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this positive shift puts the text's vertical middle on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < data.size(); i++) {
            // For example, with 80 px rows and scrollOffset 80, item 1 sits at the centre.
            int y = centerY + i * itemHeight - scrollOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The centred item is dark, the others fade with their distance from the centre.
            float distance = Math.min(1f, Math.abs(y - centerY) / (float) (itemHeight * 3));
            // Only an exactly centred item is dark, so mid-scroll every item is grey. Alpha falls
            // from 255 to 51 at three rows away.
            paint.setColor(y == centerY ? Color.rgb(0x33, 0x33, 0x33) : Color.argb((int) (255 * (1 - distance * 0.8f)), 0x99, 0x99, 0x99));
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, touches aren't consumed.
        if (data.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch halts any running fling or snap.
                scroller.forceFinished(true);
                removeCallbacks(scrollTask);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                // Moving the finger up raises the offset and brings later items toward the centre.
                setScrollOffset(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                // Cleared so the next ACTION_DOWN obtains a fresh tracker.
                tracker = null;
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
                }
                // The threshold is two rows per second, for example 160 px/s with 80 px rows.
                if (Math.abs(velocity) > itemHeight * 2) {
                    // The velocity is negated because an upward fling, which has negative
                    // velocity, must raise the offset; the fling stays within 0..maxOffset.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    post(scrollTask);
                } else {
                    snapToNearest();
                }
                break;
        }
        return true;
    }

    private int maxOffset() {
        // This is the last item's offset, and 0 for zero or one item.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private void setScrollOffset(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxOffset()));
        if (listener != null) {
            listener.onWheelScrolled(scrollOffset);
        }
        invalidate();
    }

    private void snapToNearest() {
        // For example, with 80 px rows an offset of 130 gives round(1.625) = 2, so the target is
        // 160.
        int target = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
        // The 200 ms animation is driven by scrollTask, which calls onScrollEnd once it stops on
        // the target.
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        post(scrollTask);
    }

    private void onScrollEnd() {
        currentItemPosition = scrollOffset / itemHeight;
        if (listener != null) {
            listener.onWheelSelected(currentItemPosition);
            listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
