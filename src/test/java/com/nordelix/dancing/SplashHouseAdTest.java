/*
 * Tests the house-ad splash: the picture it shows must be one of five known ads, and a touch must
 * open that ad's store page. Either way the splash must go on to the main slots screen. STORE is
 * both the set of allowed ads and each ad's expected link, and nextStarted waits in real time for
 * the hand-off.
 */
package com.nordelix.dancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashHouseAdTest {

  /**
   * Keys are the ad drawables; values are the store pages a touch on each ad must open.
   */
  static final Map<Integer, String> STORE = new HashMap<Integer, String>();
  static {
    STORE.put(R.drawable.vegas5reelhousead, "market://details?id=com.nordelix.vegas5");
    STORE.put(R.drawable.fruitmaniahousead, "market://details?id=com.nordelix.fruitmania");
    STORE.put(R.drawable.videopokerhousead, "market://details?id=com.nordelix.poker");
    STORE.put(R.drawable.christmashousead, "market://details?id=com.nordelix.christmas");
    STORE.put(R.drawable.numerohousead, "market://details?id=com.nordelix.numero");
  }

  static int shownAd(SplashHouseAd splash) {
    ViewGroup content = splash.findViewById(android.R.id.content);
    // The ad is expected as an ImageView, the first child of the content frame; its source
    // resource tells which ad was picked.
    return shadowOf(((ImageView) content.getChildAt(0)).getDrawable()).getCreatedFromResId();
  }

  /** Waits, in real time, for the splash thread to start the next activity. */
  static Intent nextStarted(SplashHouseAd splash) throws InterruptedException {
    Intent next = null;
    // Up to 100 polls 50 ms apart, about five seconds, before asserting that some activity was
    // started.
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      next = shadowOf(splash).getNextStartedActivity();
    }
    assertNotNull(next);
    return next;
  }

  static void touch(SplashHouseAd splash) {
    // Sends only a down event, at an arbitrary point.
    splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
  }

  @Test
  public void showsHouseAdThenHandsOnToMainScreen() throws InterruptedException {
    SplashHouseAd splash = Robolectric.setupActivity(SplashHouseAd.class);
    assertTrue(STORE.containsKey(shownAd(splash)));
    Intent next = nextStarted(splash);
    assertEquals(VivaLasVegasSlots.class.getName(), next.getComponent().getClassName());
    // Handing on must also leave the splash finishing.
    assertTrue(splash.isFinishing());
  }

  @Test
  public void touchOpensStorePageOfShownAd() throws InterruptedException {
    SplashHouseAd splash = Robolectric.setupActivity(SplashHouseAd.class);
    touch(splash);
    // The store page is the first intent started, ahead of the main screen.
    Intent store = shadowOf(splash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(STORE.get(shownAd(splash)), store.getDataString());
    // The touch cuts the splash short: the main screen follows at once.
    assertEquals(VivaLasVegasSlots.class.getName(), nextStarted(splash).getComponent().getClassName());
  }

  @Test
  public void allFiveHouseAdsComeUp() throws InterruptedException {
    Set<Integer> seen = new HashSet<Integer>();
    // The ad is picked at random, so splashes are built until all five ads have shown, with 200 as
    // the cap. Touching each one cuts its wait short, and nextStarted waits for its hand-off
    // before the next splash is built.
    for (int i = 0; i < 200 && seen.size() < 5; i++) {
      SplashHouseAd splash = Robolectric.setupActivity(SplashHouseAd.class);
      seen.add(shownAd(splash));
      touch(splash);
      nextStarted(splash);
    }
    // Equal sets mean each ad came up and no ad outside STORE did.
    assertEquals(STORE.keySet(), seen);
  }
}
