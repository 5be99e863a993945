/*
 * Picks one of six string resources at random and shows it as the message of a cancelable alert
 * dialog with a well-done title and icon. After the dialog is shown, the message view gets link
 * movement so that links in the chosen text respond to taps.
 */
package com.nordelix.dancing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class Spin50  {
	private Activity mActivity;

	public Spin50 (Activity activity) {
		mActivity = activity;
	}
	
	public void show() {
		// Math.random() is in [0, 1), so the cast gives 1 to 6. For example, 0.9 gives 6.4, which
		// becomes 6.
		double gameid = (6 * Math.random()) + 1;
		int game = 0;
		
		switch((int) gameid)
		{
		case 1: game = R.string.cutenumero;
		break;
		
		case 2: game = R.string.christmas;
		break;
		
		case 3: game = R.string.fruitmania;
		break;
		
		case 4: game = R.string.vegas5reel;
		break;
		
		case 5: game = R.string.videopoker;
		break;
		
		case 6: game = R.string.vivalasvegas;
		break;
		
		default: game = R.string.vegas5reel;
		
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(R.string.welldone)
		.setIcon(R.drawable.spin100)
		.setMessage(game)
		.setCancelable(true)
		.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
		           // The single OK button only dismisses the dialog; because it is cancelable,
		           // back also closes it.
		           public void onClick(DialogInterface dialog,
		          int id) {
		                dialog.dismiss();

		           }
		          });

		AlertDialog wellDoneAlert = builder.create();
		// The dialog must be shown before the message view is looked up, because its content views
		// are created on show; an earlier lookup returns null.
		wellDoneAlert.show();
		
		// make links in the message clickable
		TextView messageView = wellDoneAlert.findViewById(android.R.id.message);
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
		
	}
	
}
