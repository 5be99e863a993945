/*
 * Plays the main slot screen by clicking Spin and advancing the main looper's clock. The tests
 * check how far the wheels turn, when the jackpot and well-done dialogs appear, that a press in
 * mid-spin is ignored, and where the more-games button leads. jackpots counts dialogs by class, so
 * a spin's jackpot can be told apart from the alert shown every 50th spin.
 */
package com.nordelix.dancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.nordelix.dancing.widget.OnWheelChangedListener;
import com.nordelix.dancing.widget.OnWheelScrollListener;
import com.nordelix.dancing.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class VivaLasVegasSlotsTest {

  VivaLasVegasSlots main = Robolectric.setupActivity(VivaLasVegasSlots.class);
  WheelView[] wheels = { main.findViewById(R.id.slot_1), main.findViewById(R.id.slot_2),
      main.findViewById(R.id.slot_3) };

  void spin() {
    main.findViewById(R.id.spin).performClick();
    // The slowest wheel turns for about 1000 + 500 × 2 = 2000 ms, so three seconds of looper time
    // lets all wheels stop and the end-of-spin dialogs show.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
  }

  static int jackpots() {
    int count = 0;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // Counts only dialogs whose class is exactly Dialog, which leaves out the well-done
      // AlertDialog.
      count += dialog.getClass() == Dialog.class ? 1 : 0;
    }
    return count;
  }

  @Test
  public void spinTurnsEachWheelAtLeastOnceRound() {
    // One change event per wheel per item stepped, since each step of a cyclic six-item wheel
    // moves to a different index.
    final int[] moves = new int[3];
    for (int i = 0; i < 3; i++) {
      final int wheel = i;
      wheels[i].addChangingListener(new OnWheelChangedListener() {
        public void onChanged(WheelView w, int oldValue, int newValue) {
          moves[wheel]++;
        }
      });
    }
    spin();
    for (int count : moves) {
      // Wheel i steps 6 × (i + 1) plus 0 to 5 items, so even the first wheel fires at least 6
      // changes.
      assertTrue(count >= 6);
    }
  }

  @Test
  public void jackpotShowsExactlyWhenTheMiddleRowMatches() {
    boolean won = false, lost = false;
    // Each spin lands every wheel on an index shifted by an independent random amount from 0 to 5,
    // so a match comes about once in 36 spins. The loop stops once it has seen both a win and a
    // loss.
    for (int i = 0; i < 1000 && !(won && lost); i++) {
      int before = jackpots();
      spin();
      boolean equal = wheels[0].getCurrentItem() == wheels[1].getCurrentItem()
          && wheels[1].getCurrentItem() == wheels[2].getCurrentItem();
      // A match must add exactly one jackpot dialog, and a miss none.
      assertEquals(equal ? before + 1 : before, jackpots());
      won |= equal;
      lost |= !equal;
    }
    assertTrue(won && lost);
  }

  @Test
  public void everyFiftiethSpinShowsWellDone() {
    for (int i = 0; i < 49; i++) {
      spin();
    }
    // No alert after 49 spins; the 50th spin, counted from the activity's start, must bring the
    // well-done alert.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    spin();
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void spinWhileWheelsTurnStartsNoSecondSpin() {
    final int[] starts = new int[1];
    wheels[0].addScrollingListener(new OnWheelScrollListener() {
      public void onScrollingStarted(WheelView wheel) {
        starts[0]++;
      }

      public void onScrollingFinished(WheelView wheel) {
      }
    });
    main.findViewById(R.id.spin).performClick();
    // Half a second in, wheel 0 is still partway through its roughly 1000 ms turn, so the press
    // inside spin() is refused. Only the first press's start reaches this listener.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    spin();
    assertEquals(1, starts[0]);
  }

  @Test
  public void moreGamesButtonStartsNyosGames() {
    main.findViewById(R.id.nyosgames).performClick();
    assertEquals(NyosGames.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
