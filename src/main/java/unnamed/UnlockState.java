package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the unlock stage in a record store of its own: 0 at first, raised to 1 and 2 only by a
 * paid SMS purchase (SmsPurchaseCanvas).
 */
final class UnlockState
{
	private static UnlockState	instance;
	private RecordStore			recordStore	= null;
	private String				storeName	= "TJKCUNLOCKSTATE";
	private int					stage		= 0;

	/**
	 * Reads record 1, or writes it when the store is empty; a failure leaves stage 0.
	 */
	private UnlockState()
	{
		try
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			// Record IDs start at 1, and the first record added to a new store gets ID 1, so
			// record 1 is the one save(true) wrote.
			if (recordStore.getNumRecords() > 0)
			{
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(1)));
				stage = dis.readInt();
				dis.close();
			}
			else
			{
				// Writes stage 0 as record 1, so later setStage calls have a record to overwrite.
				save(true);
			}
		}
		catch (Exception e)
		{
			Screen2.log("UnlockState RMS : " + e.getMessage());
		}
	}

	static UnlockState getInstance()
	{
		if (instance == null)
		{
			instance = new UnlockState();
		}
		return instance;
	}

	int getStage()
	{
		return stage;
	}

	void setStage(int stage)
	{
		this.stage = stage;
		// A failed write is only logged; the new stage still holds in memory for this run.
		save(false);
	}

	/**
	 * With add set a new record is added, otherwise record 1 is overwritten.
	 */
	private void save(boolean add)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(stage);
			byte[] data = baos.toByteArray();
			if (add)
			{
				recordStore.addRecord(data, 0, data.length);
			}
			else
			{
				recordStore.setRecord(1, data, 0, data.length);
			}
			dos.close();
		}
		catch (Exception e)
		{
			Screen2.log("UnlockState save : " + e.getMessage());
		}
	}
}
