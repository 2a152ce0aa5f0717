import org.junit.After;
import org.junit.Before;

/** A fresh SpinFun at its main menu for each test, left by its own exit afterwards. */
public abstract class GameFixture {
    protected Phone phone;

    @Before
    public void start() throws Exception {
        phone = Phone.start();
    }

    @After
    public void quit() throws Exception {
        // Null if start failed; tests may replace it, so the latest phone quits.
        if (phone != null) {
            phone.quit();
        }
    }
}
