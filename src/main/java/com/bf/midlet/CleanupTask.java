package com.bf.midlet;

import unnamed.LogoScreen;
import unnamed.MenuScreen;

final class CleanupTask implements Runnable {
   CleanupTask(TW_MIDlet midlet) {
   }

   @Override
   public final void run() {
      // Releases splash and menu images so the level's resources have room before init builds
      // it.
      LogoScreen.releaseImages();
      MenuScreen.unload();
      TW_MIDlet.instance.game.init();
      TW_MIDlet.running = false;
   }
}
