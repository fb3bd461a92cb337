/*
 * Runs the game's menu system. It covers a top menu with drifting sparks, a hall map for picking a
 * mission node, a workshop for buying stat levels, a warehouse for choosing an owned tank, a shop,
 * a sound settings page, two paged text pages and yes/no popups. Each frame, update() reads key
 * bits through GameManager.consumePressed and moves between three state fields: screenState (-1 is
 * the top menu, 0 is the hall group, 1 to 6 are the top-menu items), subState inside the hall
 * group, and popupState, which takes all input while set. paint() makes three passes over the same
 * states for background, content and sliding panels, then draws the popup on top. Progress, gold
 * and purchases live in the GameConfig singleton. The images are static and come from load(),
 * which must run before update() or paint() because resetSlide() reads image widths.
 */
package unnamed;

import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instances hold the per-visit cursor and animation state. All image fields are static, so every
 * instance shares them until unload() clears them.
 */
public final class MenuScreen extends Screen
{
	    /**
	     * Folder prefixes passed to Screen2.imageLoader together with each file name.
	     */
	    private String menuPath = "/pic/menu/";
	    private String otherPath = "/pic/other/";
	/**
	 * A null field means the image is not loaded yet; load() fills only the nulls. The exception
	 * is hallBuffer, which is rebuilt on every load because paint draws into it.
	 */
	private static  Image menuBg,menuWordBg,menuWord,arrowImage,hsaIcon,swordIcon,hwordIcon,awordIcon,okButton
	,cancelButton,lrbgSmall,hsaBg,hallBg1,hallBuffer,hallBg2,wwBg,wwBg1,wwBg2,hallTitle,hallsTitle,workshopTitle,workshopsTitle,
	warehouseTitle,warehousesTitle,lrbgMid,hallPoint,hallIndex,wwFrame,wwPoint,wwPointSel,tanksImage,numImage,
	tankLight,menu2Bg,bwImage,isInWar,isChangeTank,delSave,tankUpdate,firePoint,hallLine,hallBgBar,isExitGame,isComeBackMenu,shopWord;
	/**
	 * Frame size used for the menuWord sprite strip. arrowHeight also sets how far the two arrows
	 * sit above and below the label.
	 */
	private int arrowWidth=102,arrowHeight=19;
	/**
	 * Vertical offsets for the menu arrows, one entry per paint. The 18 entries swing between -2
	 * and +2 pixels and then repeat.
	 */
	private short[] bobOffsets=new short[] {0,0,1,1,2,2,1,1,0,0,-1,-1,-2,-2,-1,-1,0,0};
	    private int bobIndex;
	    /**
	     * Horizontal offset of the right-hand panel. resetSlide sets it to the panel width, and
	     * each paint lowers it by okSlideStep until it reaches 0, when the button label appears.
	     * For a 60-pixel panel the paints see 60, 45, 30, 15 and then 0.
	     */
	    private int okSlide,okSlideStep=15;
	    /**
	     * The same slide offset for the lrbgMid panels, counted down by tankSlideStep.
	     */
	    private int tankSlide,tankSlideStep=15;
	    /**
	     * Frame size of the hallPoint node sprite. slotH also lifts the bouncing marker above the
	     * node.
	     */
	    private int slotW=16,slotH=18;
	    /**
	     * The 21 mission nodes as {x, y, frame} in hallBuffer coordinates. The row index is the
	     * level number: it is compared with GameConfig.getLevel(), and the selected row is passed
	     * to setLevel. The third value is the sprite frame for a reached node.
	     */
	    private short[][] hallPositions=new short[][]{
	    		new short[] {124,296,1},new short[] {168,296,0},
	    		new short[] {120,245,1},new short[] {44,266,0},
	    		new short[] {71,198,1},new short[] {25,207,0},
	    		new short[] {110,176,1},new short[] {169,190,0},
	    		new short[] {140,145,1},new short[] {28,149,0},
	    		new short[] {113,119,1},new short[] {82,136,0},
	    		new short[] {129,89,1},new short[] {196,103,0},
	    		new short[] {84,73,1},new short[] {25,95,0},
	    		new short[] {115,54,1},new short[] {47,68,0},
	    		new short[] {121,29,1},new short[] {76,37,0},
	    		new short[] {199,33,1}
	    };
	    /**
	     * Index into hallPositions of the node under the marker. enterMenu sets it to the current
	     * level, and moveHall keeps it at or below that level.
	     */
	    private int hallIndex2;
	    /**
	     * A 16-step vertical bob for the hall marker, advanced once per hall paint.
	     */
	    private short[] bounceOffsets=new short[] {0,0,1,1,2,2,1,1,0,0,-1,-1,-2,-2,-1,-1};
	    private int bounceIndex;
	    /**
	     * tanksImage holds 42x42 frames stacked vertically. tankAnimW and tankAnimH are the
	     * current zoom size: they start at 15 in resetTankFrame and grow by one per paint, so the
	     * tank takes 27 paints to reach full size.
	     */
	    private int tankFrameW=42,tankFrameH=42,tankAnimW,tankAnimH;
	    /**
	     * Horizontal wobble patterns for the sparks. Row 0 stays still, and rows 1 and 2 swing ±3
	     * pixels in opposite directions over 36 steps.
	     */
	    private short[][] particleFrames=new short[][]{
	    		new short[] {0},
	    		new short[] {0,0,0,1,1,1,2,2,2,3,3,3,2,2,2,1,1,1,0,0,0,-1,-1,-1,-2,-2,-2,-3,-3,-3,-2,-2,-2,-1,-1,-1},
	    		new short[] {0,0,0,-1,-1,-1,-2,-2,-2,-3,-3,-3,-2,-2,-2,-1,-1,-1,0,0,0,1,1,1,2,2,2,3,3,3,2,2,2,1,1,1}};
	    /**
	     * Twenty spark slots, each holding {x, y, speed, alive flag, wobble row, wobble step}.
	     */
	    private int[][] particles=new int[20][6];
	    /**
	     * The y position of the scanning line on the hall screen. It moves up 5 pixels per paint
	     * and wraps to the screen height once it goes below 0.
	     */
	    private int scrollY;
	    /**
	     * Set when "start" is chosen while progress exists. While it is set, the top menu shows
	     * the delSave prompt and update waits for confirm or cancel.
	     */
	    private boolean pendingConfirm;
	/**
	 * The values of subState, which are only meaningful while screenState is 0.
	 */
	private static final short SUBSTATE_HALL=0,SUBSTATE_WORKSHOP=1,SUBSTATE_WAREHOUSE=2,SUBSTATE_SHOP=3;
	/**
	 * Any value other than POPUP_NONE makes update handle only that popup and return, so the
	 * screen underneath receives no keys.
	 */
	private static final short POPUP_NONE=-1,POPUP_TOWER_WAR=0,POPUP_CHANGE_TANK=1,POPUP_EXIT=2,POPUP_RETURN_MENU=3,POPUP_SHOP_BUY=4;
	/**
	 * The step within the shop purchase popup. MSG_NONE is the question; the other three are
	 * outcomes that close on the next confirm press.
	 */
	private static final short MSG_NONE=0,MSG_BOUGHT=1,MSG_GOLD=2,MSG_SLOTS=3;
	/**
	 * menuSelection is the top-menu item 0–6 and doubles as the menuWord frame and the next
	 * screenState. upgradeSlot is the workshop stat row 0–3. tankIndex is the warehouse tank 0–11.
	 */
	private short menuSelection,screenState,subState,upgradeSlot,tankIndex;
	/**
	 * cursor is the shop row. visibleRows is recomputed on every shop paint from the font height.
	 */
	private short cursor,visibleRows;
	private short dialogState,popupState;
	/**
	 * Price of a workshop level when none is owned yet. With integer maths the prices run 100,
	 * 150, 225, 337, 505 and so on.
	 */
	private short[] costBase=new short[]{100};
	/**
	 * Gold as it stood on entering the workshop, and the total spent during this visit. Both are
	 * drawn above the live gold figure.
	 */
	private int moneyAmount,spent;
	/**
	 * First tank index scanned when drawing the warehouse grid. It keeps its value between paints,
	 * so the page changes only when the selection passes the edge rules in paint.
	 */
	private short scrollStart;
	/**
	 * State of the banner that drops in after the last stat row fills: whether it is running, its
	 * y position, pixels per paint, its start time, the latest clock reading, and how long it
	 * holds at mid-screen.
	 */
	private boolean animating;
	private int animY,animStep;
	private long animStartTime,animNowTime;
	private int animDelay=2000;

