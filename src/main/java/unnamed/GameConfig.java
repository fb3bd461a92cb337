/*
 * Stores game state (level, gold, upgrade level and four comma-separated number lists) in one MIDP
 * record-store record via one shared instance. getInstance builds it on first use; the constructor
 * opens the store and reads record 1, or adds the defaults as a new record when the store is
 * empty. Every setter changes its field and calls save, which rewrites record 1 in full, so save's
 * write order and the constructor's read order must match. List getters parse strings into
 * fixed-size int arrays; list setters rebuild them with a comma after each value.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Keeps the game configuration in a record store.
 * 
 * It uses the singleton pattern to ensure only one instance of the config is
 * existing.
 * 
 */
public final class GameConfig
{
	private static RecordStore	recordStore	= null;						// 记录存储，设置为静态变量，保证用同一个记录存储
	private static GameConfig	instance;								// 单例，有且只有一个游戏配置对象
	private String				storeName	= "TJKCGAMECONFIG";
	private int					level		= 0;						// 当前关卡
	private int					gold		= 0;						// 金币
	/**
	 * advanceUpgrade raises this to at most 11; the default 4 matches the single 1 at index 4 of
	 * towerUpgradeString, since level n unlocks tower id n + 1, which is index n.
	 */
	private int					upgradeLevel = 4;						// 升级等级，默认为4
	private String				towerUpgradeString = "0,0,0,0,1,0,0,0,0,0,0,0";
	private int					towerUpgradeCount = 12;
	private String				itemCountString = "0,0,0,0,0,0,0,0,0,0,0,0";
	private String				towerSlotString = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
	/**
	 * towerSlotCount and buildStateCount size the arrays the getters return; a stored string with
	 * more comma-terminated values than that makes the getter throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int					towerSlotCount = 48;
	private String				buildStateString = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,";
	private int					buildStateCount = 60;

	/**
	 * Constructor
	 */
	private GameConfig()
	{
		String errors = "";
		try
		{
			// open the record store
			if (recordStore == null)
				recordStore = RecordStore.openRecordStore(storeName, true);

			// check if this is the first time
			int count = recordStore.getNumRecords();
			// A non-empty store is taken to hold the config as record 1; an empty store gets the
			// defaults through save(true), and as the first record added it receives id 1, which
			// later save(false) calls overwrite.
			if (count > 0)
			{
				try
				{
					// Reads must follow save's write order: three ints, then four UTF strings with
					// itemCountString last.
					ByteArrayInputStream bais = new ByteArrayInputStream(recordStore
							.getRecord(1));
					DataInputStream dis = new DataInputStream(bais);
					level = dis.readInt();					
					gold = dis.readInt();
					upgradeLevel = dis.readInt();
					towerUpgradeString = dis.readUTF();
					towerSlotString = dis.readUTF();
					buildStateString = dis.readUTF();
					itemCountString = dis.readUTF();					
					dis.close();
					bais.close();
				}
				catch (RecordStoreNotOpenException e)
				{
					errors += e.getMessage() + "\n";
				}
				catch (InvalidRecordIDException e)
				{
					errors += e.getMessage() + "\n";
				}
				catch (RecordStoreException e)
				{
					errors += e.getMessage() + "\n";
				}
				catch (IOException e)
				{
					// An IOException such as EOFException from a shorter record leaves the fields
					// read before it loaded and the rest at their defaults.
					errors += e.getMessage() + "\n";
				}
			}
			else
			{
				// first time, need to save a blank record
				save(true);
			}
		}
		catch (RecordStoreFullException e)
		{
			errors += e.getMessage() + "\n";
		}
		catch (RecordStoreNotFoundException e)
		{
			errors += e.getMessage() + "\n";
		}
		catch (RecordStoreException e)
		{
			errors += e.getMessage() + "\n";
		}
		finally
		{
			if (!errors.trim().equals(""))
			{
				Screen2.log("GAMECONFIG.java RMS : " + errors);
			}
		}
	}

	/**
	 * Singleton Pattern
	 */
	public static GameConfig getInstance()
	{
		if (instance == null)
		{
			instance = new GameConfig();
		}
		return instance;
	}

