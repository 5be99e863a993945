/*
 * Tests WheelView on its own with a five-label adapter: current-item changes, stepwise cyclic
 * scrolling with its start and finish callbacks, mapping a tap to a row, the empty view past the
 * ends of a non-cyclic wheel, and redrawing on an adapter change. Each test gets a fresh wheel and
 * a listener that logs each move as old>new in events, so the assertions read the log in order.
 */
package com.nordelix.dancing.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.nordelix.dancing.widget.adapters.WheelViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

  /** Shows each label as a TextView; the empty item is one fixed view. */
  static class LabelAdapter extends DataSetObservable implements WheelViewAdapter {
    /**
     * Five items, at indices 0 to 4.
     */
    List<String> labels = new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e"));
    /**
     * A single shared instance, so a test can check by identity that the wheel placed it.
     */
    View empty = new TextView(RuntimeEnvironment.getApplication());

    public int getItemsCount() {
      return labels.size();
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
      // Ignores convertView and always builds a new view, so no row shows leftover text.
      TextView text = new TextView(parent.getContext());
      text.setText(labels.get(index));
      return text;
    }

    public View getEmptyItem(View convertView, ViewGroup parent) {
      return empty;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
      // DataSetObservable keeps the observers; notifyChanged then calls the wheel's observer,
      // which rebuilds the rows.
      registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
      unregisterObserver(observer);
    }
  }

  LabelAdapter adapter = new LabelAdapter();
  WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
  List<String> events = new ArrayList<String>();

  {
    // The initializer runs after the field initializers above, so adapter and wheel already exist.
    // The change listener is added after the rows are built around item 0, so the log starts
    // empty.
    wheel.setViewAdapter(adapter);
    wheel.addChangingListener(new OnWheelChangedListener() {
      public void onChanged(WheelView w, int oldValue, int newValue) {
        events.add(oldValue + ">" + newValue);
      }
    });
  }

  /**
   * Children run top to bottom: row 0 is above the current item, row 1 is the current item and row
   * 2 is below it.
   */
  String row(int row) {
    return ((TextView) wheel.getChildAt(row)).getText().toString();
  }

  @Test
  public void changeOfCurrentItemReachesListener() {
    wheel.setCurrentItem(3);
    assertEquals(3, wheel.getCurrentItem());
    assertEquals(Arrays.asList("0>3"), events);
    // With item 3 in the middle, items 2 and 4 ('c' and 'e') stand above and below it.
    assertEquals("c", row(0));
    assertEquals("d", row(1));
    assertEquals("e", row(2));
  }

  @Test
  public void cyclicScrollReportsStartChangesFinishAndWraps() {
    // The move to 3 is logged before the scrolling listener is added, so the log opens with 0>3
    // and then started.
    wheel.setCyclic(true);
    wheel.setCurrentItem(3);
    wheel.addScrollingListener(new OnWheelScrollListener() {
      public void onScrollingStarted(WheelView w) {
        events.add("started");
      }

      public void onScrollingFinished(WheelView w) {
        events.add("finished");
      }
    });
    // Two steps of 200 ms each. From 4 the second step wraps 5 to (5 % 5 + 5) % 5 = 0.
    wheel.scroll(2, 400);
    // One second covers both steps plus the final post that reports finished.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(Arrays.asList("0>3", "started", "3>4", "4>0", "finished"), events);
    assertEquals(0, wheel.getCurrentItem());
    // With item 0 in the middle, the row above wraps around to item 4, 'e'.
    assertEquals("e", row(0));
  }

  @Test
  public void tapOnRowBelowMiddleReportsNextItem() {
    wheel.setCurrentItem(1);
    // A height of 300 px gives each of the three rows 100 px.
    wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    wheel.layout(0, 0, 100, 300);
    final int[] clicked = { -1 };
    wheel.addClickingListener(new OnWheelClickedListener() {
      public void onItemClicked(WheelView w, int itemIndex) {
        clicked[0] = itemIndex;
      }
    });
    wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 250, 0));
    // Only ACTION_UP is handled: y = 250 gives row 250 × 3 / 300 = 2, and index 1 + 2 − 1 = 2.
    wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 250, 0));
    assertEquals(2, clicked[0]);
  }

  @Test
  public void nonCyclicWheelIgnoresIndexOutsideItemsAndShowsEmptyPastEnds() {
    // Index 5 is past the last index, 4, and -1 is before the first, so itemIndex gives -1 for
    // both, and nothing changes or is logged.
    wheel.setCurrentItem(5);
    wheel.setCurrentItem(-1);
    assertEquals(0, wheel.getCurrentItem());
    assertEquals(0, events.size());
    // Row 0 would hold item -1, which is off the end of a non-cyclic wheel, so it gets the
    // adapter's empty view.
    assertSame(adapter.empty, wheel.getChildAt(0));
    assertEquals("a", row(1));
  }

  @Test
  public void dataChangeRedrawsWithNewItems() {
    adapter.labels.set(1, "B");
    // The wheel's observer rebuilds the rows; row 2 is item 1, just below the current item 0.
    adapter.notifyChanged();
    assertEquals("B", row(2));
  }
}
