import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Test helper: SpinFun started from its JAD and classes in MicroEmulator's headless host, in this JVM,
 * so that resources and record stores work as in play. The game's classes live in the MIDlet class
 * loader, so they are reached by name: a path such as "game.child.rawScore" starts at SpinFun's statics.
 */
public class Phone {
    public static final int UP = '2', DOWN = '8', LEFT = '4', RIGHT = '6', FIRE = '5', BACK = Canvas.KEY_POUND;
    public static final int MAIN = 11, INSTRUCTIONS = 13, ABOUT = 14, EXIT = 15, OBSTACLES = 17, CHARACTER = 18,
            HIGHSCORES = 19, OPTIONS = 20, PLAY = 101, FLYING = 102, ROUND_OVER = 103, REPLAY = 104, NAME_ENTRY = 201,
            HIGHSCORE_NOTICE = 202, UNLOCKED = -401;

    private static final EmulatorContext CONTEXT = new EmulatorContext() {
        private final DisplayComponent displayComponent = new NoUiDisplayComponent();
        private final InputMethod inputMethod = new J2SEInputMethod();
        private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
        private final FontManager fontManager = new J2SEFontManager();

        public DisplayComponent getDisplayComponent() { return displayComponent; }
        public InputMethod getDeviceInputMethod() { return inputMethod; }
        public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
        public FontManager getDeviceFontManager() { return fontManager; }
        public InputStream getResourceAsStream(String name) {
            return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
        }
        public boolean platformRequest(String url) { return false; }
    };
    private static Common common;

    public final MIDlet midlet;

    private Phone(MIDlet midlet) {
        this.midlet = midlet;
    }

    /** Starts SpinFun with empty record stores and waits for its main menu. */
    public static Phone start() throws Exception {
        if (common != null) {
            MIDletBridge.getRecordStoreManager().deleteStores();
        }
        return restart();
    }

    /** Starts SpinFun again, with the record stores the last run left, and waits for its main menu. */
    public static Phone restart() throws Exception {
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        List<String> params = new ArrayList<String>(Arrays.asList("--rms", "memory", "--resizableDevice", "132", "176",
                "--appclasspath", "target/classes", "SpinFun", "--propertiesjad", "target/spinfun.jad"));
        if (common == null) {
            common = new Common(CONTEXT);
            common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml",
                    true, false), J2SEDevice.class);
        }
        common.initMIDlet(true);
        Phone phone = new Phone(MIDletBridge.getCurrentMIDlet());
        if (phone.midlet == before) {
            throw new IllegalStateException("SpinFun did not start");
        }
        long end = System.currentTimeMillis() + 60000;
        while (phone.get("game") == null || phone.integer("game.ticks") < 3) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no main menu after a minute");
            }
            Thread.sleep(100);
        }
        return phone;
    }

    /** Leaves by the game's own exit screen, so that its loop ends, and waits for the MIDlet to end. */
    public void quit() throws Exception {
        set("game.paused", false);
        set("game.screen", EXIT);
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    public int screenId() throws Exception {
        return integer("game.screen");
    }

    public Class<?> type(String name) throws ClassNotFoundException {
        return midlet.getClass().getClassLoader().loadClass(name);
    }

    /** Reads a dotted path of fields (array elements as [n]) from SpinFun's statics, an object or a class. */
    public Object get(String path) throws Exception {
        return walk(midlet.getClass(), null, path);
    }

    public Object get(Object from, String path) throws Exception {
        return from instanceof Class ? walk((Class<?>) from, null, path) : walk(from.getClass(), from, path);
    }

    public int integer(String path) throws Exception {
        return ((Number) get(path)).intValue();
    }

    public boolean flag(String path) throws Exception {
        return (Boolean) get(path);
    }

    public void set(String path, Object value) throws Exception {
        int dot = path.lastIndexOf('.');
        Object owner = dot < 0 ? null : get(path.substring(0, dot));
        Class<?> type = owner == null ? midlet.getClass() : owner.getClass();
        field(type, path.substring(dot + 1)).set(owner, value);
    }

    /** Calls a method by name and argument count on an object, or a static one on a class. */
    public Object call(Object target, String method, Object... args) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target instanceof Class ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** A key press and release on the game canvas, then time for the game loop to act on it. */
    public void press(int... keys) throws Exception {
        final Object game = get("game");
        for (final int key : keys) {
            onEventThread(new Callable<Object>() {
                public Object call() throws Exception {
                    Phone.this.call(game, "keyPressed", key);
                    return Phone.this.call(game, "keyReleased", key);
                }
            });
            Thread.sleep(250);
        }
    }

    /** Runs a step on the host's event thread, where it hands the canvas its keys between paints, and waits for it. */
    public void onEventThread(final Callable<?> step) throws Exception {
        final Exception[] failure = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    step.call();
                } catch (Exception e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        done.await();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** What the phone's screen shows now. */
    public BufferedImage screen() {
        return (BufferedImage) ((J2SEMutableImage) CONTEXT.getDisplayComponent().getDisplayImage()).getImage();
    }

    private static Object walk(Class<?> type, Object at, String path) throws Exception {
        for (String part : path.split("\\.")) {
            String name = part.replaceAll("\\[.*", "");
            at = field(at == null ? type : at.getClass(), name).get(at);
            for (String index : part.replaceAll("^[^\\[]*", "").replace("]", "").split("\\[")) {
                if (!index.isEmpty()) {
                    at = Array.get(at, Integer.parseInt(index));
                }
            }
            type = at == null ? null : at.getClass();
        }
        return at;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException next) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
