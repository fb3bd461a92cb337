/*
 * Loads one map stage into static fields that every call replaces. loadStage clears all fields,
 * then loadResources loads eight fixed source sheets and takes mapping, actionTiles, layers,
 * actionTilesFrames and mapPosition from the TilesTables class numbered like the stage. loadStage
 * then cuts one tile image per mapping row from its sheet, with an optional mirror transform,
 * drops the sheets, and fills two byte tables shaped like actionTilesFrames and layers with each
 * entry's own index.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MapLoader
{
	/**
	 * Folder prefix handed to the image loader with each sheet file name.
	 */
	private static String		mapPath		= "/pic/map/";	// 地图文件路径

	/**
	 * One image per mapping row at the same index, rebuilt by each loadStage.
	 */
	protected static Image[]			tiles;						// 地图格

	/**
	 * Holds the eight source sheets in fixed slots that column 0 of a mapping row selects; set
	 * only while loadStage runs.
	 */
	private static Image[]				mapSource;					// 地图图片载体
	/**
	 * After loadStage, shaped like actionTilesFrames with each innermost entry holding its own
	 * index as a byte.
	 */
	private static byte[][][]			tilesRules;					// 地图规则表
	/**
	 * After loadStage, shaped like layers and filled the same way.
	 */
	private static byte[][][]			specialTilesRules;			// 特殊地图规则表
	/**
	 * One row per tile: sheet slot, then x, y, width and height of the region, plus an optional
	 * sixth transform code.
	 */
	private static short[][]			mapping;					// 地图映射
	public static short[]				actionTiles;				// 能作用于精灵的地图块
	public static short[][][]			layers;						// 地图层
	public static short[][][][]			actionTilesFrames;			// 可动的地图块
	public static int[][]				mapPosition;				// 地图存放的位置

	/**
	 * stage must be 1 to 31, the values loadResources handles; any other value leaves mapping
	 * null, so sizing tiles below throws NullPointerException.
	 */
	public static void loadStage(int stage)
	{
		// Nulling every field first means no table from the previous stage outlives this call, and
		// the gc request below can reclaim the old images before the new sheets are loaded.
		tiles = null;
		mapSource = null;
		tilesRules = null;
		specialTilesRules = null;
		mapping = null;
		actionTiles = null;
		layers = null;
		actionTilesFrames = null;
		mapPosition = null;
		System.gc();
		loadResources(stage); // 载入资源配置
		// tiles was cleared above and loadResources does not set it, so a fresh array with one
		// slot per mapping row is always made here.
		if (tiles == null)
		{// 格栈为空
			tiles = new Image[mapping.length]; // 集合
		}
		for (int tileIdx = 0; tileIdx < mapping.length; tileIdx++)
		{// 地图格遍栈
			// Rows with five columns, or an unknown code in column 5, keep TRANS_NONE.
			int mirror = Sprite.TRANS_NONE;
			if (mapping[tileIdx].length == 6)
			{// 是否翻转
				// Codes 2 and 5 give the same TRANS_MIRROR_ROT180; the default branch only prints,
				// leaving the tile untransformed.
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
					case 5:
						mirror = Sprite.TRANS_MIRROR_ROT180; // 镜像后旋转180
						break;
					default:
						System.out.println("Transform error!");
						break; // 旋转属性无效
				}
			}
			// Cuts the region from the sheet in slot mapping[i][0]; e.g. row {3, 16, 0, 16, 32}
			// takes a 16-by-32 block at (16, 0) from slot 3, and with code 1 or 3 the rotation
			// makes it 32 by 16. A region outside the sheet throws IllegalArgumentException, which
			// nothing here catches.
			tiles[tileIdx] = Image.createImage(mapSource[mapping[tileIdx][0]],
				mapping[tileIdx][1], mapping[tileIdx][2], mapping[tileIdx][3],
				mapping[tileIdx][4], mirror);
		}
		// The sheets are dropped once all tiles are cut, so any new use of mapSource must come
		// before this line.
		mapSource = null; // 清理地图载体
		// One rule table per actionTilesFrames entry, same nesting and lengths, filled with 0, 1,
		// 2 and so on; a three-frame entry gets {0, 1, 2}. The byte cast wraps past 127, so index
		// 128 is stored as -128.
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
		// Same identity fill over layers: tileId walks the first level, layerId the second and
		// dataIdx the third.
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
		// Second collection request, after the sheets and the previous stage's data are no longer
		// referenced here.
		System.gc();// 垃圾回收机制
	}

	/**
	 * An exception here is only logged, so loadStage carries on; fields not assigned yet stay
	 * null, and a null mapping, layers or actionTilesFrames then throws in loadStage.
	 */
	private static void loadResources(int stage)
	{
		try
		{
			// 地图资源路径
			if (mapSource == null)
			{
				// Always null when reached from loadStage; there are eight slots, so column 0 of
				// every mapping row must be 0 to 7.
				mapSource = new Image[8];
			}
			// The slot order is what mapping rows refer to; reordering these loads changes which
			// sheet every tile is cut from.
			mapSource[0] = Screen2.imageLoader.loadImage(mapPath, "dibaoceng1.png"); // 底层1
			mapSource[1] = Screen2.imageLoader.loadImage(mapPath, "dibiaocheng2.png"); // 底图层
			mapSource[2] = Screen2.imageLoader.loadImage(mapPath, "yingzi.png"); // 阴影层
			mapSource[3] = Screen2.imageLoader.loadImage(mapPath, "gongyong.png"); // 共用
			mapSource[4] = Screen2.imageLoader.loadImage(mapPath, "baozha.png"); // 爆炸
			mapSource[5] = Screen2.imageLoader.loadImage(mapPath, "kongbai.png"); // 空白
			mapSource[6] = Screen2.imageLoader.loadImage(mapPath, "daxingjianzhu.png"); // 大型建筑
			mapSource[7] = Screen2.imageLoader.loadImage(mapPath, "qiao.png"); // 桥
			// Each stage class fills the same five fields through the same five getters.
			// The static call fills mapping and the instance calls fill the rest, so adding a
			// stage means setting all five.
			switch (stage)
			{
				// The table object serves only the four instance getters; mapping comes from the
				// static newMapping and is assigned first, so if a later getter throws, mapping is
				// set while the fields after it stay null.
				case 1: // 第一关
					TilesTables1 stage1 = new TilesTables1();
					mapping = TilesTables1.newMapping(); // 底图映射
					actionTiles = stage1.getActionTiles(); // 可作用于精灵的地图块
					layers = stage1.getLayers(); // 底图规则表
					actionTilesFrames = stage1.getActionTilesFrames(); // 可动的地图块
					mapPosition = stage1.getMapPosition(); // 地图存放的位置
					break;
				// Case N must name TilesTablesN in all three places, the local's type, the
				// constructor and newMapping, or the stage loads another stage's tables.
				case 2: // 第二关
					TilesTables2 stage2 = new TilesTables2();
					mapping = TilesTables2.newMapping();
					actionTiles = stage2.getActionTiles();
					layers = stage2.getLayers();
					actionTilesFrames = stage2.getActionTilesFrames();
					mapPosition = stage2.getMapPosition();
					break;
				case 3: // 第三关
					TilesTables3 stage3 = new TilesTables3();
					mapping = TilesTables3.newMapping();
					actionTiles = stage3.getActionTiles();
					layers = stage3.getLayers();
					actionTilesFrames = stage3.getActionTilesFrames();
					mapPosition = stage3.getMapPosition();
					break;
				case 4: // 第四关
					 TilesTables4 stage4 = new TilesTables4();
					 mapping = TilesTables4.newMapping();
					 actionTiles = stage4.getActionTiles();
					 layers = stage4.getLayers();
					 actionTilesFrames = stage4.getActionTilesFrames();
					 mapPosition = stage4.getMapPosition();
					break;
				case 5: // 第五关
					TilesTables5 stage5 = new TilesTables5();
					mapping = TilesTables5.newMapping();
					actionTiles = stage5.getActionTiles();
					layers = stage5.getLayers();
					actionTilesFrames = stage5.getActionTilesFrames();
					mapPosition = stage5.getMapPosition();
					break;
				case 6: // 第六关
					TilesTables6 stage6 = new TilesTables6();
					mapping = TilesTables6.newMapping();
					actionTiles = stage6.getActionTiles();
					layers = stage6.getLayers();
					actionTilesFrames = stage6.getActionTilesFrames();
					mapPosition = stage6.getMapPosition();
					break;
				case 7: // 第七关
					TilesTables7 stage7 = new TilesTables7();
					mapping = TilesTables7.newMapping();
					actionTiles = stage7.getActionTiles();
					layers = stage7.getLayers();
					actionTilesFrames = stage7.getActionTilesFrames();
					mapPosition = stage7.getMapPosition();
					break;
				case 8: // 第八关
					TilesTables8 stage8 = new TilesTables8();
					mapping = TilesTables8.newMapping();
					actionTiles = stage8.getActionTiles();
					layers = stage8.getLayers();
					actionTilesFrames = stage8.getActionTilesFrames();
					mapPosition = stage8.getMapPosition();
					break;
				case 9: // 第九关
					TilesTables9 stage9 = new TilesTables9();
					mapping = TilesTables9.newMapping();
					actionTiles = stage9.getActionTiles();
					layers = stage9.getLayers();
					actionTilesFrames = stage9.getActionTilesFrames();
					mapPosition = stage9.getMapPosition();
					break;
				case 10: // 第十关
					// The TilesTables object is held only in a local, so once the case ends only
					// the arrays its getters returned stay reachable through these fields.
					TilesTables10 stage10 = new TilesTables10();
					mapping = TilesTables10.newMapping();
					actionTiles = stage10.getActionTiles();
					layers = stage10.getLayers();
					actionTilesFrames = stage10.getActionTilesFrames();
					mapPosition = stage10.getMapPosition();
					break;
				case 11: // 第十一关
					TilesTables11 stage11 = new TilesTables11();
					mapping = TilesTables11.newMapping();
					actionTiles = stage11.getActionTiles();
					layers = stage11.getLayers();
					actionTilesFrames = stage11.getActionTilesFrames();
					mapPosition = stage11.getMapPosition();
					break;
				case 12: // 第十二关
					TilesTables12 stage12 = new TilesTables12();
					mapping = TilesTables12.newMapping();
					actionTiles = stage12.getActionTiles();
					layers = stage12.getLayers();
					actionTilesFrames = stage12.getActionTilesFrames();
					mapPosition = stage12.getMapPosition();
					break;
				case 13: // 第十三关
					TilesTables13 stage13 = new TilesTables13();
					mapping = TilesTables13.newMapping();
					actionTiles = stage13.getActionTiles();
					layers = stage13.getLayers();
					actionTilesFrames = stage13.getActionTilesFrames();
					mapPosition = stage13.getMapPosition();
					break;
				case 14: // 第十四关
					TilesTables14 stage14 = new TilesTables14();
					mapping = TilesTables14.newMapping();
					actionTiles = stage14.getActionTiles();
					layers = stage14.getLayers();
					actionTilesFrames = stage14.getActionTilesFrames();
					mapPosition = stage14.getMapPosition();
					break;
				case 15: // 第十五关
					TilesTables15 stage15 = new TilesTables15();
					mapping = TilesTables15.newMapping();
					actionTiles = stage15.getActionTiles();
					layers = stage15.getLayers();
					actionTilesFrames = stage15.getActionTilesFrames();
					mapPosition = stage15.getMapPosition();
					break;
				case 16: // 第十六关
					TilesTables16 stage16 = new TilesTables16();
					mapping = TilesTables16.newMapping();
					actionTiles = stage16.getActionTiles();
					layers = stage16.getLayers();
					actionTilesFrames = stage16.getActionTilesFrames();
					mapPosition = stage16.getMapPosition();
					break;
				case 17: // 第十七关
					TilesTables17 stage17 = new TilesTables17();
					mapping = TilesTables17.newMapping();
					actionTiles = stage17.getActionTiles();
					layers = stage17.getLayers();
					actionTilesFrames = stage17.getActionTilesFrames();
					mapPosition = stage17.getMapPosition();
					break;
				case 18: // 第十八关
					TilesTables18 stage18 = new TilesTables18();
					mapping = TilesTables18.newMapping();
					actionTiles = stage18.getActionTiles();
					layers = stage18.getLayers();
					actionTilesFrames = stage18.getActionTilesFrames();
					mapPosition = stage18.getMapPosition();
					break;
				case 19: // 第十九关
					// loadStage never reads actionTiles or mapPosition; they are only stored in
					// the public fields.
					TilesTables19 stage19 = new TilesTables19();
					mapping = TilesTables19.newMapping();
					actionTiles = stage19.getActionTiles();
					layers = stage19.getLayers();
					actionTilesFrames = stage19.getActionTilesFrames();
					mapPosition = stage19.getMapPosition();
					break;
				case 20: // 第二十关
					TilesTables20 stage20 = new TilesTables20();
					mapping = TilesTables20.newMapping();
					actionTiles = stage20.getActionTiles();
					layers = stage20.getLayers();
					actionTilesFrames = stage20.getActionTilesFrames();
					mapPosition = stage20.getMapPosition();
					break;
				case 21: // 第二十一关
					TilesTables21 stage21 = new TilesTables21();
					mapping = TilesTables21.newMapping();
					actionTiles = stage21.getActionTiles();
					layers = stage21.getLayers();
					actionTilesFrames = stage21.getActionTilesFrames();
					mapPosition = stage21.getMapPosition();
					break;
				case 22: // 第二十二关
					TilesTables22 stage22 = new TilesTables22();
					mapping = TilesTables22.newMapping();
					actionTiles = stage22.getActionTiles();
					layers = stage22.getLayers();
					actionTilesFrames = stage22.getActionTilesFrames();
					mapPosition = stage22.getMapPosition();
					break;
				case 23: // 第二十三关
					TilesTables23 stage23 = new TilesTables23();
					mapping = TilesTables23.newMapping();
					actionTiles = stage23.getActionTiles();
					layers = stage23.getLayers();
					actionTilesFrames = stage23.getActionTilesFrames();
					mapPosition = stage23.getMapPosition();
					break;
				case 24: // 第二十四关
					TilesTables24 stage24 = new TilesTables24();
					mapping = TilesTables24.newMapping();
					actionTiles = stage24.getActionTiles();
					layers = stage24.getLayers();
					actionTilesFrames = stage24.getActionTilesFrames();
					mapPosition = stage24.getMapPosition();
					break;
				case 25: // 第二十五关
					TilesTables25 stage25 = new TilesTables25();
					mapping = TilesTables25.newMapping();
					actionTiles = stage25.getActionTiles();
					layers = stage25.getLayers();
					actionTilesFrames = stage25.getActionTilesFrames();
					mapPosition = stage25.getMapPosition();
					break;
				case 26: // 第二十六关
					TilesTables26 stage26 = new TilesTables26();
					mapping = TilesTables26.newMapping();
					actionTiles = stage26.getActionTiles();
					layers = stage26.getLayers();
					actionTilesFrames = stage26.getActionTilesFrames();
					mapPosition = stage26.getMapPosition();
					break;
				case 27: // 第二十七关
					TilesTables27 stage27 = new TilesTables27();
					mapping = TilesTables27.newMapping();
					actionTiles = stage27.getActionTiles();
					layers = stage27.getLayers();
					actionTilesFrames = stage27.getActionTilesFrames();
					mapPosition = stage27.getMapPosition();
					break;
				case 28: // 第二十八关
					TilesTables28 stage28 = new TilesTables28();
					mapping = TilesTables28.newMapping();
					actionTiles = stage28.getActionTiles();
					layers = stage28.getLayers();
					actionTilesFrames = stage28.getActionTilesFrames();
					mapPosition = stage28.getMapPosition();
					break;
				case 29: // 第二十九关
					TilesTables29 stage29 = new TilesTables29();
					mapping = TilesTables29.newMapping();
					actionTiles = stage29.getActionTiles();
					layers = stage29.getLayers();
					actionTilesFrames = stage29.getActionTilesFrames();
					mapPosition = stage29.getMapPosition();
					break;
				case 30: // 第三十关
					TilesTables30 stage30 = new TilesTables30();
					mapping = TilesTables30.newMapping();
					actionTiles = stage30.getActionTiles();
					layers = stage30.getLayers();
					actionTilesFrames = stage30.getActionTilesFrames();
					mapPosition = stage30.getMapPosition();
					break;
				// Stage 31 is the last case; a new stage needs its own case here and a TilesTables
				// class giving newMapping and the four getters.
				case 31: // 第三十一关
					TilesTables31 stage31 = new TilesTables31();
					mapping = TilesTables31.newMapping();
					actionTiles = stage31.getActionTiles();
					layers = stage31.getLayers();
					actionTilesFrames = stage31.getActionTilesFrames();
					mapPosition = stage31.getMapPosition();
					// There is no default branch, so an unlisted stage leaves the five fields null
					// from loadStage's reset.
					break;
			}
		}
		catch (Exception e)
		{
			// Only the message is logged, without the stage number.
			Screen2.log(e.getMessage());
		}
	}
}
