/*
 * Runs one level of a top-down tank game on a MIDP canvas. init loads the shared images, rebuilds
 * the object pools and places this level's units; after that the host calls handleInput, update
 * and paint once per frame. A single state number steers every one of those calls: 1 is the
 * letterboxed story dialogue, 2 is play, 3 is the pause menu and mission briefing, 4 is the result
 * panel, 5 is failure, 6 is final success and 7 is the black wipe that separates play from the
 * result. During play, update checks the win and loss rules for the level and moves the state
 * forward. paintOverlay draws the HUD, menus and the random opening transition on top of the world
 * that paint draws, and it also advances the animations it shows. Most game objects live in
 * fixed-size static pools, which are public or reached through static spawn helpers; each helper
 * reuses the first inactive slot and silently drops the request when every slot is busy.
 */
package unnamed;

import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The in-game screen - handles all game objects, rendering, and game logic
public final class GameScreen extends Screen {

    /**
     * The player tank. Its x and y are world pixels, compared against map.pixelWidth and
     * map.pixelHeight. update recomputes its on-screen position from the camera on every play
     * frame.
     */
    public static PlayerTank hero;

    /**
     * Pool of enemy tanks, created with five entries in the constructor. dispatchSoldier only
     * spawns into the first unitCount slots, but all five are loaded, updated, drawn and shown on
     * the minimap.
     */
    public static AggTank[] soldiers;

    /**
     * How many soldier slots dispatchSoldier may fill. init sets it to 5, and to 2 on levels 10
     * and 20, where a boss is activated.
     */
    private int unitCount;

    /**
     * Tile map shared by the whole level. It holds the camera offset read through getViewX and
     * getViewY, the pixel and tile sizes, and the typeCounts and spriteBounds tables that the win
     * rules read.
     */
    public static TileMap map;

    /**
     * This pool and those below have fixed sizes. createObjects refills them with new instances on
     * every init, so nothing carries over between levels, and a spawn helper does nothing when
     * every slot is active.
     */
    private static CraterTank[] craters = new CraterTank[50];

    private static ScrapTank[] wrecks = new ScrapTank[40];

    private static Flame[] flames = new Flame[20];

    private static BoomTankEffect[] boomEffects = new BoomTankEffect[10];

    private static Fog4War[] fogs = new Fog4War[10];

    /**
     * Three bridge slots. init places one per LevelData.bridgeSpawns entry, so entries beyond the
     * third are dropped. While key 2 is held, handleInput updates them every frame.
     */
    public static Bridge[] bridges = new Bridge[3];

    private static Mine[] mines = new Mine[20];

    /**
     * Whether key 8 may drop a mine. update clears it on every play frame and sets it again on
     * levels 4 to 30, so mines cannot be placed on levels 0 to 3.
     */
    private boolean canPlace;

    /**
     * Ten turret slots, filled by init from LevelData.turretSpawns. spawnTurret also marks each
     * turret's map cell.
     */
    public static Turret[] turrets = new Turret[10];

    /**
     * A single marker created by createObjects and started by init on some levels. update enables
     * it only while the state is 2.
     */
    private static TargetMarker overlay;

    /**
     * Ten lock slots. Only level 4 uses them, with indices 0 to 7 placed in init and released by
     * update when their map cells empty.
     */
    private static TargetLock[] targetLocks = new TargetLock[10];

    public static MoveBox[] moveBoxes = new MoveBox[5];

    /**
     * Twenty pooled objects started by spawnRocket. Those reporting isWaiting appear as red
     * minimap dots.
     */
    public static PropsTank[] props = new PropsTank[20];

    /**
     * Three units that level 18 starts in init. Their positions and health decide that level's
     * outcome in update.
     */
    public static Boss2[] cannons = new Boss2[3];

    /**
     * Activated at world 420,798 on levels 21 to 30, where losing it fails the level.
     */
    public static Home home;

    /**
     * Activated on level 10, which is cleared once it is no longer active. Its hitCount drives the
     * boss bar in paintOverlay.
     */
    public static AggBoss aggBoss;

    /**
     * Started on level 20, which is cleared once isStarted turns false. Its hits field drives the
     * boss bar.
     */
    public static Boss boss;

    /**
     * One hundred bullet slots, drawn every play frame after the soldiers' projectiles.
     */
    public static BossBullet[] bossBullets = new BossBullet[100];

    /**
     * Camera target computed in update from the hero position and then written to the map. The
     * constructor seeds it from the map's initial view.
     */
    private int scrollX;

    private int scrollY;

    /**
     * Resource folders handed to loadImage together with each file name.
     */
    private String gamePicDir;

    private String menuPicDir;

    private String otherPicDir;

    /**
     * Five speaker portraits loaded from p_0.png to p_4.png. releaseImages leaves them in place,
     * so they load once and stay for the rest of the run.
     */
    private static Image[] portraits = new Image[5];

    /**
     * Each static image from here to pauseBackground is loaded by init only while its slot is
     * null. releaseImages nulls them, so a release followed by init reloads them.
     */
    private static Image dialogBox;

    private static Image pauseWord;

    private static Image pauseWord1;

    private static Image pauseWord2;

    private static Image pauseSelect;

    private static Image swordIcon;

    private static Image moneyPanel;

    private static Image smallMap;

    private static Image briefing;

    private static Image layerSuccess;

    private static Image layerError;

    private static Image layerAllSuccess;

    private static Image bwImage;

    private static Image hsaIcon;

    private static Image cancelIcon;

    private static Image lrBgSmall;

    private static Image hpIcon;

    private static Image numFont2;

    private static Image smallMapLine;

    private static Image hWord;

    private static Image numFont3;

    private static Image aggOver;

    private static Image publicIcon;

    private static Image hsaBackground;

    private static Image pauseBackground;

    /**
     * Prefix and suffix placed around a portrait index; index 3 becomes "p_3.png".
     */
    private final String[] portraitParts = new String[] {
            "p_", ".png"
    };

    /**
     * Horizontal offset of the cancel-button panel. It is set to the panel width when a panel
     * opens and then shrinks by slideSpeed each frame until it reaches 0, when the cancel icon
     * appears; a 45-pixel panel at 15 per frame arrives in 3 frames.
     */
    private int slideOffset;

    private int slideSpeed;

    /**
     * Flips on every frame the exit marker is drawn on the minimap, alternating its two colours.
     */
    private boolean blinkOn;

    /**
     * True while state 1 shows the end-of-level lines from endDialogues rather than the opening
     * lines from levelDialogues. It also makes finishing the dialogue lead to the result panel
     * instead of play.
     */
    private boolean endingDialogue;

    /**
     * Written by init, drawWipe, paintOverlay, handleInput, update and pause. Its value alone
     * selects which branch each of those methods runs.
     */
    private short state;

    /**
     * Index into every per-level table in LevelData and GameTables. exitLevel treats 0 to 20 as
     * story levels and higher values as bonus levels, whose transition label shows level minus 20.
     */
    private int level;

    /**
     * The last story level. Finishing it, or finishing bonusLevel 30, leads to the final success
     * panel (state 6) instead of leaving the level.
     */
    private int maxStoryLevel;

    private int bonusLevel;

    /**
     * Money earned in this level. It is static because addMoney is static. The HUD counter
     * animMoney walks toward it by one unit per frame.
     */
    private static int moneyGain;

    /**
     * Wall-clock length of one clock tick, in milliseconds.
     */
    private long tickMillis;

    private long lastTickTime;

    private long currentTime;

    /**
     * Whole seconds of play, reset by init. It only advances in state 2, so dialogue, menus and
     * the wipe do not count toward the timer.
     */
    public static int elapsedTicks;

    private int seconds;

    private int minutes;

    private static String resultText = "";

    /**
     * Bonus objective flag, recomputed on every play frame on levels 6, 8, 10, 12, 14, 18 and 20.
     * buildResultText reads it to add the reward line and grant the reward.
     */
    private boolean goalReached;

    /**
     * Sum of hero.killCounts, rebuilt once per clock tick in update. The HUD, the exit zones and
     * most win rules read it.
     */
    private int killCount;

    private short reservedA;

    private short reservedB;

    private short reservedC;

    /**
     * While true, drawTransition covers the screen, and paintOverlay skips the dialogue and play
     * overlays beneath it.
     */
    private boolean transitionActive;

    /**
     * Chosen in init. 0 draws horizontal stripes, 1 vertical stripes, 2 alternating rows, 3
     * alternating columns, and 4 or 5 a random block grid.
     */
    private short transitionType;

    /**
     * The transition advances one step once transitionTick exceeds this value; with 1 it steps
     * every second frame.
     */
    private short transitionDelay;

    private short transitionTick;

    /**
     * Fifteen pixels. It sets the stripe spacing, the starting stripe thickness and the block size
     * for every transition type.
     */
    private short cellSize;

    /**
     * Type 0 geometry: number of horizontal bars, their spacing, their shrinking thickness and
     * their width.
     */
    private short stripeCount0;

    private short stripeStep0;

    private short stripeSize0;

    private short stripeWidth0;

    /**
     * Type 1 geometry: number of vertical bars, their height, their shrinking width and their
     * spacing.
     */
    private short stripeCount1;

    private short stripeHeight1;

    private short stripeWidth1;

    private short stripeStep1;

    /**
     * Type 2 geometry: number of rows, row height, full screen width and the shrinking filled
     * length.
     */
    private short zigCount2;

    private short zigStep2;

    private short zigWidth2;

    private short zigSize2;

    /**
     * Type 3 geometry: number of columns, full screen height, column width and the shrinking
     * filled length.
     */
    private short zigCount3;

    private short zigHeight3;

    private short zigStep3;

    private short zigSize3;

    /**
     * One cell per 15 by 15 block for types 4 and 5. A value of 0 is still black and 1 has been
     * opened.
     */
    private short[][] blockGrid;

    private short gridWidth;

    private short gridHeight;

    /**
     * Number of blocks to open before one transition step ends.
     */
    private short blocksNeeded;

    /**
     * Kill target for levels 21 to 30.
     */
    private int minKills;

    /**
     * True from init until the player first leaves the briefing. It makes resetRound open the
     * briefing, and it makes key 65536 on the briefing start play instead of returning to the
     * pause menu.
     */
    private boolean firstEntry;

    /**
     * Tutorial intro mode. While set, update does nothing and paint draws only the intro pages.
     */
    private boolean inIntro;

    /**
     * -1 shows the yes/no prompt and 1 shows the tutorial dialogue page.
     */
    private int introStep;

    /**
     * Each play frame, a soldier spawn is attempted only when nextRandom(spawnChance) returns 0.
     * update resets it to 10 every frame and raises it to 30 on levels 10 and 20, so spawns come
     * rarer there.
     */
    private int spawnChance;

    /**
     * Height of the black wipe band in state 7, and its change per frame. update sets the speed to
     * screen height / 10, and drawWipe reverses it at the bottom.
     */
    private int wipeY;

    private int wipeSpeed;

    /**
     * Hero entry animation. travelDist grows by 3 per frame until it reaches a tile, at which
     * point arrived lets soldier spawning begin.
     */
    private boolean arrived;

    private int travelDist;

    /**
     * Soldier spawn in progress: the slot being moved, the spawn-point row chosen, and how far it
     * has moved from the spawn centre.
     */
    private boolean dispatching;

    private int spawnIndex;

    private int pickIndex;

    private int travelled;

    /**
     * Gap kept between the money panel and the minimap when sizing the minimap.
     */
    private int margin;

    /**
     * Minimap size in pixels. Zero in both means paintOverlay recomputes it on its next frame.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Vertical position of the scan line sweeping the minimap; it wraps at the minimap image
     * height.
     */
    private int scanLineOffset;

    /**
     * Side of the square frame drawn behind a non-square minimap, or 0 when the minimap is already
     * square.
     */
    private int clipSize;

    /**
     * Displayed HP bar width and money value. Each moves one unit per frame toward its target.
     */
    private int animHp;

    private int animMoney;

    /**
     * Portrait index shown on each side of the dialogue, or -1 for none.
     */
    private int leftPortrait;

    private int rightPortrait;

    /**
     * Current dialogue line. Even values belong to the left speaker and odd values to the right.
     */
    private int lineIndex;

    /**
     * Off-screen offsets of the two portraits. 120 is fully out, and each frame moves them
     * slideStep closer to 0.
     */
    private int leftSlideX;

    private int rightSlideX;

    private int slideStep;

    /**
     * Camera position used while the dialogue pans across the map.
     */
    private int viewX;

    private int viewY;

    /**
     * Step of the dialogue camera pan: 0 rightward, 1 diagonal back to the left edge while moving
     * down, 2 rightward again.
     */
    private int scrollPhase;

    /**
     * Letterbox bar height and its change per frame. A positive speed opens the bars; -5, set by
     * handleInput, closes them and ends the dialogue.
     */
    private int barHeight;

    private int barSpeed;

    /**
     * Highlighted pause-menu row, 0 to 4. It matches the five bands of pauseWord2.
     */
    private int menuSelection;

    /**
     * Pause-menu page. -1 is the main menu; 0 to 4 are the rows picked from it (0 resumes, 1
     * briefing, 2 sound, 3 controls help, 4 leave level).
     */
    private int subState;

