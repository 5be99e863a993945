/*
 * Shows a dialog built from the jackpot_dialog layout with a fixed title, sets the jp drawable on
 * its image view, and hosts it on the given activity.
 */
package com.nordelix.dancing;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

public class Jackpot {

	private Activity mActivity;
	
	public Jackpot(Activity activity) {
		mActivity = activity;
	}
	
	public void show() {
	    final Dialog dialog = new Dialog(mActivity);
	    dialog.setContentView(R.layout.jackpot_dialog);
	    dialog.setTitle("LUCK RAINS!!");
	    ImageView image = dialog.findViewById(R.id.jackpot_image);
	    image.setImageResource(R.drawable.jp);
	    dialog.show();
	}

}
