package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Builds one stage's tile images and lookup tables into static fields; only one stage's data is
 * held at a time.
 */
public final class MapLoader
{
	private static String		mapPath		= "/pic/map/";	// 地图文件路径

	protected static Image[]			tiles;						// 地图格

	private static Image[]				mapSource;					// 地图图片载体
	private static byte[][][]			tilesRules;					// 地图规则表
	private static byte[][][]			specialTilesRules;			// 特殊地图规则表
	private static short[][]			mapping;					// 地图映射
	public static short[]				actionTiles;				// 能作用于精灵的地图块
	public static short[][][]			layers;						// 地图层
	public static short[][][][]			actionTilesFrames;			// 可动的地图块
	public static int[][]				mapPosition;				// 地图存放的位置

	/**
	 * Each call drops every table of the previous stage first, so a stage's data never mixes with
	 * another's. A stage number outside 1 to 31 loads no tables, and the later dereferences of
	 * mapping, actionTilesFrames and layers then throw NullPointerException.
	 */
	public static void loadStage(int stage)
	{
		tiles = null;
		mapSource = null;
		tilesRules = null;
		specialTilesRules = null;
		mapping = null;
		actionTiles = null;
		layers = null;
		actionTilesFrames = null;
		mapPosition = null;
		// Runs before the new images load so the old stage's images can be freed first on a small
		// heap.
		System.gc();
		int zone = stage;
		loadResources(zone); // 载入资源配置
		// Always true here, because tiles was set to null above; one image slot is made per
		// mapping row.
		if (tiles == null)
		{// 格栈为空
			tiles = new Image[mapping.length]; // 集合
		}
		// A mapping row is {source image index, x, y, width, height} with an optional sixth
		// transform code. With row {3, 16, 0, 24, 24}, tile is a 24x24 region cut from
		// mapSource[3] at (16, 0).
		for (int tileIdx = 0; tileIdx < mapping.length; tileIdx++)
		{// 地图格遍栈
			// Rows with five entries, or with an unknown sixth code, are cut untransformed (0 is
			// Sprite.TRANS_NONE).
			int mirror = 0;
			if (mapping[tileIdx].length == 6)
			{// 是否翻转
				switch (mapping[tileIdx][5])
				{
					case 1:
						mirror = Sprite.TRANS_MIRROR_ROT270; // 镜像后旋转270
						break;
					case 2:
						mirror = Sprite.TRANS_MIRROR_ROT180; // 镜像后旋转180
						break;
					case 3:
						mirror = Sprite.TRANS_MIRROR_ROT90; // 镜像后旋转90
						break;
					case 4:
						mirror = Sprite.TRANS_MIRROR; // 水平翻转
						break;
					// Codes 2 and 5 give the same transform.
					case 5:
						mirror = Sprite.TRANS_MIRROR_ROT180; // 镜像后旋转180
						break;
					default:
						System.out.println("Transform error!");
						break; // 旋转属性无效
				}
			}
			// Throws if the region lies outside the source image or the source index is 8 or more,
			// since mapSource has eight slots.
			tiles[tileIdx] = Image.createImage(mapSource[mapping[tileIdx][0]],
				mapping[tileIdx][1], mapping[tileIdx][2], mapping[tileIdx][3],
				mapping[tileIdx][4], mirror);
		}
		// The cut tiles no longer need the full source images, so they are released before the
		// rule tables are allocated.
		mapSource = null; // 清理地图载体
		// Gives each entry of actionTilesFrames a byte array of the same shape, holding its own
		// position 0, 1, 2, and so on. Positions above 127 wrap to negative values in the byte
		// cast.
		tilesRules = new byte[actionTilesFrames.length][][]; // 可动地图块的规则表
		for (int outIdx = 0; outIdx < actionTilesFrames.length; outIdx++)
		{
			tilesRules[outIdx] = new byte[actionTilesFrames[outIdx].length][];
			for (int midIdx = 0; midIdx < actionTilesFrames[outIdx].length; midIdx++)
			{
				tilesRules[outIdx][midIdx] = new byte[actionTilesFrames[outIdx][midIdx].length];
				for (int inlineIdx = 0; inlineIdx < tilesRules[outIdx][midIdx].length; inlineIdx++)
				{
					tilesRules[outIdx][midIdx][inlineIdx] = (byte) inlineIdx;
				}
			}
		}
		// Same identity fill for layers: position n of every layer row holds n, with the same wrap
		// above 127.
		specialTilesRules = new byte[layers.length][][]; // 地图层的规则表
		for (int tileId = 0; tileId < layers.length; tileId++)
		{
			specialTilesRules[tileId] = new byte[layers[tileId].length][];
			for (int layerId = 0; layerId < layers[tileId].length; layerId++)
			{
				specialTilesRules[tileId][layerId] = new byte[layers[tileId][layerId].length];
				for (int dataIdx = 0; dataIdx < specialTilesRules[tileId][layerId].length; dataIdx++)
				{
					specialTilesRules[tileId][layerId][dataIdx] = (byte) dataIdx;
				}
			}
		}
		System.gc();// 垃圾回收机制
	}