    /**
     * Builds only the map, the hero and five soldiers. The other pool entries stay null until init
     * calls createObjects, so init must run before update or paint.
     */
    public GameScreen() {
        this.gamePicDir = "/pic/game/";
        this.menuPicDir = "/pic/menu/";
        this.otherPicDir = "/pic/other/";
        this.slideSpeed = 15;
        this.blinkOn = false;
        this.endingDialogue = false;
        this.level = 0;
        this.maxStoryLevel = 20;
        this.bonusLevel = 30;
        this.tickMillis = 1000L;
        this.reservedA = 0;
        this.reservedB = 0;
        this.reservedC = 0;
        this.transitionActive = false;
        this.transitionType = 0;
        this.transitionDelay = 1;
        this.transitionTick = 0;
        this.cellSize = 15;
        this.minKills = 30;
        this.introStep = -1;
        this.spawnChance = 10;
        this.wipeY = 0;
        this.wipeSpeed = 0;
        this.arrived = false;
        this.travelDist = 0;
        this.dispatching = false;
        this.travelled = 0;
        this.margin = 5;
        this.scanLineOffset = 0;
        this.clipSize = 0;
        this.animHp = 0;
        this.animMoney = 0;
        this.leftPortrait = -1;
        this.rightPortrait = -1;
        this.lineIndex = 0;
        this.leftSlideX = 120;
        this.rightSlideX = 120;
        this.slideStep = 10;
        this.viewX = 0;
        this.viewY = 0;
        this.scrollPhase = 0;
        this.barHeight = 0;
        this.barSpeed = 5;
        // The map is created before scrollX and scrollY are read, because they copy its starting
        // view.
        map = new TileMap();
        this.scrollX = map.getViewX();
        this.scrollY = map.getViewY();
        hero = new PlayerTank();
        soldiers = new AggTank[5];
        for (int i = 0; i < soldiers.length; i++) {
            soldiers[i] = new AggTank();
        }
    }

