/*
 * Background job started by startState: releases splash and game images, loads the menu, clears
 * running, then enters the menu when resuming.
 */
package com.bf.midlet;

import unnamed.GameScreen;
import unnamed.LogoScreen;

final class LoadTask implements Runnable {
   LoadTask(TW_MIDlet midlet) {
   }

   @Override
   public final void run() {
      LogoScreen.releaseImages();
      GameScreen.releaseImages();
      TW_MIDlet.instance.menu.load();
      TW_MIDlet.running = false;
      if(TW_MIDlet.isResuming()) {
         TW_MIDlet.instance.menu.enterMenu(false);
      }
   }
}
