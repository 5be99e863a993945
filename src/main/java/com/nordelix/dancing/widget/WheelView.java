package com.nordelix.dancing.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nordelix.dancing.widget.adapters.WheelViewAdapter;

/**
 * Slot wheel: shows the adapter's item views as a column of three rows, the current item in the
 * middle row with its neighbours above and below.
 */
public class WheelView extends LinearLayout 
{
    /** Count of visible rows; the current item stands in the middle one */
    private static final int VISIBLE_ITEMS = 3;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    /**
     * Steps run on the main thread, because setCurrentItem rebuilds child views.
     */
    private Handler animationHandler = new Handler(Looper.getMainLooper());

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateItems();
        }

        @Override
        public void onInvalidated() {
            updateItems();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the adapter whose item views the wheel shows
     * @param viewAdapter the view adapter
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        updateItems();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        updateItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item: a cyclic wheel wraps the index around, a non-cyclic one ignores an
     * index outside its items.
     * @param index the item index
     */
    public void setCurrentItem(int index) {
        index = itemIndex(index);
        // -1 means out of range on a non-cyclic wheel. An unchanged index fires no listener and
        // causes no rebuild.
        if (index < 0 || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Listeners run before the rows are rebuilt, so they see the new index but the old views.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        updateItems();
    }

    /**
     * Turns the wheel by the given count of items, one item at a time over about the given time
     * @param itemsToScroll items to scroll, negative to turn backwards
     * @param time scrolling duration in ms
     */
    public void scroll(final int itemsToScroll, int time) {
        // Start listeners run at once, before any step is posted. A caller counting turning wheels
        // sees its count rise inside this call.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        final int steps = Math.abs(itemsToScroll);
        // Integer division: 1000 ms over 8 steps gives 125 ms per step. Zero steps gives 0, and
        // the first run goes straight to the finish branch.
        final long stepTime = steps == 0 ? 0 : time / steps;
        animationHandler.post(new Runnable() {
            // Each call to scroll has its own step counter.
            int done = 0;

            public void run() {
                if (done < steps) {
                    done++;
                    // Each step moves from the current item at that moment. On a non-cyclic wheel
                    // a step past an end is ignored but still counted.
                    setCurrentItem(currentItem + Integer.signum(itemsToScroll));
                    // The runnable posts itself again. The finish listeners run one step time
                    // after the last move.
                    animationHandler.postDelayed(this, stepTime);
                } else {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getHeight() > 0) {
            // Turns y into a row from 0 to 2. With a height of 300, y = 250 gives row 2.
            int row = (int) (event.getY() * VISIBLE_ITEMS / getHeight());
            // VISIBLE_ITEMS / 2 is 1, so row 1 is the current item, row 0 the one before and row 2
            // the one after.
            int index = itemIndex(currentItem + row - VISIBLE_ITEMS / 2);
            if (index >= 0) {
                for (OnWheelClickedListener listener : clickingListeners) {
                    listener.onItemClicked(this, index);
                }
            }
        }
        // Every event is consumed, including ACTION_DOWN, so the later ACTION_UP reaches this
        // view.
        return true;
    }

    /**
     * Maps a row's position to an item index: wrapped on a cyclic wheel, -1 past the ends of a
     * non-cyclic one.
     */
    private int itemIndex(int position) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (isCyclic) {
            // Java's % keeps the sign of the left side, so the count is added back. With count 5,
            // -1 gives (-1 + 5) % 5 = 4.
            return (position % count + count) % count;
        }
        return position < 0 || position >= count ? -1 : position;
    }

    /**
     * Rebuilds the rows from the adapter, handing each row's old view back for reuse
     */
    private void updateItems() {
        // The old children are collected before removeAllViews so each row can hand its former
        // view to the adapter.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        // A null adapter leaves the wheel with no rows.
        if (viewAdapter == null) {
            return;
        }
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            View convertView = row < old.length ? old[row] : null;
            int index = itemIndex(currentItem + row - VISIBLE_ITEMS / 2);
            View view = index < 0 ? viewAdapter.getEmptyItem(convertView, this)
                    : viewAdapter.getItem(index, convertView, this);
            // Height 0 with weight 1 gives each of the three rows a third of the wheel.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }
}