	/**
	 * Writes the config to the record store. With add set a new record is
	 * added, otherwise record 1 is overwritten.
	 */
	private void save(boolean add)
	{
		String errors = "";
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(level);			
			dos.writeInt(gold);
			dos.writeInt(upgradeLevel);
			dos.writeUTF(towerUpgradeString);
			dos.writeUTF(towerSlotString);
			dos.writeUTF(buildStateString);
			dos.writeUTF(itemCountString);
			byte[] data = baos.toByteArray();
			// add is true only from the constructor on an empty store; otherwise record 1 is
			// replaced whole, so a single setter call rewrites every field.
			if (add)
			{
				recordStore.addRecord(data, 0, data.length);
			}
			else
			{
				recordStore.setRecord(1, data, 0, data.length);
			}

			dos.close();
			baos.close();
		}
		catch (IOException e)
		{
			errors += e.getMessage() + "\n";
		}
		catch (RecordStoreNotOpenException e)
		{
			errors += e.getMessage() + "\n";
		}
		catch (RecordStoreFullException e)
		{
			errors += e.getMessage() + "\n";
		}
		catch (RecordStoreException e)
		{
			errors += e.getMessage() + "\n";
		}
		finally
		{
			// The finally block logs all current field values even when the write failed, then any
			// collected errors.
			Screen2.log("==DB====DB====DB====DB====DB====DB====DB====DB====DB==");
			Screen2.log(level + "");			
			Screen2.log(gold + "");
			Screen2.log(upgradeLevel + "");
			Screen2.log(towerUpgradeString);
			Screen2.log(towerSlotString);
			Screen2.log(buildStateString);
			Screen2.log(itemCountString);
			Screen2.log("==DB====DB====DB====DB====DB====DB====DB====DB====DB==");
			if (!errors.trim().equals(""))
			{
				Screen2.log("GAMECONFIG.java save : " + errors);
			}
		}
	}

	/**
	 * Reset the game config to its defaults and save it
	 */
	public final void reset()
	{
		// Uses save(false), so record 1 must already exist, which the constructor arranged; any
		// exception is only logged.
		try
		{
			// default settings for a new game
			level = 0;			
			gold = 0;
			upgradeLevel = 4;
			towerUpgradeString = "0,0,0,0,1,0,0,0,0,0,0,0";
			itemCountString = "0,0,0,0,0,0,0,0,0,0,0,0";
			// The reset slot string holds 5, 8, 4, 7 at indices 16 to 19, unlike the all-zero
			// field default, so first-run and reset slots differ.
			towerSlotString = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5,8,4,7,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			buildStateString = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,";
			// sync with RMS
			save(false);
		}
		catch (Exception e)
		{
			Screen2.log(e.getMessage());
		}
	}

	public final int getUpgradeLevel()
	{
		return upgradeLevel;
	}

	public final void setUpgradeLevel(int upgradeLevel)
	{
		this.upgradeLevel = upgradeLevel;
		save(false);
	}

	public final void advanceUpgrade()
	{   // 如果已经是最高级，就不能再升级了	
		// From 4 the new level is 5 and tower id 6 (index 5) is unlocked; from 10 it becomes 11
		// and unlocks id 12, the last id accepted; at 11 nothing changes.
		if(upgradeLevel<11)
		{
			int newUpgradeLevel = upgradeLevel + 1;
			// 解锁新等级对应的塔升级
			unlockTowerUpgrade(newUpgradeLevel+1);
			// 保存新等级
			setUpgradeLevel(newUpgradeLevel);
		}		
	}

	public final int[] getTowerSlots()
	{
		// 只解析以逗号结尾的值
		int[] towerSlots = new int[towerSlotCount];
		// Each pass parses the text before the next comma and then cuts it off with that comma;
		// text after the last comma is never parsed, so '3,4,5' yields {3, 4, 0, ...}, and an
		// empty piece as in '1,,2,' throws NumberFormatException.
		int i = 0;
		String temp = towerSlotString;
		while (temp.indexOf(",") != -1)
		{
			towerSlots[i] = Integer.parseInt(temp.substring(0, temp.indexOf(",")));
			temp = temp.substring(temp.indexOf(",") + 1);
			i++;
		}
		return towerSlots;
	}

	public final void setTowerSlots(int[] towerSlots)
	{
		String temp = "";
		// Each value gets a trailing comma, so {5, 8} becomes '5,8,' and getTowerSlots parses
		// every value back.
		for (int i = 0; i < towerSlots.length; i++)
		{
			temp += towerSlots[i] + ",";
		}
		towerSlotString = temp;
		save(false);
	}

	public final int[] getBuildStates()
	{
		// Same parsing as getTowerSlots, into buildStateCount entries.
		int[] buildStates = new int[buildStateCount];
		int i = 0;
		String temp = buildStateString;
		while (temp.indexOf(",") != -1)
		{
			buildStates[i] = Integer.parseInt(temp.substring(0, temp.indexOf(",")));
			temp = temp.substring(temp.indexOf(",") + 1);
			i++;
		}
		return buildStates;
	}

	public final void setBuildStates(int[] newBuildStates)
	{
		String temp = "";
		for (int i = 0; i < newBuildStates.length; i++)
		{
			temp += newBuildStates[i] + ",";
		}
		buildStateString = temp;
		save(false);
	}

	public final int[] getTowerUpgrades()
	{
		// Same parsing into 12 entries; index i holds the flag for tower id i + 1, which
		// unlockTowerUpgrade sets to 1.
		int[] towerUpgrades = new int[towerUpgradeCount];
		int i = 0;
		String temp = towerUpgradeString;
		while (temp.indexOf(",") != -1)
		{
			towerUpgrades[i] = Integer.parseInt(temp.substring(0, temp.indexOf(",")));
			temp = temp.substring(temp.indexOf(",") + 1);
			i++;
		}
		return towerUpgrades;
	}

	public final void setTowerUpgrades(int[] towerUpgrades)
	{
		String temp = "";
		for (int i = 0; i < towerUpgrades.length; i++)
		{
			temp += towerUpgrades[i] + ",";
		}
		towerUpgradeString = temp;
		save(false);
	}

	public final int getLevel()
	{
		return level;
	}
	/**
	 * 保存当前关卡
	 * @param level
	 */
	public final void setLevel(int level)
	{
		this.level = level;
		save(false);
	}

	public final int getGold()
	{
		return gold;
	}
	/**
	 * 保存最新的金币个数
	 * @param gold
	 */
	public final void setGold(int gold)
	{
		this.gold = gold;
		save(false);
	}
	/*
	 * 解锁塔的升级，towerId 从1开始
	 */
	public static void unlockTowerUpgrade(int towerId)
	{
		// validate tower index
		if (towerId > 0 && towerId <= 12)
		{
			// load current state
			int[] upgrades = getInstance().getTowerUpgrades();	
			// set upgrade
			upgrades[towerId - 1] = 1;
			// save to RMS
			getInstance().setTowerUpgrades(upgrades);
		}
	}
}
