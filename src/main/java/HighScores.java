/*
 * Keeps a ten-entry high-score table in static arrays that every instance shares, starting from
 * built-in defaults, and persists it in a record store. Construction loads the stored table; add
 * places a new entry and re-sorts, and save rewrites the whole store. Each record is 14 bytes: up
 * to 8 name bytes, five score digits stored one per byte, and a type byte.
 */
import javax.microedition.rms.RecordStore;

public class HighScores{
	public String saveName = "SpinFunS40.L";
	public static String names[] = {"Flippy", "Lifty", "Shifty", "Flaky", "Sniffles", "Petunia", "Nutty", "The Mole", "Pop", "Splendid"};
	public static String scores[] = {"10000", "9000", "8000", "7000", "6000", "5000", "4000", "3000", "2000", "1000"};
	public static int[] types = {0, 1, 2, 0, 1, 2, 0, 1, 2, 0};


	public HighScores(){
		load();
	}

	private boolean load(){
		RecordStore rs;

		try{
			// Opening without create fails when nothing has been saved yet, which leaves the
			// defaults in place.
			rs = RecordStore.openRecordStore(saveName, false);
		}catch(Exception e){
			return false;
		}

		int nr; //number of records.
		try{
			nr = rs.getNumRecords();
		}catch(Exception e){
			try{ rs.closeRecordStore(); }catch(Exception e2){}
			return false; //Nothing loaded.
		}

		byte[] data = new byte[14];

		// A store whose record count differs from the table size is ignored, yet it is still
		// closed and load returns true.
		if(nr == scores.length){
			try{
				for(int a=0; a<nr; a++){
					rs.getRecord(a+1, data, 0);
					names[a] = "";
					// Bytes below 31, such as the zero padding after a short name, are dropped.
					for(int b=0; b<8; b++)
						if(data[b] >= 31)
							names[a] = names[a] + (char)data[b];
					// The digit bytes are joined as text and parsed, so 0, 9, 0, 0, 0 gives
					// "09000" and then 9000.
					scores[a] = ""+Integer.parseInt(""+data[8]+data[9]+data[10]+data[11]+data[12]);
					types[a] = data[13];
				}
			}catch(Exception e){
				try{ rs.closeRecordStore(); }catch(Exception e2){}
				return false;
			}
		}

		try{
			rs.closeRecordStore();
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean save(){
		int a, b;
		int temp;
		RecordStore rs;
		byte[][] data;

		//Delete the list.  The high scores can be moved up and down.
		try{
			RecordStore.deleteRecordStore(saveName);
		}catch(Exception e){}

		try{
			rs = RecordStore.openRecordStore(saveName, true);
		}catch(Exception e){
			return false;
		}

		data = new byte[scores.length][14];

		for(a=0; a<scores.length; a++){
			temp = Integer.parseInt(scores[a]);

			for(b=0; b<names[a].length(); b++)
				data[a][b] = (byte)names[a].charAt(b);

			// Splits the score into five decimal digits, high digit first: 9000 becomes 0, 9, 0,
			// 0, 0.
			data[a][8] = (byte)(temp/10000);
			temp %= 10000;
			data[a][9] = (byte)(temp/1000);
			temp %= 1000;
			data[a][10] = (byte)(temp/100);
			temp %= 100;
			data[a][11] = (byte)(temp/10);
			temp %= 10;
			data[a][12] = (byte)temp;
			data[a][13] = (byte)types[a];
		}

		int nr; //number of records.
		try{
			nr = rs.getNumRecords();
		}catch(Exception e){
			try{ rs.closeRecordStore(); }catch(Exception e2){}
			return false;
		}

		// Records still present, for instance when the delete failed, are overwritten by ID; an
		// empty store has them appended as IDs 1 to 10.
		if(nr != 0){
			try{
				for(a=0; a<data.length; a++)
					rs.setRecord(a+1, data[a], 0, data[a].length);
			}catch(Exception e){
				try{ rs.closeRecordStore(); }catch(Exception e2){}
				return false;
			}
		}
		else{
			try{
				for(a=0; a<data.length; a++)
					rs.addRecord(data[a], 0, data[a].length);
			}catch(Exception e){
				try{ rs.closeRecordStore(); }catch(Exception e2){}
				return false;
			}
		}

		try{
			rs.closeRecordStore();
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean qualifies(int score){
		// A tie with the lowest score also qualifies.
		if(score >= Integer.parseInt(scores[scores.length-1])) //At least the last score.
			return true;
		return false;
	}

	public void add(String name, int score, int type){
		int a;
		int b;
		String temp;
		int temp2;

		// The new entry overwrites the lowest slot, and the sort below moves it up into place.
		scores[scores.length-1] = ""+score;
		names[scores.length-1] = ""+name;
		types[scores.length-1] = type;

		for(a=0; a<scores.length; a++){
			for(b=a+1; b<scores.length; b++){
				// Equal scores are not swapped, so in an already ordered table a new entry that
				// ties an older one ranks below it.
				if(Integer.parseInt(scores[a]) < Integer.parseInt(scores[b])){
					temp = scores[a];
					scores[a] = scores[b];
					scores[b] = temp;

					//Basically switch all the information in the arrays, sorting by score.
					temp = names[a];
					names[a] = names[b];
					names[b] = temp;

					temp2 = types[a];
					types[a] = types[b];
					types[b] = temp2;
				}
			}
		}
	}
}
