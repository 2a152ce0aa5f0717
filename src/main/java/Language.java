/*
 * Loads a key/value string table from a UTF-16 little-endian text resource into two parallel
 * vectors, so the entry at each index of keys pairs with the same index of values. load must run
 * before getString or getInt, which search linearly and fall back to the identifier itself or to
 * 0.
 */
import java.io.DataInputStream;
import java.util.Vector;

public class Language {
    /**
     * Parallel to values: load grows both together, one element per parsed line.
     */
    public static Vector keys = new Vector();
    public static Vector values = new Vector();
    
    public static void load() {
        try {
            String resPath = "/res/language.txt";
            
            // resPath.getClass() is String.class, and the leading slash makes the path absolute on
            // the class path.
            DataInputStream din = new DataInputStream(resPath.getClass().getResourceAsStream(resPath));
            
            // The first two bytes must read as 0xFFFE big-endian, which are the bytes FF FE that
            // open a little-endian UTF-16 file.
            int unicode = din.readUnsignedShort();
            if (unicode != 0xFFFE) {
                System.out.println("Not a valid UNICODE file.");
            } else {
                
                boolean done = false;
                while (!done) {
                    
                    String read = "";
                    Character c = null;
                    Character oldC = null;
                    
                    boolean sdone = true;
                    while (sdone) {
                        try {
                            // Low byte first, then the high byte shifted by 8, so bytes 41 00 give
                            // 'A'. Reading past the end throws, and the catch below then ends both
                            // loops.
                            c = new Character((char)(din.readUnsignedByte() + (din.readUnsignedByte() << 8)));
                            
                            if (oldC == null) {
                                oldC = c;
                            }
                            
                            if (c.charValue() != '\n' && c.charValue() != '\r') {
                                // A backslash followed by 'n' becomes a real newline, so the text
                                // a\nb yields a two-line value.
                                if (c.charValue() == 'n' && read.length() > 0 && read.charAt(read.length() - 1) == '\\') {
                                    read = read.substring(0, read.length() - 1);
                                    read += "\n";
                                } else {
                                    read += c;
                                }
                            }
                            
                            // A line ends only on a CR followed by LF; a lone LF or CR is dropped
                            // without ending the line.
                            if (c.charValue() == '\n' && oldC.charValue() == '\r') {
                                sdone = false;
                            }
                            
                            oldC = c;
                            
                        } catch (Exception e) {
                            sdone = false;
                            done = true;
                        }
                    }
                    
                    if (read != null) {
                        read = read.trim();
                        if (!read.equals("")) {
                            // Splits at the first '=', so title = "Spin" gives the key title. A
                            // non-blank line without '=' throws here and ends the load through the
                            // outer catch.
                            String key = read.substring(0, read.indexOf("=")).trim();
                            String value = read.substring(read.indexOf("=") + 1, read.length()).trim();
                            // Drops the first and last characters of the value, so "Spin" becomes
                            // Spin.
                            value = value.substring(1, value.length() - 1);
                            keys.addElement(key);
                            values.addElement(value);
                        }
                        
                        read = null;
                    }
                }
            }
            din.close();
        } catch (Exception e) {
            System.out.println(e);
        }
        
    }
    
    public static String getString(String identifier) {
        
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            String check = (String)keys.elementAt(i);
            if (check.equals(identifier)) {
                if (values.elementAt(i) == null) {
                    System.out.println("Could not find '" + identifier + "'");
                }
                return (String)values.elementAt(i);
            }
        }
        
        System.out.println("Could not find '" + identifier + "'");
        
        // A missing key returns the identifier itself, so callers still have text to show.
        return identifier;
    }
    
    /**
     * Returns 0 when the value is missing or is not a decimal integer.
     */
    public static int getInt(String identifier) {
        String str = getString(identifier);
        try {
            int a = Integer.parseInt(str);
            return a;
        } catch (Exception e) {
        }
        return 0;
    }
}
