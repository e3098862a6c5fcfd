/*
 * Keeps a handle view in two-way sync with an attached RecyclerView. List scrolls call
 * updateHandle, which maps the scroll offset to the handle's translation, and handle drags map the
 * handle's top to an adapter position and scroll there. Nothing happens until attachRecyclerView
 * is called. Both mappings use the free track of view height minus handle height, so they need a
 * laid-out view.
 */
package com.galvolix.mediapicker.view.widget.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin bar beside a RecyclerView with a handle that follows the scroll position; dragging the
 * handle scrolls the list to the matching place. The handle shows only while the list can scroll.
 */
public class RecyclerFastScroller extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;
    private OnTouchListener handleTouchListener;
    /**
     * Finger's y inside the handle at touch-down, subtracted on move so the handle does not jump
     * to put its top under the finger.
     */
    private float dragOffset;

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        TypedValue accent = new TypedValue();
        boolean themed = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        handle.setBackground(new ColorDrawable(themed ? accent.data : Color.GRAY));
        int w = dp(6), h = dp(48);
        addView(handle, new LayoutParams(w, h, Gravity.TOP | Gravity.END));
        handle.setVisibility(INVISIBLE);
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The extra listener sees every event first; its return value is ignored and the
                // handle always consumes the event.
                if (handleTouchListener != null) handleTouchListener.onTouch(v, event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragOffset = event.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen y minus this view's screen top gives a y inside this view;
                        // minus dragOffset gives the wanted handle top.
                        scrollToHandleAt(event.getRawY() - getLocationY() - dragOffset);
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    private int dp(int v) {
        // Example: at density 2.75, 6 dp is 16.5, rounded to 17 px.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private float getLocationY() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        return loc[1];
    }

    public void setOnHandleTouchListener(OnTouchListener listener) {
        handleTouchListener = listener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateHandle();
            }
        });
        // Run once now so visibility is right before the first scroll.
        updateHandle();
    }

    /** Places the handle at the list's scroll fraction; hides it when everything fits. */
    void updateHandle() {
        if (recyclerView == null) return;
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (range <= 0) {
            handle.setVisibility(INVISIBLE);
            return;
        }
        handle.setVisibility(VISIBLE);
        // Example: range 2000, extent 500 and offset 750 give 750 / 1500 = 0.5, so the handle sits
        // halfway down the free track.
        float fraction = Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
        handle.setTranslationY(fraction * (getHeight() - handle.getHeight()));
    }

    private void scrollToHandleAt(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        int track = getHeight() - handle.getHeight();
        if (track <= 0) return;
        float fraction = Math.max(0f, Math.min(1f, y / track));
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) return;
        // Example: 200 items, track 400 and y 100 give fraction 0.25 and position 50; fraction 1
        // would give 200, so it is capped at 199.
        int position = Math.min(count - 1, (int) (fraction * count));
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // A LinearLayoutManager can put the item at the very top; other managers only scroll until
        // it is visible.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        // The handle follows the finger directly; the resulting onScrolled then recomputes it from
        // the list's offset.
        handle.setTranslationY(fraction * track);
    }
}
