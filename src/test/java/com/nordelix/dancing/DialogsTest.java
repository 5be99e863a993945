/*
 * Checks the two dialogs the main screen can raise: the jackpot dialog with its title and picture,
 * and the well-done alert, whose message names one game and carries a single store link. The
 * well-done test shows the alert over and over until it has seen every game's message, then
 * compares the collected links against the expected table.
 */
package com.nordelix.dancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

  /**
   * JUnit makes a new instance for each test method, so each test gets a freshly set-up main
   * activity to use as the dialogs' context.
   */
  VivaLasVegasSlots main = Robolectric.setupActivity(VivaLasVegasSlots.class);

  @Test
  public void jackpotShowsItsImageInANewDialogEachTime() {
    new Jackpot(main).show();
    // getLatestDialog returns the dialog shown most recently, so it is read straight after show.
    Dialog first = ShadowDialog.getLatestDialog();
    assertTrue(first.isShowing());
    assertEquals("LUCK RAINS!!", shadowOf(first).getTitle());
    ImageView image = first.findViewById(R.id.jackpot_image);
    // Compares the resource the drawable was created from, not its pixels.
    assertEquals(R.drawable.jp, shadowOf(image.getDrawable()).getCreatedFromResId());
    new Jackpot(main).show();
    // A second show must build a new Dialog, not reuse the first one.
    assertNotSame(first, ShadowDialog.getLatestDialog());
  }

  @Test
  public void wellDoneNamesAGameWithAStoreLinkAndOkCloses() {
    // Maps each message text back to its string resource, so a shown message can be named by its
    // id.
    Map<String, Integer> messages = new HashMap<String, Integer>();
    Map<Integer, String> links = new HashMap<Integer, String>();
    links.put(R.string.cutenumero, "market://details?id=com.nordelix.numero");
    links.put(R.string.christmas, "market://details?id=com.nordelix.christmas");
    links.put(R.string.fruitmania, "market://details?id=com.nordelix.fruitmania");
    links.put(R.string.vegas5reel, "market://details?id=com.nordelix.vegas5");
    links.put(R.string.videopoker, "market://details?id=com.nordelix.poker");
    // This entry is a store search link, not a details page.
    links.put(R.string.vivalasvegas, "market://search?q=VivaLasVegasSlots");
    for (int id : links.keySet()) {
      messages.put(main.getString(id), id);
    }
    Map<Integer, String> seen = new HashMap<Integer, String>();
    // The game is picked at random, so dialogs are shown until all six messages have been seen.
    // The cap of 300 makes a message that never comes fail the final assert instead of looping
    // forever.
    for (int i = 0; i < 300 && seen.size() < links.size(); i++) {
      new Spin50(main).show();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(main.getString(R.string.welldone), shadowOf(dialog).getTitle().toString());
      TextView message = dialog.findViewById(android.R.id.message);
      assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
      URLSpan[] spans = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
      assertEquals(1, spans.length);
      // A message outside the table maps to a null key, which makes the final comparison fail.
      seen.put(messages.get(message.getText().toString()), spans[0].getURL());
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      // Idling the main looper lets any posted dismissal run before isShowing is checked.
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(dialog.isShowing());
    }
    // Equal maps mean every game came up, each with its own link and none with another.
    assertEquals(links, seen);
  }
}
