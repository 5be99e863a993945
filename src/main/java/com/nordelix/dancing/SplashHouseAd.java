/*
 * Shows one of five house-ad layouts, chosen at random, as a splash screen, then opens
 * VivaLasVegasSlots. A background thread waits up to _splashTime in 100 ms steps. A touch clears
 * _active, which ends that wait early, and opens the store page for the ad on screen. The random
 * index in chosen links the layout from onCreate to the store link in onTouchEvent.
 */
package com.nordelix.dancing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

public class SplashHouseAd extends Activity 
{

	private static final String TAG = "DancingDroidSlot";
    /**
     * Set to false by onTouchEvent on the UI thread and read by the splash thread, which then
     * stops waiting.
     */
    protected boolean _active = true; // Thread control
    /**
     * Wait in milliseconds, counted in 100 ms sleeps, so 1000 gives at most ten sleeps.
     */
    protected int _splashTime = 1000; 
    /**
     * Shared by onCreate and onTouchEvent, so the store link always matches the layout shown.
     */
    int chosen = 1;
	Uri vegas5reel_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.vegas5&c=apps");
	Uri fruitmania_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.fruitmania&c=apps");
	Uri videopoker_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.poker&c=apps");
	Uri christmas_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.christmas&c=apps");
	Uri numero_uriUrl =  Uri.parse("https://play.google.com/store/search?q=com.nordelix.numero&c=apps");
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The cast truncates, so chosen is 1 to 5, one house ad each.
        chosen = (int)(Math.random() * 5.0) + 1;
        
        switch( chosen )
        {
        case 1: setContentView(R.layout.vegas5reelhousead); break;
        case 2: setContentView(R.layout.fruitmaniahousead); break;
        case 3: setContentView(R.layout.videopokerhousead); break;
        case 4: setContentView(R.layout.christmashousead); break;
        case 5: setContentView(R.layout.numerohousead); break;
        default: setContentView(R.layout.vegas5reelhousead); break;
        }

        /* Thread to display the splash-screen */
        Thread splashThread = new Thread() 
        {
            @Override
            public void run() 
            {
                try {
                    int waited = 0;
                    // Example: if a tap clears _active during the fourth sleep, waited stays at
                    // 300 and the loop exits once that sleep ends.
                    while (_active && (waited < _splashTime)) {
                        sleep(100);
                        if (_active) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {

                } finally {
                    // Runs after a timeout, an early exit or an interrupt, so the game screen
                    // opens in every case. Both calls are made from the splash thread.
                    finish();
                    Intent introIntent = new Intent(SplashHouseAd.this, VivaLasVegasSlots.class);
                    startActivity(introIntent);
                }
            }
        };

        splashThread.start();

    }	
    
    /**
     * Processing touch screen event
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) 
    {
        // Ends the splash wait, so the game screen follows soon after the store opens.
        if(evt.getAction() == MotionEvent.ACTION_DOWN) 
        {
            _active = false;
        }
        
        Log.d(TAG,"SplashAd Touched!!!");

        // Only the press opens the store, so one tap or drag opens it once.
        if(evt.getAction() != MotionEvent.ACTION_DOWN) return true;
        // Uses the same case numbers as the layout switch in onCreate.
        switch( chosen )
        {
        case 1: 
    		Intent launch5Reel = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.nordelix.vegas5"));
    		startActivity(launch5Reel);
        	break;
        case 2: 
    		Intent launchFruitMania = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.nordelix.fruitmania"));
    		startActivity(launchFruitMania);
        	break;
        case 3: 
    		Intent launchVideoPoker = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.nordelix.poker"));
    		startActivity(launchVideoPoker);
        	break;
        case 4: 
    		Intent launchChristmas = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.nordelix.christmas"));
    		startActivity(launchChristmas);
	     	break;
        case 5: 
    		Intent launchNumero = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.nordelix.numero"));
    		startActivity(launchNumero);
	     	break;
	    default:
    		Intent launch = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.nordelix.vegas5"));
    		startActivity(launch);
    		break;
        }
		
        // Consuming every event keeps the later move and release events coming to this method.
        return true;
    }    
}