	/**
	 * Fills mapSource and the per-stage tables. Any exception is only logged, so loadStage then
	 * works on whatever fields were set before the failure.
	 */
	private static void loadResources(int _stage)
	{
		try
		{
			// 地图资源路径
			if (mapSource == null)
			{
				// Eight slots, one per file below; the index order is the source index used in
				// column 0 of mapping rows.
				mapSource = new Image[8];
			}
			mapSource[0] = Screen2.levels.loadImage(mapPath, "dibaoceng1.png"); // 底层1
			mapSource[1] = Screen2.levels.loadImage(mapPath, "dibiaocheng2.png"); // 底图层
			mapSource[2] = Screen2.levels.loadImage(mapPath, "yingzi.png"); // 阴影层
			mapSource[3] = Screen2.levels.loadImage(mapPath, "gongyong.png"); // 共用
			mapSource[4] = Screen2.levels.loadImage(mapPath, "baozha.png"); // 爆炸
			mapSource[5] = Screen2.levels.loadImage(mapPath, "kongbai.png"); // 空白
			mapSource[6] = Screen2.levels.loadImage(mapPath, "daxingjianzhu.png"); // 大型建筑
			mapSource[7] = Screen2.levels.loadImage(mapPath, "qiao.png"); // 桥
			// Each stage class fills the same five fields, though under different getter names.
			// The static call fills mapping and the instance calls fill the rest, so adding a
			// stage means setting all five.
			switch (_stage)
			{
				case 1: // 第一关
					TilesTables1 stage1 = new TilesTables1();
					mapping = TilesTables1.newIndexMap(); // 底图映射
					actionTiles = stage1.getIndexMap(); // 可作用于精灵的地图块
					layers = stage1.getRules(); // 底图规则表
					actionTilesFrames = stage1.getTransitions(); // 可动的地图块
					mapPosition = stage1.getPackedRules(); // 地图存放的位置
					break;
				case 2: // 第二关
					ParserTables2 stage2 = new ParserTables2();
					mapping = ParserTables2.defaultLookupTable();
					actionTiles = stage2.getLookupTable();
					layers = stage2.getRuleTable();
					actionTilesFrames = stage2.getTransitionTables();
					mapPosition = stage2.getPackedActions();
					break;
				case 3: // 第三关
					ParserTables7 stage3 = new ParserTables7();
					mapping = ParserTables7.createTable();
					actionTiles = stage3.getCodeMap();
					layers = stage3.getTransitions();
					actionTilesFrames = stage3.getRules();
					mapPosition = stage3.getActionTable();
					break;
				case 4: // 第四关
					 TilesTables4 stage4 = new TilesTables4();
					 mapping = TilesTables4.createCodes();
					 actionTiles = stage4.getCodes();
					 layers = stage4.getRules();
					 actionTilesFrames = stage4.getTransitions();
					 mapPosition = stage4.getFlags();
					break;
				case 5: // 第五关
					TilesTables5 stage5 = new TilesTables5();
					mapping = TilesTables5.createDefaultTable();
					actionTiles = stage5.getSparseMap();
					layers = stage5.getPrefixTable();
					actionTilesFrames = stage5.getTransitionTable();
					mapPosition = stage5.getActionTable();
					break;
				case 6: // 第六关
					CodeTables stage6 = new CodeTables();
					mapping = CodeTables.newShortTable();
					actionTiles = stage6.getShortTable();
					layers = stage6.getStateTransitions();
					actionTilesFrames = stage6.getRuleTable();
					mapPosition = stage6.getPackedTable();
					break;
				case 7: // 第七关
					TransitionTables3 stage7 = new TransitionTables3();
					mapping = TransitionTables3.createDefaultTable();
					actionTiles = stage7.getMappingTable();
					layers = stage7.getPrefixTable();
					actionTilesFrames = stage7.getTransitionTable();
					mapPosition = stage7.getRuleTable();
					break;
				case 8: // 第八关
					ParserTables3 stage8 = new ParserTables3();
					mapping = ParserTables3.loadAuxTable();
					actionTiles = stage8.getCodeMap();
					layers = stage8.getBaseRules();
					actionTilesFrames = stage8.getRuleSets();
					mapPosition = stage8.getPackedActions();
					break;
				case 9: // 第九关
					TilesTables9 stage9 = new TilesTables9();
					mapping = TilesTables9.defaultTable();
					actionTiles = stage9.getCodeIndex();
					layers = stage9.getInitialStates();
					actionTilesFrames = stage9.getTransitions();
					mapPosition = stage9.getRules();
					break;
				case 10: // 第十关
					ParserTables4 stage10 = new ParserTables4();
					mapping = ParserTables4.createSymbolMap();
					actionTiles = stage10.getSymbolMap();
					layers = stage10.getTokenTable();
					actionTilesFrames = stage10.getActionTable();
					mapPosition = stage10.getOpcodeTable();
					break;
				case 11: // 第十一关
					TilesTables11 stage11 = new TilesTables11();
					mapping = TilesTables11.createDefaultRows();
					actionTiles = stage11.getSymbolMap();
					layers = stage11.getHeadTable();
					actionTilesFrames = stage11.getStateTable();
					mapPosition = stage11.getActionTable();
					break;
				case 12: // 第十二关
					TilesTables12 stage12 = new TilesTables12();
					mapping = TilesTables12.getDefaultActions();
					actionTiles = stage12.getActionCodes();
					layers = stage12.getStartRules();
					actionTilesFrames = stage12.getProductionRules();
					mapPosition = stage12.getTransitionTable();
					break;
				case 13: // 第十三关
					TilesTables13 stage13 = new TilesTables13();
					mapping = TilesTables13.loadDefaultSymbols();
					actionTiles = stage13.getSymbolMap();
					layers = stage13.getStateTable();
					actionTilesFrames = stage13.getTransitionTable();
					mapPosition = stage13.getPackedTable();
					break;
				case 14: // 第十四关
					TilesTables14 stage14 = new TilesTables14();
					mapping = TilesTables14.loadDefaultTable();
					actionTiles = stage14.getCodeMap();
					layers = stage14.getRootTable();
					actionTilesFrames = stage14.getTransitionTable();
					mapPosition = stage14.getFlagTable();
					break;
				case 15: // 第十五关
					TilesTables15 stage15 = new TilesTables15();
					mapping = TilesTables15.createDefaultTable();
					actionTiles = stage15.getCodeMap();
					layers = stage15.getStartStates();
					actionTilesFrames = stage15.getTransitionTable();
					mapPosition = stage15.getPackedRules();
					break;
				case 16: // 第十六关
					ParserTables6 stage16 = new ParserTables6();
					mapping = ParserTables6.loadCodeMap();
					actionTiles = stage16.getCodeMap();
					layers = stage16.getStateTransitions();
					actionTilesFrames = stage16.getActionTables();
					mapPosition = stage16.getPackedRules();
					break;
				case 17: // 第十七关
					DecodeTables stage17 = new DecodeTables();
					mapping = DecodeTables.defaultRowTable();
					actionTiles = stage17.getCodeMap();
					layers = stage17.getPatternTable();
					actionTilesFrames = stage17.getTransitionTable();
					mapPosition = stage17.getPackedTable();
					break;
				case 18: // 第十八关
					TilesTables18 stage18 = new TilesTables18();
					mapping = TilesTables18.createDefaultCodes();
					actionTiles = stage18.getCodes();
					layers = stage18.getPrefixRules();
					actionTilesFrames = stage18.getStateRules();
					mapPosition = stage18.getActionTable();
					break;
				case 19: // 第十九关
					TilesTables19 stage19 = new TilesTables19();
					mapping = TilesTables19.newBaseTable();
					actionTiles = stage19.getCodeMap();
					layers = stage19.getInitialStates();
					actionTilesFrames = stage19.getTransitionTable();
					mapPosition = stage19.getTokenRules();
					break;
				case 20: // 第二十关
					ParserTables9 stage20 = new ParserTables9();
					mapping = ParserTables9.defaultSymbolMap();
					actionTiles = stage20.getSymbolMap();
					layers = stage20.getTransitionTable();
					actionTilesFrames = stage20.getProductionTable();
					mapPosition = stage20.getActionTable();
					break;
				case 21: // 第二十一关
					TilesTables21 stage21 = new TilesTables21();
					mapping = TilesTables21.defaultCodes();
					actionTiles = stage21.getCodeMap();
					layers = stage21.getBaseTable();
					actionTilesFrames = stage21.getTransitionTable();
					mapPosition = stage21.getPackedTable();
					break;
				case 22: // 第二十二关
					TilesTables22 stage22 = new TilesTables22();
					mapping = TilesTables22.loadValueTable();
					actionTiles = stage22.getCodeMap();
					layers = stage22.getPrefixTable();
					actionTilesFrames = stage22.getTransitionTable();
					mapPosition = stage22.getAttributeTable();
					break;
				case 23: // 第二十三关
					CodeTables2 stage23 = new CodeTables2();
					mapping = CodeTables2.loadDefaultSymbolMap();
					actionTiles = stage23.getSymbolMap();
					layers = stage23.getPrefixTable();
					actionTilesFrames = stage23.getTransitionTable();
					mapPosition = stage23.getFlagTable();
					break;
				case 24: // 第二十四关
					AutomatonTables stage24 = new AutomatonTables();
					mapping = AutomatonTables.defaultTable();
					actionTiles = stage24.getCodeMap();
					layers = stage24.getPrefixTable();
					actionTilesFrames = stage24.getStateTable();
					mapPosition = stage24.getTransitionFlags();
					break;
				case 25: // 第二十五关
					StateTables3 stage25 = new StateTables3();
					mapping = StateTables3.createDefaultCodeMap();
					actionTiles = stage25.getCodeMap();
					layers = stage25.getRootStates();
					actionTilesFrames = stage25.getStateTable();
					mapPosition = stage25.getPackedRules();
					break;
				case 26: // 第二十六关
					TilesTables26 stage26 = new TilesTables26();
					mapping = TilesTables26.getSourceTable();
					actionTiles = stage26.getSymbolMap();
					layers = stage26.getStartTable();
					actionTilesFrames = stage26.getStateTables();
					mapPosition = stage26.getCharClasses();
					break;
				case 27: // 第二十七关
					TilesTables27 stage27 = new TilesTables27();
					mapping = TilesTables27.defaultLookup();
					actionTiles = stage27.getLookup();
					layers = stage27.getPrefixTable();
					actionTilesFrames = stage27.getStateTable();
					mapPosition = stage27.getRules();
					break;
				case 28: // 第二十八关
					ParserTables10 stage28 = new ParserTables10();
					mapping = ParserTables10.createDefaultTable();
					actionTiles = stage28.getCodeMap();
					layers = stage28.getFirstTable();
					actionTilesFrames = stage28.getTransitionTable();
					mapPosition = stage28.getRowTable();
					break;
				case 29: // 第二十九关
					CodeTables3 stage29 = new CodeTables3();
					mapping = CodeTables3.createDefaultTable();
					actionTiles = stage29.getCodeMap();
					layers = stage29.getLeadTables();
					actionTilesFrames = stage29.getTransitionTables();
					mapPosition = stage29.getClassTable();
					break;
				case 30: // 第三十关
					TilesTables30 stage30 = new TilesTables30();
					mapping = TilesTables30.defaultCodeMap();
					actionTiles = stage30.getCodeMap();
					layers = stage30.getRowTable();
					actionTilesFrames = stage30.getStateTable();
					mapPosition = stage30.getIntTable();
					break;
				case 31: // 第三十一关
					TilesTables31 stage31 = new TilesTables31();
					mapping = TilesTables31.createTable();
					actionTiles = stage31.getCodeMap();
					layers = stage31.getClusterTable();
					actionTilesFrames = stage31.getTransitionTable();
					mapPosition = stage31.getLengthTable();
					break;
			}
		}
		catch (Exception e)
		{
			Screen2.log(e.getMessage());
		}
	}
}
