/*
 * Background job launched by startApp: unloads the menu, releases game images, loads splash
 * images, then clears the running flag.
 */
package com.bf.midlet;

import unnamed.GameScreen;
import unnamed.MenuScreen;

final class StartTask implements Runnable {
   StartTask(TW_MIDlet midlet) {
   }

   @Override
   public final void run() {
      MenuScreen.unload();
      GameScreen.releaseImages();
      TW_MIDlet.instance.splash.loadImages();
      TW_MIDlet.running = false;
   }
}
