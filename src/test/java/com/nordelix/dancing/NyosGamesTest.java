/*
 * Checks that each of the six buttons on the more-games screen starts a view intent for its game's
 * store page.
 */
package com.nordelix.dancing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NyosGamesTest {

  @Test
  public void eachButtonOpensItsGamesStorePage() {
    NyosGames games = Robolectric.setupActivity(NyosGames.class);
    int[] buttons = { R.id.game1, R.id.game2, R.id.game3, R.id.game4, R.id.game5, R.id.game6 };
    // Paired with buttons by position, so both arrays must keep the same order.
    String[] ids = { "dancing", "fruitmania", "vegas5", "christmas", "poker", "numero" };
    for (int i = 0; i < buttons.length; i++) {
      games.findViewById(buttons[i]).performClick();
      // getNextStartedActivity takes the intent off the queue, so each pass sees only its own
      // button's launch.
      Intent store = shadowOf(games).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertEquals("market://details?id=com.nordelix." + ids[i], store.getDataString());
    }
  }
}