	/**
	 * Loads every missing image, gives hallBuffer a fresh copy of the hall map, and puts the menu
	 * in its starting state. The highlight starts on item 1 when the player has any progress and
	 * on item 0 otherwise.
	 */
	public final void load()
	{	    	
		if (menuBg == null)
		{
			menuBg = Screen2.imageLoader.loadImage(menuPath, "menubg.png");
		}
		if (menuWordBg == null)
		{
			menuWordBg = Screen2.imageLoader.loadImage(menuPath, "menuwordbg.png");
		}
		if (menuWord == null)
		{
			menuWord = Screen2.imageLoader.loadImage(menuPath, "menuword.png");
		}
		if (arrowImage == null)
		{
			arrowImage = Screen2.imageLoader.loadImage(otherPath, "arrow_1.png");
		}
		if (hsaIcon== null)
		{
			hsaIcon = Screen2.imageLoader.loadImage(menuPath, "hsa.png");
		}
		if (swordIcon== null)
		{
			swordIcon = Screen2.imageLoader.loadImage(menuPath, "sword.png");
		}
		if (hwordIcon== null)
		{
			hwordIcon = Screen2.imageLoader.loadImage(menuPath, "hword.png");
		}
		if (awordIcon== null)
		{
			awordIcon = Screen2.imageLoader.loadImage(menuPath, "aword.png");
		}
		if (okButton== null)
		{
			okButton = Screen2.imageLoader.loadImage(otherPath, "ok.png");
		}
		if (cancelButton== null)
		{
			cancelButton = Screen2.imageLoader.loadImage(otherPath, "cancel.png");
		}
		if (lrbgSmall== null)
		{
			lrbgSmall = Screen2.imageLoader.loadImage(otherPath, "lrbg_sml.png");
		}
		if (hsaBg== null)
		{
			hsaBg = Screen2.imageLoader.loadImage(menuPath, "hsabg.png");
		}
		if (hallBg1== null)
		{
			hallBg1 = Screen2.imageLoader.loadImage(menuPath, "hallbg1.png");
		}
		// hallBuffer must be a mutable image because the hall paint draws node sprites into it.
		// Copying hallBg1 gives each visit a clean map.
		hallBuffer = Image.createImage(hallBg1.getWidth(), hallBg1.getHeight());
		hallBuffer.getGraphics().drawImage(hallBg1, 0, 0, 0);
		if (hallBg2== null)
		{
			hallBg2 = Screen2.imageLoader.loadImage(menuPath, "hallbg2.png");
		}if (wwBg== null)
		{
			wwBg = Screen2.imageLoader.loadImage(menuPath, "wwbg.png");
		}if (wwBg1== null)
		{
			wwBg1 = Screen2.imageLoader.loadImage(menuPath, "wwbg1.png");
		}if (wwBg2== null)
		{
			wwBg2 = Screen2.imageLoader.loadImage(menuPath, "wwbg2.png");
		}if (hallTitle== null)
		{
			hallTitle = Screen2.imageLoader.loadImage(menuPath, "hall.png");
		}if (hallsTitle== null)
		{
			hallsTitle = Screen2.imageLoader.loadImage(menuPath, "halls.png");
		}
		if (workshopTitle== null)
		{
			workshopTitle = Screen2.imageLoader.loadImage(menuPath, "workshop.png");
		}if (workshopsTitle== null)
		{
			workshopsTitle = Screen2.imageLoader.loadImage(menuPath, "workshops.png");
		}if (warehouseTitle== null)
		{
			warehouseTitle = Screen2.imageLoader.loadImage(menuPath, "warehouse.png");
		}if (warehousesTitle== null)
		{
			warehousesTitle = Screen2.imageLoader.loadImage(menuPath, "warehouses.png");
		}if (lrbgMid== null)
		{
			lrbgMid = Screen2.imageLoader.loadImage(otherPath, "lrbg_mid.png");
		}if (hallPoint== null)
		{
			hallPoint = Screen2.imageLoader.loadImage(menuPath, "hallbg1Point.png");
		}if (hallIndex== null)
		{
			hallIndex = Screen2.imageLoader.loadImage(menuPath, "hallindex.png");
		}if (wwFrame== null)
		{
			wwFrame = Screen2.imageLoader.loadImage(menuPath, "wwbg1Frame.png");
		}if (wwPoint== null)
		{
			wwPoint = Screen2.imageLoader.loadImage(menuPath, "wwbg1Point.png");
		}if (wwPointSel== null)
		{
			wwPointSel = Screen2.imageLoader.loadImage(menuPath, "wwbg1Point_.png");
		}if (tanksImage== null)
		{
			tanksImage = Screen2.imageLoader.loadImage(otherPath, "tanks.png");
		}if (numImage== null)
		{
			numImage = Screen2.imageLoader.loadImage(otherPath, "num_2.png");
		}if (tankLight== null)
		{
			tankLight = Screen2.imageLoader.loadImage(menuPath, "tanklight.png");
		}
		if (menu2Bg== null)
		{
			menu2Bg = Screen2.imageLoader.loadImage(otherPath, "menu2bg.png");
		}
		if (bwImage== null)
		{
			bwImage = Screen2.imageLoader.loadImage(otherPath, "bw.png");
		}
		if (isInWar== null)
		{
			isInWar = Screen2.imageLoader.loadImage(menuPath, "isinwar.png");
		}
		if (isChangeTank== null)
		{
			isChangeTank = Screen2.imageLoader.loadImage(menuPath, "ischangetank.png");
		}
		if (delSave== null)
		{
			delSave = Screen2.imageLoader.loadImage(menuPath, "delsave.png");
		}
		if (tankUpdate== null)
		{
			tankUpdate = Screen2.imageLoader.loadImage(menuPath, "tankupdata.png");
		}
		if (firePoint== null)
		{
			firePoint = Screen2.imageLoader.loadImage(menuPath, "firepoint.png");
		}
		if (hallLine== null)
		{
			hallLine = Screen2.imageLoader.loadImage(menuPath, "hallbg1Line.png");
		}
		if (hallBgBar== null)
		{
			hallBgBar = Screen2.imageLoader.loadImage(menuPath, "hallbg1bg.png");
		}
		if (isExitGame== null)
		{
			isExitGame = Screen2.imageLoader.loadImage(menuPath, "isexitgame.png");
		}
		if (isComeBackMenu== null)
		{
			isComeBackMenu = Screen2.imageLoader.loadImage(menuPath, "iscomebackmenu.png");
		}
		if (shopWord== null)
		{
			shopWord= Screen2.imageLoader.loadImage(menuPath, "shopword.png");
		}
		
			// Item 1 continues a saved game. It is only useful with progress, and moveMenu skips
			// it at level 0.
			if (GameConfig.getInstance().getLevel() > 0)
			{
				menuSelection = 1;
			}
			else
			{
				menuSelection = 0;
			}
		
		// -1 matches no case in update's or paint's screen switches, so both fall through to the
		// top-menu code.
		screenState = -1;
		popupState = POPUP_NONE;
		// This must come after the loads above, since it reads the widths of lrbgSmall and
		// lrbgMid.
		resetSlide();
	}
	/**
	 * Drops the static image references listed below and requests a garbage collection. load() has
	 * to run again before this screen is painted.
	 */
	public static void unload()
	{
		menuBg = null;
		menuWordBg = null;
		menuWord = null;
		arrowImage = null;
		hsaIcon = null;
		swordIcon = null;
		hwordIcon = null;
		awordIcon = null;
		okButton = null;
		cancelButton = null;
		lrbgSmall = null;
		hsaBg = null;
		hallBg1 = null;
		hallBuffer = null;
		hallBg2 = null;
		wwBg = null;
		wwBg1 = null;
		wwBg2 = null;
		hallTitle = null;
		hallsTitle = null;
		workshopTitle = null;
		workshopsTitle = null;
		warehouseTitle = null;
		warehousesTitle = null;
		lrbgMid = null;
		hallPoint = null;
		hallIndex = null;
		wwFrame = null;
		wwPoint = null;
		wwPointSel = null;
		tanksImage = null;
		numImage = null;
		tankLight = null;
		menu2Bg = null;
		bwImage = null;
		isInWar = null;
		isChangeTank = null;
		delSave = null;
		tankUpdate = null;
		firePoint = null;
		hallLine = null;
		hallBgBar = null;
		isExitGame = null;
		isComeBackMenu = null;
		System.gc();
	}
	/**
	 * Nothing is released on hide; the images stay loaded until unload().
	 */
	public final void onHide()
	{
	}
	/**
	 * Handles one frame of input. Popups are checked first and each popup case returns, so only
	 * one layer reacts per frame. Within most branches the checks return on the first key that
	 * fires, so later keys are not read in that frame.
	 */
	public final void update()
	{
		switch (popupState)
		{
		// Confirm starts the mission at the selected node by handing hallIndex2 to the game and
		// starting cleanup. Cancel just closes the popup.
		case POPUP_TOWER_WAR:
			if (GameManager.consumePressed(32768))
			{
				TW_MIDlet.instance.game.setLevel(hallIndex2);
				TW_MIDlet.startCleanup();
				popupState = POPUP_NONE;
			}
			if (GameManager.consumePressed(65536))
			{
				popupState = POPUP_NONE;
				return;
			}
			return;
		// Confirm makes the warehouse tank the active one. The workshop then reads that same value
		// back through getUpgradeLevel.
		case POPUP_CHANGE_TANK:
			if (GameManager.consumePressed(32768))
			{
				GameConfig.getInstance().setUpgradeLevel(tankIndex);
				popupState = POPUP_NONE;
			}
			if (GameManager.consumePressed(65536))
			{
				popupState = POPUP_NONE;
				return;
			}
			return;
		// Confirm quits the MIDlet; cancel returns to the top menu.
		case POPUP_EXIT:
			if (GameManager.consumePressed(32768))
			{
				TW_MIDlet.quit();
			}
			if (GameManager.consumePressed(65536))
			{
				popupState = POPUP_NONE;
				return;
			}
			return;
		// Confirm leaves the hall group for the top menu and restarts the panel slides.
		case POPUP_RETURN_MENU:
			if (GameManager.consumePressed(32768))
			{
				screenState = -1;
				resetSlide();
				popupState = POPUP_NONE;
			}
			if (GameManager.consumePressed(65536))
			{
				popupState = POPUP_NONE;
				return;
			}
			return;

		// The purchase is two-step. In MSG_NONE a confirm tries to buy and records the outcome in
		// dialogState; in any outcome state the next confirm closes the popup. Cancel only works
		// while the question is showing.
		case POPUP_SHOP_BUY:

			if (GameManager.consumePressed(32768))
			{
				switch (dialogState)
				{
				case MSG_NONE:
				{
					// Items 0 to 4 change five per-tank entries at upgradeLevel*5 + item. For
					// example, with upgradeLevel 2, item 3 uses index 13.
					GameConfig data=GameConfig.getInstance();
					int[] buildStates = data.getBuildStates();
					// The price is checked first. When gold is enough, the outcome starts as
					// MSG_BOUGHT and each item can switch it to MSG_SLOTS if it cannot be applied.
					// Gold is only taken in the switch further down.
					if (data.getGold() >= GameTables.shopPrices[cursor])
					{
						dialogState = MSG_BOUGHT;
						switch (cursor)
						{
						// Items 0, 3 and 4 add 2 while the entry is below 10. From 0 that is five
						// purchases (2, 4, 6, 8, 10), after which MSG_SLOTS is shown.
						case 0:
							if (buildStates[data.getUpgradeLevel() * 5 + 0] < 10)
							{
								buildStates[data.getUpgradeLevel() * 5 + 0] += 2;
							}
							else
							{
								dialogState = MSG_SLOTS;
							}
							break;
						// Items 1 and 2 are one-time flags that go from 0 to 1. A second purchase
						// gets MSG_SLOTS.
						case 1:
							if (buildStates[data.getUpgradeLevel() * 5 + 1] == 0)
							{
								buildStates[data.getUpgradeLevel() * 5 + 1] = 1;
							}
							else
							{
								dialogState = MSG_SLOTS;
							}
							break;
						case 2:
							if (buildStates[data.getUpgradeLevel() * 5 + 2] == 0)
							{
								buildStates[data.getUpgradeLevel() * 5 + 2] = 1;
							}
							else
							{
								dialogState = MSG_SLOTS;
							}
							break;
						case 3:
							if (buildStates[data.getUpgradeLevel() * 5 + 3] <10)
							{
								buildStates[data.getUpgradeLevel() * 5 + 3] += 2;
							}else
							{
								dialogState = MSG_SLOTS;
							}
							break;
						case 4:
							if (buildStates[data.getUpgradeLevel() * 5 + 4] <10)
							{
								buildStates[data.getUpgradeLevel() * 5 + 4] += 2;
							}else
							{
								dialogState = MSG_SLOTS;
							}
							break;
						// Items 5 to 16 map to tank cursor-5. Each one is offered only while that
						// tank's getTowerUpgrades entry is 0, and it calls unlockTowerUpgrade with
						// the index plus one. These unlocks are written straight into GameConfig.
						case 5:
							if (data.getTowerUpgrades()[0]==0) {
								data.unlockTowerUpgrade(1);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 6:
							if (data.getTowerUpgrades()[1]==0) {
								data.unlockTowerUpgrade(2);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 7:
							if (data.getTowerUpgrades()[2]==0) {
								data.unlockTowerUpgrade(3);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 8:
							if (data.getTowerUpgrades()[3]==0) {
								data.unlockTowerUpgrade(4);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 9:
							if (data.getTowerUpgrades()[4]==0) {
								data.unlockTowerUpgrade(5);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 10:
							if (data.getTowerUpgrades()[5]==0) {
								data.unlockTowerUpgrade(6);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 11:
							if (data.getTowerUpgrades()[6]==0) {
								data.unlockTowerUpgrade(7);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 12:
							if (data.getTowerUpgrades()[7]==0) {
								data.unlockTowerUpgrade(8);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 13:
							if (data.getTowerUpgrades()[8]==0) {
								data.unlockTowerUpgrade(9);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 14:
							if (data.getTowerUpgrades()[9]==0) {
								data.unlockTowerUpgrade(10);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 15:
							if (data.getTowerUpgrades()[10]==0) {
								data.unlockTowerUpgrade(11);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						case 16:
							if (data.getTowerUpgrades()[11]==0) {
								data.unlockTowerUpgrade(12);
							}else {
								dialogState = MSG_SLOTS;
							}
							break;
						// Items 17 and 18 request sounds 0 and 1 and reset dialogState to
						// MSG_NONE. The deduction switch below therefore does not run for them,
						// and the popup closes at once.
						case 17:
							TW_MIDlet.tickSound();
							TW_MIDlet.instance.soundManager.request(0);
							popupState = POPUP_NONE;
							dialogState = MSG_NONE;
							break;
						case 18:
							TW_MIDlet.tickSound();
							TW_MIDlet.instance.soundManager.request(1);
							popupState = POPUP_NONE;
							dialogState = MSG_NONE;
							break;
						}
					}
					else
					{
						dialogState = MSG_GOLD;
					}
					// Only MSG_BOUGHT writes buildStates back and subtracts the listed price.
					// MSG_SLOTS and MSG_GOLD leave gold unchanged.
					switch (dialogState)
					{
					case MSG_BOUGHT:
						data.setBuildStates(buildStates);
						data.setGold(data.getGold() - GameTables.shopPrices[cursor]);
						break;
					}
					break;
				}
				// An outcome message stays up until the next confirm, which closes it and resets
				// the dialog for the next purchase.
				case MSG_GOLD:
				case MSG_SLOTS:
				case MSG_BOUGHT:
					popupState = POPUP_NONE;
					dialogState = MSG_NONE;
					break;
				}
			}
			// Cancel is ignored once an outcome is showing, so the player has to acknowledge it
			// with confirm.
			if (GameManager.consumePressed(65536))
			{
				switch (dialogState)
				{
				case MSG_NONE:
					popupState = POPUP_NONE;
					break;
				}
			}
			return;
		default:

			// With no popup open, input goes to the current screen. Screens 0 and 2–6 return from
			// inside this switch, so only the top menu (-1) reaches the code after it.
			switch (screenState)
			{
			case 0:

				switch (subState)
				{
				// Hall map. Key bit 1 opens the shop after level 4. Confirm opens the workshop
				// once any level is reached, taking a gold snapshot and zeroing the visit spend.
				// Cancel asks whether to return to the top menu.
				case SUBSTATE_HALL:
					// consumePressed runs before the level test, so the key is used up even when
					// the level is too low to open the shop.
					if (GameManager.consumePressed(1) && GameConfig.getInstance().getLevel() > 4)
					{
						subState = SUBSTATE_SHOP;
						cursor = 0;
					}
					if (GameManager.consumePressed(32768) && GameConfig.getInstance().getLevel() > 0)
					{
						subState = SUBSTATE_WORKSHOP;
						moneyAmount = GameConfig.getInstance().getGold();
						spent = 0;
						resetTankFrame();
						resetSlide();
						upgradeSlot = 0;
					}
					if (GameManager.consumePressed(65536))
					{
						popupState = POPUP_RETURN_MENU;
					}
					// Selecting a node is limited by UnlockState. Stage 0 allows nodes 0 and 1,
					// and stage 1 allows nodes 0 to 5; a locked node plays sound request 2 or 3
					// instead of opening the mission prompt. For example, node 3 at stage 0 is
					// refused.
					if (GameManager.consumePressed(16384) || GameManager.consumePressed(32))
					{
						if (hallIndex2 >= 2 && UnlockState.getInstance().getStage() == 0)
						{
							TW_MIDlet.tickSound();
							TW_MIDlet.instance.soundManager.request(2);
							return;
						}
						if (hallIndex2 >= 6 && UnlockState.getInstance().getStage() == 1)
						{
							TW_MIDlet.tickSound();
							TW_MIDlet.instance.soundManager.request(3);
							return;
						}
						popupState = POPUP_TOWER_WAR;
					}
					// The four direction pairs step the marker +1, -1, +1 and -1 through moveHall.
					if (GameManager.consumePressed(1024) || GameManager.consumePressed(4))
					{
						moveHall(1);
						return;
					}
					if (GameManager.consumePressed(2048) || GameManager.consumePressed(256))
					{
						moveHall(-1);
						return;
					}
					if (GameManager.consumePressed(4096) || GameManager.consumePressed(16))
					{
						moveHall(1);
						return;
					}
					if (GameManager.consumePressed(8192) || GameManager.consumePressed(64))
					{
						moveHall(-1);
						return;
					}
					return;

				// Workshop. Confirm goes to the warehouse with the active tank preselected; cancel
				// goes back to the hall.
				case SUBSTATE_WORKSHOP:
					if (GameManager.consumePressed(1) && GameConfig.getInstance().getLevel() > 4)
					{
						subState = SUBSTATE_SHOP;
						cursor = 0;
					}
					if (GameManager.consumePressed(32768))
					{
						subState = SUBSTATE_WAREHOUSE;
						resetTankFrame();
						resetSlide();
						tankIndex = (short) GameConfig.getInstance().getUpgradeLevel();
					}
					if (GameManager.consumePressed(65536))
					{
						subState = SUBSTATE_HALL;
						resetSlide();
					}
					// Buying a stat level needs level above 4. Each tank has four stat rows stored
					// at (upgradeLevel << 2) + row, each capped at 10. For example, upgradeLevel 3
					// and row 1 use index 13.
					if (GameManager.consumePressed(16384) || GameManager.consumePressed(32))
					{
						GameConfig data = GameConfig.getInstance();
						if (data.getLevel() > 4)
						{
							int maxed = 0;
							int[] slots = data.getTowerSlots();
							for (int i = 0; i < 4; i++)
							{
								if (slots[(data.getUpgradeLevel() << 2) + i] == 10)
								{
									maxed++;
								}
							}
							// When all four rows are already at 10, nothing happens.
							if (maxed != 4)
							{
								if (upgradeSlot >= 0 && upgradeSlot <= 3)
								{
									int index = (data.getUpgradeLevel() << 2) + upgradeSlot;
									if (slots[index] < 10)
									{
										// every level already bought makes the next one cost half as much again
										int cost = costBase[0];
										for (int i = 0; i < slots[index]; i++)
										{
											cost = cost * 3 / 2;
										}
										if (upgradeSlot == 2)
										{
											Screen2.log(String.valueOf(cost));
										}
										// Gold must be strictly greater than the cost, so exactly
										// equal gold buys nothing. moneyAmount is left alone, so
										// the screen keeps showing the gold held on entry.
										if (data.getGold() > cost)
										{
											data.setGold(data.getGold() - cost);
											spent += cost;
											slots[index]++;
											data.setTowerSlots(slots);
										}
									}
								}
								// The count is taken again after the purchase, so advanceUpgrade
								// runs on the press that fills the last slot.
								int maxedAfter = 0;
								for (int i = 0; i < 4; i++)
								{
									if (slots[(data.getUpgradeLevel() << 2) + i] == 10)
									{
										maxedAfter++;
									}
								}
								if (maxedAfter == 4)
								{
									// Filling the last row moves GameConfig to its next upgrade
									// step and starts the banner. The hold time is measured from
									// animStartTime.
									data.advanceUpgrade();
									animating = true;
									animY = 0;
									animStartTime = System.currentTimeMillis();
									// The banner moves Screen2.height/15 pixels per frame. With a
									// 320-pixel screen that is 21 px, so it reaches the middle in
									// about 8 frames.
									animStep = Screen2.height / 15;
								}
							}
						}
					}
					// Rows wrap through moveUpgradeSlot. That method does nothing at level 4 or
					// below, matching the buy rule above.
					if (GameManager.consumePressed(1024) || GameManager.consumePressed(4))
					{
						moveUpgradeSlot(-1);
						return;
					}
					if (GameManager.consumePressed(2048) || GameManager.consumePressed(256))
					{
						moveUpgradeSlot(1);
						return;
					}
					if (GameManager.consumePressed(4096) || GameManager.consumePressed(16))
					{
						moveUpgradeSlot(-1);
						return;
					}
					if (GameManager.consumePressed(8192) || GameManager.consumePressed(64))
					{
						moveUpgradeSlot(1);
						return;
					}
					return;

				// Warehouse. Confirm goes back to the workshop with a new gold snapshot, cancel
				// goes to the hall, and select asks whether to switch to the highlighted tank.
				case SUBSTATE_WAREHOUSE:
					if (GameManager.consumePressed(1) && GameConfig.getInstance().getLevel() > 4)
					{
						subState = SUBSTATE_SHOP;
						cursor = 0;
					}
					if (GameManager.consumePressed(32768))
					{
						subState = SUBSTATE_WORKSHOP;
						moneyAmount = GameConfig.getInstance().getGold();
						spent = 0;
						resetTankFrame();
						resetSlide();
						return;
					}
					if (GameManager.consumePressed(65536))
					{
						subState = SUBSTATE_HALL;
						resetSlide();
						return;
					}
					if (GameManager.consumePressed(16384) || GameManager.consumePressed(32))
					{
						popupState = POPUP_CHANGE_TANK;
						return;
					}
					// The first two direction pairs jump four owned tanks, one grid row, by
					// calling moveTankSlot four times. The last two pairs move a single tank.
					if (GameManager.consumePressed(1024) || GameManager.consumePressed(4))
					{
						for (int i = 0; i < 4; i++)
						{
							moveTankSlot(-1);
						}
						return;
					}
					if (GameManager.consumePressed(2048) || GameManager.consumePressed(256))
					{
						for (int i = 0; i < 4; i++)
						{
							moveTankSlot(1);
						}
						return;
					}
					if (GameManager.consumePressed(4096) || GameManager.consumePressed(16))
					{
						moveTankSlot(-1);
						return;
					}
					if (GameManager.consumePressed(8192) || GameManager.consumePressed(64))
					{
						moveTankSlot(1);
						return;
					}
					return;

				// Shop list. Confirm and select both open the purchase question with dialogState
				// reset, and the first two direction pairs move the cursor.
				case SUBSTATE_SHOP:

					if (GameManager.consumePressed(32768))
					{
						popupState = POPUP_SHOP_BUY;
						dialogState = MSG_NONE;
						return;
					}
					if (GameManager.consumePressed(65536))
					{
						subState = SUBSTATE_HALL;
						resetSlide();
						return;
					}
					if (GameManager.consumePressed(16384) || GameManager.consumePressed(32))
					{
						popupState = POPUP_SHOP_BUY;
						dialogState = MSG_NONE;
						return;
					}
					if (GameManager.consumePressed(1024) || GameManager.consumePressed(4))
					{
						scrollShop(-1);
						return;
					}
					if (GameManager.consumePressed(2048) || GameManager.consumePressed(256))
					{
						scrollShop(1);
						return;
					}
					return;
				}
				return;

			// Choosing item 1 calls enterMenu, which sets screenState straight to 0, so this state
			// never waits for input.
			case 1:
				return;

			// Sound settings. Key bits 2 and 4 toggle the music and effects flags that paint
			// shows.
			case 2:

				if (GameManager.consumePressed(65536))
				{
					screenState = -1;
					resetSlide();
				}
				if (GameManager.consumePressed(2))
				{
					TW_MIDlet.musicEnabled=!TW_MIDlet.musicEnabled;
				}
				if (GameManager.consumePressed(4))
				{
					TW_MIDlet.effectsEnabled=!TW_MIDlet.effectsEnabled;
					return;
				}
				return;
			// Help and about pages. Up and down turn pages through the shared text display.
			case 3:
			case 4:

				if (GameManager.consumePressed(65536))
				{
					screenState = -1;
					resetSlide();
				}
				if (GameManager.consumePressed(1024)||GameManager.consumePressed(4))
				{
					Screen2.textDisplay.advancePage(0, -1);
					return;
				}
				if (GameManager.consumePressed(2048)||GameManager.consumePressed(256))
				{
					Screen2.textDisplay.advancePage(0, 1);
					return;
				}
				return;
			// Items 5 and 6 reset screenState to -1 in the same frame they are chosen, so these
			// states are never waited on.
			case 5:
			case 6:
				return;
			}

			// While the overwrite prompt is showing, confirm wipes the progress and enters the
			// hall, and cancel returns to the menu with nothing changed.
			if (pendingConfirm)
			{
				if (GameManager.consumePressed(32768))
				{
					enterMenu(true);
					pendingConfirm = false;
				}
				if (GameManager.consumePressed(65536))
				{
					pendingConfirm = false;
					return;
				}
				return;
			}
			// The menu item number becomes the screen state. The checks below then turn the
			// one-shot items into actions.
			if (GameManager.consumePressed(16384) || GameManager.consumePressed(32))
			{
				screenState = menuSelection;

				// With no progress there is nothing to lose, so a new game starts at once.
				// Otherwise screenState goes back to -1 and the overwrite prompt is shown.
				if (screenState == 0)
				{
					if (GameConfig.getInstance().getLevel() == 0)
					{
						pendingConfirm = false;
						enterMenu(true);
					}
					else
					{
						pendingConfirm = true;
						screenState = -1;
					}
				}
				if (screenState == 1)
				{
					enterMenu(false);
				}
				// Item 5 starts level 21, one past the last hall node index of 20, without going
				// through the hall.
				if (screenState == 5)
				{
					TW_MIDlet.instance.game.setLevel(21);
					TW_MIDlet.startCleanup();
					screenState = -1;
				}
				if (screenState == 6)
				{
					screenState = -1;
					popupState = POPUP_EXIT;
				}
				return;
			}
			if (GameManager.consumePressed(1024) || GameManager.consumePressed(4))
			{
				moveMenu(-1);
				return;
			}
			if (GameManager.consumePressed(2048) || GameManager.consumePressed(256))
			{
				moveMenu(1);
				return;
			}
			return;
		}
	}
	/**
	 * Moves the shop cursor and wraps it within 0 to 18, so stepping up from row 0 lands on row
	 * 18.
	 */
	private void scrollShop(int delta)
	{
		cursor+=delta;
		if (cursor<0) {
			cursor=18;
		}
		if (cursor>18) {
			cursor=0;
		}
	}
	/**
	 * Enters the hall group with the marker on the current level's node. Passing true first clears
	 * GameConfig progress, so the marker then starts at whatever level reset leaves.
	 */
	public final void enterMenu(boolean reset)
	{
		if (reset)
		{
			GameConfig.getInstance().reset();
		}
		screenState = 0;
		subState = SUBSTATE_HALL;
		resetSlide();
		hallIndex2=GameConfig.getInstance().getLevel();
	}
	/**
	 * Steps tankIndex with wrap inside 0 to 11 until it lands on a tank whose getTowerUpgrades
	 * entry is non-zero, skipping tanks not yet owned. Each step restarts the zoom-in.
	 */
	private void moveTankSlot(int delta)
	{
		do {
			resetTankFrame();
			tankIndex+=delta;
			if (tankIndex<0) {
				tankIndex=11;
			}
			if (tankIndex>11) {
				tankIndex=0;
			}
		} while (GameConfig.getInstance().getTowerUpgrades()[tankIndex]==0);
	}
	/**
	 * Moves the selected stat row with wrap inside 0 to 3, and only once level is above 4.
	 */
	private void moveUpgradeSlot(int delta)
	{
		if (GameConfig.getInstance().getLevel() > 4)
		{
			upgradeSlot += delta;
			if (upgradeSlot < 0)
			{
				upgradeSlot = 3;
			}
			if (upgradeSlot > 3)
			{
				upgradeSlot = 0;
			}
		}
	}
	/**
	 * Pushes both panel types off-screen by their own width so paint can slide them back in.
	 */
	private void resetSlide()
	{
		okSlide = lrbgSmall.getWidth();
		tankSlide = lrbgMid.getWidth();
	}
	/**
	 * Steps the marker with wrap across the 21 nodes and repeats until it reaches a node at or
	 * below the current level, so locked nodes are skipped. When TW_MIDlet.soundEnabled is false,
	 * odd nodes are also skipped through the recursive call. For example, at level 5 stepping +1
	 * from node 0 lands on 1, which is odd, and the recursion moves on to 2.
	 */
	private void moveHall(int delta)
	{
		do
		{
			hallIndex2 += delta;
			if (hallIndex2 < 0)
			{
				hallIndex2 = hallPositions.length-1;
			}
			if (hallIndex2 >= hallPositions.length)
			{
				hallIndex2 = 0;
			}
			if (!TW_MIDlet.soundEnabled)
			{
				if ((hallIndex2 + 1) % 2 == 0)
				{
					moveHall(delta);
				}
			}
		}while (hallIndex2>GameConfig.getInstance().getLevel());
	}
	/**
	 * Steps the top-menu item with wrap inside 0 to 6, playing effect 1 on each step. Item 5 is
	 * skipped unless level is exactly 20, and item 1 is skipped at level 0. For example, at level
	 * 0 stepping +1 from item 0 passes item 1 and stops on item 2.
	 */
	private void moveMenu(int delta)
	{
		do
		{
			TW_MIDlet.playEffect(1);
			menuSelection += delta;
			if (menuSelection < 0)
			{
				menuSelection = 6;
			}
			if (menuSelection > 6)
			{
				menuSelection = 0;
			}
			if (GameConfig.getInstance().getLevel() != 20)
			{
				if (menuSelection == 5)
				{
					moveMenu(delta);
				}
			}
		}while (GameConfig.getInstance().getLevel()==0 && menuSelection==1);
	}
	/**
	 * Draws the whole screen in three passes keyed on screenState, then the popup. The paint also
	 * advances every animation counter (bobs, slides, zoom, sparks, scan line and banner), so
	 * their speed follows the paint rate.
	 */
	public final void paint(Graphics g)
	{
		Screen2.clearScreen(g);
		switch (screenState)
		{
		// Workshop, warehouse and shop share the wwBg backdrop. The hall draws its own map in the
		// next pass.
		case 0:
			switch (subState)
			{
			case SUBSTATE_WORKSHOP:
			case SUBSTATE_WAREHOUSE:
			case SUBSTATE_SHOP:
				ImageLoader.drawImage(g, wwBg, Screen2.width / 2, Screen2.height / 2, 3);
				break;
			}
			break;
		// Screens 2 to 4 share one backdrop, with hsaIcon drawn on each side of centre using frame
		// arguments 0 and 2.
		case 2:
		case 3:
		case 4:
			ImageLoader.drawImage(g, hsaBg, Screen2.width / 2, Screen2.height / 2, 3);
			ImageLoader.drawFrame(g, hsaIcon, Screen2.width / 2 - hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 0);
			ImageLoader.drawFrame(g, hsaIcon, Screen2.width / 2 + hsaIcon.getWidth() / 2, Screen2.height / 2, 3, 2);
			break;
		}
		switch (screenState)
		{
		case 0:

			switch (subState)
			{
			case SUBSTATE_HALL:
			{
				// Every paint redraws each node into the map buffer. Nodes past the current level
				// get frame 2, and reached nodes get their own frame from hallPositions.
				Graphics hallGraphics = hallBuffer.getGraphics();
				for (int i = 0; i < hallPositions.length; i++)
				{
					if (i > GameConfig.getInstance().getLevel())
					{
						ImageLoader.drawSprite(hallGraphics, hallPoint, hallPositions[i][0], hallPositions[i][1], 2, slotW, slotH);
					}
					else
					{
						ImageLoader.drawSprite(hallGraphics, hallPoint, hallPositions[i][0], hallPositions[i][1], hallPositions[i][2], slotW, slotH);
					}
				}
				// Clips drawing to a buffer-sized rectangle centred on the screen, so the shifted
				// map cannot spill outside its window.
				g.setClip((Screen2.width-hallBuffer.getWidth()) / 2, (Screen2.height-hallBuffer.getHeight()) / 2, hallBuffer.getWidth(), hallBuffer.getHeight());
				// The map is taller than its window, so it shows in two halves: nodes 0 to 9 draw
				// the buffer 70 pixels above centre, and the rest draw it 40 pixels below. In both
				// branches the ±70 and +40 terms cancel, so the marker lands slotH above its node,
				// and the name's y works out to buffer top + node y + 50 - slotH - half the marker
				// height - font height.
				if (hallIndex2 < hallPositions.length / 2)
				{
					int x = Screen2.width / 2;
					int y = Screen2.height / 2 - 70;
					ImageLoader.drawImage(g, hallBuffer, x, y, 3);
					int x1 = x - hallBuffer.getWidth() / 2;
					int y1 = y - (hallBuffer.getHeight() / 2 - 70);
					ImageLoader.drawImage(g, hallIndex,x1+ hallPositions[hallIndex2][0], y1+hallPositions[hallIndex2][1]-70-slotH+bounceOffsets[bounceIndex], 3);
					TextDisplay.drawOutlinedText(g,GameTables.missionDescriptions[hallIndex2][0],x1+hallPositions[hallIndex2][0]-g.getFont().stringWidth(GameTables.missionDescriptions[hallIndex2][0])/2,y1+hallPositions[hallIndex2][1]-20-slotH-hallIndex.getHeight()/2-g.getFont().getHeight(),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				}
				else
				{
					int x = Screen2.width / 2;
					int y = Screen2.height / 2 + 40;
					ImageLoader.drawImage(g, hallBuffer, x, y, 3);
					int x1 = x - hallBuffer.getWidth() / 2;
					int y1 = y - (hallBuffer.getHeight() / 2 + 40);
					ImageLoader.drawImage(g, hallIndex,x1+ hallPositions[hallIndex2][0], y1+hallPositions[hallIndex2][1]+40-slotH+bounceOffsets[bounceIndex], 3);
					TextDisplay.drawOutlinedText(g,GameTables.missionDescriptions[hallIndex2][0],x1+hallPositions[hallIndex2][0]-g.getFont().stringWidth(GameTables.missionDescriptions[hallIndex2][0])/2,y1+hallPositions[hallIndex2][1]+90-slotH-hallIndex.getHeight()/2-g.getFont().getHeight(),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				}
				
				ImageLoader.drawImage(g, hallBgBar, Screen2.width / 2, Screen2.height / 2+71, 3);
				ImageLoader.drawFrame(g, hallBgBar, Screen2.width / 2, Screen2.height / 2-103, 3,3);
				// A scanning line sweeps up the screen 5 pixels per paint and starts again from
				// the bottom.
				ImageLoader.drawImage(g, hallLine, Screen2.width / 2, scrollY, 3);
				scrollY-=5;
				if (scrollY<0) {
					scrollY=Screen2.height;
				}
				ImageLoader.drawFrame(g, hallBg2, Screen2.width / 2-hallBg2.getWidth()/2, Screen2.height / 2, 3,0);
				ImageLoader.drawFrame(g, hallBg2, Screen2.width / 2+hallBg2.getWidth()/2, Screen2.height / 2, 3,2);
				ImageLoader.drawImage(g, hallTitle, Screen2.width / 2, Screen2.height / 2-139, 3);
				bounceIndex++;
				if (bounceIndex >= bounceOffsets.length)
				{
					bounceIndex = 0;
				}
				
				break;
			}
			case SUBSTATE_WORKSHOP:
			{
				ImageLoader.drawImage(g, workshopTitle, Screen2.width / 2+50, Screen2.height / 2-143, 3);
				ImageLoader.drawImage(g, wwBg1, Screen2.width / 2, Screen2.height / 2, 3);
				// The tank zooms in by one pixel per paint. Until it reaches 42x42, a cropped
				// frame is rescaled on every paint; at full size it is drawn straight from the
				// sprite sheet.
				tankAnimW++;
				if (tankAnimW > tankFrameW)
				{
					tankAnimW = tankFrameW;
				}
				tankAnimH++;
				if (tankAnimH > tankFrameH)
				{
					tankAnimH = tankFrameH;
				}
				if (tankAnimW == tankFrameW && tankAnimH == tankFrameH)
				{
					ImageLoader.drawSprite(g, tanksImage, Screen2.width / 2+50, Screen2.height / 2-100, GameConfig.getInstance().getUpgradeLevel(), tankFrameW, tankFrameH);
				}
				else
				{
					// Crops the active tank's frame at y = level × 42, since frames are stacked
					// vertically, and scales it to the current zoom size.
					ImageLoader.drawImage(g, ImageLoader.scaleImage(Image.createImage(tanksImage, 0, GameConfig.getInstance().getUpgradeLevel() * tankFrameH, tankFrameW, tankFrameH, 0), tankAnimW, tankAnimH), Screen2.width / 2+50, Screen2.height / 2-100, 3);
				}
				// Three six-digit figures: gold held on entry, gold spent this visit, and current
				// gold. A negative current value is shown as 0.
				ImageLoader.drawPaddedNumber(g, numImage, moneyAmount, Screen2.width / 2+57, Screen2.height / 2+25, 6, -1);
				ImageLoader.drawPaddedNumber(g, numImage, spent, Screen2.width / 2+57, Screen2.height / 2+63, 6, -1);
				int gold= GameConfig.getInstance().getGold();
				if (gold<0) {
					ImageLoader.drawPaddedNumber(g, numImage, 0, Screen2.width / 2+57, Screen2.height / 2+101, 6, -1);
				}else {
					ImageLoader.drawPaddedNumber(g, numImage, gold, Screen2.width / 2+57, Screen2.height / 2+101, 6, -1);
				}
				g.setColor(0, 255, 0);
				// A radar-style circle with crosshairs. Each of the four stat rows fills a sector
				// starting at 0, 90, 180 or 270 degrees, at 9 degrees per level, so a full row of
				// 10 fills its quarter and a row at 4 shows 36 degrees.
				g.drawArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 56, 56, 0, 360);
				g.drawLine(Screen2.width / 2 + 51, Screen2.height / 2 - 63, Screen2.width / 2 + 51, Screen2.height / 2 - 8);
				g.drawLine(Screen2.width / 2 + 23, Screen2.height / 2 - 35, Screen2.width / 2 + 78, Screen2.height / 2 - 35);
				int[] slots = GameConfig.getInstance().getTowerSlots();
				g.setColor(255, 34, 7);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 0, slots[GameConfig.getInstance().getUpgradeLevel() << 2] * 9);
				g.setColor(0, 151, 255);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 90, slots[(GameConfig.getInstance().getUpgradeLevel() << 2) + 1] * 9);
				g.setColor(27, 255, 0);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 180, slots[(GameConfig.getInstance().getUpgradeLevel() << 2) + 2] * 9);
				g.setColor(253, 196, 0);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 270, slots[(GameConfig.getInstance().getUpgradeLevel() << 2) + 3] * 9);
				TextDisplay.drawOutlinedText(g,GameTables.tankModels[GameConfig.getInstance().getUpgradeLevel()][0],Screen2.width / 2-g.getFont().stringWidth(GameTables.tankModels[GameConfig.getInstance().getUpgradeLevel()][0])/2-65,Screen2.height / 2 -128-g.getFont().getHeight(),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				g.setColor(0, 255, 248);
				Screen2.textDisplay.drawVerticalScrollText(g, GameTables.tankModels[GameConfig.getInstance().getUpgradeLevel()][1], Screen2.width / 2 -110, Screen2.height / 2 -120, 90,110, 0);
				// One pip per owned level. Rows are 24 pixels apart starting 29 pixels below
				// centre, and pips are 8 pixels apart.
				int yy=29;
				for (int j = 0; j < 4; j++)
				{
					int xx=-66;
					for (int i = 0; i < slots[(GameConfig.getInstance().getUpgradeLevel() << 2) + j]; i++)
					{
						ImageLoader.drawImage(g, wwPoint, Screen2.width / 2+xx, Screen2.height / 2 +yy, 3);
						xx+=8;
					}
					yy+=24;
				}

				// Frame and marker for the selected row. Their y offsets of 29, 53, 77 and 101
				// match the pip rows above.
				switch (upgradeSlot)
				{
				case 0:
					ImageLoader.drawImage(g, wwFrame, Screen2.width / 2 -30,Screen2.height / 2+29, 3);
					ImageLoader.drawImage(g, wwPointSel, Screen2.width / 2+30,Screen2.height / 2+31, 3);
					break;
				case 1:
					ImageLoader.drawImage(g, wwFrame, Screen2.width / 2 -30,Screen2.height / 2+53, 3);
					ImageLoader.drawImage(g, wwPointSel, Screen2.width / 2+30,Screen2.height / 2+55, 3);
					break;
				case 2:
					ImageLoader.drawImage(g, wwFrame, Screen2.width / 2 -30,Screen2.height / 2+77, 3);
					ImageLoader.drawImage(g, wwPointSel, Screen2.width / 2+30,Screen2.height / 2+78, 3);
					break;
				case 3:
					ImageLoader.drawImage(g, wwFrame, Screen2.width / 2 -30,Screen2.height / 2+101, 3);
					ImageLoader.drawImage(g, wwPointSel, Screen2.width / 2+30,Screen2.height / 2+103, 3);
					break;
				}

				break;
			}
			case SUBSTATE_WAREHOUSE:
			{
				// Same layout as the workshop, but it shows the tank under the warehouse cursor
				// instead of the active one.
				ImageLoader.drawImage(g, wwBg2, Screen2.width / 2, Screen2.height / 2, 3);
				ImageLoader.drawImage(g, warehouseTitle, Screen2.width / 2+50, Screen2.height / 2-143, 3);
				tankAnimW++;
				if (tankAnimW > tankFrameW)
				{
					tankAnimW = tankFrameW;
				}
				tankAnimH++;
				if (tankAnimH > tankFrameH)
				{
					tankAnimH = tankFrameH;
				}
				
				if (tankAnimW == tankFrameW && tankAnimH == tankFrameH)
				{
					ImageLoader.drawSprite(g, tanksImage,Screen2.width / 2+50, Screen2.height / 2-100, tankIndex, tankFrameW, tankFrameH);
				}
				else
				{
					ImageLoader.drawImage(g, ImageLoader.scaleImage(Image.createImage(tanksImage, 0, tankIndex * tankFrameH, tankFrameW, tankFrameH, 0), tankAnimW, tankAnimH), Screen2.width / 2+50, Screen2.height / 2-100, 3);
				}
				g.setColor(0, 255, 0);
				g.drawArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 56, 56, 0, 360);
				g.drawLine(Screen2.width / 2 + 51, Screen2.height / 2 - 63, Screen2.width / 2 + 51, Screen2.height / 2 - 8);
				g.drawLine(Screen2.width / 2 + 23, Screen2.height / 2 - 35, Screen2.width / 2 + 78, Screen2.height / 2 - 35);

				int[] slots = GameConfig.getInstance().getTowerSlots();
				g.setColor(255, 34, 7);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 0, slots[tankIndex << 2]*9);
				g.setColor(0, 151, 255);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 90, slots[(tankIndex << 2)+1]*9);
				g.setColor(27, 255, 0);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 180, slots[(tankIndex << 2) + 2]*9);
				g.setColor(253, 196, 0);
				g.fillArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 59, 59, 270, slots[(tankIndex << 2) + 3]*9);
				TextDisplay.drawOutlinedText(g,GameTables.tankModels[tankIndex][0],Screen2.width / 2-g.getFont().stringWidth(GameTables.tankModels[tankIndex][0])/2-65,Screen2.height / 2 -128-g.getFont().getHeight(),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				g.setColor(0, 255, 248);
				Screen2.textDisplay.drawVerticalScrollText(g, GameTables.tankModels[tankIndex][1], Screen2.width / 2 -110, Screen2.height / 2 -120, 90,110, 0);
				int startX=Screen2.width/2-96;
				int startY=Screen2.height/2+32;
				int count=0;
				int startBoughtIndex=-1;
				int endBoughtIndex=-1;
				// the grid shows 8 owned tanks; find the 4th and 9th owned ones to decide the visible page
				for (int i = 0; i < 12; i++) {
					if (GameConfig.getInstance().getTowerUpgrades()[i]!=0) {
						count++;
						if (count==4) {
							startBoughtIndex=i;
						}
						if (count==9) {
							endBoughtIndex=i;
						}
					}
				}
				// Paging rule: at or before the 4th owned tank the grid starts from the beginning,
				// and at or after the 9th owned tank it starts just after the 4th. Between those,
				// the previous page is kept. For example, with all 12 owned, selecting tank 8
				// gives scrollStart 4 and shows tanks 4 to 11.
				if (tankIndex>=0 && tankIndex<=startBoughtIndex) {
					scrollStart=0;
				}else if (endBoughtIndex!=-1 && tankIndex>=endBoughtIndex && tankIndex<=12) {
					scrollStart=(short) (startBoughtIndex+1);
				}
				int drawnCount=0;
				for (int i = scrollStart; i < 12; i++)
				{
					// The grid is 4 columns 63 pixels apart by rows 55 pixels apart. The cell
					// comes from drawnCount, so a tank that is not owned leaves no gap.
					int x=(drawnCount+4)%4*63;
					int y=drawnCount/4*55;
					if (GameConfig.getInstance().getTowerUpgrades()[i]!=0) {
						drawnCount++;
						if (tankIndex==i) {
							ImageLoader.drawImage(g, tankLight,startX+x, startY+y+5, 3);
						}
						ImageLoader.drawSprite(g, tanksImage, startX+x, startY+y,i, tankFrameW, tankFrameH);
					}
					// At most 8 tanks are drawn, which is two rows.
					if (drawnCount>=8) {
						break;
					}
				}
				
				break;
			}
			// The preview area on the right. Items 0 to 4 have no picture, so an overlay and a
			// fixed caption are shown; items 5 and up show tank frame cursor-5 with the radar
			// circle.
			case SUBSTATE_SHOP:

				ImageLoader.drawImage(g, wwBg2, Screen2.width / 2, Screen2.height / 2, 3);
				g.setClip(Screen2.width / 2 - 18, Screen2.height / 2 - 160, 138,165);
						
					if (cursor<5) {
						ImageLoader.drawImage(g,bwImage,Screen2.width/2,Screen2.height/2,3);
						TextDisplay.drawOutlinedText(g,"[ 无展示品 ]" ,(Screen2.width-g.getFont().stringWidth("[ 无展示品 ]"))/2+55,Screen2.height / 2-80,GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);

					}else {
						ImageLoader.drawSprite(g, tanksImage, Screen2.width / 2+50, Screen2.height / 2-100, cursor-5, tankFrameW, tankFrameH);
						g.setColor(0, 255, 0);
						g.drawArc(Screen2.width / 2 + 22, Screen2.height / 2 - 64, 56, 56, 0, 360);
						g.drawLine(Screen2.width / 2 + 51, Screen2.height / 2 - 63, Screen2.width / 2 + 51, Screen2.height / 2 - 8);
						g.drawLine(Screen2.width / 2 + 23, Screen2.height / 2 - 35, Screen2.width / 2 + 78, Screen2.height / 2 - 35);
					}
					// The item name is centred 65 pixels left of mid-screen, with its description
					// scrolling below it.
					ImageLoader.drawImage(g, shopWord, Screen2.width / 2+50, Screen2.height / 2-145, 3);
					TextDisplay.drawOutlinedText(g,GameTables.shopItems[cursor][0],Screen2.width / 2-g.getFont().stringWidth(GameTables.shopItems[cursor][0])/2-65,Screen2.height / 2 -128-g.getFont().getHeight(),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
					g.setColor(0, 255, 248);
					Screen2.textDisplay.drawVerticalScrollText(g, GameTables.shopItems[cursor][1], Screen2.width / 2 -110, Screen2.height / 2 -120, 90,110, 0);
				break;
			}
			break;
		case 1:
		case 5:
		case 6:
			break;
		// Four stacked lines: the music label and its on/off state sit above centre,
		// bottom-anchored, and the effects label and its state sit below, top-anchored.
		case 2:

			ImageLoader.drawImage(g, swordIcon, Screen2.width / 2, Screen2.height / 2 - 75, 3);
			g.setColor(0, 255, 248);
			g.drawString(GameTables.soundMenuLabels[0], (Screen2.width- g.getFont().stringWidth(GameTables.soundMenuLabels[0]))/2, Screen2.height / 2-g.getFont().getHeight(), 36);
			if (TW_MIDlet.musicEnabled) {
				g.drawString(GameTables.onOffLabels[0], (Screen2.width- g.getFont().stringWidth(GameTables.onOffLabels[0]))/2, Screen2.height / 2, 36);
			}else {
				g.drawString(GameTables.onOffLabels[1], (Screen2.width- g.getFont().stringWidth(GameTables.onOffLabels[1]))/2, Screen2.height / 2, 36);
			}
			g.drawString(GameTables.soundMenuLabels[1], (Screen2.width- g.getFont().stringWidth(GameTables.soundMenuLabels[1]))/2, Screen2.height / 2, 20);
			if (TW_MIDlet.effectsEnabled) {
				g.drawString(GameTables.onOffLabels[0], (Screen2.width- g.getFont().stringWidth(GameTables.onOffLabels[0]))/2, Screen2.height / 2+g.getFont().getHeight(), 20);
			}else {
				g.drawString(GameTables.onOffLabels[1], (Screen2.width- g.getFont().stringWidth(GameTables.onOffLabels[1]))/2, Screen2.height / 2+g.getFont().getHeight(), 20);
			}
			break;
		// Help text is laid out by the paged text display in a 130x120 box; the key handler pages
		// it.
		case 3:
			ImageLoader.drawImage(g, hwordIcon, Screen2.width / 2, Screen2.height / 2 - 75, 3);
			g.setColor(0, 255, 248);
			Screen2.textDisplay.drawPagedText(g, "数字[2]号键对应上方向*数字[4]号键对应左方向*数字[6]号键对应右方向*数字[8]号键对应下方向*在特定关卡中,*数字[1]号键为修理键,*数字[3]号键为埋雷键.", Screen2.width / 2 - 65, Screen2.height / 2 - 60, 130, 120, 2, 0);
			break;
		case 4:
			ImageLoader.drawImage(g, awordIcon, Screen2.width / 2, Screen2.height / 2 - 75, 3);
			g.setColor(0, 255, 248);
			Screen2.textDisplay.drawPagedText(g, "游戏名称:*铁甲狂潮超级兵器 *公司名称:*蓝鲸工作室", Screen2.width / 2 - 65, Screen2.height / 2 - 60, 130, 120, 2, 0);
			break;
		// Top menu: backdrop, drifting sparks, the label strip showing the current item, bobbing
		// arrows, and the overwrite prompt when it is pending.
		default:
		{
			ImageLoader.drawImage(g, menuBg, Screen2.width / 2, menuBg.getHeight() / 2, 3);
			// A live spark is drawn with its wobble, then moved up and to the left by its speed,
			// and dies once it leaves the top or left edge. A dead slot is revived only when
			// nextRandom(20) returns 0, with a random position, a speed of 1 or 2 and a random
			// wobble row.
			for (int i = 0; i < particles.length; i++)
			{
				if (particles[i][3] != 0)
				{
					ImageLoader.drawImage(g, firePoint, particles[i][0]+particleFrames[particles[i][4]][particles[i][5]], particles[i][1], 3);particles[i][5]++;if (particles[i][5]>=particleFrames[particles[i][4]].length)
					{
						particles[i][5]=0;
					}particles[i][1]-=particles[i][2];particles[i][0]-=particles[i][2];
					if (particles[i][1]<0||particles[i][0]<0)
					{
						particles[i][3]=0;
					}
				}
				else if (Screen2.nextRandom(20) == 0)
				{
					particles[i][0] = Screen2.nextRandom(Screen2.width);particles[i][1] = Screen2.nextRandom(Screen2.height);particles[i][2] = Screen2.nextRandom(2)+1;particles[i][3] = 1;particles[i][4] = Screen2.nextRandom(particleFrames.length);particles[i][5]=0;
				}
			}
			int x = Screen2.width / 2;
			// The label strip sits 5 pixels above the bottom edge. The two arrows use opposite
			// signs of the same bob offset, so they move apart and together.
			int y = Screen2.height - menuWordBg.getHeight() / 2 - 5;
			ImageLoader.drawImage(g, menuWordBg, x, y, 3);
			ImageLoader.drawSprite(g, menuWord, x, y + 1, menuSelection, arrowWidth, arrowHeight);
			ImageLoader.drawFrame(g, arrowImage, x, y + bobOffsets[bobIndex] - arrowHeight, 3, 3);
			ImageLoader.drawFrame(g, arrowImage, x, y - bobOffsets[bobIndex] + arrowHeight, 3, 0);
			bobIndex++;
			if (bobIndex >= bobOffsets.length)
			{
				bobIndex = 0;
			}
			// Overlay for the overwrite prompt, shown until confirm or cancel in update.
			if (pendingConfirm)
			{
				ImageLoader.drawImage(g, menu2Bg, Screen2.width / 2, Screen2.height / 2, 3);
				ImageLoader.drawImage(g, delSave, Screen2.width / 2, Screen2.height / 2, 3);
			}break;
		}
		}
		
		// The third pass draws the sliding button panels and key hints that sit on top of each
		// screen's content.
		switch (screenState)
		{
		case 0:
			switch (subState)
			{
			case SUBSTATE_HALL:
			{
				// The workshop panel only appears when the workshop can be opened, which requires
				// level above 0.
				if (GameConfig.getInstance().getLevel() > 0)
				{
					int x = lrbgMid.getWidth() / 2-tankSlide;
					int y = Screen2.height - 5 - lrbgMid.getHeight() / 2;
					ImageLoader.drawFrame(g, lrbgMid, x, y, 3, 0);
					if (tankSlide==0) {
						ImageLoader.drawImage(g, workshopsTitle,x, y, 3);
					}
					tankSlide-=tankSlideStep;
					if (tankSlide <= 0)
					{
						tankSlide = 0;
					}
				}
				if (GameConfig.getInstance().getLevel() > 4)
				{
					TextDisplay.drawOutlinedText(g,"[0]键商店",(Screen2.width-g.getFont().stringWidth("[0]键商店"))/2+12,Screen2.height / 2+127, GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				}
				// The right-hand panel slides in from the right, because okSlide is added to its x
				// position.
				int x = Screen2.width - lrbgSmall.getWidth() / 2+okSlide;
				int y = Screen2.height - 5 - lrbgSmall.getHeight() / 2;
				ImageLoader.drawFrame(g, lrbgSmall, x, y, 3, 2);
				if (okSlide==0) {
					ImageLoader.drawImage(g, cancelButton,x, y, 3);
				}
				okSlide-=okSlideStep;
				if (okSlide <= 0)
				{
					okSlide = 0;
				}
				break;
			}
			case SUBSTATE_WORKSHOP:
			{
				// The banner falls by animStep each paint until it reaches mid-screen. It holds
				// there until animDelay milliseconds have passed since animStartTime, then keeps
				// falling and stops once it passes the bottom.
				if (animating) {
					if (animY<Screen2.height/2) {
						animY+=animStep;
					}else {
						animNowTime=System.currentTimeMillis();
						if (animNowTime-animStartTime>=animDelay) {
							animY+=animStep;
							if (animY>Screen2.height) {
								animating=false;
							}
						}else {
							animY=Screen2.height/2;
						}
						
					}
					
					ImageLoader.drawImage(g, menuWordBg, Screen2.width/2, animY, 3);
					ImageLoader.drawImage(g, tankUpdate, Screen2.width/2, animY, 3);
				}
				// At level 4 or below the stat area is covered with an overlay and caption,
				// because buying stat levels is refused at those levels.
				if (GameConfig.getInstance().getLevel()<=4) {
					g.setClip(Screen2.width/2-118, Screen2.height/2+8, 158,140);
					ImageLoader.drawImage(g, bwImage, Screen2.width/2, Screen2.height/2, 3);
					TextDisplay.drawOutlinedText(g,"[ 非改造型 ]" ,(Screen2.width-75-g.getFont().stringWidth("[ 非改造型 ]"))/2,Screen2.height / 2+50,GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);

				}
				if (GameConfig.getInstance().getLevel()>4) {
					TextDisplay.drawOutlinedText(g,"[0]键商店",(Screen2.width-g.getFont().stringWidth("[0]键商店"))/2,Screen2.height / 2+127, GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				}
				int x = lrbgMid.getWidth() / 2-tankSlide;
				int y = Screen2.height - 5 - lrbgMid.getHeight() / 2;
				ImageLoader.drawFrame(g, lrbgMid, x, y, 3, 0);
				if (tankSlide==0) {
					ImageLoader.drawImage(g, warehousesTitle,x, y, 3);
				}
				tankSlide-=tankSlideStep;
				if (tankSlide <= 0)
				{
					tankSlide = 0;
				}
				// tankSlide is lowered a second time in this paint, so the workshop panels travel
				// 30 pixels per paint.
				int x1 = Screen2.width - lrbgMid.getWidth() / 2+tankSlide;
				int y1 = Screen2.height - 5 - lrbgMid.getHeight() / 2;
				ImageLoader.drawFrame(g, lrbgMid, x1, y1, 3, 2);
				if (tankSlide==0) {
					ImageLoader.drawImage(g, hallsTitle,x1, y1, 3);
				}
				tankSlide-=tankSlideStep;
				if (tankSlide <= 0)
				{
					tankSlide = 0;
				}
				break;
			}
			case SUBSTATE_WAREHOUSE:
			{
				int x = lrbgMid.getWidth() / 2-tankSlide;
				int y = Screen2.height - 5 - lrbgMid.getHeight() / 2;
				ImageLoader.drawFrame(g, lrbgMid, x, y, 3, 0);
				if (tankSlide==0) {
					ImageLoader.drawImage(g, workshopsTitle,x, y, 3);
				}
				tankSlide-=tankSlideStep;
				if (tankSlide <= 0)
				{
					tankSlide = 0;
				}
				if (GameConfig.getInstance().getLevel()>4) {
					TextDisplay.drawOutlinedText(g,"[0]键商店",(Screen2.width-g.getFont().stringWidth("[0]键商店"))/2,Screen2.height / 2+127, GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],0);
				}
				int x1 = Screen2.width - lrbgMid.getWidth() / 2+tankSlide;
				int y1 = Screen2.height - 5 - lrbgMid.getHeight() / 2;
				ImageLoader.drawFrame(g, lrbgMid, x1, y1, 3, 2);
				if (tankSlide==0) {
					ImageLoader.drawImage(g, hallsTitle,x1, y1, 3);
				}
				tankSlide-=tankSlideStep;
				if (tankSlide <= 0)
				{
					tankSlide = 0;
				}
				break;
			}
			// Shop list with a header row, scrolled rows clipped between the header and the
			// footer, a scrollbar, and a footer with labels and the gold readout.
			case SUBSTATE_SHOP:
			{
				g.setColor(37,38,37);
				g.fillRect((Screen2.width/2)-119,Screen2.height/2+6,Screen2.width-2,(g.getFont().getHeight())+2);
				TextDisplay.drawOutlinedText(g,GameTables.shopHeaders[0],Screen2.width/2-113,Screen2.height/2+7,GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],20);
				TextDisplay.drawOutlinedText(g,GameTables.shopHeaders[1],Screen2.width/2+103,Screen2.height/2+7,GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],24);
				g.setColor(83,133,134);
				g.drawLine(Screen2.width/2-119, Screen2.height/2+7+(g.getFont().getHeight())+1, Screen2.width/2+119, Screen2.height/2+7+(g.getFont().getHeight())+1);
				// With a 320-pixel screen and a 12-pixel font, listTop is 181 and listHeight is
				// 123, which gives 10 visible rows.
				int listTop=Screen2.height/2+7+(g.getFont().getHeight())+1+1;
				int listHeight=(Screen2.height-listTop)-3-1-(g.getFont().getHeight());
				visibleRows = (short) (listHeight/(g.getFont().getHeight()));
				int yy=listTop;
				g.setClip(0, listTop, Screen2.width, listHeight);
				// The selected row is kept in the middle of the window except near either end.
				// With 19 items and 10 rows, cursor 7 moves the list up two rows so row 7 sits at
				// 241; once the cursor reaches 14, the list is shifted up by 9 rows, the item
				// count minus the visible rows, so the last rows fill the window.
				if (cursor>visibleRows/2 && cursor<GameTables.shopItems.length-visibleRows/2) {
					yy=listTop-((cursor-visibleRows/2)*(g.getFont().getHeight()));
				}
				if (cursor>visibleRows/2 && cursor>=GameTables.shopItems.length-visibleRows/2) {
					yy=yy-((GameTables.shopItems.length-visibleRows)*(g.getFont().getHeight()));
				}
				g.setColor(27,47,29);
				g.fillRect(0,yy+((g.getFont().getHeight())*(cursor)),Screen2.width, g.getFont().getHeight());
				for (int i = 0; i < GameTables.shopItems.length; i++) {
					if (i==cursor) {
						g.setColor(0, 255, 248);
					}else {
						g.setColor(0, 150, 0);
					}
					g.drawString(GameTables.shopItems[i][0],5,yy+i*(g.getFont().getHeight()), 20);
					g.drawString(new StringBuffer().append(GameTables.shopPrices[i]).toString(),Screen2.width-15,yy+i*(g.getFont().getHeight()),24);
				}

				g.setColor(0,255,0);
				// The thumb moves listHeight/itemCount pixels per item. With 123 pixels and 19
				// items that is 6 per step with 9 left over, so at cursor 18 the thumb spans
				// listTop+108 to listTop+123 and ends exactly at the list's bottom.
				g.drawRect(Screen2.width-8, listTop, 5, listHeight-1);
				// The scrollbar thumb is listHeight divided by the item count in height, plus the
				// remainder. It moves one thumb height per item.
				g.fillRect(Screen2.width-8, listTop+(listHeight/GameTables.shopItems.length)*cursor, 5, (listHeight/GameTables.shopItems.length)+listHeight%GameTables.shopItems.length);

				// The clip is restored to the full screen so the footer outside the list area can
				// be drawn.
				g.setClip(0, 0, Screen2.width, Screen2.height);
				g.setColor(120,120,120);
				g.fillRect((Screen2.width/2)-119,Screen2.height-g.getFont().getHeight()-3,Screen2.width-2,(g.getFont().getHeight())+2);
				TextDisplay.drawOutlinedText(g,GameTables.confirmBackLabels[0],Screen2.width/2-118,Screen2.height-2,GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],36);
				TextDisplay.drawOutlinedText(g,GameTables.confirmBackLabels[1],Screen2.width/2+118,Screen2.height-2,GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],40);
				g.setColor(255,180,0);
				// Current gold scrolls in the space left between the two footer labels.
				Screen2.textDisplay.drawScrollText(g,new StringBuffer().append("当前金额:").append(GameConfig.getInstance().getGold()).toString(),Screen2.width/2-115+(g.getFont().stringWidth(GameTables.confirmBackLabels[0])),Screen2.height-2-g.getFont().getHeight(),Screen2.width-4-(g.getFont().stringWidth(GameTables.confirmBackLabels[0]+GameTables.confirmBackLabels[1])),0,0);

				break;
			}
			}
			break;
		// Screens 2 to 4 slide in only the right-hand back panel.
		case 2:
		case 3:
		case 4:
		{
			int x1 = Screen2.width - lrbgSmall.getWidth() / 2+okSlide;
			int y1 = Screen2.height - 5 - lrbgSmall.getHeight() / 2;
			ImageLoader.drawFrame(g, lrbgSmall, x1, y1, 3, 2);
			if (okSlide==0) {
				ImageLoader.drawImage(g, cancelButton,x1, y1, 3);
			}
			okSlide-=okSlideStep;
			if (okSlide <= 0)
			{
				okSlide = 0;
			}
			break;
		}
		}
		// Drawn last so a popup covers every pass above.
		paintPopup(g);
	}
	/**
	 * Draws the darkening overlay and the popup content. The four yes/no popups use a shared frame
	 * plus their own question image, while the shop popup builds its box from font metrics.
	 */
	private void paintPopup(Graphics g)
	{
		switch (popupState)
		{
		case POPUP_TOWER_WAR:
		case POPUP_CHANGE_TANK:
		case POPUP_EXIT:
		case POPUP_RETURN_MENU:
			ImageLoader.drawImage(g, bwImage, Screen2.width / 2, Screen2.height / 2, 3);ImageLoader.drawImage(g, menu2Bg, Screen2.width / 2, Screen2.height / 2, 3);break;
		case POPUP_SHOP_BUY:
			ImageLoader.drawImage(g, bwImage, Screen2.width / 2, Screen2.height / 2, 3);break;
		}
		switch (popupState)
		{
		case POPUP_TOWER_WAR:
			ImageLoader.drawImage(g, isInWar, Screen2.width / 2, Screen2.height / 2, 3);break;
		case POPUP_CHANGE_TANK:
			ImageLoader.drawImage(g, isChangeTank, Screen2.width / 2, Screen2.height / 2, 3);break;
		case POPUP_EXIT:
			ImageLoader.drawImage(g, isExitGame, Screen2.width / 2, Screen2.height / 2, 3);break;
		case POPUP_RETURN_MENU:
			ImageLoader.drawImage(g, isComeBackMenu, Screen2.width / 2, Screen2.height / 2, 3);break;
		case POPUP_SHOP_BUY:
			g.setColor(37,38,37);
			// Box height is the font height times (lines the warning needs at width-20, plus 3),
			// and its top is 3.5 font heights above centre. For example, a 180-pixel warning on a
			// 240-pixel screen needs 180/220 = 0 extra lines, so the box is 3 font heights tall.
			g.fillRect((Screen2.width/2)-115,Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2),(Screen2.width-10),(g.getFont().getHeight()*((g.getFont().stringWidth("购买后只对当前乘坐机体有效!"))/(Screen2.width-20)+3)));
			g.setColor(120,120,120);
			g.fillRect((Screen2.width/2)-115,(Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2))+(g.getFont().getHeight()*((g.getFont().stringWidth("购买后只对当前乘坐机体有效!"))/(Screen2.width-20)+3)),(Screen2.width-10),g.getFont().getHeight());
			g.setColor(255,180,0);
			// The warning is only added for items 0 to 4, whose purchases change entries belonging
			// to the active tank.
			String message="";
			if (cursor<5) {
				message="购买后只对当前乘坐机体有效!*";
			}
			switch (dialogState)
			{
			case MSG_NONE:
				Screen2.textDisplay.drawPagedText(g,new StringBuffer().append(message).append("确认购买?").toString(),Screen2.width/2-110,Screen2.height/2-(g.getFont().getHeight()*3), Screen2.width-20,5*(g.getFont().getHeight()), 1, 0);
				break;
			case MSG_BOUGHT:
				Screen2.textDisplay.drawPagedText(g,GameTables.purchaseMessages[0],Screen2.width/2-110,Screen2.height/2-(g.getFont().getHeight()*3), Screen2.width-20,5*(g.getFont().getHeight()), 1, 0);
				break;
			case MSG_GOLD:
				Screen2.textDisplay.drawPagedText(g,GameTables.purchaseMessages[1],Screen2.width/2-110,Screen2.height/2-(g.getFont().getHeight()*3), Screen2.width-20,5*(g.getFont().getHeight()), 1, 0);
				break;
			case MSG_SLOTS:
				Screen2.textDisplay.drawPagedText(g,GameTables.purchaseMessages[2],Screen2.width/2-110,Screen2.height/2-(g.getFont().getHeight()*3), Screen2.width-20,5*(g.getFont().getHeight()), 1, 0);
				break;
			}
			// The left label is always drawn. The right one appears only while the question is
			// asked, since outcomes close on confirm alone.
			TextDisplay.drawOutlinedText(g,GameTables.confirmBackLabels[0],Screen2.width/2-112,Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2)+(g.getFont().getHeight()*((g.getFont().stringWidth("购买后只对当前乘坐机体有效!"))/(Screen2.width-20)+3)),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],20);
			switch (dialogState)
			{
			case MSG_NONE:
				TextDisplay.drawOutlinedText(g,GameTables.confirmBackLabels[1],Screen2.width/2+112,Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2)+(g.getFont().getHeight()*((g.getFont().stringWidth("购买后只对当前乘坐机体有效!"))/(Screen2.width-20)+3)),GameTables.textColors[0],GameTables.textColors[1],GameTables.textColors[2],GameTables.textColors[3],GameTables.textColors[4],GameTables.textColors[5],24);
				break;
			}
			g.setColor(150,150,150);
			// The outline height simplifies to the box height plus one font height, so it encloses
			// both the box and the grey strip under it.
			g.drawRect((Screen2.width/2)-115,Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2),(Screen2.width-10),(Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2))+(g.getFont().getHeight()*((g.getFont().stringWidth("购买后只对当前乘坐机体有效!"))/(Screen2.width-20)+3))-(Screen2.height/2-(g.getFont().getHeight()*3)-(g.getFont().getHeight()/2))+(g.getFont().getHeight()));
			break;
		}
	}
	/**
	 * Every tank zoom-in starts from a 15x15 size.
	 */
	private void resetTankFrame()
	{
		tankAnimW=15;tankAnimH=15;
	}
}