    // Initialises a new level - loads images, creates objects and sets spawn points
    public final void init() {
        // Resets the clock, loads any missing images, loads the map, hero and soldiers for
        // this.level, chooses between dialogue and play, rebuilds the pools and places level
        // objects, and finally arms a random opening transition. setLevel must be called first,
        // because level indexes every table used here. An exception inside the try is printed, and
        // the transition setup after it still runs.
        try {
            this.lastTickTime = 0L;
            this.currentTime = 0L;
            elapsedTicks = 0;
            this.seconds = 0;
            this.minutes = 0;

            // Only null portrait slots load, so the five portraits are read once per run.
            for (int i = 0; i < portraits.length; i++) {
                if (portraits[i] == null) {
                    portraits[i] = Screen2.imageLoader.loadImage(this.gamePicDir,
                            new StringBuffer(String.valueOf(this.portraitParts[0])).append(i).append(this.portraitParts[1]).toString());
                }
            }

            if (dialogBox == null) {
                dialogBox = Screen2.imageLoader.loadImage(this.gamePicDir, "dialog.png");
            }
            if (pauseWord == null) {
                pauseWord = Screen2.imageLoader.loadImage(this.gamePicDir, "pauseword.png");
            }
            if (pauseWord1 == null) {
                pauseWord1 = Screen2.imageLoader.loadImage(this.gamePicDir, "pauseword1.png");
            }
            if (pauseWord2 == null) {
                pauseWord2 = Screen2.imageLoader.loadImage(this.gamePicDir, "pauseword2.png");
            }
            if (pauseSelect == null) {
                pauseSelect = Screen2.imageLoader.loadImage(this.gamePicDir, "pausesel.png");
            }
            if (swordIcon == null) {
                swordIcon = Screen2.imageLoader.loadImage(this.menuPicDir, "sword.png");
            }
            if (moneyPanel == null) {
                moneyPanel = Screen2.imageLoader.loadImage(this.gamePicDir, "hpmoney.png");
            }
            if (smallMap == null) {
                smallMap = Screen2.imageLoader.loadImage(this.gamePicDir, "smallmap.png");
            }
            if (briefing == null) {
                briefing = Screen2.imageLoader.loadImage(this.gamePicDir, "briefing.png");
            }
            if (layerSuccess == null) {
                layerSuccess = Screen2.imageLoader.loadImage(this.gamePicDir, "layersuc.png");
            }
            if (layerError == null) {
                layerError = Screen2.imageLoader.loadImage(this.gamePicDir, "layererror.png");
            }
            if (layerAllSuccess == null) {
                layerAllSuccess = Screen2.imageLoader.loadImage(this.gamePicDir, "layerallsuc.png");
            }
            if (bwImage == null) {
                bwImage = Screen2.imageLoader.loadImage(this.otherPicDir, "bw.png");
            }
            if (hsaIcon == null) {
                hsaIcon = Screen2.imageLoader.loadImage(this.menuPicDir, "hsa.png");
            }
            if (cancelIcon == null) {
                cancelIcon = Screen2.imageLoader.loadImage(this.otherPicDir, "cancel.png");
            }
            if (lrBgSmall == null) {
                lrBgSmall = Screen2.imageLoader.loadImage(this.otherPicDir, "lrbg_sml.png");
            }
            if (hpIcon == null) {
                hpIcon = Screen2.imageLoader.loadImage(this.gamePicDir, "hp.png");
            }
            if (numFont2 == null) {
                numFont2 = Screen2.imageLoader.loadImage(this.otherPicDir, "num_2.png");
            }
            if (smallMapLine == null) {
                smallMapLine = Screen2.imageLoader.loadImage(this.gamePicDir, "smallmapline.png");
            }
            if (hWord == null) {
                hWord = Screen2.imageLoader.loadImage(this.menuPicDir, "hword.png");
            }
            if (numFont3 == null) {
                numFont3 = Screen2.imageLoader.loadImage(this.otherPicDir, "num_3.png");
            }
            if (aggOver == null) {
                aggOver = Screen2.imageLoader.loadImage(this.gamePicDir, "aggover.png");
            }
            if (publicIcon == null) {
                publicIcon = Screen2.imageLoader.loadImage(this.otherPicDir, "apublic.png");
            }
            if (hsaBackground == null) {
                hsaBackground = Screen2.imageLoader.loadImage(this.menuPicDir, "hsabg.png");
            }
            if (pauseBackground == null) {
                pauseBackground = Screen2.imageLoader.loadImage(this.gamePicDir, "gamepause.png");
            }

            // Both the map and the hero receive the stored upgrade level plus one. The map also
            // receives the one-based level number.
            map.initLevel(this.level + 1, GameConfig.getInstance().getUpgradeLevel() + 1);
            hero.load(GameConfig.getInstance().getUpgradeLevel() + 1);

            // Each soldier gets one of four LevelData types for this level. Draws 0, 1 and 2
            // select type 0, so it is chosen half the time if draws are even; draws 3, 4 and 5
            // select types 1, 2 and 3.
            for (int i = 0; i < soldiers.length; i++) {
                switch (Screen2.nextRandom(6)) {
                    case 0:
                    case 1:
                    case 2:
                        soldiers[i].loadLevel(LevelData.soldierTypes[this.level][0]);
                        break;
                    case 3:
                        soldiers[i].loadLevel(LevelData.soldierTypes[this.level][1]);
                        break;
                    case 4:
                        soldiers[i].loadLevel(LevelData.soldierTypes[this.level][2]);
                        break;
                    case 5:
                        soldiers[i].loadLevel(LevelData.soldierTypes[this.level][3]);
                        break;
                }
            }

            // Per-level counters restart here. Zeroing viewWidth and viewHeight makes paintOverlay
            // size the minimap for the new map.
            moneyGain = 0;
            this.goalReached = false;
            this.killCount = 0;
            this.firstEntry = true;
            this.viewWidth = 0;
            this.viewHeight = 0;
            this.clipSize = 0;

            // The tutorial intro runs only when both this level and the saved progress level are
            // 0. It starts at the yes/no prompt.
            if (this.level == 0 && GameConfig.getInstance().getLevel() == 0) {
                this.inIntro = true;
                this.introStep = -1;
            }

            // Opening dialogue plays only when the level has lines and is the furthest level
            // reached in GameConfig; replays skip it. On the play branch, resetRound sees
            // firstEntry set just above and switches state 2 to the state 3 briefing. After
            // dialogue, paintOverlay calls resetRound the same way, so the briefing follows either
            // path.
            if (GameTables.levelDialogues[this.level].length > 0 && GameConfig.getInstance().getLevel() == this.level) {
                this.state = 1;
                resetViewState();
            } else {
                this.state = 2;
                resetRound();
            }

            // The pools are rebuilt before any spawn below. spawnFog, spawnBridge, spawnTurret,
            // overlay.start and the boss and home calls all work on these fresh objects; running
            // them earlier would reach the previous level's objects or null slots.
            createObjects();

            // Ten fog patches at random world positions, one per pool slot.
            for (int i = 0; i < fogs.length; i++) {
                spawnFog(Screen2.nextRandom(map.pixelWidth), Screen2.nextRandom(map.pixelHeight));
            }

            // Bridge rows are x,y pairs handed to spawnBridge as they are.
            for (int i = 0; i < LevelData.bridgeSpawns[this.level].length; i++) {
                spawnBridge(LevelData.bridgeSpawns[this.level][i][0], LevelData.bridgeSpawns[this.level][i][1]);
            }

            // Default soldier cap. Levels 10 and 20 lower it to 2 below.
            this.unitCount = 5;

            // Turret rows are column, row and a slot value. Only level 4 passes boosted as true.
            switch (this.level) {
                case 4:
                    for (int i = 0; i < LevelData.turretSpawns[this.level].length; i++) {
                        spawnTurret(LevelData.turretSpawns[this.level][i][0], LevelData.turretSpawns[this.level][i][1], true, LevelData.turretSpawns[this.level][i][2]);
                    }
                    break;
                default:
                    for (int i = 0; i < LevelData.turretSpawns[this.level].length; i++) {
                        spawnTurret(LevelData.turretSpawns[this.level][i][0], LevelData.turretSpawns[this.level][i][1], false, LevelData.turretSpawns[this.level][i][2]);
                    }
                    break;
            }

            // Each level branch sets the mode mix for the five soldiers and adds that level's
            // objects. With draws 0 to 5, level 0 gives mode 0 for four draws and mode 1 for two.
            // Levels 3, 7, 10, 11, 14, 15, 19, 20, 21, 23, 25, 27 and 29 also start the marker
            // overlay.
            switch (this.level) {
                case 0:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                soldiers[i].setMode(0);
                                break;
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    // Barricade cells are tile column and row; spawnBarricade converts them to the
                    // tile centre.
                    spawnBarricade(16, 17);
                    break;
                case 1:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                                soldiers[i].setMode(0);
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                soldiers[i].setMode(0);
                                break;
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                                soldiers[i].setMode(0);
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    // Starting the overlay here only arms it. update enables it only during play.
                    overlay.start();
                    break;
                case 4:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                                soldiers[i].setMode(0);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                // On level 4, five of six draws give mode 2 with a target whose
                                // first value is 7 or 8 and whose second is 0 or 1.
                                soldiers[i].setMode(2);
                                soldiers[i].setTarget(Screen2.nextRandom(2) + 7, Screen2.nextRandom(2));
                                break;
                        }
                    }
                    // Eight locks cover columns 4, 5, 10 and 11 on rows 0 and 1, using indices 0
                    // to 7. update releases indices 0 to 3 when the sprite cell at column 4 row 1
                    // clears, and 4 to 7 for column 10.
                    placeTargetLock(4, 0, 0);
                    placeTargetLock(4, 1, 1);
                    placeTargetLock(5, 0, 2);
                    placeTargetLock(5, 1, 3);
                    placeTargetLock(10, 0, 4);
                    placeTargetLock(10, 1, 5);
                    placeTargetLock(11, 0, 6);
                    placeTargetLock(11, 1, 7);
                    break;
                case 5:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 6:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    spawnBarricade(9, 17);
                    spawnBarricade(9, 10);
                    break;
                case 7:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 8:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    spawnBarricade(17, 5);
                    spawnBarricade(17, 19);
                    spawnBarricade(4, 14);
                    spawnBarricade(4, 5);
                    break;
                case 9:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 10:
                    // Level 10 caps spawning at two soldiers and activates the boss at world
                    // 315,126. Level 20 does the same with the other boss.
                    this.unitCount = 2;
                    aggBoss.activate(315, 126);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 11:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 12:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 13:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 14:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 15:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 16:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 17:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    break;
                case 18:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                // Every draw gives mode 2 on level 18. The three cannons start
                                // with arguments 0, 1 and 2.
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    cannons[0].start(0);
                    cannons[1].start(1);
                    cannons[2].start(2);
                    break;
                case 19:
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 20:
                    this.unitCount = 2;
                    boss.start(315, 126);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                soldiers[i].setMode(0);
                                break;
                            case 4:
                            case 5:
                                soldiers[i].setMode(1);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 21:
                    // Levels 21 to 30 activate the home at world 420,798 and split soldiers evenly
                    // between modes 0 and 2.
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 22:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    break;
                case 23:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 24:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    break;
                case 25:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 26:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    break;
                case 27:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 28:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    break;
                case 29:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    overlay.start();
                    break;
                case 30:
                    home.activate(420, 798);
                    for (int i = 0; i < soldiers.length; i++) {
                        switch (Screen2.nextRandom(6)) {
                            case 0:
                            case 1:
                            case 2:
                                soldiers[i].setMode(0);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                soldiers[i].setMode(2);
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The transition type comes from nextRandom(4), and each case precomputes its geometry.
        // For type 0 on a 208-pixel-high screen: 208 / 15 + 1 = 14 bars, 15 pixels apart and 15
        // pixels thick, covering 210 pixels.
        this.transitionActive = true;
        this.transitionType = (short) Screen2.nextRandom(4);
        this.transitionTick = 0;

        switch (this.transitionType) {
            case 0:
                this.stripeCount0 = (short) (Screen2.height / this.cellSize + 1);
                this.stripeStep0 = this.cellSize;
                this.stripeSize0 = this.cellSize;
                this.stripeWidth0 = (short) Screen2.width;
                break;
            case 1:
                this.stripeCount1 = (short) (Screen2.width / this.cellSize + 1);
                this.stripeHeight1 = (short) Screen2.height;
                this.stripeWidth1 = this.cellSize;
                this.stripeStep1 = this.cellSize;
                break;
            case 2:
                this.zigCount2 = (short) (Screen2.height / this.cellSize + 1);
                this.zigStep2 = this.cellSize;
                this.zigWidth2 = (short) Screen2.width;
                this.zigSize2 = (short) Screen2.width;
                break;
            case 3:
                this.zigCount3 = (short) (Screen2.width / this.cellSize + 1);
                this.zigHeight3 = (short) Screen2.height;
                this.zigStep3 = this.cellSize;
                this.zigSize3 = (short) Screen2.height;
                break;
            case 4:
            case 5:
                // The block grid has one cell per 15 pixels plus one per axis; a 176 by 208 screen
                // gives 12 by 14 cells, all starting black at 0.
                this.gridWidth = (short) Screen2.width;
                this.gridHeight = (short) Screen2.height;
                this.blockGrid = new short[this.gridWidth / this.cellSize + 1][this.gridHeight / this.cellSize + 1];
                this.blocksNeeded = 9;
                break;
        }
    }

    // Draws the black wipe shown once the level goal is reached
    private void drawWipe(Graphics gr) {
        // Called by paintOverlay in state 7 on every frame. The black band grows down from the top
        // by wipeSpeed, reverses once past the bottom, and triggers the next state once it has
        // retracted below zero. With a 208-pixel screen and speed 20, it reaches 220 after 11
        // frames and becomes -20 twelve frames later.
        gr.setColor(0, 0, 0);
        this.wipeY += this.wipeSpeed;
        gr.fillRect(0, 0, Screen2.width, this.wipeY);

        if (this.wipeY > Screen2.height) {
            this.wipeSpeed = -this.wipeSpeed;
        }

        if (this.wipeY < 0) {
            // End dialogue plays under the same rule as the opening dialogue: lines must exist and
            // this must be the furthest level reached. resetViewState clears endingDialogue, so
            // the flag is set after that call.
            if (GameTables.endDialogues[this.level].length > 0 && GameConfig.getInstance().getLevel() == this.level) {
                this.state = 1;
                resetViewState();
                this.endingDialogue = true;
            } else {
                this.state = 4;
                // Without end dialogue, the result text is built and its rewards granted here,
                // once.
                buildResultText();
            }
            // Deactivating the hero and soldiers also drops their dots from the minimap, which
            // draws only active units.
            hideUnits();
        }
    }

    // Hides the hero and all soldiers
    private static void hideUnits() {
        // Used when the wipe finishes and when the level fails. The units stay in their pools and
        // are reused on the next init.
        hero.setActive(false);

        for (int i = 0; i < soldiers.length; i++) {
            soldiers[i].setActive(false);
        }
    }

    // Moves a spawning soldier out of its entry point, or tries to spawn a new one
    private void dispatchSoldier() {
        // Called by update on every play frame after the hero has arrived. When idle, it spawns
        // with chance 1 in spawnChance: it takes the first inactive slot among the first
        // unitCount, picks a random spawn row, and spawns only if a 7-tile square around that
        // point holds no active soldier or hero. It returns after checking the first inactive
        // slot, so at most one attempt happens per frame.
        if (this.dispatching) {
            // travelled grows a whole tile per call, so it reaches tileSize on the first call and
            // the soldier is unpaused at once. The code below then places it one tile from the
            // spawn centre in the row's direction: 0 up, 1 down, 2 left, 3 right.
            this.travelled += map.tileSize;
            if (this.travelled >= map.tileSize) {
                soldiers[this.spawnIndex].paused = false;
                this.dispatching = false;
            }

            // Spawn rows are column, row and direction. The centre is column * tileSize + tileSize
            // / 2, so with a tile size of 20, column 3 gives 70.
            int centerX = LevelData.spawnPoints[this.level][this.pickIndex][0] * map.tileSize + map.tileSize / 2;
            int centerY = LevelData.spawnPoints[this.level][this.pickIndex][1] * map.tileSize + map.tileSize / 2;

            switch (LevelData.spawnPoints[this.level][this.pickIndex][2]) {
                case 0:
                    soldiers[this.spawnIndex].setPosition(centerX, centerY - this.travelled);
                    soldiers[this.spawnIndex].moveUp();
                    break;
                case 1:
                    soldiers[this.spawnIndex].setPosition(centerX, centerY + this.travelled);
                    soldiers[this.spawnIndex].moveDown();
                    break;
                case 2:
                    soldiers[this.spawnIndex].setPosition(centerX - this.travelled, centerY);
                    soldiers[this.spawnIndex].moveLeft();
                    break;
                case 3:
                    soldiers[this.spawnIndex].setPosition(centerX + this.travelled, centerY);
                    soldiers[this.spawnIndex].moveRight();
                    break;
            }
        } else {
            if (Screen2.nextRandom(this.spawnChance) == 0) {
                for (int i = 0; i < this.unitCount; i++) {
                    if (!soldiers[i].isActive()) {
                        this.pickIndex = Screen2.nextRandom(LevelData.spawnPoints[this.level].length);
                        // Get spawn position for the selected index
                        int spawnX = LevelData.spawnPoints[this.level][this.pickIndex][0] * map.tileSize + map.tileSize / 2;
                        int spawnY = LevelData.spawnPoints[this.level][this.pickIndex][1] * map.tileSize + map.tileSize / 2;

                        // Spawn area that must be free of units (centered on spawn point)
                        int areaSize = map.tileSize * 7;
                        int areaX = spawnX - areaSize / 2;
                        int areaY = spawnY - areaSize / 2;

                        boolean canSpawn = true;
                        for (int j = 0; j < soldiers.length; j++) {
                            // The camera offset is added to soldier body and hero model positions
                            // so they are in the same world pixels as the spawn area.
                            if (soldiers[j].isActive() && Collision.intersects(
                                    areaX, areaY, areaSize, areaSize,
                                    soldiers[j].body.getX() + map.getViewX(),
                                    soldiers[j].body.getY() + map.getViewY(),
                                    soldiers[j].body.size,
                                    soldiers[j].body.size)) {
                                canSpawn = false;
                                break;
                            }
                        }
                        // Check collision with hero
                        if (canSpawn && hero.isActive() && Collision.intersects(
                                areaX, areaY, areaSize, areaSize,
                                hero.model.getOffsetX(0) + map.getViewX(),
                                hero.model.getOffsetY(0) + map.getViewY(),
                                hero.model.getWidth(0),
                                hero.model.getHeight(0))) {
                            canSpawn = false;
                        }
                        // travelled is reset and the method calls itself, so the new soldier moves
                        // out of the spawn cell within this frame.
                        if (canSpawn) {
                            this.travelled = 0;
                            this.spawnIndex = i;
                            soldiers[this.spawnIndex].setActive(true);
                            this.dispatching = true;
                            dispatchSoldier();
                        }
                        // The method returns whether or not the spawn happened, so a blocked area
                        // skips the whole attempt instead of trying another slot.
                        return;
                    }
                }
            }
        }
    }

    // Resets the hero entry and HUD state at the start of play
    private void resetRound() {
        // Called when play is about to begin, from init or when the dialogue bars close. It
        // restarts the hero entry, the HUD counters and the minimap sizing. On first entry, it
        // diverts into the state 3 briefing page (subState 1), with menuSelection 1 pointing at
        // the briefing row.
        this.arrived = false;
        this.travelDist = 0;
        this.animHp = 0;
        this.animMoney = 0;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.clipSize = 0;
        if (this.firstEntry) {
            this.state = 3;
            this.menuSelection = 1;
            this.subState = 1;
        }
    }

    // Draws the dialogue, HUD, minimap and menu overlays
    private void paintOverlay(Graphics gr) {
        // Draws over the world each frame and also advances the animations it shows, so their
        // speed follows the frame rate. The order is the dialogue or play overlay (skipped during
        // the transition), then the HUD panel, minimap, timer and kill count, then the panel for
        // states 3 to 7, and last the transition covering everything.
        if (!this.transitionActive) {
            switch (this.state) {
                case 1:
                    // The bars grow by barSpeed and stop at height / 8, which is 26 on a 208-pixel
                    // screen. After handleInput sets -5 they shrink, and once below zero the
                    // dialogue ends: end dialogue goes to the result panel, opening dialogue goes
                    // to play through resetRound.
                    this.barHeight += this.barSpeed;
                    if (this.barHeight > Screen2.height / 8) {
                        this.barHeight = Screen2.height / 8;
                    }
                    if (this.barHeight < 0) {
                        this.barHeight = 0;
                        this.lineIndex = 0;
                        if (this.endingDialogue) {
                            this.state = 4;
                            buildResultText();
                        } else {
                            this.state = 2;
                            resetRound();
                        }
                    }

                    gr.setColor(0, 0, 0);
                    // Draws black bars at top and bottom (letterbox effect)
                    gr.fillRect(0, 0, Screen2.width, this.barHeight);
                    gr.fillRect(0, Screen2.height - this.barHeight, Screen2.width, this.barHeight);

                    // Portraits, text and the camera pan run only while the bars are opening or
                    // open. While they close, only the bars are drawn.
                    if (this.barSpeed > 0) {
                        // Both portraits slide in by slideStep; from 120 at 10 per frame, they
                        // arrive after 12 frames.
                        this.leftSlideX -= this.slideStep;
                        if (this.leftSlideX < 0) {
                            this.leftSlideX = 0;
                        }
                        this.rightSlideX -= this.slideStep;
                        if (this.rightSlideX < 0) {
                            this.rightSlideX = 0;
                        }
                        if (!this.endingDialogue) {
                            // (lineIndex + 2) % 2 equals lineIndex % 2 for these non-negative
                            // indices, so even lines update the left speaker. A shift value of -1
                            // pushes the opposite portrait back to 120, from where it slides in
                            // again.
                            if ((this.lineIndex + 2) % 2 == 0) {
                                if (GameTables.introPortraits[this.level][this.lineIndex] != this.leftPortrait) {
                                    this.leftPortrait = GameTables.introPortraits[this.level][this.lineIndex];
                                }
                                if (GameTables.introPortraitShifts[this.level][this.lineIndex] == -1) {
                                    this.rightSlideX = 120;
                                }
                            } else {
                                if (GameTables.introPortraits[this.level][this.lineIndex] != this.rightPortrait) {
                                    this.rightPortrait = GameTables.introPortraits[this.level][this.lineIndex];
                                }
                                if (GameTables.introPortraitShifts[this.level][this.lineIndex] == -1) {
                                    this.leftSlideX = 120;
                                }
                            }
                            if (this.leftPortrait != -1) {
                                ImageLoader.drawImage(gr, portraits[this.leftPortrait], 0 - this.leftSlideX, Screen2.height, 36);
                            }
                            if (this.rightPortrait != -1) {
                                ImageLoader.drawFrame(gr, portraits[this.rightPortrait], Screen2.width + this.rightSlideX, Screen2.height, 40, 2);
                            }
                            gr.setColor(0, 0, 0);
                            if ((this.lineIndex + 2) % 2 == 0) {
                                // The text box sits a quarter of the portrait width in from the
                                // edge, and above four fifths of its height. An 80 by 100 portrait
                                // gives x 20 and y = height - 80 - box height. The text area is
                                // inset 6 pixels left and 4 pixels top, and is 12 pixels narrower
                                // and 18 pixels shorter than the box.
                                int boxX = portraits[this.leftPortrait].getWidth() / 4;
                                int boxY = Screen2.height - (portraits[this.leftPortrait].getHeight() << 2) / 5 - dialogBox.getHeight();
                                ImageLoader.drawFrame(gr, dialogBox, boxX, boxY, 20, 2);
                                Screen2.textDisplay.drawPagedTextOutlined(gr, GameTables.levelDialogues[this.level][this.lineIndex], boxX + 6, boxY + 4,
                                        dialogBox.getWidth() - 12, dialogBox.getHeight() - 18, 67, 67, 67, 214, 214, 214, 0, 0);
                            } else {
                                int boxX = Screen2.width - portraits[this.rightPortrait].getWidth() / 4 - dialogBox.getWidth();
                                int boxY = Screen2.height - (portraits[this.rightPortrait].getHeight() << 2) / 5 - dialogBox.getHeight();
                                ImageLoader.drawFrame(gr, dialogBox, boxX, boxY, 20, 0);
                                Screen2.textDisplay.drawPagedTextOutlined(gr, GameTables.levelDialogues[this.level][this.lineIndex], boxX + 6, boxY + 4,
                                        dialogBox.getWidth() - 12, dialogBox.getHeight() - 18, 67, 67, 67, 214, 214, 214, 0, 0);
                            }
                            // Pans one pixel per frame. Phase 1 ends only when x is 0 and y is at
                            // its limit on the same frame; setViewPosition clamps y, so on an 840
                            // by 420 map with a 176 by 208 screen, y stops at 212 while x needs
                            // 664 frames.
                            switch (this.scrollPhase) {
                                case 0:
                                    setViewPosition(++this.viewX, this.viewY);
                                    if (this.viewX == map.pixelWidth - Screen2.width) {
                                        this.scrollPhase++;
                                    }
                                    break;
                                case 1:
                                    setViewPosition(--this.viewX, ++this.viewY);
                                    if (this.viewX == 0 && this.viewY == map.pixelHeight - Screen2.height) {
                                        this.scrollPhase++;
                                    }
                                    break;
                                case 2:
                                    setViewPosition(++this.viewX, this.viewY);
                                    break;
                            }
                        } else {
                            // On levels 0 and 4 (from the third line on level 4), the end dialogue
                            // blacks out the map and centres hsaBackground behind the speakers.
                            switch (this.level) {
                                case 0:
                                    gr.setColor(0, 0, 0);
                                    gr.fillRect(0, 0, Screen2.width, Screen2.height);
                                    ImageLoader.drawImage(gr, hsaBackground, Screen2.width / 2, Screen2.height / 2, 3);
                                    break;
                                case 4:
                                    if (this.lineIndex >= 2) {
                                        gr.setColor(0, 0, 0);
                                        gr.fillRect(0, 0, Screen2.width, Screen2.height);
                                        ImageLoader.drawImage(gr, hsaBackground, Screen2.width / 2, Screen2.height / 2, 3);
                                    }
                                    break;
                            }
                            if ((this.lineIndex + 2) % 2 == 0) {
                                if (GameTables.endPortraits[this.level][this.lineIndex] != this.leftPortrait) {
                                    this.leftPortrait = GameTables.endPortraits[this.level][this.lineIndex];
                                }
                                if (GameTables.endPortraitShifts[this.level][this.lineIndex] == -1) {
                                    this.rightSlideX = 120;
                                }
                            } else {
                                if (GameTables.endPortraits[this.level][this.lineIndex] != this.rightPortrait) {
                                    this.rightPortrait = GameTables.endPortraits[this.level][this.lineIndex];
                                }
                                if (GameTables.endPortraitShifts[this.level][this.lineIndex] == -1) {
                                    this.leftSlideX = 120;
                                }
                            }
                            if (this.leftPortrait != -1) {
                                ImageLoader.drawImage(gr, portraits[this.leftPortrait], 0 - this.leftSlideX, Screen2.height, 36);
                            }
                            if (this.rightPortrait != -1) {
                                ImageLoader.drawFrame(gr, portraits[this.rightPortrait], Screen2.width + this.rightSlideX, Screen2.height, 40, 2);
                            }
                            gr.setColor(0, 0, 0);
                            if ((this.lineIndex + 2) % 2 == 0) {
                                int boxX = portraits[this.leftPortrait].getWidth() / 4;
                                int boxY = Screen2.height - (portraits[this.leftPortrait].getHeight() << 2) / 5 - dialogBox.getHeight();
                                ImageLoader.drawFrame(gr, dialogBox, boxX, boxY, 20, 2);
                                Screen2.textDisplay.drawPagedTextOutlined(gr, GameTables.endDialogues[this.level][this.lineIndex], boxX + 6, boxY + 4,
                                        dialogBox.getWidth() - 12, dialogBox.getHeight() - 18, 67, 67, 67, 214, 214, 214, 0, 0);
                            } else {
                                int boxX = Screen2.width - portraits[this.rightPortrait].getWidth() / 4 - dialogBox.getWidth();
                                int boxY = Screen2.height - (portraits[this.rightPortrait].getHeight() << 2) / 5 - dialogBox.getHeight();
                                ImageLoader.drawFrame(gr, dialogBox, boxX, boxY, 20, 0);
                                Screen2.textDisplay.drawPagedTextOutlined(gr, GameTables.endDialogues[this.level][this.lineIndex], boxX + 6, boxY + 4,
                                        dialogBox.getWidth() - 12, dialogBox.getHeight() - 18, 67, 67, 67, 214, 214, 214, 0, 0);
                            }
                            switch (this.scrollPhase) {
                                case 0:
                                    setViewPosition(++this.viewX, this.viewY);
                                    if (this.viewX == map.pixelWidth - Screen2.width) {
                                        this.scrollPhase++;
                                    }
                                    break;
                                case 1:
                                    setViewPosition(--this.viewX, ++this.viewY);
                                    if (this.viewX == 0 && this.viewY == map.pixelHeight - Screen2.height) {
                                        this.scrollPhase++;
                                    }
                                    break;
                                case 2:
                                    setViewPosition(++this.viewX, this.viewY);
                                    break;
                            }
                        }
                        // The fixed prompt is centred horizontally, two font heights above the
                        // bottom edge.
                        TextDisplay.drawOutlinedText(gr, "< \u6309 # \u952e\u8df3\u8fc7 >",
                                (Screen2.width - gr.getFont().stringWidth("< \u6309 # \u952e\u8df3\u8fc7 >")) / 2,
                                Screen2.height - (gr.getFont().getHeight() << 1), 255, 180, 0, 116, 50, 7, 0);
                    }
                    break;
                case 2:
                    // Draws the pause hint in the bottom-right corner
                    ImageLoader.drawImage(gr, pauseBackground, Screen2.width - 3, Screen2.height - 3, 40);

                    // Exit zones: after 20 kills on level 2 the zone is 42 by 126 at world 0,84,
                    // and after 30 kills on level 6 it is at 0,42. These are the same rectangles
                    // update tests for clearing. The clip keeps bwImage inside the zone, and
                    // publicIcon shows only on even seconds, so it blinks once per second.
                    switch (this.level) {
                        case 2:
                            if (this.killCount >= 20) {
                                gr.setClip(0 - map.getViewX(), 84 - map.getViewY(), 42, 126);
                                ImageLoader.drawImage(gr, bwImage, 0 - map.getViewX(), 84 - map.getViewY(), 20);
                                if (this.seconds % 2 == 0) {
                                    ImageLoader.drawFrame(gr, publicIcon, 21 - map.getViewX(), 147 - map.getViewY(), 3, 5);
                                }
                            }
                            break;
                        case 6:
                            if (this.killCount >= 30) {
                                gr.setClip(0 - map.getViewX(), 42 - map.getViewY(), 42, 126);
                                ImageLoader.drawImage(gr, bwImage, 0 - map.getViewX(), 42 - map.getViewY(), 20);
                                if (this.seconds % 2 == 0) {
                                    ImageLoader.drawFrame(gr, publicIcon, 21 - map.getViewX(), 105 - map.getViewY(), 3, 5);
                                }
                            }
                            break;
                        case 10:
                            // The bar value chases the boss health: it rises by 50 per frame while
                            // below, which may overshoot, then falls by 5 per frame, never under
                            // health. Damage therefore drains the bar gradually. Width is value *
                            // 110 / maxHealth, so 450 of 1000 gives 49 pixels.
                            if (aggBoss.hitCount < aggBoss.health) {
                                aggBoss.hitCount += 50;
                            }
                            if (aggBoss.hitCount > aggBoss.health) {
                                aggBoss.hitCount = Math.max(aggBoss.health, aggBoss.hitCount - 5);
                            }
                            gr.setColor(100, 250, 100);
                            gr.fillRect(80, Screen2.height - 15, aggBoss.hitCount * 110 / aggBoss.maxHealth, 10);
                            gr.setColor(0, 0, 0);
                            gr.drawRect(81, Screen2.height - 14, 108, 8);
                            gr.setColor(255, 255, 255);
                            gr.drawRect(80, Screen2.height - 15, 110, 10);
                            break;
                        case 20:
                            if (boss.hits < boss.health) {
                                boss.hits += 50;
                            }
                            if (boss.hits > boss.health) {
                                boss.hits = Math.max(boss.health, boss.hits - 5);
                            }
                            gr.setColor(100, 250, 100);
                            gr.fillRect(80, Screen2.height - 15, boss.hits * 110 / boss.maxHealth, 10);
                            gr.setColor(0, 0, 0);
                            gr.drawRect(81, Screen2.height - 14, 108, 8);
                            gr.setColor(255, 255, 255);
                            gr.drawRect(80, Screen2.height - 15, 110, 10);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        ImageLoader.drawImage(gr, moneyPanel, 0, 0, 20);
        // HP target width is 58 * health / maxHealth, so 30 of 60 gives 29 pixels. animHp steps
        // one pixel per frame toward it, and the bar is drawn as that many one-pixel copies of
        // hpIcon starting at x 52.
        int hpWidth = 58 * hero.model.health / hero.model.maxHealth;
        if (this.animHp < hpWidth) {
            this.animHp++;
        }
        if (this.animHp > hpWidth) {
            this.animHp--;
        }
        for (int i = 0; i < this.animHp; i++) {
            ImageLoader.drawImage(gr, hpIcon, i + 52, 10, 20);
        }
        // The displayed money steps by one per frame, so a 500 reward takes 500 frames to count
        // up.
        if (this.animMoney < moneyGain) {
            this.animMoney++;
        }
        if (this.animMoney > moneyGain) {
            this.animMoney--;
        }
        ImageLoader.drawPaddedNumber(gr, numFont2, this.animMoney, 115, 10, 6, -1);

        // The minimap is sized once per level. Available room is screen width minus margin minus
        // the money panel. Less than half the minimap image gives 42 pixels, more than the whole
        // image gives the image width, and otherwise the room itself is used. The shorter map side
        // then scales down, so 80 on an 840 by 420 map becomes 80 by 40.
        if (this.viewWidth == 0 && this.viewHeight == 0) {
            if (Screen2.width - this.margin - moneyPanel.getWidth() < smallMap.getWidth() / 2) {
                this.viewWidth = 42;
                this.viewHeight = 42;
            } else if (Screen2.width - this.margin - moneyPanel.getWidth() > smallMap.getWidth()) {
                this.viewWidth = smallMap.getWidth();
                this.viewHeight = smallMap.getWidth();
            } else {
                this.viewWidth = Screen2.width - this.margin - moneyPanel.getWidth();
                this.viewHeight = Screen2.width - this.margin - moneyPanel.getWidth();
            }
            if (map.pixelWidth > map.pixelHeight) {
                this.viewHeight = (this.viewHeight * map.pixelHeight) / map.pixelWidth;
            } else if (map.pixelWidth < map.pixelHeight) {
                this.viewWidth = (this.viewWidth * map.pixelWidth) / map.pixelHeight;
            }
            // A non-square minimap gets a square frame of its larger side. For a 40 by 80 minimap,
            // miniMapX = width - (80 + 40) / 2 = width - 60, which centres it in the frame; an 80
            // by 40 one sits flush right.
            if (this.viewWidth > this.viewHeight) {
                this.clipSize = this.viewWidth;
            } else if (this.viewWidth < this.viewHeight) {
                this.clipSize = this.viewHeight;
            } else {
                this.clipSize = 0;
            }
        }
        int miniMapX;
        if (this.clipSize != 0) {
            gr.setClip(Screen2.width - this.clipSize, 0, this.clipSize, this.clipSize);
            ImageLoader.drawImage(gr, smallMap, Screen2.width, 0, 24);
            gr.setClip(Screen2.width - this.clipSize, 0, this.clipSize, this.clipSize);
            ImageLoader.drawImage(gr, bwImage, Screen2.width, 0, 24);
            gr.setColor(0, 0, 0);
            gr.drawRect(Screen2.width - this.clipSize, 0, this.clipSize, this.clipSize);
            miniMapX = Screen2.width - (this.clipSize + this.viewWidth) / 2;
        } else {
            miniMapX = Screen2.width - this.viewWidth;
            gr.setColor(46, 25, 22);
            gr.drawRect(miniMapX, 0, this.viewWidth, this.viewHeight);
        }
        gr.setClip(miniMapX, 0, this.viewWidth, this.viewHeight);
        ImageLoader.drawImage(gr, smallMap, Screen2.width, 0, 24);
        // The scan line image moves up one pixel per frame and wraps at the minimap image height.
        this.scanLineOffset++;
        if (this.scanLineOffset >= smallMap.getHeight()) {
            this.scanLineOffset = 0;
        }
        gr.setClip(miniMapX, 0, this.viewWidth, this.viewHeight);
        ImageLoader.drawImage(gr, smallMapLine, Screen2.width, smallMap.getHeight() - this.scanLineOffset, 24);

        // World positions scale onto the minimap and draw as 3 by 3 dots centred by the -1. A
        // soldier at x 420 on an 840-wide map with a 80-wide minimap lands at miniMapX + 39.
        gr.setColor(15, 94, 0);
        for (int i = 0; i < soldiers.length; i++) {
            if (soldiers[i].isActive()) {
                int soldierX = soldiers[i].posX;
                int soldierY = soldiers[i].posY;
                int mapX = miniMapX + (soldierX * this.viewWidth / map.pixelWidth) - 1;
                int mapY = 0 + (soldierY * this.viewHeight / map.pixelHeight) - 1;
                gr.fillRect(mapX, mapY, 3, 3);
            }
        }

        gr.setColor(255, 255, 0);
        if (hero.isActive()) {
            int heroX = hero.x;
            int heroY = hero.y;
            int mapX = miniMapX + (heroX * this.viewWidth / map.pixelWidth) - 1;
            int mapY = 0 + (heroY * this.viewHeight / map.pixelHeight) - 1;
            gr.fillRect(mapX, mapY, 3, 3);
        }

        gr.setColor(255, 0, 0);
        for (int i = 0; i < props.length; i++) {
            if (props[i].isWaiting()) {
                int rocketX = props[i].x;
                int rocketY = props[i].y;
                int mapX = miniMapX + (rocketX * this.viewWidth / map.pixelWidth) - 1;
                int mapY = 0 + (rocketY * this.viewHeight / map.pixelHeight) - 1;
                gr.fillRect(mapX, mapY, 3, 3);
            }
        }

        gr.setColor(255, 106, 1);
        for (int i = 0; i < cannons.length; i++) {
            if (cannons[i].isAlive()) {
                int cannonX = cannons[i].posX;
                int cannonY = cannons[i].posY;
                int mapX = miniMapX + (cannonX * this.viewWidth / map.pixelWidth) - 1;
                int mapY = 0 + (cannonY * this.viewHeight / map.pixelHeight) - 1;
                gr.fillRect(mapX, mapY, 3, 3);
            }
        }

        gr.setColor(0, 78, 255);
        // Marker cells show only while field 4 of their spriteBounds entry is non-zero, the same
        // field update reads to release the level 4 locks.
        for (int i = 0; i < LevelData.markerCells[this.level].length; i++) {
            if (map.spriteBounds[LevelData.markerCells[this.level][i][0]][LevelData.markerCells[this.level][i][1]][4] != 0) {
                int cellX = LevelData.markerCells[this.level][i][0] * map.tileSize;
                int cellY = LevelData.markerCells[this.level][i][1] * map.tileSize;
                int mapX = miniMapX + (cellX * this.viewWidth / map.pixelWidth) - 1;
                int mapY = 0 + (cellY * this.viewHeight / map.pixelHeight) - 1;
                gr.fillRect(mapX, mapY, 3, 3);
            }
        }

        switch (this.level) {
            case 2:
                if (this.killCount >= 20) {
                    // The exit centre 21,147 in world pixels is scaled onto the minimap. blinkOn
                    // flips every frame to alternate the two colours.
                    int rectX = 21 * this.viewWidth / map.pixelWidth;
                    int rectY = 147 * this.viewHeight / map.pixelHeight;
                    if (this.blinkOn) {
                        this.blinkOn = false;
                        gr.setColor(254, 89, 0);
                    } else {
                        this.blinkOn = true;
                        gr.setColor(255, 255, 1);
                    }
                    gr.fillRect(miniMapX + rectX - 2, 0 + rectY - 2, 5, 5);
                }
                break;
            case 6:
                if (this.killCount >= 30) {
                    int rectX = 21 * this.viewWidth / map.pixelWidth;
                    int rectY = 105 * this.viewHeight / map.pixelHeight;
                    if (this.blinkOn) {
                        this.blinkOn = false;
                        gr.setColor(254, 89, 0);
                    } else {
                        this.blinkOn = true;
                        gr.setColor(255, 255, 1);
                    }
                    gr.fillRect(miniMapX + rectX - 2, 0 + rectY - 2, 5, 5);
                }
                break;
        }

        // Minutes and seconds are printed without padding, so 125 ticks reads "2 : 5".
        TextDisplay.drawOutlinedText(gr, this.minutes + " : " + this.seconds, 0,
                Screen2.height - aggOver.getHeight(), 255, 180, 0, 116, 50, 7, 36);

        ImageLoader.drawImage(gr, aggOver, 0, Screen2.height, 36);
        ImageLoader.drawNumber(gr, numFont3, this.killCount, aggOver.getWidth() + 2, Screen2.height - ((aggOver.getHeight() + numFont3.getHeight()) / 2), 0);

        // Panels for the non-play states. Several share a dimmed backdrop, letterbox bars and a
        // cancel button that slides in through slideOffset.
        switch (this.state) {
            case 3: {
                // Sub-pages 1 to 3 draw the shared backdrop and cancel slide first; the switch
                // after this draws each page's content over it.
                switch (this.subState) {
                    case 1:
                    case 2:
                    case 3: {
                        ImageLoader.drawImage(gr, bwImage, Screen2.width / 2, Screen2.height / 2, 3);
                        gr.setColor(0, 0, 0);
                        gr.fillRect(0, 0, Screen2.width, Screen2.height / 8);
                        gr.fillRect(0, Screen2.height - Screen2.height / 8, Screen2.width, Screen2.height / 8);
                        ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 - hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 0);
                        ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 + hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 2);
                        int cancelX = Screen2.width - lrBgSmall.getWidth() / 2 + this.slideOffset;
                        int cancelY = Screen2.height - 5 - lrBgSmall.getHeight() / 2;
                        ImageLoader.drawFrame(gr, lrBgSmall, cancelX, cancelY, 3, 2);
                        if (this.slideOffset == 0) {
                            ImageLoader.drawImage(gr, cancelIcon, cancelX, cancelY, 3);
                        }
                        this.slideOffset -= this.slideSpeed;
                        if (this.slideOffset <= 0) {
                            this.slideOffset = 0;
                        }
                        break;
                    }
                }
                switch (this.subState) {
                    case 0:
                        // Sub-page 0 resumes play at once. Sub-page 4 leaves the level from inside
                        // paint through exitLevel.
                        this.state = 2;
                        break;
                    case 1:
                        ImageLoader.drawImage(gr, briefing, Screen2.width / 2, Screen2.height / 2 - 80, 3);
                        gr.setColor(0, 255, 248);
                        // The briefing shows the second mission string for this level in a 130 by
                        // 120 paged box; handleInput turns the pages.
                        Screen2.textDisplay.drawPagedText(gr, GameTables.missionDescriptions[this.level][1], Screen2.width / 2 - 65, Screen2.height / 2 - 60, 130, 120, 2, 0);
                        break;
                    case 2:
                        ImageLoader.drawImage(gr, swordIcon, Screen2.width / 2, Screen2.height / 2 - 80, 3);
                        gr.setColor(0, 255, 248);
                        // drawString uses the standard Graphics anchors, 36 for bottom-left and 20
                        // for top-left. The music label and state sit above the centre line and
                        // the effects pair below it.
                        gr.drawString(GameTables.soundMenuLabels[0], (Screen2.width - gr.getFont().stringWidth(GameTables.soundMenuLabels[0])) / 2,
                                Screen2.height / 2 - gr.getFont().getHeight(), 36);
                        if (TW_MIDlet.musicEnabled) {
                            gr.drawString(GameTables.onOffLabels[0], (Screen2.width - gr.getFont().stringWidth(GameTables.onOffLabels[0])) / 2,
                                    Screen2.height / 2, 36);
                        } else {
                            gr.drawString(GameTables.onOffLabels[1], (Screen2.width - gr.getFont().stringWidth(GameTables.onOffLabels[1])) / 2,
                                    Screen2.height / 2, 36);
                        }
                        gr.drawString(GameTables.soundMenuLabels[1], (Screen2.width - gr.getFont().stringWidth(GameTables.soundMenuLabels[1])) / 2,
                                Screen2.height / 2, 20);
                        if (TW_MIDlet.effectsEnabled) {
                            gr.drawString(GameTables.onOffLabels[0], (Screen2.width - gr.getFont().stringWidth(GameTables.onOffLabels[0])) / 2,
                                    Screen2.height / 2 + gr.getFont().getHeight(), 20);
                            break;
                        }
                        gr.drawString(GameTables.onOffLabels[1], (Screen2.width - gr.getFont().stringWidth(GameTables.onOffLabels[1])) / 2,
                                Screen2.height / 2 + gr.getFont().getHeight(), 20);
                        break;
                    case 3:
                        ImageLoader.drawImage(gr, hWord, Screen2.width / 2, Screen2.height / 2 - 80, 3);
                        gr.setColor(0, 255, 248);
                        Screen2.textDisplay.drawPagedText(gr,
                                "\u6570\u5b57[2]\u53f7\u952e\u5bf9\u5e94\u4e0a\u65b9\u5411*\u6570\u5b57[4]\u53f7\u952e\u5bf9\u5e94\u5de6\u65b9\u5411*\u6570\u5b57[6]\u53f7\u952e\u5bf9\u5e94\u53f3\u65b9\u5411*\u6570\u5b57[8]\u53f7\u952e\u5bf9\u5e94\u4e0b\u65b9\u5411*\u5728\u7279\u5b9a\u5173\u5361\u4e2d,*\u6570\u5b57[1]\u53f7\u952e\u4e3a\u4fee\u7406\u952e,*\u6570\u5b57[3]\u53f7\u952e\u4e3a\u57cb\u96f7\u952e.",
                                Screen2.width / 2 - 65, Screen2.height / 2 - 60, 130, 120, 2, 0);
                        break;
                    case 4:
                        exitLevel();
                        break;
                    default: {
                        ImageLoader.drawImage(gr, bwImage, Screen2.width / 2, Screen2.height / 2, 3);
                        gr.setColor(0, 0, 0);
                        gr.fillRect(0, 0, Screen2.width, Screen2.height / 8);
                        gr.fillRect(0, Screen2.height - Screen2.height / 8, Screen2.width, Screen2.height / 8);
                        ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 - hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 0);
                        ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 + hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 2);

                        ImageLoader.drawImage(gr, pauseWord, Screen2.width / 2, Screen2.height / 2 - 80, 3);
                        // menuY is the top of the centred menu image. Each row is one fifth of
                        // pauseWord2's height, so row r starts at menuY + r * height / 5; clipping
                        // to that band draws the highlighted row over the plain one. The selector
                        // arrows sit 78 pixels left and right of centre.
                        int menuX = (Screen2.width - pauseWord1.getWidth()) / 2;
                        int menuY = (Screen2.height - pauseWord1.getHeight()) / 2;

                        ImageLoader.drawImage(gr, pauseWord1, Screen2.width / 2, Screen2.height / 2, 3);
                        // Highlights the selected row of the pause menu
                        gr.setClip(menuX, menuY + this.menuSelection * pauseWord2.getHeight() / 5, pauseWord2.getWidth(), pauseWord2.getHeight() / 5);
                        ImageLoader.drawImage(gr, pauseWord2, Screen2.width / 2, Screen2.height / 2, 3);

                        ImageLoader.drawImage(gr, pauseSelect, Screen2.width / 2 - 78, menuY - 10 + this.menuSelection * pauseWord2.getHeight() / 5, 17);
                        ImageLoader.drawFrame(gr, pauseSelect, Screen2.width / 2 + 78, menuY - 10 + this.menuSelection * pauseWord2.getHeight() / 5, 17, 2);
                        break;
                    }
                }
                break;
            }
            // Result panel. resultText comes from buildResultText, which also set slideOffset, so
            // the cancel button slides in here.
            case 4: {
                ImageLoader.drawImage(gr, bwImage, Screen2.width / 2, Screen2.height / 2, 3);
                gr.setColor(0, 0, 0);
                gr.fillRect(0, 0, Screen2.width, Screen2.height / 8);
                gr.fillRect(0, Screen2.height - Screen2.height / 8, Screen2.width, Screen2.height / 8);
                ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 - hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 0);
                ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 + hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 2);

                ImageLoader.drawImage(gr, layerSuccess, Screen2.width / 2, Screen2.height / 2 - 80, 3);
                gr.setColor(0, 255, 248);
                Screen2.textDisplay.drawPagedText(gr, resultText, Screen2.width / 2 - 65, Screen2.height / 2 - 60, 130, 120, 2, 0);

                int cancelX = Screen2.width - lrBgSmall.getWidth() / 2 + this.slideOffset;
                int cancelY = Screen2.height - 5 - lrBgSmall.getHeight() / 2;
                ImageLoader.drawFrame(gr, lrBgSmall, cancelX, cancelY, 3, 2);
                if (this.slideOffset == 0) {
                    ImageLoader.drawImage(gr, cancelIcon, cancelX, cancelY, 3);
                }
                this.slideOffset -= this.slideSpeed;
                if (this.slideOffset <= 0) {
                    this.slideOffset = 0;
                }
                break;
            }
            // Failure panel, reached from update when the hero is gone or a level loss rule fires.
            case 5: {
                ImageLoader.drawImage(gr, bwImage, Screen2.width / 2, Screen2.height / 2, 3);
                gr.setColor(0, 0, 0);
                gr.fillRect(0, 0, Screen2.width, Screen2.height / 8);
                gr.fillRect(0, Screen2.height - Screen2.height / 8, Screen2.width, Screen2.height / 8);
                ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 - hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 0);
                ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 + hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 2);

