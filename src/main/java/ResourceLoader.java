/*
 * Loads the game's graphics and level data from JAR resources under /res and keeps the results in
 * static fields shared with the rest of the game. Sprite sets are read from packed files of
 * length-prefixed encoded images into the sprites array, and findSprite searches it by the names
 * of the set loaded last. Background pieces are stored as pixel-index maps with separate palettes,
 * and buildImage turns each pair into an in-memory indexed-colour PNG, with CRC-32 and Adler-32
 * checksums, so that Image.createImage can decode it. Smaller helpers open, fully read and close
 * streams, load obstacle placements, compute integer square roots and start vibration.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ResourceLoader
{
  public static SpinFun midlet = null;
  public static int screenWidth = 132;
  public static int screenHeight = 176;
  /**
   * Opened and closed inside loadRotatedFrameImage and loadBackground, so it holds a live stream
   * only while one of those runs.
   */
  public static DataInputStream primaryStream = null;
  public static DataInputStream paletteStream = null;


  public static FrameImage[] sprites;
  public static Image image = null;
  /**
   * Each row is selected by the whichSpriteSet argument of loadSpriteSet, and its names must be in
   * the same order as the sprite records in the matching resource file, because sprites are stored
   * by position and found by name at that same position.
   */
  public static String[][] spriteNames =
  {
    { "cuddles.kspr", "giggles.kspr", "toothy.kspr", "lumpy_spin.kspr",
       "menu_arrows.kspr", "menu_giggles.kspr", "menu_sign.kspr", "menu_toothy.kspr",
       "spin_tool.kspr", "brick.kspr", "brickblod.kspr",
       "bolt.kspr", "boltblod.kspr", "spikeball.kspr", "spikeballblod.kspr",
       "tire.kspr", "trap.kspr", "cuddles_head.kspr", "puke.kspr", "cuddles_load.kspr",
       "giggles_load.kspr", "toothy_load.kspr", "leaves.kspr", "hs-icons.kspr",
       "fjeder.kspr", "notes.kspr", "giggles_head.kspr", "toothy_head.kspr", "achorn.kspr",
       "branch.kspr", "beehive.kspr", "croc.kspr", "laketop.kspr", "lakebot.kspr",
       "fence.kspr", "mix.kspr", "mixHead.kspr", "leveler.kspr", "arrow.kspr", "talisman.kspr", "bottles.kspr",
       "smallrock.kspr", "duckie.kspr", "cuddlesL.kspr", "gigglesL.kspr", "lumpy.kspr", "score.kspr", "scull.kspr",
       "splat.kspr", "toothyL.kspr", "walkman.kspr", "Effect_Magic01.kspr"
       },
    {"bone.kspr", "brain.kspr", "eye.kspr", "gut.kspr", "tooth1.kspr", "tooth2.kspr"},
    {"arm.kspr", "ear.kspr", "leg.kspr"},
    {"arm.kspr", "ear.kspr", "leg.kspr"},
    {"arm.kspr", "ear.kspr", "leg.kspr"}
  };
  public static boolean paused;



  public static int sineTable[] =
  {
    0, 4, 8, 13, 17, 22, 26, 31, 35, 39, 44, 48, 53, 57, 61, 65, 70, 74, 78, 83, 87, 91, 95, 99,
    103, 107, 111, 115, 119, 123, 127, 131, 135, 138, 142, 146, 149, 153, 156, 160, 163, 167,
    170, 173, 177, 180, 183, 186, 189, 192, 195, 198, 200, 203, 206, 208, 211, 213, 216, 218,
    220, 223, 225, 227, 229, 231, 232, 234, 236, 238, 239, 241, 242, 243, 245, 246, 247, 248,
    249, 250, 251, 251, 252, 253, 253, 254, 254, 254, 254, 254, 255, 254, 254, 254, 254, 254,
    253, 253, 252, 251, 251, 250, 249, 248, 247, 246, 245, 243, 242, 241, 239, 238, 236, 234,
    232, 231, 229, 227, 225, 223, 220, 218, 216, 213, 211, 208, 206, 203, 200, 198, 195, 192,
    189, 186, 183, 180, 177, 173, 170, 167, 163, 160, 156, 153, 149, 146, 142, 138, 135, 131,
    127, 123, 119, 115, 111, 107, 103, 99, 95, 91, 87, 83, 78, 74, 70, 65, 61, 57, 53, 48, 44,
    39, 35, 31, 26, 22, 17, 13, 8, 4, 0, -4, -8, -13, -17, -22, -26, -31, -35, -39, -44,
    -48, -53, -57, -61, -65, -70, -74, -78, -83, -87, -91, -95, -99, -103, -107, -111, -115,
    -119, -123, -127, -131, -135, -138, -142, -146, -149, -153, -156, -160, -163, -167, -170,
    -173, -177, -180, -183, -186, -189, -192, -195, -198, -200, -203, -206, -208, -211, -213,
    -216, -218, -220, -223, -225, -227, -229, -231, -232, -234, -236, -238, -239,
    -241, -242, -243, -245, -246, -247, -248, -249, -250, -251, -251, -252, -253, -253,
    -254, -254, -254, -254, -254, -255, -254, -254, -254, -254, -254, -253, -253, -252,
    -251, -251, -250, -249, -248, -247, -246, -245, -243, -242, -241, -239, -238, -236,
    -234, -232, -231, -229, -227, -225, -223, -220, -218, -216, -213, -211, -208, -206,
    -203, -200, -198, -195, -192, -189, -186, -183, -180, -177, -173, -170, -167, -163,
    -160, -156, -153, -149, -146, -142, -138, -135, -131, -127, -123, -119, -115, -111,
    -107, -103, -99, -95, -91, -87, -83, -78, -74, -70, -65, -61, -57, -53, -48, -44, -39,
    -35, -31, -26, -22, -17, -13, -8, -4
  };

  public static int setting = 15;
  public static int state = 0;

  /**
   * Maps a signed byte to 0..255, so -1 becomes 255 and 17 stays 17.
   */
  public static final int toUnsigned(byte b)
  {
    return b < 0 ? b + 256 : b;
  }

  public static void init() {}

  /**
   * Replaces the whole current sprite set with the set at index whichSpriteSet, reading one sprite
   * record per name in the matching row of spriteNames.
   */
  public static void loadSpriteSet(int whichSpriteSet)
  {
    // The old set is dropped and collected before the new arrays are allocated, so both sets never
    // need memory at the same time.
    sprites = null;
    System.gc();
    currentNames = spriteNames[whichSpriteSet];
    sprites = new FrameImage[currentNames.length];
    // Positions here line up with the rows of spriteNames: set 0 reads package0, and sets 1 to 4
    // read the four lemmer files.
    String fileName[] = {"/res/package0", "/res/lemmerSTD.dat", "/res/lemmerCud.dat", "/res/lemmerGig.dat", "/res/lemmerTot.dat"};

    try
    {
      InputStream is = "".getClass().getResourceAsStream(fileName[whichSpriteSet]);
      DataInputStream dis = new DataInputStream(is);
      FrameImage n = null;
      // Each sprite record starts with an 8-byte header: byte 2 is the frame count, byte 3 the
      // type, bytes 4-5 the width and bytes 6-7 the height, both big-endian.
      byte tmp[] = new byte[8];

      int numSprites = currentNames.length;
      for (int i = 0; i < numSprites; i++)
      {
        // While the splash screen runs, each sprite advances the loading counters and progress
        // bar, repaints, collects garbage and pauses 100 ms so the bar visibly moves.
        if (SpinFun.splash != null)
        {
          if (SpinFun.splash.running)
          {
            try
            {
              SpinFun.loadingStep++;
              SpinFun.splash.barValue++;
              SpinFun.splash.repaint();
              SpinFun.collectGarbage();
              Thread.sleep(100);
            }
            catch (Exception ex)
            {
            }
          }
          Thread.yield();
        }

        readFully(dis, tmp);
        // Only type 17 is decoded; any other type reads no frame data and is reported.
        if (toUnsigned(tmp[3]) == 17)
        {
          int numFrames = toUnsigned(tmp[2]);
          // Big-endian 16-bit value: header bytes 0x01 and 0x40 give (1 << 8) + 64 = 320.
          int wi = (toUnsigned(tmp[4]) << 8) + toUnsigned(tmp[5]);
          int hi = (toUnsigned(tmp[6]) << 8) + toUnsigned(tmp[7]);
          n = new FrameImage();
          n.frames = new Image[numFrames];
          n.width = wi;
          n.height = hi;
          n.frameCount = numFrames;
          for (int j = 0; j < numFrames; j++)
          {
            // Reads the frame's 4-byte big-endian length straight from the underlying stream;
            // DataInputStream keeps no buffer of its own, so this stays in step with the reads
            // through dis.
            int frameSize = (toUnsigned((byte) is.read()) << 24) + (toUnsigned((byte) is.read()) << 16) +
                            (toUnsigned((byte) is.read()) << 8) + toUnsigned((byte) is.read());
            byte frame[] = new byte[frameSize];
            readFully(dis, frame);

            // Each frame is a complete encoded image that the platform decodes as it is.
            n.frames[j] = Image.createImage(frame, 0, frame.length);
          }
        }
        else
        {
          System.out.println("Unknown sprite");
        }
        sprites[i] = n;
      }
      closeStream(dis);
    }
    catch (Exception e)
    {
      // If any read or decode fails, loading stops and the remaining slots of sprites stay null.
      e.printStackTrace();
    }
  }

  /**
   * Names of the set loaded last by loadSpriteSet; findSprite requires that loadSpriteSet has
   * already run.
   */
  public static String[] currentNames;

  /**
   * Linear search of currentNames; the first equal name wins, and its index selects the sprite, so
   * an unknown name prints a message and returns null.
   */
  public static FrameImage findSprite(String name)
  {
    int n = 0;
    while ( (n < currentNames.length) && (!name.equals(currentNames[n])))
      n++;
    if (n < currentNames.length)
      return sprites[n];
    else
      System.out.println(name + " not found.");
    return null;
  }

  /**
   * Reads a 12-byte little-endian header, then the screen data and the lemmer data in that order,
   * and hands both to RotatedFrameImage.
   */
  public static RotatedFrameImage loadRotatedFrameImage(String filename, int id)
  {
    byte[] nHeader = new byte[12];
    primaryStream = openStream(filename);

    // The header holds the width at offset 2, the height at 4, the lemmer data size at 6 and the
    // screen data size at 8.
    boolean done = readFully(primaryStream, nHeader);

    System.out.println(done);

    short nWidth, nHeight, nScreenDataSize,
        nLemmerDataSize;
    nWidth = readShortLE(nHeader, 2);
    nHeight = readShortLE(nHeader, 4);
    nLemmerDataSize = readShortLE(nHeader, 6);
    nScreenDataSize = readShortLE(nHeader, 8);

    byte[] bScreenData, bLemmerData;
    // Screen data comes first in the file even though its size is stored after the lemmer size, so
    // these two reads must keep this order.
    bScreenData = new byte[nScreenDataSize];
    readFully(primaryStream, bScreenData);

    bLemmerData = new byte[nLemmerDataSize];
    readFully(primaryStream, bLemmerData);

    closeStream(primaryStream);

    return new RotatedFrameImage(bScreenData, bLemmerData, nWidth, nHeight, id);
  }

  /**
   * Loads eight background images in a fixed order from the shared pixel file and the palette file
   * picked by whichBackground.
   */
  public static void loadBackground(int whichBackground, boolean show)
  {
    int n;

    primaryStream = openStream("bgPSP.dat");
    paletteStream = openStream("bgPal" + whichBackground + ".dat");

    // Old frames are released before System.gc so their memory can be reclaimed before the new
    // images are built.
    SpinFun.game.level.grassSprite.frames[0] = null;
    SpinFun.game.level.cloudSprite.frames[0] = null;
    SpinFun.game.level.bushSprite.frames[0] = null;
    SpinFun.game.level.tuftSprite.frames[0] = null;
    for (n=0;n<4;n++)
      SpinFun.game.level.animalSprites[n].frames[0] = null;

    System.gc();

    // Both streams are read strictly in sequence, so the case order must match the record order in
    // bgPSP.dat and the palette file: grass, cloud, bush, tuft, then animals 0 to 3.
    for (n = 0; n < 8; n++)
    {
      switch (n)
      {
        case 0:
          SpinFun.game.level.grassSprite.frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.grassSprite.width = SpinFun.game.level.grassSprite.frames[0].getWidth();
          SpinFun.game.level.grassSprite.height = SpinFun.game.level.grassSprite.frames[0].getHeight();
          break;
        case 1:
          SpinFun.game.level.cloudSprite.frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.cloudSprite.width = SpinFun.game.level.cloudSprite.frames[0].getWidth();
          SpinFun.game.level.cloudSprite.height = SpinFun.game.level.cloudSprite.frames[0].getHeight();
          break;
        case 2:
          SpinFun.game.level.bushSprite.frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.bushSprite.width = SpinFun.game.level.bushSprite.frames[0].getWidth();
          SpinFun.game.level.bushSprite.height = SpinFun.game.level.bushSprite.frames[0].getHeight();
          break;
        case 3:
          SpinFun.game.level.tuftSprite.frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.tuftSprite.width = SpinFun.game.level.tuftSprite.frames[0].getWidth();
          SpinFun.game.level.tuftSprite.height = SpinFun.game.level.tuftSprite.frames[0].getHeight();
          break;
        case 4:
          SpinFun.game.level.animalSprites[0].frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.animalSprites[0].width = SpinFun.game.level.animalSprites[0].frames[0].getWidth();
          SpinFun.game.level.animalSprites[0].height = SpinFun.game.level.animalSprites[0].frames[0].getHeight();
          break;
        case 5:
          SpinFun.game.level.animalSprites[1].frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.animalSprites[1].width = SpinFun.game.level.animalSprites[1].frames[0].getWidth();
          SpinFun.game.level.animalSprites[1].height = SpinFun.game.level.animalSprites[1].frames[0].getHeight();
          break;
        case 6:
          SpinFun.game.level.animalSprites[2].frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.animalSprites[2].width = SpinFun.game.level.animalSprites[2].frames[0].getWidth();
          SpinFun.game.level.animalSprites[2].height = SpinFun.game.level.animalSprites[2].frames[0].getHeight();
          break;
        case 7:
          SpinFun.game.level.animalSprites[3].frames[0] = readImage(primaryStream, paletteStream);
          SpinFun.game.level.animalSprites[3].width = SpinFun.game.level.animalSprites[3].frames[0].getWidth();
          SpinFun.game.level.animalSprites[3].height = SpinFun.game.level.animalSprites[3].frames[0].getHeight();
          break;
      }
      // With show set, every image pauses 100 ms, advances the game's load step count and forces a
      // repaint to drive a progress display.
      if (show)
      {
        try
        {
          Thread.sleep(100);
        }
        catch (Exception e)
        {}
        SpinFun.game.loadStepsDone++;
        SpinFun.game.serviceRepaints();
      }
    }
    closeStream(primaryStream);
    closeStream(paletteStream);
  }

  /**
   * Consumes exactly one record from each stream, leaving both positioned at the next image.
   */
  public static Image readImage(DataInputStream PSPStream, DataInputStream PalStream)
  {
    byte[] nHeader = new byte[12];

    System.out.println(readFully(PSPStream, nHeader));


    short nWidth, nHeight, pixelMapSize, nScreenSize, paletteSize;

    // Sizes are signed 16-bit, so a stored value above 32767 reads as negative and the array
    // allocation below throws.
    nWidth = readShortLE(nHeader, 2);
    nHeight = readShortLE(nHeader, 4);

    pixelMapSize = readShortLE(nHeader, 8);
    nScreenSize = readShortLE(nHeader, 6);

    byte[] paletteData, pixelMapData;

    pixelMapData = new byte[pixelMapSize];
    readFully(PSPStream, pixelMapData);

    // These bytes are read only to advance past them and are then dropped.
    paletteData = new byte[nScreenSize];
    readFully(PSPStream, paletteData);

    paletteData = null;
    nHeader = new byte[4];

    // A palette record has a 4-byte header with its byte length at offset 2, followed by the
    // palette bytes.
    readFully(PalStream, nHeader);
    paletteSize = readShortLE(nHeader, 2);

    paletteData = new byte[paletteSize];
    readFully(PalStream, paletteData);

    // Width and height are passed again as the source size, so buildImage copies rows without
    // scaling.
    return  buildImage(nWidth,  nHeight,  pixelMapData, paletteData, true,  nWidth, nHeight);
  }

  /**
   * Little-endian: bytes 0x34 then 0x12 give 0x1234; the cast makes values from 0x8000 upward
   * negative.
   */
  private static short readShortLE(byte[] input, int offset)
  {
    return (short) ( (input[offset] & 0xFF) | ( (input[offset + 1] & 0xFF) << 8));
  }

  /**
   * Looks up an absolute path under /res through the String class's resource lookup.
   */
  public static DataInputStream openStream(String name)
  {
    try
    {
      InputStream is = "".getClass().getResourceAsStream("/res/" + name);
      return new DataInputStream(is);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Returns false if closing throws, including when the stream is null.
   */
  public static boolean closeStream(DataInputStream Dis)
  {
    try
    {
      Dis.close();
      Dis = null;
    }
    catch (Exception e)
    {
      return false;
    }
    return true;
  }

  /**
   * A single read may return fewer bytes than asked, so it loops until the buffer is full or the
   * stream ends; it returns true only when every byte arrived.
   */
  private static boolean readFully(DataInputStream Dis, byte[] buffer)
  {
    int n = 0;

    try
    {
      do
      {
        int z = Dis.read(buffer, n, buffer.length - n);
        n += z;
        if (z == -1)
          break;
      }
      while (n < buffer.length);
      return n == buffer.length;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Digit-by-digit square root rounding down, with d stepping through powers of four from 4^15, so
   * inputs below 2^32 are covered. For a = 10, d = 4 gives a = 6 and c = 4; d = 1 gives b = 5 and
   * c = 2, then a = 1 and c = 3; the result is 3.
   */
  public static long integerSqrt(long a)
  {
    long b;
    long c = 0;
    long d = 1 << 30;
    do
    {
      b = c + d;
      c >>= 1;
      if (b <= a)
      {
        a -= b;
        c += d;
      }
      d >>= 2;
    }
    while (d != 0);
    return c;
  }

  /**
   * The 8-byte PNG file signature, written as two big-endian ints.
   */
  public static final int PNG_SIGNATURE_HIGH = 0x89504e47;
  public static final int PNG_SIGNATURE_LOW = 0x0d0a1a0a;

  /**
   * PNG chunk type codes, each written as one big-endian int.
   */
  public static final int PNG_IHDR = 0x49484452;
  public static final int PNG_PLTE = 0x504c5445;
  public static final int PNG_TRNS = 0x74524e53;
  public static final int PNG_IDAT = 0x49444154;
  public static final int PNG_IEND = 0x49454e44;

  /**
   * Write state shared by the buffer helpers: chunkStart marks where the current chunk's CRC
   * begins, dataStart where the Adler-32 data begins, and writePos the next free byte, so calls to
   * buildImage must not overlap.
   */
  public static int chunkStart;
  public static int writePos;
  public static int dataStart;

  public static byte[] buffer;

  public static int[] crcTable = null;

  /**
   * PNG stores integers big-endian.
   */
  private static void writeInt(int v)
  {
    buffer[writePos] = (byte) (v >>> 24);
    buffer[writePos + 1] = (byte) (0xff & (v >> 16));
    buffer[writePos + 2] = (byte) (0xff & (v >> 8));
    buffer[writePos + 3] = (byte) (0xff & v);
    writePos += 4;
  }

  private static void writeByte(int b)
  {
    buffer[writePos] = (byte) (b & 0xff);
    writePos++;
  }

  private static void writeBytes(byte[] data, int s, int len)
  {
    System.arraycopy(data, s, buffer, writePos, len);
    writePos += len;
  }

  /**
   * Little-endian, as the deflate stored-block length fields require, unlike the PNG fields.
   */
  private static void writeShort(int v)
  {
    buffer[writePos + 0] = (byte) ( (v) & 0xFF);
    buffer[writePos + 1] = (byte) ( (v >> 8) & 0xFF);
    writePos += 2;
  }

  /**
   * Builds the standard CRC-32 lookup table once; later calls return at once until clearCrcTable
   * frees it.
   */
  public static void initCrcTable()
  {
    if (crcTable != null)
    {
      return;
    }
    crcTable = new int[256];
    for (int n = 0; n < 256; n++)
    {
      int c = n;
      for (int k = 0; k < 8; k++)
      {
        if ( (c & 1) == 1)
        {
          // The reflected CRC-32 polynomial used by PNG.
          c = 0xedb88320 ^ (c >>> 1);
        }
        else
        {
          c = c >>> 1;
        }
      }
      crcTable[n] = c;
    }
  }

  public static void clearCrcTable()
  {
    crcTable = null;
  }

  /**
   * Table-driven CRC-32 over buffer bytes, starting from all ones and inverted at the end.
   */
  private static int crc32(int start, int length)
  {
    int v = 0xffffffff;
    while(length-- > 0)
    {
      byte b = buffer[start++];
      v = crcTable[ (v ^ (0xFF & b)) & 0xFF] ^ (v >>> 8);
    }
    return v ^ 0xFFFFFFFF;
  }

  /**
   * The CRC covers the chunk type and data from chunkStart up to writePos, not the length field
   * before it.
   */
  private static void writeChunkCrc()
  {
    int chunkLen = writePos - chunkStart;
    int crc = crc32(chunkStart, chunkLen);
    writeInt(crc);
  }

  /**
   * The zlib trailer is the Adler-32 of the uncompressed bytes, written big-endian.
   */
  private static void writeAdler()
  {
    int dataLen = writePos - dataStart;
    long adler = adler32(dataStart, dataLen);
    writeInt( (int) (adler & 0xffffffff));
  }

  // Builds an indexed-colour PNG with uncompressed (stored) zlib data and decodes it
  public static Image buildImage(int width, int height, byte[] indexes, byte[] rgb, boolean transparentEnabled,
                                 int mipWidth, int mipHeight)
  {
    // The table is rebuilt here when clearCrcTable has freed it.
    initCrcTable();

    // A size of -1 means use the source size, which selects the direct copy below.
    if (width == -1)
    {
      width = mipWidth;
    }
    if (height == -1)
    {
      height = mipHeight;
    }
    int rgbSize = rgb.length;
    // Exact file size: 8 signature bytes plus IHDR (length, type, 13 data bytes, CRC) = 33 bytes;
    // PLTE adds 12 + palette bytes; tRNS adds 13; IDAT adds 12 + zlibLength; IEND adds 12.
    int dataLength = 8 + 4 + 4 + 4 + 4 + 1 + 1 + 1 + 1 + 1 + 4;
    dataLength += 4 + 4 + rgbSize + 4;
    if (transparentEnabled)
    {
      dataLength += 4 + 4 + 1 + 4;
    }
    // Each row carries one filter-type byte before its pixels, so 4 x 2 pixels need (4 + 1) * 2 =
    // 10 bytes.
    int idatChunkSize = ( (width + 1) * height);
    // zlib overhead: 2 header bytes, 1 block header byte, 2 length and 2 inverted length bytes,
    // and a 4-byte Adler-32, so 10 data bytes give 21. The stored block length field is 16 bits,
    // so the data must stay within 65535 bytes.
    int zlibLength = 11 + idatChunkSize;
    dataLength += 4 + 4 + zlibLength + 4;
    dataLength += 4 + 4 + 4;
    buffer = new byte[dataLength];
    writePos = 0;
    writeInt(PNG_SIGNATURE_HIGH); // Signature
    writeInt(PNG_SIGNATURE_LOW);
    writeInt(13); // IHDR 13 bytes
    // chunkStart is set after the length field so the CRC starts at the chunk type.
    chunkStart = writePos;
    writeInt(PNG_IHDR);
    writeInt(width);
    writeInt(height);
    writeByte(8); // Depth of 8 bits
    writeByte(3); // Palette colour type
    writeByte(0); // Deflate
    writeByte(0); // Filter type 0
    writeByte(0); // No interlacing
    writeChunkCrc();
    writeInt(rgbSize); // PLTE chunk length
    chunkStart = writePos;
    writeInt(PNG_PLTE);
    for (int n = 0; n < rgbSize; n++)
    {
      writeByte(rgb[n]);
    }
    writeChunkCrc();
    if (transparentEnabled)
    { // tRNS chunk
      // A one-byte tRNS chunk makes palette entry 0 fully transparent and leaves every other entry
      // opaque.
      writeInt(0x1);
      chunkStart = writePos;
      writeInt(PNG_TRNS);
      writeByte(0);
      writeChunkCrc();
    }
    writeInt(zlibLength);
    chunkStart = writePos;
    writeInt(PNG_IDAT);
    // 0x78 and 218 form a zlib header whose 16-bit value, 30938, is a multiple of 31 as zlib
    // requires.
    writeByte(0x78); // Compression method
    writeByte(218); // zlib flags
    // Single final stored (uncompressed) deflate block
    writeByte(1);
    // The length followed by its one's complement, which decoders check against each other.
    writeShort(idatChunkSize);
    writeShort(idatChunkSize ^ 0xFFFF);
    dataStart = writePos;
    // When the sizes match, each row is a zero filter byte followed by a direct copy of width
    // index bytes.
    if (mipHeight == height && mipWidth == width)
    {
      int p = 0;
      for (int y = 0; y < height; y++)
      {
        writeByte(0);
        writeBytes(indexes, p, width);
        p += width;
      }
    }
    else
    {
      // Nearest-neighbour scaling in 8.8 fixed point: shrinking 8 source pixels to 4 gives xMul =
      // (8 << 8) / 4 = 512, so source columns 0, 2, 4 and 6 are sampled.
      int xMul = (mipWidth << 8) / width;
      int yMul = (mipHeight << 8) / height;
      int vy = 0;
      for (int y = 0; y < height; y++)
      {
        int mipSourceYIndex = (vy >> 8);
        int p = mipSourceYIndex * mipWidth;
        writeByte(0);
        int vx = 0;
        for (int x = 0; x < width; x++)
        {
          int mipSourceXIndex = (vx >> 8);
          byte pv = indexes[p + mipSourceXIndex];
          writeByte(pv);
          vx += xMul;
        }
        vy += yMul;
      }
    }
    // Adler-32 must come before the chunk CRC, because the CRC covers the Adler bytes too.
    writeAdler();
    writeChunkCrc();
    writeInt(0);
    chunkStart = writePos;
    writeInt(PNG_IEND);
    // IEND has no data, so its CRC covers only the 4 type bytes.
    int iendCrc = crc32(chunkStart, 4);
    writeInt(iendCrc);
    Image result = null;
    try
    {
      // A decode failure leaves result null, and the buffer is released either way.
      result = Image.createImage(buffer, 0, buffer.length);
    }
    catch (Exception e)
    {
    }
    buffer = null;
    return result;
  }

  public static final int ADLER_MOD = 65521;

  /**
   * Adler-32 over buffer bytes, starting from 1.
   */
  private static long adler32(int start, int length)
  {
    int adler = 1;
    int s1 = adler & 0xffff;
    int s2 = (adler >>> 16);
    while (length > 0)
    {
      // Sums are reduced at most every 3800 bytes, which keeps s2 within int range between
      // reductions.
      int n = 3800;
      if (n > length)
      {
        n = length;
      }
      length -= n;
      while (--n >= 0)
      {
        s1 = s1 + (buffer[start++] & 0xFF);
        s2 = s2 + s1;
      }
      s1 %= ADLER_MOD;
      s2 %= ADLER_MOD;
    }
    adler = (s2 << 16) | s1;
    return adler & 0xffffffffL;
  }

  /**
   * Each record is a byte ID, a 16-bit position and a further 16-bit value that is skipped; only
   * IDs whose stored obstacle flag is 1 get a Bouncer, so other slots stay null.
   */
  public static void loadObstacles(Bouncer[] obstacles, String filename)
  {
    DataInputStream dis = ResourceLoader.openStream(filename);
    try
    {
      if (dis != null)
      {
        int nNodes = dis.readShort();
        int n;
        // The array keeps extra slots after the file's records for arrows and random objects.
        SpinFun.game.level.objects = new Bouncer[nNodes + SpinFun.arrowSlotCount + SpinFun.randomObjectSlotCount];
        for (n = 0; n < nNodes; n++)
        {
          int ID = dis.readByte() & 0xFF;
          if (RecordStorage.getInt("obstacle" + ID) == 1)
          {
            SpinFun.game.level.objects[ n] = new Bouncer();
            SpinFun.game.level.objects[ n].type = ID;
            // Raw positions are shifted and halved: a stored 4200 gives (4200 - 4000) / 2 = 100.
            SpinFun.game.level.objects[ n].x = (dis.readShort() - 4000) / 2;
          }
          else
          {
            dis.readShort();
          }
          // Read and discarded so the stream stays aligned on the next record.
          dis.readShort();
        }
      }
    }
    catch (Exception e)
    {

    }
    closeStream(dis);
  }

  public static void vibrate(int value, int params)
  {

    // A stored vibra value of 1 returns without vibrating.
    if (RecordStorage.getInt("vibra") == 1)
    {
      return;
    }

    // Devices without vibration support throw; report it and carry on
    try {
      // Frequency 100, with value as the duration.
      DeviceControl.startVibra(100, value);
    } catch (Exception e) {
      System.out.println("Vibration not supported");
    }
  }
}
