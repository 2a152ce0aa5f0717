/*
 * Keeps named settings in memory, with lowercase names in names and byte arrays at the same index
 * in values, and mirrors them to a record store as alternating records. Record IDs start at 1, so
 * pair i lives in record 2i+1 (name) and 2i+2 (data). load fills the vectors from the store
 * through put. save writes them back, overwriting existing pairs in place before appending new
 * ones, so the vector order has to match the record order that load produced. Integers are stored
 * as five bytes: four big-endian value bytes and a check byte.
 */
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class RecordStorage {
    public static String storeName = "SpinFun_S60-T";
    public static Vector names = new Vector();
    public static Vector values = new Vector();
    
    /**
     * Checked before opening, because openRecordStore with true would otherwise create an empty
     * store.
     */
    public static boolean exists() {
        String stores[] = RecordStore.listRecordStores();
        if (stores == null)
            return false;
        
        for (int i = 0; i < stores.length; i++) {
            if (storeName.equals(stores[i])) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean load() {
        if (!exists()) {
            return false;
        }
        
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            
            int numVars = store.getNumRecords();
            
            // numVars >> 1 counts whole pairs; an odd trailing record is ignored.
            for(int i = 0; i < numVars >> 1; i++) {
                String name = new String(store.getRecord(i*2+0+1));
                byte[] data = store.getRecord(i*2+1+1);
                
                put(name, data);
            }
            
            store.closeRecordStore();
            
            return true;
        } catch (Exception e) {
            // A read failure closes the store and reports false, and any pairs already put stay in
            // memory.
            try { store.closeRecordStore(); } catch (Exception e2) {}
        }
        
        return false;
    }
    
    public static void save() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            
            // Pairs already in the store are rewritten by index. The remaining names are then
            // appended as new records, which receive the next IDs, so the name/data layout holds.
            int numVars = store.getNumRecords() / 2;
            
            for(int i = 0; i < numVars; i++) {
                byte[] nameBytes = ((String)names.elementAt(i)).getBytes();
                byte[] dataBytes = (byte [])values.elementAt(i);
                
                store.setRecord(i*2+0+1, nameBytes, 0, nameBytes.length);
                store.setRecord(i*2+1+1, dataBytes, 0, dataBytes.length);
            }
            
            for (int i = 0; i < names.size() - numVars; i++) {
                byte[] nameBytes = ((String)names.elementAt(i + numVars)).getBytes();
                byte[] dataBytes = (byte [])values.elementAt(i + numVars);
                
                store.addRecord(nameBytes, 0, nameBytes.length);
                store.addRecord(dataBytes, 0, dataBytes.length);
            }
            
            store.closeRecordStore();
        } catch (Exception e) {
            try { store.closeRecordStore(); } catch (Exception e2) {}
            System.out.println(e);
        }
    }
    
    public static byte[] find(String name) {
        // Names are matched in lowercase, the same form in which put stores them.
        name = name.toLowerCase();
        for(int i = 0; i < names.size(); i++) {
            String checkName = (String)names.elementAt(i);
            
            if (checkName.equals(name)) {
                return (byte[])values.elementAt(i);
            }
        }
        return null;
    }
    
    public static String getString(String name) {
        byte[] data = find(name);
        if (data != null) {
            return new String(data);
        } else {
            return null;
        }
    }
    
    public static int getInt(String name) {
        byte[] data = find(name);
        if (data != null) {
            // Turns each signed byte into the range 0..255, e.g. -1 becomes 255.
            int d1 = data[0] >= 0 ? data[0] : 256 + data[0];
            int d2 = data[1] >= 0 ? data[1] : 256 + data[1];
            int d3 = data[2] >= 0 ? data[2] : 256 + data[2];
            int d4 = data[3] >= 0 ? data[3] : 256 + data[3];
            int c = data[4] >= 0 ? data[4] : 256 + data[4];
            
            // Same sum as in putInt. For the value 1 the bytes are 0,0,0,1, giving 15+64+32+14 =
            // 125.
            int calcCRC = (0x0F - (d1 & 0x0F)) + (0x40 - (d2 & 0x0F)) + (0x20 - (d3 & 0x0F)) + (0x0F - (d4 & 0x0F));
            
            if (calcCRC != c) {
                System.out.println("CRC-fail in variable '" + name + "'");
                return 0;
            }
            
            // Reassembles the value big-endian, so the bytes 0,0,1,44 give 300.
            return (d1 << 24) + (d2 << 16) + (d3 << 8) + (d4 << 0);
        }
        
        return 0;
    }
    
    public static void putString(String name, String data) {
        put(name,data.getBytes());
    }
    
    public static void putInt(String name, int data) {
        int d1 = (data >> 24) & 0xFF;
        int d2 = (data >> 16) & 0xFF;
        int d3 = (data >> 8) & 0xFF;
        int d4 = (data >> 0) & 0xFF;
        
        // The sum ranges from 66 to 126, so it fits in one byte. If the stored byte does not match
        // on reading, getInt returns 0.
        int crc = ((0x0F - (d1 & 0x0F)) + (0x40 - (d2 & 0x0F)) + (0x20 - (d3 & 0x0F)) + (0x0F - (d4 & 0x0F))) & 0xFF;
        
        byte[] dataBytes = {(byte)d1, (byte)d2, (byte)d3, (byte)d4, (byte)crc};
        
        put(name,dataBytes);
    }
    
    /**
     * Replaces the data for an existing lowercase name, or else appends a new pair. The change
     * reaches the store only when save runs.
     */
    public static void put(String name, byte[] data) {
        name = name.toLowerCase();
        
        for (int i = 0; i < names.size(); i++) {
            String checkName = (String)names.elementAt(i);
            
            if (checkName.equals(name)) {
                values.setElementAt(data,i);
                return;
            }
        }
        
        names.addElement(name);
        values.addElement(data);
    }
}