                ImageLoader.drawImage(gr, layerError, Screen2.width / 2, Screen2.height / 2, 3);
                int cancelX = Screen2.width - lrBgSmall.getWidth() / 2 + this.slideOffset;
                int cancelY = Screen2.height - 5 - lrBgSmall.getHeight() / 2;
                ImageLoader.drawFrame(gr, lrBgSmall, cancelX, cancelY, 3, 2);
                if (this.slideOffset == 0) {
                    ImageLoader.drawImage(gr, cancelIcon, cancelX, cancelY, 3);
                }
                this.slideOffset -= this.slideSpeed;
                if (this.slideOffset <= 0) {
                    this.slideOffset = 0;
                }
                break;
            }
            // Final success panel, reached from the result panel of levels 20 and 30.
            case 6: {
                ImageLoader.drawImage(gr, bwImage, Screen2.width / 2, Screen2.height / 2, 3);
                gr.setColor(0, 0, 0);
                gr.fillRect(0, 0, Screen2.width, Screen2.height / 8);
                gr.fillRect(0, Screen2.height - Screen2.height / 8, Screen2.width, Screen2.height / 8);
                ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 - hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 0);
                ImageLoader.drawFrame(gr, hsaIcon, Screen2.width / 2 + hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 2);

                ImageLoader.drawImage(gr, layerAllSuccess, Screen2.width / 2, Screen2.height / 2, 3);
                int cancelX = Screen2.width - lrBgSmall.getWidth() / 2 + this.slideOffset;
                int cancelY = Screen2.height - 5 - lrBgSmall.getHeight() / 2;
                ImageLoader.drawFrame(gr, lrBgSmall, cancelX, cancelY, 3, 2);
                if (this.slideOffset == 0) {
                    ImageLoader.drawImage(gr, cancelIcon, cancelX, cancelY, 3);
                }
                this.slideOffset -= this.slideSpeed;
                if (this.slideOffset <= 0) {
                    this.slideOffset = 0;
                }
                break;
            }
            case 7:
                // The wipe runs here so it draws over the HUD, and it advances one step per frame.
                drawWipe(gr);
                break;
        }
        // Drawn last so the transition covers the HUD and all panels.
        drawTransition(gr);
    }

    // Draws the opening transition of a level (random stripe, zigzag or block pattern)
    private void drawTransition(Graphics gr) {
        // Advances one step each time transitionTick exceeds transitionDelay, then paints black
        // over everything not yet revealed. Types 0 and 1 thin each bar by one pixel per step, so
        // 15-pixel bars vanish after 15 steps, or 30 frames with delay 1. Types 2 and 3 shorten
        // alternating rows or columns by a fifteenth of the screen; 176 wide gives 11 pixels per
        // step and 16 steps.
        if (this.transitionActive) {
            this.transitionTick++;
            if (this.transitionTick > this.transitionDelay) {
                switch (this.transitionType) {
                    case 0:
                        this.stripeSize0--;
                        if (this.stripeSize0 == 0) {
                            this.transitionActive = false;
                        }
                        break;
                    case 1:
                        this.stripeWidth1--;
                        if (this.stripeWidth1 == 0) {
                            this.transitionActive = false;
                        }
                        break;
                    case 2:
                        this.zigSize2 -= this.zigWidth2 / this.zigStep2;
                        if (this.zigSize2 <= 0) {
                            this.transitionActive = false;
                        }
                        break;
                    case 3:
                        this.zigSize3 -= this.zigHeight3 / this.zigStep3;
                        if (this.zigSize3 <= 0) {
                            this.transitionActive = false;
                        }
                        break;
                    case 4:
                    case 5: {
                        // Opens random blocks until enough were opened this tick or none are left
                        boolean keepOpening = true;
                        boolean blocksLeft = true;
                        int opened = 0;
                        // Each sweep gives every black cell a 1-in-9 chance to open. The loop
                        // stops once the quota of 9 is reached or a sweep finds no black cell, and
                        // the transition ends in the second case.
                        while (keepOpening && blocksLeft) {
                            blocksLeft = false;
                            for (int col = 0; col < this.blockGrid.length; col++) {
                                for (int row = 0; row < this.blockGrid[col].length; row++) {
                                    if (this.blockGrid[col][row] == 0) {
                                        blocksLeft = true;
                                        if (Screen2.nextRandom(9) == 0) {
                                            this.blockGrid[col][row] = 1;
                                            opened++;
                                        }
                                        if (opened >= this.blocksNeeded) {
                                            keepOpening = false;
                                            opened = 0;
                                        }
                                    }
                                }
                            }
                            if (!blocksLeft) {
                                this.transitionActive = false;
                            }
                        }
                        break;
                    }
                }
                this.transitionTick = 0;
            }
            gr.setColor(0, 0, 0);
            switch (this.transitionType) {
                case 0:
                    for (int i = 0; i < this.stripeCount0; i++) {
                        gr.fillRect(0, 0 + i * this.stripeStep0, this.stripeWidth0, this.stripeSize0);
                    }
                    break;
                case 1:
                    for (int i = 0; i < this.stripeCount1; i++) {
                        gr.fillRect(0 + i * this.stripeStep1, 0, this.stripeWidth1, this.stripeHeight1);
                    }
                    break;
                case 2:
                    for (int i = 0; i < this.zigCount2; i++) {
                        if (i % 2 == 0) {
                            gr.fillRect(0, 0 + i * this.zigStep2, this.zigSize2, this.zigStep2);
                        } else {
                            gr.fillRect(0 + this.zigWidth2 - this.zigSize2, 0 + i * this.zigStep2, this.zigSize2, this.zigStep2);
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < this.zigCount3; i++) {
                        if (i % 2 == 0) {
                            gr.fillRect(0 + i * this.zigStep3, 0, this.zigStep3, this.zigSize3);
                        } else {
                            gr.fillRect(0 + i * this.zigStep3, 0 + this.zigHeight3 - this.zigSize3, this.zigStep3, this.zigSize3);
                        }
                    }
                    break;
                case 4:
                case 5:
                    for (int col = 0; col < this.blockGrid.length; col++) {
                        for (int row = 0; row < this.blockGrid[col].length; row++) {
                            if (this.blockGrid[col][row] == 0) {
                                gr.fillRect(0 + col * this.cellSize, 0 + row * this.cellSize, this.cellSize, this.cellSize);
                            }
                        }
                    }
                    break;
            }
            // Bonus levels (above 20) show a label with level minus 20, so level 23 prints 3
            // between the two levelFormat parts.
            if (this.level < 0 || this.level > this.maxStoryLevel) {
                String label = new StringBuffer(String.valueOf(GameTables.levelFormat[0])).append(this.level - this.maxStoryLevel).append(GameTables.levelFormat[1]).toString();
                TextDisplay.drawOutlinedText(gr, label, (Screen2.width - gr.getFont().stringWidth(label)) / 2,
                        Screen2.height / 2 - gr.getFont().getHeight(), 255, 180, 0, 116, 50, 7, 20);
            }
        }
    }

    // Moves the camera to the given position, clamped to the map
    private void setViewPosition(int x, int y) {
        // Clamps the camera to 0 through map size minus screen size, so with 840 pixels and a
        // 176-pixel screen, x 700 becomes 664. The clamped value is stored back, so the dialogue
        // pan keeps stepping from it.
        if (x < 0) {
            x = 0;
        }
        if (x > map.pixelWidth - Screen2.width) {
            x = map.pixelWidth - Screen2.width;
        }
        if (y < 0) {
            y = 0;
        }
        if (y > map.pixelHeight - Screen2.height) {
            y = map.pixelHeight - Screen2.height;
        }
        this.viewX = x;
        this.viewY = y;
        map.setViewX(this.viewX);
        map.setViewY(this.viewY);
    }

    /**
     * Prepares a dialogue: first line, no portraits, camera at the top-left, bars closed and
     * opening at 5 per frame, portraits off-screen. It clears endingDialogue, so callers wanting
     * end dialogue set it afterward.
     */
    private void resetViewState() {
        this.lineIndex = 0;
        this.endingDialogue = false;
        this.leftPortrait = -1;
        this.rightPortrait = -1;
        this.viewX = 0;
        this.viewY = 0;
        this.scrollPhase = 0;
        this.barHeight = 0;
        this.barSpeed = 5;
        this.leftSlideX = 120;
        this.rightSlideX = 120;
    }

    /**
     * Wraps within the five rows: -1 from 0 gives 4, and +1 from 4 gives 0.
     */
    private void moveSelection(int delta) {
        this.menuSelection += delta;
        if (this.menuSelection < 0) {
            this.menuSelection = 4;
        }
        if (this.menuSelection > 4) {
            this.menuSelection = 0;
        }
    }

    /**
     * subState -1 selects the main pause menu in both paintOverlay and handleInput.
     */
    private void resetMenuSelection() {
        this.menuSelection = 0;
        this.subState = -1;
    }

    // Builds the level result text and grants the level rewards
    private void buildResultText() {
        // Called once per level end, from drawWipe, the closing bars or the last end-dialogue
        // line. Each call adds 100 gold. Lines are joined with "*": time, a heading, one line per
        // enemy type with kills above zero, and a reward line when the goal was met and the reward
        // name is not blank.
        addMoney(100);
        this.slideOffset = lrBgSmall.getWidth();
        resultText = GameTables.statLabels[0] + this.minutes + ":" + this.seconds;
        resultText += "*" + GameTables.statLabels[1];
        for (int i = 0; i < hero.killCounts.length; i++) {
            if (hero.killCounts[i] > 0) {
                resultText += "*" + GameTables.enemyTypeNames[i] + " X " + hero.killCounts[i] + GameTables.statLabels[2];
            }
        }
        if (this.goalReached && !GameTables.rewardNames[this.level].trim().equals("")) {
            resultText += "*" + GameTables.statLabels[3];
            resultText += "*" + GameTables.rewardNames[this.level];
        }
        // Level 4 changes stored tower settings only when it is the furthest level reached. Levels
        // 6, 10, 14, 18 and 20 unlock upgrades 3, 4, 8, 11 and 12 when the goal was met, and
        // levels 8 and 12 add 500 and 10000 gold.
        switch (this.level) {
            case 0:
                break;
            case 2:
                break;
            case 4:
                if (this.level == GameConfig.getInstance().getLevel()) {
                    int[] towerUpgrades = GameConfig.getInstance().getTowerUpgrades();
                    towerUpgrades[4] = 0;
                    towerUpgrades[0] = 1;
                    GameConfig.getInstance().setTowerUpgrades(towerUpgrades);
                    GameConfig.getInstance().setUpgradeLevel(0);
                    int[] towerSlots = GameConfig.getInstance().getTowerSlots();
                    towerSlots[16] = 0;
                    towerSlots[17] = 0;
                    towerSlots[18] = 0;
                    towerSlots[19] = 0;
                    GameConfig.getInstance().setTowerSlots(towerSlots);
                    break;
                }
                break;
            case 6:
                if (this.goalReached) {
                    GameConfig.getInstance();
                    GameConfig.unlockTowerUpgrade(3);
                    break;
                }
                break;
            case 8:
                if (this.goalReached) {
                    addMoney(500);
                    break;
                }
                break;
            case 10:
                if (this.goalReached) {
                    GameConfig.getInstance();
                    GameConfig.unlockTowerUpgrade(4);
                    break;
                }
                break;
            case 12:
                if (this.goalReached) {
                    addMoney(10000);
                    break;
                }
                break;
            case 14:
                if (this.goalReached) {
                    GameConfig.getInstance();
                    GameConfig.unlockTowerUpgrade(8);
                    break;
                }
                break;
            case 16:
                break;
            case 18:
                if (this.goalReached) {
                    GameConfig.getInstance();
                    GameConfig.unlockTowerUpgrade(11);
                    break;
                }
                break;
            case 20:
                if (this.goalReached) {
                    GameConfig.getInstance();
                    GameConfig.unlockTowerUpgrade(12);
                    break;
                }
                break;
        }
    }

    /**
     * Must be called before init, which uses this value to index every per-level table.
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * Drops the HUD and menu images so init reloads them. The portraits are kept. System.gc only
     * requests a collection.
     */
    public static void releaseImages() {
        dialogBox = null;
        pauseWord = null;
        pauseWord1 = null;
        pauseWord2 = null;
        pauseSelect = null;
        swordIcon = null;
        moneyPanel = null;
        smallMap = null;
        briefing = null;
        layerSuccess = null;
        layerError = null;
        layerAllSuccess = null;
        bwImage = null;
        hsaIcon = null;
        cancelIcon = null;
        lrBgSmall = null;
        hpIcon = null;
        numFont2 = null;
        smallMapLine = null;
        hWord = null;
        numFont3 = null;
        aggOver = null;
        publicIcon = null;
        hsaBackground = null;
        pauseBackground = null;
        System.gc();
    }

    /**
     * Replaces every pool entry with a new instance on each init, discarding the previous level's
     * objects, including any still active.
     */
    private static void createObjects() {
        for (int i = 0; i < craters.length; i++) {
            craters[i] = new CraterTank();
        }
        for (int i = 0; i < wrecks.length; i++) {
            wrecks[i] = new ScrapTank();
        }
        for (int i = 0; i < mines.length; i++) {
            mines[i] = new Mine();
        }
        for (int i = 0; i < turrets.length; i++) {
            turrets[i] = new Turret();
        }
        for (int i = 0; i < bridges.length; i++) {
            bridges[i] = new Bridge();
        }
        for (int i = 0; i < moveBoxes.length; i++) {
            moveBoxes[i] = new MoveBox();
        }
        for (int i = 0; i < flames.length; i++) {
            flames[i] = new Flame();
        }
        for (int i = 0; i < boomEffects.length; i++) {
            boomEffects[i] = new BoomTankEffect();
        }
        for (int i = 0; i < fogs.length; i++) {
            fogs[i] = new Fog4War();
        }
        for (int i = 0; i < targetLocks.length; i++) {
            targetLocks[i] = new TargetLock();
        }
        overlay = new TargetMarker();
        for (int i = 0; i < props.length; i++) {
            props[i] = new PropsTank();
        }
        for (int i = 0; i < cannons.length; i++) {
            cannons[i] = new Boss2();
        }
        home = new Home();
        aggBoss = new AggBoss();
        boss = new Boss();
        for (int i = 0; i < bossBullets.length; i++) {
            bossBullets[i] = new BossBullet();
        }
    }

    /**
     * Reads keys by numeric code and acts on the current state. Play input goes to the hero, and
     * menu, dialogue and result keys change state or pages.
     */
    public final void handleInput() {
        if (this.inIntro) {
            // Intro: at the dialogue step, confirm keys 16384 or 32 page forward and end the intro
            // when advancePage returns true. Key 32768 at the prompt moves to the dialogue, and
            // 65536 at either step skips the intro.
            if ((GameManager.consumePressed(16384) || GameManager.consumePressed(32)) && this.introStep == 1 && Screen2.textDisplay.advancePage(0, 1)) {
                this.inIntro = false;
            }
            if (GameManager.consumePressed(32768)) {
                if (this.introStep == -1) {
                    this.introStep = 1;
                    return;
                }
                if (this.introStep == 1 && Screen2.textDisplay.advancePage(0, 1)) {
                    this.inIntro = false;
                }
                return;
            }
            if (GameManager.consumePressed(65536)) {
                if (this.introStep == -1) {
                    this.inIntro = false;
                    return;
                }
                if (this.introStep == 1) {
                    this.inIntro = false;
                }
                return;
            }
        } else {
            switch (this.state) {
                case 1:
                    // Dialogue: a confirm key pages forward and moves to the next line when
                    // advancePage returns true. Past the last opening line, the index is clamped
                    // and the bars start closing, which leads to play. Past the last end line, the
                    // result panel opens directly. Key 524288 closes the bars early.
                    if (GameManager.consumePressed(16384) || GameManager.consumePressed(32)) {
                        if (Screen2.textDisplay.advancePage(0, 1)) {
                            this.lineIndex++;
                        }
                        if (!this.endingDialogue) {
                            if (this.lineIndex >= GameTables.introPortraits[this.level].length) {
                                this.lineIndex = GameTables.introPortraits[this.level].length - 1;
                                this.barSpeed = -5;
                            }
                        } else if (this.lineIndex >= GameTables.endPortraits[this.level].length) {
                            this.lineIndex = 0;
                            this.state = 4;
                            buildResultText();
                        }
                    } else if (GameManager.consumePressed(524288)) {
                        this.barSpeed = -5;
                    }
                    return;
                case 2:
                    // The hero reads input first, so its controls work in the same frame that key
                    // 65536 opens the pause menu.
                    hero.handleInput();
                    if (GameManager.consumePressed(65536)) {
                        this.state = 3;
                        resetMenuSelection();
                        return;
                    }
                    // While key 2 is held, bridges and turrets update every frame. Releasing it
                    // resets their aim once.
                    if (GameManager.isHeld(2)) {
                        for (int i = 0; i < bridges.length; i++) {
                            bridges[i].update();
                        }
                        for (int i = 0; i < turrets.length; i++) {
                            turrets[i].tick();
                        }
                        return;
                    }
                    if (GameManager.consumeReleased(2)) {
                        for (int i = 0; i < bridges.length; i++) {
                            bridges[i].reset();
                        }
                        for (int i = 0; i < turrets.length; i++) {
                            turrets[i].resetAim();
                        }
                        return;
                    }
                    // Key 8 arms the first free mine at the hero's world position, but only on
                    // levels where update allowed placement this frame. With all 20 mines active,
                    // nothing is placed.
                    if (GameManager.consumePressed(8)) {
                        if (this.canPlace) {
                            int mineX = hero.x;
                            int mineY = hero.y;
                            for (int i = 0; i < mines.length; i++) {
                                if (!mines[i].isActive()) {
                                    mines[i].arm(mineX, mineY, true);
                                    return;
                                }
                            }
                        }
                        return;
                    }
                    return;
                case 3:
                    switch (this.subState) {
                        case 0:
                            return;
                        case 1:
                            // On the first briefing, key 65536 starts play and clears firstEntry;
                            // opened later from the menu, it returns to the main menu. Paging keys
                            // are still checked in the same frame.
                            if (GameManager.consumePressed(65536)) {
                                if (!this.firstEntry) {
                                    this.subState = -1;
                                    return;
                                }
                                this.state = 2;
                                this.firstEntry = false;
                            }
                            if (GameManager.consumePressed(1024) || GameManager.consumePressed(4)) {
                                Screen2.textDisplay.advancePage(0, -1);
                                return;
                            } else if (GameManager.consumePressed(2048) || GameManager.consumePressed(256)) {
                                Screen2.textDisplay.advancePage(0, 1);
                                return;
                            }
                            return;
                        case 2:
                            if (GameManager.consumePressed(65536)) {
                                this.subState = -1;
                                return;
                            }
                            // Key 2 toggles music and key 4 toggles sound effects.
                            if (GameManager.consumePressed(2)) {
                                TW_MIDlet.musicEnabled = !TW_MIDlet.musicEnabled;
                            }
                            if (GameManager.consumePressed(4)) {
                                TW_MIDlet.effectsEnabled = !TW_MIDlet.effectsEnabled;
                                return;
                            }
                            return;
                        case 3:
                            if (GameManager.consumePressed(65536)) {
                                this.subState = -1;
                                return;
                            }
                            if (GameManager.consumePressed(1024) || GameManager.consumePressed(4)) {
                                Screen2.textDisplay.advancePage(0, -1);
                                return;
                            } else if (GameManager.consumePressed(2048) || GameManager.consumePressed(256)) {
                                Screen2.textDisplay.advancePage(0, 1);
                                return;
                            }
                            return;
                        case 4:
                            return;
                        default:
                            // Key 65536 resumes play. Confirm copies the highlighted row into
                            // subState to open that page and restarts the cancel slide; row 4
                            // makes paint call exitLevel.
                            if (GameManager.consumePressed(65536)) {
                                this.state = 2;
                                return;
                            }
                            if (GameManager.consumePressed(16384) || GameManager.consumePressed(32)) {
                                this.subState = this.menuSelection;
                                this.slideOffset = lrBgSmall.getWidth();
                            }
                            if (GameManager.consumePressed(1024) || GameManager.consumePressed(4)) {
                                moveSelection(-1);
                                return;
                            } else if (GameManager.consumePressed(2048) || GameManager.consumePressed(256)) {
                                moveSelection(1);
                                return;
                            }
                            return;
                    }
                case 4:
                    // Key 65536 on levels 20 and 30 opens the final success panel. Other story
                    // levels leave to the world screen, and when this level is the furthest
                    // reached and below 20, saved progress and this.level both advance by 2. Bonus
                    // levels move the game to the next level through startCleanup.
                    if (GameManager.consumePressed(65536)) {
                        if (this.level != this.maxStoryLevel && this.level != this.bonusLevel) {
                            if (this.level >= 0 && this.level <= this.maxStoryLevel) {
                                exitLevel();
                                if (GameConfig.getInstance().getLevel() == this.level && this.level < this.maxStoryLevel) {
                                    GameConfig.getInstance().setLevel(this.level += 2);
                                    return;
                                }
                            } else {
                                TW_MIDlet.instance.game.level = ++this.level;
                                TW_MIDlet.startCleanup();
                            }
                            return;
                        }
                        this.state = 6;
                        this.slideOffset = lrBgSmall.getWidth();
                        return;
                    }
                    if (GameManager.consumePressed(1024) || GameManager.consumePressed(4)) {
                        Screen2.textDisplay.advancePage(0, -1);
                        return;
                    } else if (GameManager.consumePressed(2048) || GameManager.consumePressed(256)) {
                        Screen2.textDisplay.advancePage(0, 1);
                        return;
                    }
                    return;
                case 5:
                    if (GameManager.consumePressed(65536)) {
                        exitLevel();
                        return;
                    }
                    return;
                case 6:
                    if (GameManager.consumePressed(65536)) {
                        exitLevel();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Story levels 0 to 20 return to the world screen; any other level goes through startLoad.
     */
    private void exitLevel() {
        if (this.level >= 0 && this.level <= this.maxStoryLevel) {
            TW_MIDlet.startWorld();
            return;
        }
        TW_MIDlet.startLoad();
    }

    /**
     * Does nothing during the intro. In play it moves the hero and camera, ticks the clock, runs
     * the hero entry or soldier spawning, checks win and loss, updates soldiers and enables the
     * bosses and overlay. Every other state disables those.
     */
    public final void update() {
        if (!this.inIntro) {
            switch (this.state) {
                case 2: {
                    hero.update();

                    // The camera centres on the hero and clamps at the map edges. With a 176-pixel
                    // screen and an 840-pixel map, hero x 500 gives 412, and x 800 (past 752)
                    // gives 664.
                    if (hero.x <= Screen2.width / 2) {
                        this.scrollX = 0;
                    } else if (hero.x > Screen2.width / 2 && hero.x <= map.pixelWidth - (Screen2.width / 2)) {
                        this.scrollX = hero.x - (Screen2.width / 2);
                    } else if (hero.x > Screen2.width / 2 && hero.x > map.pixelWidth - (Screen2.width / 2)) {
                        this.scrollX = map.pixelWidth - Screen2.width;
                    }
                    if (hero.y <= Screen2.height / 2) {
                        this.scrollY = 0;
                    } else if (hero.y > Screen2.height / 2 && hero.y <= map.pixelHeight - (Screen2.height / 2)) {
                        this.scrollY = hero.y - (Screen2.height / 2);
                    } else if (hero.y > Screen2.height / 2 && hero.y > map.pixelHeight - (Screen2.height / 2)) {
                        this.scrollY = map.pixelHeight - Screen2.height;
                    }

                    map.setViewX(this.scrollX);
                    map.setViewY(this.scrollY);

                    // Screen position is world position minus the camera offset, and it is pushed
                    // into the hero model for drawing and collision.
                    hero.shieldX = hero.x - map.getViewX();
                    hero.shieldY = hero.y - map.getViewY();
                    hero.model.setPosition(hero.shieldX, hero.shieldY);
                    this.currentTime = System.currentTimeMillis();
                    // The clock ticks once per tickMillis (1000 ms), measured by wall time.
                    // killCount is rebuilt from hero.killCounts only on these ticks, so kill-based
                    // goals can lag by up to a second.
                    if (this.currentTime - this.lastTickTime >= this.tickMillis) {
                        elapsedTicks++;
                        this.lastTickTime = this.currentTime;
                        this.minutes = elapsedTicks / 60;
                        this.seconds = elapsedTicks % 60;
                        this.killCount = 0;
                        for (int i = 0; i < hero.killCounts.length; i++) {
                            this.killCount += hero.killCounts[i];
                        }
                    }

                    // The hero drives 3 pixels per frame out of its entry tile centre in the entry
                    // direction. With a tile size of 21, it arrives after 7 frames and spawning
                    // starts the next frame.
                    if (!this.arrived) {
                        // Drives the hero in from its entry point
                        short entryCol = LevelData.heroEntries[this.level][0];
                        short entryRow = LevelData.heroEntries[this.level][1];
                        short entryDirection = LevelData.heroEntries[this.level][2];
                        hero.setActive(true);
                        this.travelDist += 3;
                        if (this.travelDist >= map.tileSize) {
                            this.arrived = true;
                        }
                        int centerX = (entryCol * map.tileSize) + (map.tileSize / 2);
                        int centerY = (entryRow * map.tileSize) + (map.tileSize / 2);
                        switch (entryDirection) {
                            case 0:
                                hero.direction = 0;
                                hero.setPosition(centerX, centerY - this.travelDist);
                                break;
                            case 1:
                                hero.direction = 1;
                                hero.setPosition(centerX, centerY + this.travelDist);
                                break;
                            case 2:
                                hero.direction = 2;
                                hero.setPosition(centerX - this.travelDist, centerY);
                                break;
                            case 3:
                                hero.direction = 3;
                                hero.setPosition(centerX + this.travelDist, centerY);
                                break;
                        }
                    } else {
                        dispatchSoldier();
                    }

                    // cleared starts at 1, and each level rule sets it to 0 while its goal is
                    // unmet. failed starts at 1 and drops to 0 while the hero is active, and some
                    // levels add their own loss rules.
                    int cleared = 1;
                    int failed = 1;
                    if (hero.isActive()) {
                        failed = 0;
                    }
                    // Both are reset every frame so that only the current level's branch turns
                    // them up.
                    this.canPlace = false;
                    this.spawnChance = 10;
                    switch (this.level) {
                        case 0:
                            if (map.typeCounts[9] != 2 || map.typeCounts[10] != 2) {
                                cleared = 0;
                            }
                            break;
                        case 1:
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 2:
                            if (this.killCount < 20) {
                                cleared = 0;
                            } else if (!Collision.intersects(
                                    0, 84, 42, 126,
                                    hero.model.getOffsetX(0) + map.getViewX(),
                                    hero.model.getOffsetY(0) + map.getViewY(),
                                    hero.model.getWidth(0),
                                    hero.model.getHeight(0))) {
                                cleared = 0;
                            }
                            break;
                        case 3:
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 4:
                            this.canPlace = true;
                            // Level 4 is won by lasting 4 minutes. It is lost when typeCounts[10]
                            // reaches 2.
                            if (map.typeCounts[10] == 2) {
                                failed = 1;
                            }
                            if (this.minutes < 4) {
                                cleared = 0;
                            }
                            // When the sprite at this cell drops to 0 in field 4, its four target
                            // locks (indices 0..3) are released. The cell at column 10 likewise
                            // releases locks 4..7. They match the placeTargetLock calls in init for
                            // level 4.
                            if (map.spriteBounds[4][1][4] == 0) {
                                placeTargetLock(-1, -1, 0);
                                placeTargetLock(-1, -1, 1);
                                placeTargetLock(-1, -1, 2);
                                placeTargetLock(-1, -1, 3);
                            }
                            if (map.spriteBounds[10][1][4] == 0) {
                                placeTargetLock(-1, -1, 4);
                                placeTargetLock(-1, -1, 5);
                                placeTargetLock(-1, -1, 6);
                                placeTargetLock(-1, -1, 7);
                            }
                            break;
                        case 5:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 6:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            } else if (!Collision.intersects(
                                    0, 42, 42, 126,
                                    hero.model.getOffsetX(0) + map.getViewX(),
                                    hero.model.getOffsetY(0) + map.getViewY(),
                                    hero.model.getWidth(0),
                                    hero.model.getHeight(0))) {
                                cleared = 0;
                            }
                            // Level 6 also needs at least 30 kills and the hero in the exit zone;
                            // its bonus goal needs 50 kills.
                            if (this.killCount >= 50) {
                                this.goalReached = true;
                            } else {
                                this.goalReached = false;
                            }
                            break;
                        case 7:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 8:
                            this.canPlace = true;
                            if (map.typeCounts[9] != 4 || map.typeCounts[10] != 2 || map.typeCounts[11] != 3 || map.typeCounts[12] != 2) {
                                cleared = 0;
                            }
                            // The goal flag holds while under 4 minutes, so the value at the frame
                            // of clearing decides the reward.
                            if (this.minutes < 4) {
                                this.goalReached = true;
                            } else {
                                this.goalReached = false;
                            }
                            break;
                        case 9:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 10:
                            this.spawnChance = 30;
                            this.canPlace = true;
                            if (aggBoss.isActive()) {
                                cleared = 0;
                            }
                            if (this.minutes < 4) {
                                this.goalReached = true;
                            } else {
                                this.goalReached = false;
                            }
                            break;
                        case 11:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 12:
                            this.canPlace = true;
                            if (map.typeCounts[11] != 2 || this.killCount < 30) {
                                cleared = 0;
                            }
                            // Level 12's bonus goal holds only while the hero is at full health.
                            if (hero.model.health == hero.model.maxHealth) {
                                this.goalReached = true;
                            } else {
                                this.goalReached = false;
                            }
                            break;
                        case 13:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 14:
                            this.canPlace = true;
                            if (map.typeCounts[9] != 2 || map.typeCounts[11] != 1) {
                                cleared = 0;
                            }
                            if (this.killCount >= 50) {
                                this.goalReached = true;
                            } else {
                                this.goalReached = false;
                            }
                            break;
                        case 15:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 16:
                            this.canPlace = true;
                            if (map.typeCounts[9] != 1 || map.typeCounts[10] != 3 || map.typeCounts[11] != 2) {
                                cleared = 0;
                            }
                            break;
                        case 17:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 18: {
                            this.canPlace = true;
                            // Level 18 is cleared when any cannon reaches its end, and lost when
                            // none is alive. Living cannons turn homing, and the bonus holds only
                            // while all three live at full health.
                            int reachedEnd = 0;
                            int anyAlive = 0;
                            for (int i = 0; i < cannons.length; i++) {
                                if (cannons[i].hasReachedEnd()) {
                                    reachedEnd = 1;
                                }
                                if (cannons[i].isAlive()) {
                                    anyAlive = 1;
                                }
                            }
                            if (reachedEnd == 0) {
                                cleared = 0;
                            }
                            if (anyAlive == 0) {
                                failed = 1;
                            }
                            this.goalReached = true;
                            for (int i = 0; i < cannons.length; i++) {
                                if (cannons[i].isAlive()) {
                                    cannons[i].homing = true;
                                }
                                if (!cannons[i].isAlive() || cannons[i].health != cannons[i].maxHealth) {
                                    this.goalReached = false;
                                }
                            }
                            break;
                        }
                        case 19:
                            this.canPlace = true;
                            if (this.killCount < 30) {
                                cleared = 0;
                            }
                            break;
                        case 20:
                            this.spawnChance = 30;
                            this.canPlace = true;
                            if (boss.isStarted()) {
                                cleared = 0;
                            }
                            if (this.minutes < 5) {
                                this.goalReached = true;
                            } else {
                                this.goalReached = false;
                            }
                            break;
                        case 21:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 22:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 23:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 24:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 25:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 26:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 27:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 28:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 29:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                        case 30:
                            this.canPlace = true;
                            if (this.killCount < this.minKills) {
                                cleared = 0;
                            }
                            if (!home.isAlive()) {
                                failed = 1;
                            }
                            break;
                    }
                    // failed is applied after cleared, so a loss on the same frame as clearing
                    // wins. The wipe speed is a tenth of the screen height per frame.
                    if (cleared != 0) {
                        this.state = 7;
                        this.wipeY = 0;
                        this.wipeSpeed = Screen2.height / 10;
                    }
                    if (failed != 0) {
                        this.state = 5;
                        this.slideOffset = lrBgSmall.getWidth();
                        hideUnits();
                    }
                    // Soldiers update after the checks on every play frame, whether or not they
                    // are active.
                    for (int i = 0; i < soldiers.length; i++) {
                        soldiers[i].update();
                    }
                    aggBoss.enabled = true;
                    boss.visible = true;
                    for (int i = 0; i < cannons.length; i++) {
                        cannons[i].aggressive = true;
                    }
                    overlay.enabled = true;
                    return;
                }
                default:
                    // Outside play, the bosses, cannons and overlay are switched off. The next
                    // play frame turns them on again.
                    aggBoss.enabled = false;
                    boss.visible = false;
                    for (int i = 0; i < cannons.length; i++) {
                        cannons[i].aggressive = false;
                    }
                    overlay.enabled = false;
                    break;
            }
        }
    }

    /**
     * Draws back to front: terrain, bridges, home, craters, wrecks, map objects and actors, then
     * units and effects, fog, locks and props, and paintOverlay last. During the intro, only the
     * intro page is drawn.
     */
    public final void paint(Graphics gr) {
        Screen2.clearScreen(gr);
        if (!this.inIntro) {
            map.drawTerrain(gr);

            for (int i = 0; i < bridges.length; i++) {
                bridges[i].paint(gr);
            }

            home.paint(gr);

            for (int i = 0; i < craters.length; i++) {
                craters[i].paint(gr);
            }
            for (int i = 0; i < wrecks.length; i++) {
                wrecks[i].paint(gr);
            }
            map.drawObjects(gr);
            map.drawActors(gr);
            for (int i = 0; i < moveBoxes.length; i++) {
                moveBoxes[i].render(gr);
            }
            for (int i = 0; i < turrets.length; i++) {
                turrets[i].paint(gr);
                for (int k = 0; k < turrets[i].shots.length; k++) {
                    turrets[i].shots[k].paint3(gr);
                }
                for (int k = 0; k < turrets[i].missiles.length; k++) {
                    turrets[i].missiles[k].paint3(gr);
                }
            }
            for (int i = 0; i < mines.length; i++) {
                mines[i].paint(gr);
            }

            overlay.paint(gr);

            for (int i = 0; i < cannons.length; i++) {
                cannons[i].paint(gr);
            }
            aggBoss.render(gr);
            boss.paint(gr);

            hero.render(gr);
            for (int i = 0; i < soldiers.length; i++) {
                soldiers[i].drawWithReloadArc(gr);
                for (int k = 0; k < soldiers[i].projectiles.length; k++) {
                    soldiers[i].projectiles[k].paint3(gr);
                }
            }
            for (int i = 0; i < bossBullets.length; i++) {
                bossBullets[i].paint4(gr);
            }
            for (int i = 0; i < hero.bullets.length; i++) {
                hero.bullets[i].paint2(gr);
            }
            for (int i = 0; i < flames.length; i++) {
                flames[i].paint(gr);
            }
            for (int i = 0; i < boomEffects.length; i++) {
                boomEffects[i].paint(gr);
            }
            for (int i = 0; i < fogs.length; i++) {
                fogs[i].paint(gr);
            }
            for (int i = 0; i < targetLocks.length; i++) {
                targetLocks[i].paint(gr);
            }
            for (int i = 0; i < props.length; i++) {
                props[i].paint(gr);
            }
            paintOverlay(gr);
            return;
        }
        // Prompt: a white band one font height above centre holds the first intro string, which
        // scrolls if wider than the screen. Yes/no labels sit in the bottom corners.
        if (this.introStep == -1) {
            gr.setColor(255, 255, 255);
            gr.fillRect(0, (Screen2.height / 2) - gr.getFont().getHeight(), Screen2.width, gr.getFont().getHeight());
            gr.setColor(0, 0, 0);
            if (gr.getFont().stringWidth(GameTables.tutorialIntro[0]) > Screen2.width) {
                Screen2.textDisplay.drawScrollText(gr, GameTables.tutorialIntro[0], 0, (Screen2.height / 2) - gr.getFont().getHeight(), Screen2.width, 0, 0);
            } else {
                gr.drawString(GameTables.tutorialIntro[0], (Screen2.width - gr.getFont().stringWidth(GameTables.tutorialIntro[0])) / 2, (Screen2.height / 2) - gr.getFont().getHeight(), 20);
            }
            TextDisplay.drawOutlinedText(gr, GameTables.yesNoLabels[0], 5, Screen2.height - 5, 0, 0, 0, 255, 255, 255, 36);
            TextDisplay.drawOutlinedText(gr, GameTables.yesNoLabels[1], Screen2.width - 5, Screen2.height - 5, 0, 0, 0, 255, 255, 255, 40);
            return;
        }
        // Tutorial page: portrait 2 with the second intro string in the dialogue box, placed by
        // the same formula as in paintOverlay, plus two fixed labels in the bottom corners.
        if (this.introStep == 1) {
            ImageLoader.drawImage(gr, hsaBackground, Screen2.width / 2, Screen2.height / 2, 3);
            ImageLoader.drawImage(gr, portraits[2], 0, Screen2.height, 36);

            int boxX = portraits[2].getWidth() / 4;
            int boxY = Screen2.height - (portraits[2].getHeight() << 2) / 5 - dialogBox.getHeight();
            ImageLoader.drawFrame(gr, dialogBox, boxX, boxY, 20, 2);
            Screen2.textDisplay.drawPagedTextOutlined(gr, GameTables.tutorialIntro[1], boxX + 6, boxY + 4, dialogBox.getWidth() - 12, dialogBox.getHeight() - 18, 67, 67, 67, 214, 214, 214, 0, 0);

            TextDisplay.drawOutlinedText(gr, "[ \u4e0b\u4e00\u6b65 ]", 5, Screen2.height - 5, 0, 0, 0, 255, 255, 255, 36);
            TextDisplay.drawOutlinedText(gr, "[ \u8df3\u8fc7 ]", Screen2.width - 5, Screen2.height - 5, 0, 0, 0, 255, 255, 255, 40);
        }
    }

    /**
     * Starts the first inactive wreck; with all 40 busy, nothing happens.
     */
    public static void spawnWreck(int x, int y) {
        for (int i = 0; i < wrecks.length; i++) {
            if (!wrecks[i].isActive()) {
                wrecks[i].start(x, y);
                return;
            }
        }
    }

    // Starts a free crater and sometimes a flame at the same spot
    public static void spawnCrater(int x, int y) {
        // A crater sometimes brings a flame at the same spot, when nextRandom(3) returns 2.
        // Without a free flame, only the crater starts, and without a free crater neither does.
        for (int i = 0; i < craters.length; i++) {
            if (!craters[i].isActive()) {
                craters[i].start(x, y);
                if (Screen2.nextRandom(3) == 2) {
                    for (int j = 0; j < flames.length; j++) {
                        if (!flames[j].isActive()) {
                            flames[j].start(x, y);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Starts the first idle explosion effect of ten; extra requests are dropped.
     */
    public static void spawnBoomEffect(int x, int y) {
        for (int i = 0; i < boomEffects.length; i++) {
            if (!boomEffects[i].isActive()) {
                boomEffects[i].trigger(x, y);
                return;
            }
        }
    }

    /**
     * The fog receives the map size along with its start point.
     */
    private static void spawnFog(int x, int y) {
        for (int i = 0; i < fogs.length; i++) {
            if (!fogs[i].isActive()) {
                fogs[i].start(x, y, map.pixelWidth, map.pixelHeight);
                return;
            }
        }
    }

    /**
     * Coordinates pass through unconverted, unlike the tile-based turret and barricade helpers.
     */
    private static void spawnBridge(int posX, int posY) {
        for (int i = 0; i < bridges.length; i++) {
            if (!bridges[i].isActive()) {
                bridges[i].activate(posX, posY);
                return;
            }
        }
    }

    /**
     * Starts the first inactive prop, which the minimap then shows while it is waiting.
     */
    public static void spawnRocket(int posX, int posY) {
        for (int i = 0; i < props.length; i++) {
            if (!props[i].isActive()) {
                props[i].start(posX, posY);
                return;
            }
        }
    }

    /**
     * Places the turret at the tile centre, (col + 1) * tileSize - tileSize / 2, which equals col
     * * tileSize + tileSize / 2. It also writes 9 into map.dirty, indexed row first, which is the
     * opposite order from spriteBounds.
     */
    private static void spawnTurret(int col, int row, boolean boosted, int routeSlot) {
        for (int i = 0; i < turrets.length; i++) {
            if (!turrets[i].isPlaced()) {
                turrets[i].place(((col + 1) * map.tileSize) - (map.tileSize / 2), ((row + 1) * map.tileSize) - (map.tileSize / 2), boosted, routeSlot);
                map.dirty[row][col] = 9;
                return;
            }
        }
    }

    // Places the indexed target lock on a cell, or removes it when both coordinates are -1
    private static void placeTargetLock(int col, int row, int index) {
        // Indices past the lock pool are only logged. A column and row of -1 and -1 releases the
        // lock instead of placing it.
        if (index < targetLocks.length) {
            if (col == -1 && row == -1) {
                targetLocks[index].release(false);
                return;
            }
            // Same tile-centre formula as the turrets: with a tile size of 20, column 4 gives 90.
            targetLocks[index].lockOn(((col + 1) * map.tileSize) - (map.tileSize / 2), ((row + 1) * map.tileSize) - (map.tileSize / 2));
            return;
        }
        Screen2.log("GameCanvas.java error impl_afbs(int xNum, int yNum, int afbsNum)!");
    }

    /**
     * Takes the first free barricade of five and places it at the tile centre; a sixth request is
     * dropped.
     */
    private static void spawnBarricade(int col, int row) {
        for (int i = 0; i < moveBoxes.length; i++) {
            if (!moveBoxes[i].isActive()) {
                moveBoxes[i].activate(((col + 1) * map.tileSize) - (map.tileSize / 2), ((row + 1) * map.tileSize) - (map.tileSize / 2));
                return;
            }
        }
    }

    /**
     * Adds to both the per-level tally shown on the HUD and the stored gold total.
     */
    public static void addMoney(int amount) {
        moneyGain += amount;
        GameConfig.getInstance().setGold(GameConfig.getInstance().getGold() + amount);
    }

    /**
     * Pausing applies only during play. In other states, onHide leaves the state unchanged.
     */
    public final void pause() {
        switch (this.state) {
            case 2:
                this.state = 3;
                resetMenuSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Hiding the screen during play opens the pause menu through pause.
     */
    public final void onHide() {
        pause();
    }

    /**
     * The code argument is not used; every call starts the same shake.
     */
    public static void startShake(int code) {
        GameManager.startShake();
    }

    /**
     * True only in state 2, the play state.
     */
    public final boolean isPlaying() {
        if (this.state == 2) {
            return true;
        }
        return false;
    }

}
