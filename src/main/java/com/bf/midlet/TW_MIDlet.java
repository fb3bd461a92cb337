/*
 * MIDlet entry point that holds one of each screen (splash, menu, game, loading, purchase canvas)
 * and moves between them. Each transition (startApp, startLoad or startWorld, startCleanup) sets
 * the static running flag, gives loadingScreen a state of 1, 2 or 3, resets it and starts a worker
 * thread, and each worker clears running when it ends. The tasks and other classes reach the
 * screens through the static instance field, so the constructor must run before any static method.
 * Music and effects go through the two background workers from BackgroundWorkers.
 */
package com.bf.midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.BackgroundWorkers;
import unnamed.GameManager;
import unnamed.GameScreen;
import unnamed.LoadingScreen;
import unnamed.LogoScreen;
import unnamed.MenuScreen;
import unnamed.Screen2;
import unnamed.SmsPurchaseCanvas;

public class TW_MIDlet extends MIDlet {
   public static boolean soundEnabled = true;
   public static boolean musicEnabled  = false;
   public static boolean effectsEnabled = false;
   /**
    * Last music state that syncSound applied, compared with musicEnabled so the workers are only
    * called on a change.
    */
   private static boolean musicPlaying = false;
   public static TW_MIDlet   instance;
   public GameScreen         game;
   public MenuScreen         menu;
   public LogoScreen           splash;
   private LoadingScreen    loadingScreen;
   public SmsPurchaseCanvas soundManager;
   /**
    * True while a task thread is working; set before each thread starts and cleared by the task
    * itself.
    */
   public static boolean running = false;
   /**
    * Created once in the constructor and reused, so each transition wraps the same Runnable in a
    * new Thread.
    */
   private Runnable startRunnable;
   private Runnable loadRunnable;
   private Runnable cleanupRunnable;
   /**
    * Set false by startLoad and true by startWorld, and read by LoadTask after the menu loads to
    * decide whether to enter it.
    */
   private static boolean resuming = false;
   /**
    * Set by pauseApp so that a later startApp call does not rerun the startup task.
    */
   private boolean        paused;

   public TW_MIDlet() {
      this.startRunnable = new StartTask(this);
      this.loadRunnable = new LoadTask(this);
      this.cleanupRunnable = new CleanupTask(this);
      this.paused = false;


      // Registers the packed resource names together with their byte sizes
      Screen2.imageLoader.setResources(2, new String[]{"amovebox.png", "5205", "aggboss1_0.png", "180", "aggboss1_1.png", "7210", "aggboss1_2.png", "137", "aggboss2_0.png", "186", "aggboss2_1.png", "14926", "aggboss2_2.png", "134", "aggboss2_3.png", "132", "aggbullet_4.png", "173", "aggbullet_6.png", "233", "aggbullet_7.png", "325", "aggbullet_8.png", "174", "aggbullet_end_1.png", "673", "aggbullet_sta_1.png", "389", "bossbullet.png", "314", "agg_tank_1.png", "2146", "agg_tank_2.png", "2271", "agg_tank_3.png", "2812", "agg_tank_4.png", "2320", "agg_tank_5.png", "3150", "agg_tank_6.png", "2785", "agg_tank_7.png", "2293", "agg_tank_8.png", "3611", "agg_tank_9.png", "3163", "bridge.png", "6272", "mine.png", "453", "tm_1.png", "1223", "tm_2.png", "2417", "turret.png", "3925", "wrench.png", "345", "bullet_12.png", "394", "bullet_3.png", "173", "bullet_6.png", "233", "bullet_8.png", "174", "bullet_end_1.png", "673", "bullet_sta_1.png", "389", "boom_tank_3.png", "1895", "crater_tank.png", "1147", "flame.png", "567", "fog.png", "1671", "invincibles.png", "1661", "props_tank.png", "4374", "scrap_tank.png", "2669", "aggover.png", "1142", "briefing.png", "815", "dialog.png", "327", "gamepause.png", "239", "hp.png", "200", "hpmoney.png", "2361", "layerallsuc.png", "819", "layererror.png", "811", "layersuc.png", "791", "myboss.png", "1978", "myhome.png", "3014", "p_0.png", "9043", "p_1.png", "9672", "p_2.png", "4356", "p_3.png", "6915", "p_4.png", "517", "pausesel.png", "2371", "pauseword.png", "787", "pauseword1.png", "2683", "pauseword2.png", "2683", "smallmap.png", "312", "smallmapline.png", "334", "loadingbg.png", "1748", "loadingline.png", "218", "loadingword.png", "302", "bflogo.png", "2482", "dllogo.png", "2187", "sound.png", "1288", "baozha.png", "2186", "daxingjianzhu.png", "17144", "dibaoceng1.png", "19540", "dibiaocheng2.png", "23383", "gongyong.png", "9209", "kongbai.png", "165", "qiao.png", "4073", "yingzi.png", "2489", "aword.png", "713", "delsave.png", "388", "firepoint.png", "297", "hall.png", "734", "hallbg1.png", "4702", "hallbg1bg.png", "223", "hallbg1Line.png", "269", "hallbg1Point.png", "299", "hallbg2.png", "7350", "hallindex.png", "261", "halls.png", "482", "hsa.png", "5310", "hsabg.png", "13163", "hword.png", "726", "ischangetank.png", "669", "iscomebackmenu.png", "696", "isexitgame.png", "676", "isinwar.png", "686", "menubg.png", "41719", "menuword.png", "3339", "menuwordbg.png", "8524", "shopword.png", "711", "sword.png", "705", "tanklight.png", "816", "tankupdata.png", "919", "warehouse.png", "689", "warehouses.png", "303", "workshop.png", "755", "workshops.png", "473", "wwbg.png", "22608", "wwbg1.png", "9815", "wwbg1Frame.png", "552", "wwbg1Point.png", "366", "wwbg1Point_.png", "705", "wwbg2.png", "6125", "apublic.png", "207", "arrow_1.png", "461", "bw.png", "923", "cancel.png", "219", "lrbg_mid.png", "928", "lrbg_sml.png", "793", "menu2bg.png", "1223", "no.png", "197", "num_1.png", "2189", "num_2.png", "2227", "num_3.png", "335", "ok.png", "213", "tanks.png", "7758", "yes.png", "296", "x_tank_1.png", "1845", "x_tank_10.png", "2854", "x_tank_11.png", "2638", "x_tank_12.png", "3046", "x_tank_2.png", "2239", "x_tank_3.png", "2483", "x_tank_4.png", "2821", "x_tank_5.png", "2482", "x_tank_6.png", "2390", "x_tank_7.png", "1530", "x_tank_8.png", "2667", "x_tank_9.png", "2720"});
      GameManager.start(this);
      GameManager.resetFrameInterval(20);

      // From here instance and this are the same object, so each screen below is created only when
      // its own field is still null.
      instance = this;
      if(this.splash == null) {
         instance.splash = new LogoScreen();
      }
      if(instance.menu == null) {
         instance.menu = new MenuScreen();
      }
      if(instance.game == null) {
         instance.game = new GameScreen();
      }
      if(instance.loadingScreen == null) {
         instance.loadingScreen = new LoadingScreen();
      }

      if(instance.soundManager == null) {
         instance.soundManager = new SmsPurchaseCanvas();
      }


   }

