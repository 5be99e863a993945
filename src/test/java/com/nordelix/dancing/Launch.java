/*
 * Starts the app under Robolectric with native graphics, as the launcher would: first the launch
 * activity from the manifest, then the activity it starts. show builds each activity, draws its
 * window into a bitmap and saves that as a PNG.
 */
package com.nordelix.dancing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, under Robolectric: the launcher activity from the manifest,
 * then the activity that it hands on to. Prints each screen's activity and writes its picture to
 * target/screens/<Activity>.png. Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

  @Test
  public void start() throws Exception {
    // The first activity comes from the manifest's launch intent, not from a class named here.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity splash = show(launch);
    Intent next = null;
    // Polls in real time, up to 100 tries 50 ms apart (about five seconds). If nothing is started,
    // next stays null and show fails on it.
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      next = shadowOf(splash).getNextStartedActivity();
    }
    show(next);
  }

  private Activity show(Intent intent) throws ClassNotFoundException, IOException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup runs the activity through create, start, resume and a visible layout, so the decor
    // view has a size.
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    System.out.println("Screen: " + type.getName());
    View root = activity.getWindow().getDecorView();
    // A decor view of zero width or height would make createBitmap throw.
    Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(picture));
    File file = new File("target/screens/" + type.getSimpleName() + ".png");
    // Creates target/screens when it is missing; each run overwrites the file for the same
    // activity.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return activity;
  }
}
