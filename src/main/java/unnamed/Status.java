/*
 * Saves and restores the static progress fields of Camera as one record of a MIDP record store.
 * refresh writes, for each of the 29 stations, its locked flag, best time and trips done, then the
 * chosen station and the three values, and stores the bytes as record 1. load reads the same
 * fields back in the same order. If no store exists yet, the new game that Camera set up stays.
 * The record has no field tags, so both methods must keep the same field order and the same
 * station count.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

//-----------------------------------------------------------
//Status: saves the progress held in Camera in a RecordStore and reads it back
public class Status
{
    private static final String STORE = "progress";

    /** Saves the progress. */
    public void refresh()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for(int k = 0; k < 29; k++)
            {
                out.writeBoolean(Camera.stationLocked[k]);
                out.writeInt(Camera.times[k]);
                out.writeInt(Camera.tripsDone[k]);
            }
            out.writeInt(Camera.station);
            out.writeInt(Camera.valueA);
            out.writeInt(Camera.valueB);
            out.writeInt(Camera.valueC);
            // The record is 29 × (1 boolean byte + two 4-byte ints) = 261 bytes, plus 16 bytes for
            // the four trailing ints: 277 in all.
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // The first record added to a store gets id 1, so every later save overwrites it in
            // place.
            if(store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        }
        catch(IOException e)
        {
            // The checked exceptions are rethrown unchecked, keeping only their message text.
            throw new RuntimeException(e.toString());
        }
        catch(RecordStoreException e)
        {
            throw new RuntimeException(e.toString());
        }
    }

    /** Reads the saved progress back; with none saved the new game stays. */
    public void load()
    {
        try
        {
            // Opening without create throws RecordStoreNotFoundException when nothing was saved
            // yet. That exception is caught below and Camera is left untouched.
            RecordStore store = RecordStore.openRecordStore(STORE, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            // getRecord hands back its own copy of the bytes, so the store can be closed before
            // they are parsed.
            store.closeRecordStore();
            for(int k = 0; k < 29; k++)
            {
                Camera.stationLocked[k] = in.readBoolean();
                Camera.times[k] = in.readInt();
                Camera.tripsDone[k] = in.readInt();
            }
            Camera.station = in.readInt();
            Camera.valueA = in.readInt();
            Camera.valueB = in.readInt();
            Camera.valueC = in.readInt();
        }
        catch(RecordStoreNotFoundException e)
        {
        }
        catch(IOException e)
        {
            throw new RuntimeException(e.toString());
        }
        catch(RecordStoreException e)
        {
            throw new RuntimeException(e.toString());
        }
    }
}
