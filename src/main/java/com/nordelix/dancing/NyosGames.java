package com.nordelix.dancing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class NyosGames extends Activity implements View.OnClickListener {

  /**
   * onCreate looks up and wires only game1 to game6; game7 and game8 stay null.
   */
  Button game1 = null; 
  Button game2 = null;
  Button game3 = null;
  Button game4 = null;
  Button game5 = null;
  Button game6 = null;
  Button game7 = null;
  Button game8 = null;
  
  Uri game1_uriUrl = null; 
  Uri game2_uriUrl = null; 
  Uri game3_uriUrl = null; 
  Uri game4_uriUrl = null; 
  Uri game5_uriUrl = null; 
  Uri game6_uriUrl = null; 
  Uri game7_uriUrl = null; 
  Uri game8_uriUrl = null; 
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.nyosgames);
	// Each button registers this activity as its listener, so a tap on any of the six reaches
	// onClick.
	game1 = findViewById(R.id.game1);
	game1.setOnClickListener(this);
	game1_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.dancing&c=apps");
	game2 = findViewById(R.id.game2);
	game2.setOnClickListener(this);
	game2_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.fruitmania&c=apps");
	game3 = findViewById(R.id.game3);
	game3.setOnClickListener(this);
	game3_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.vegas5&c=apps");
	
	game4 = findViewById(R.id.game4);
	game4.setOnClickListener(this);
	game4_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.christmas&c=apps");
	
	game5 = findViewById(R.id.game5);
	game5.setOnClickListener(this);
	game5_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.poker&c=apps");
	
	game6 = findViewById(R.id.game6);
	game6.setOnClickListener(this);
	game6_uriUrl = Uri.parse("https://play.google.com/store/search?q=com.nordelix.numero&c=apps");
  }

  @Override
  public void onClick(View v) {
    // The view id selects the package to open; an id that matches no case does nothing.
    switch (v.getId()) {
    case R.id.game1: {
    	  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
    	        .setData(Uri.parse("market://details?id=com.nordelix.dancing"));
    	  startActivity(goToMarket);
		 break;
    }
    case R.id.game2: {
    	  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
  	        .setData(Uri.parse("market://details?id=com.nordelix.fruitmania"));
  	  startActivity(goToMarket);
		break;
    }
    case R.id.game3: {
  	  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
	        .setData(Uri.parse("market://details?id=com.nordelix.vegas5"));
	  startActivity(goToMarket);
		break;
    }
    case R.id.game4: {
    	  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
  	        .setData(Uri.parse("market://details?id=com.nordelix.christmas"));
  	  startActivity(goToMarket);
    	break;
    	}
    case R.id.game5: {
    	  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
  	        .setData(Uri.parse("market://details?id=com.nordelix.poker"));
  	  startActivity(goToMarket);
    	break;
    	}
    case R.id.game6: {
    	  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
  	        .setData(Uri.parse("market://details?id=com.nordelix.numero"));
  	  startActivity(goToMarket);
    	break;
    	}
    }
  }
}