   /**
    * Each tick method forwards to reset() on one screen held by the singleton.
    */
   public static void tickSplash() {
      instance.splash.reset();
   }

   /**
    * Loads the menu without entering it afterwards, because LoadTask then sees resuming as false.
    */
   public static void startLoad() {
      resuming = false;
      startState();
   }

   /**
    * Same load as startLoad, but LoadTask then calls enterMenu(false) once loading ends.
    */
   public static void startWorld() {
      resuming = true;
      startState();
   }

   /**
    * Shared body of startLoad and startWorld; running is set before the thread starts, and
    * LoadTask clears it when done.
    */
   private static void startState() {
      running = true;
      instance.loadingScreen.state = 2;
      showLoadingScreen();
      new Thread(instance.loadRunnable).start();
   }

   public static void tickMenu() {
      instance.menu.reset();
   }

   /**
    * Shows loading state 3 while CleanupTask releases splash and menu images and calls game.init
    * on a new thread.
    */
   public static void startCleanup() {
      running = true;
      instance.loadingScreen.state = 3;
      showLoadingScreen();
      new Thread(instance.cleanupRunnable).start();
   }

   public static void tickGame() {
      instance.game.reset();
   }

   /**
    * Callers set loadingScreen.state first, so the reset sees the state chosen for this
    * transition.
    */
   private static void showLoadingScreen() {
      instance.loadingScreen.reset();
   }

   public static void tickSound() {
      instance.soundManager.reset();
   }

   /**
    * Calls destroyApp(true) on the singleton; the checked exception is only printed, and the
    * destroyApp body shown here never throws it.
    */
   public static void quit() {
      try {
         instance.destroyApp(true);
      }
      catch(MIDletStateChangeException ex) {
         ex.printStackTrace();
      }
   }

   protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
      Display.getDisplay(instance).setCurrent(null);
      this.notifyDestroyed();
   }

   /**
    * The flag set here is what stops startApp from starting the startup task again on resume.
    */
   protected void pauseApp() {
      this.paused = true;
      instance.game.pause();
   }

   protected void startApp() {
      // startApp is called on first launch and again after each pause; StartTask runs only while
      // paused is still false.
      if(!this.paused) {
         running = true;
         instance.loadingScreen.state = 1;
         showLoadingScreen();
         new Thread(instance.startRunnable).start();
      }
   }

   // Keeps the background music in step with the music setting while the game is idle
   public static void syncSound() {
      if(!instance.game.isPlaying()) {
         // Acts only on a change: with musicEnabled true and musicPlaying false, musicPlaying
         // becomes true and request(2, 40) goes to the first worker; turning music off cancels
         // that worker.
         if(musicPlaying != musicEnabled) {
            // The assignment copies musicEnabled into musicPlaying and tests the new value in one
            // step.
            if((musicPlaying = musicEnabled) != false) {
               BackgroundWorkers.getInstance().getFirstWorker().request(2, 40);
            } else {
               BackgroundWorkers.getInstance().getFirstWorker().cancel();
            }
         }

         // When music should be on and the first worker's lookup returns 300, the same request(2,
         // 40) is sent again.
         if(musicPlaying && BackgroundWorkers.getInstance().getFirstWorker().lookup() == 300) {
            BackgroundWorkers.getInstance().getFirstWorker().request(2, 40);
            return;
         }
      } else if(musicPlaying) {
         musicPlaying = false;
         BackgroundWorkers.getInstance().getFirstWorker().cancel();
         return;
      }

   }

   /**
    * Effects go to the second worker with 60 as the second argument, only while effectsEnabled is
    * set; soundEnabled is not checked here.
    */
   public static void playEffect(int effect) {
      if(effectsEnabled) {
         BackgroundWorkers.getInstance().getSecondWorker().request(effect, 60);
      }

   }

   /**
    * Package-private so LoadTask can tell whether startLoad or startWorld launched it.
    */
   static boolean isResuming() {
      return resuming;
   }
}
