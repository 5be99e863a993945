package com.nordelix.dancing;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordelix.dancing.widget.OnWheelScrollListener;
import com.nordelix.dancing.widget.WheelView;
import com.nordelix.dancing.widget.adapters.WheelViewAdapter;

/**
 * The main screen: three slot wheels, a Spin button and the more-games button. Three equal
 * symbols on the middle row win the jackpot; every 50th spin shows the well-done dialog.
 */
public class VivaLasVegasSlots extends Activity implements View.OnClickListener, OnWheelScrollListener {

  /**
   * All three wheels share this one strip, so equal indexes mean equal symbols. The jackpot check
   * compares indexes only.
   */
  private static final int[] SYMBOLS = { R.drawable.seven1, R.drawable.barbar, R.drawable.heart,
      R.drawable.orange1, R.drawable.star_3, R.drawable.dollar_1 };

  WheelView[] slots = new WheelView[3];
  int spins = 0;
  /**
   * Wheels that have reported a start but not yet a finish. Zero means every wheel has stopped.
   */
  int wheelsTurning = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.slot_machine_layout);
    slots[0] = findViewById(R.id.slot_1);
    slots[1] = findViewById(R.id.slot_2);
    slots[2] = findViewById(R.id.slot_3);
    SlotMachineAdapter adapter = new SlotMachineAdapter();
    for (WheelView slot : slots) {
      slot.setViewAdapter(adapter);
      slot.setCyclic(true);
      // Random start from 0 to 5. Math.random() is below 1, so the cast never reaches
      // SYMBOLS.length.
      slot.setCurrentItem((int) (Math.random() * SYMBOLS.length));
      slot.addScrollingListener(this);
    }
    findViewById(R.id.spin).setOnClickListener(this);
    findViewById(R.id.nyosgames).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.spin:
      // A spin ignores the button until all three wheels have stopped.
      if (wheelsTurning > 0) {
        break;
      }
      // Counted only for spins the button accepts, so the every-50th check in onScrollingFinished
      // counts real spins.
      spins++;
      // Wheel 0 turns 6 to 11 items in 1000 ms, wheel 1 turns 12 to 17 in 1500 ms, and wheel 2
      // turns 18 to 23 in 2000 ms.
      for (int i = 0; i < slots.length; i++) {
        // At least one full turn; each wheel turns longer than the one before it, so they stop in turn.
        slots[i].scroll(SYMBOLS.length * (i + 1) + (int) (Math.random() * SYMBOLS.length), 1000 + 500 * i);
      }
      break;
    case R.id.nyosgames:
      startActivity(new Intent(this, NyosGames.class));
      break;
    }
  }

  public void onScrollingStarted(WheelView wheel) {
    wheelsTurning++;
  }

  public void onScrollingFinished(WheelView wheel) {
    wheelsTurning--;
    // Only the last wheel to stop goes on to judge the result, so each spin is judged once.
    if (wheelsTurning > 0) {
      return;
    }
    if (slots[0].getCurrentItem() == slots[1].getCurrentItem()
        && slots[1].getCurrentItem() == slots[2].getCurrentItem()) {
      new Jackpot(this).show();
    }
    // Runs after the jackpot check, so on a winning 50th spin both dialogs open.
    if (spins % 50 == 0) {
      new Spin50(this).show();
    }
  }

  /**
   * The strip of symbols on each wheel, as images. The strip never changes, so no observer is kept.
   */
  private class SlotMachineAdapter implements WheelViewAdapter {

    public int getItemsCount() {
      return SYMBOLS.length;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
      // A recycled row view is reused only if it is already an ImageView.
      ImageView image = convertView instanceof ImageView ? (ImageView) convertView
          : new ImageView(VivaLasVegasSlots.this);
      image.setImageResource(SYMBOLS[index]);
      return image;
    }

    public View getEmptyItem(View convertView, ViewGroup parent) {
      // Reached while a wheel is still non-cyclic, between setViewAdapter and setCyclic, for the
      // row above item 0.
      return new ImageView(VivaLasVegasSlots.this);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
  }
}
