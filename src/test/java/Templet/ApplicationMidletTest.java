/*
 * Runs the real MIDlet in a headless MicroEmulator and checks screens, stored names, alerts, ad
 * handling and resizing through the key, tap and command events a user would send. Each helper
 * sends its event and then calls settle, so the assertions see what the event thread did. The
 * MIDlet, its canvases and GameCanvas1's statics carry over from test to test, so each test first
 * returns to a known state through openNameScreen or newNameScreen. Names sort the tests into run
 * order, which the last one depends on.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * One emulator runs the MIDlet for all tests, as a user runs it at 240x320. The menu's Exit ends
 * the MIDlet, so its test sorts last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationMidletTest {

    static ApplicationMidlet midlet;
    static DisplayAccess display;
    static Displayable firstScreenAfterLoading;
    /** What MicroEmulator reports of each platformRequest. */
    static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    @BeforeClass
    public static void startEmulator() throws Exception {
        // The listener is added before the emulator starts, so no report is missed.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.add(text);
            }
        });
        // A system class loader means the MIDlet's classes are the ones this test reads, so the
        // static fields it asserts are the app's own.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "Templet.ApplicationMidlet"});
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // The loop polls up to 100 times, 50 ms apart (about five seconds), for the loading thread
        // to reach the menu. job01 then asserts what was found.
        for (int i = 0; i < 100 && !(current() instanceof MenuCanvas); i++) {
            Thread.sleep(50);
        }
        firstScreenAfterLoading = current();
    }

    /** From the menu or the name screen, as a user gets there: the name screen, nothing entered, row 1 selected. */
    static GameCanvas1 openNameScreen() throws Exception {
        if (current() instanceof GameCanvas1) {
            // Key -7 on the name screen returns to the menu and clears the entered names, as job10
            // asserts.
            key(-7);
        }
        // The menu's selection is forced to 0 so that fire opens the name screen, whatever an
        // earlier test left selected.
        midlet.MC.selectedMenu = 0;
        key(-5);
        midlet.GC1.selectedMenu = 1;
        return midlet.GC1;
    }

    /** The name screen as the app first creates it, asking the ad library for its ad. */
    static GameCanvas1 newNameScreen() throws Exception {
        if (current() instanceof GameCanvas1) {
            key(-7);
        }
        // With GC1 cleared, StartGameScreen builds a fresh canvas and asks for an ad again, so the
        // ad system properties set at that moment take effect.
        midlet.GC1 = null;
        return openNameScreen();
    }

    static String openedUrl() throws InterruptedException {
        // The poll waits up to five seconds, and a null result fails the test instead of blocking.
        String text = messages.poll(5, TimeUnit.SECONDS);
        assertNotNull(text);
        return text.substring(text.indexOf("URL: ") + 5);
    }

    static Displayable current() {
        return display.getCurrent();
    }

    /** Waits until the event thread has handled everything queued so far. */
    static void settle() throws InterruptedException {
        // callSerially runs only after the events already queued. The second round also covers
        // work that those events queued in turn.
        for (int i = 0; i < 2; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            // A stuck event thread fails the test after five seconds instead of hanging it.
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    static void onEventThread(Runnable r) throws InterruptedException {
        // callSerially keeps order, so once settle returns, r has finished.
        Display.getDisplay(midlet).callSerially(r);
        settle();
    }

    static void key(int keyCode) throws InterruptedException {
        // Press and release are both sent, as a device sends them.
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        settle();
    }

    static void tap(int x, int y) throws InterruptedException {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle();
    }

    static void command(Command c) throws InterruptedException {
        // The command is delivered to whatever is on screen, so it must belong to the current Form
        // or Alert.
        display.commandAction(c, current());
        settle();
    }

    /** Fire on the name screen's row, then Ok with the given text typed into its fields. */
    static void enter(int row, String... text) throws InterruptedException {
        GameCanvas1 canvas = midlet.GC1;
        canvas.selectedMenu = row;
        key(-5);
        assertTrue(current() instanceof Form);
        // Row 3 is the date row, with three fields and its own Ok command, so it needs three
        // strings. Every other row uses the one name field and text[0].
        if (row == 3) {
            canvas.dayField.setString(text[0]);
            canvas.monthField.setString(text[1]);
            canvas.yearField.setString(text[2]);
            command(canvas.cmdDateOk);
        } else {
            canvas.nameField.setString(text[0]);
            command(canvas.cmdOk);
        }
    }

    /** Asserts the alert on screen, then dismisses it back to the name screen. */
    static void assertAlert(String title, String text) throws InterruptedException {
        Alert a = (Alert) current();
        assertEquals(title, a.getTitle());
        assertEquals(text, a.getString());
        // StartResultScreen shows its alert with GC1 as the next screen, so dismissing any of
        // these alerts returns there, as the next line checks.
        command(Alert.DISMISS_COMMAND);
        assertSame(midlet.GC1, current());
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so only the colour is compared.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void job01StartLoadsSharedImagesThenShowsMenu() throws Exception {
        assertTrue(firstScreenAfterLoading instanceof MenuCanvas);
        // These sizes come from LoadingCanvas.run at 240x320: the background fills the screen,
        // back is 50x24 and the ad image is 240x50.
        assertEquals(240, LoadingCanvas.background.getWidth());
        assertEquals(320, LoadingCanvas.background.getHeight());
        assertEquals(50, LoadingCanvas.back.getWidth());
        assertEquals(24, LoadingCanvas.back.getHeight());
        assertEquals(240, LoadingCanvas.HomeaddImg.getWidth());
        assertEquals(50, LoadingCanvas.HomeaddImg.getHeight());
        // Pixel (49, 23) is the scaled back image's bottom-right corner, the one job03 finds at
        // the screen's corner.
        assertEquals(0xc83c3c, pixel(LoadingCanvas.back, 49, 23));
    }

    @Test
    public void job02MenuMovesWrapsAndOpensNameScreenByKeyAndTap() throws Exception {
        openNameScreen();
        key(-7);
        MenuCanvas menu = midlet.MC;
        assertSame(menu, current());
        // Up from item 0 wraps to 1, and down from 1 wraps back to 0.
        key(-1);
        assertEquals(1, menu.selectedMenu);
        key(-2);
        assertEquals(0, menu.selectedMenu);
        key(-5);
        assertSame(midlet.GC1, current());
        key(-7);
        // One pixel below the first item's top lands on Start, so the tap opens the name screen.
        tap(120, menu.StartPosYMenuItem() + 1);
        assertSame(midlet.GC1, current());
    }

    @Test
    public void job03NameScreenDrawsBackgroundRowsSelectionAndBackButton() throws Exception {
        final GameCanvas1 canvas = openNameScreen();
        final Image screen = Image.createImage(240, 320);
        // Painting on the event thread into an offscreen image of the screen's size checks the
        // drawing without reading the emulator's display.
        onEventThread(new Runnable() {
            public void run() {
                canvas.paint(screen.getGraphics());
            }
        });
        // x 5 lies outside the 180-wide rows, which start at x 30, so this pixel shows the
        // background.
        assertEquals(0x466eaa, pixel(screen, 5, 160));
        // Rows are 180x40 from y 73, 45 apart; the selected first row is in its selected image.
        assertEquals(0xfac850, pixel(screen, 31, 74));
        assertEquals(0xdcdcdc, pixel(screen, 31, 119));
        assertEquals(0xdcdcdc, pixel(screen, 31, 164));
        // The fourth row, at y 208, has row colour at x 51 but background at x 40, so its image
        // does not reach x 40.
        assertEquals(0xdcdcdc, pixel(screen, 51, 209));
        assertEquals(0x466eaa, pixel(screen, 40, 209));
        // The screen's last pixel matches back's corner pixel from job01, so back is drawn in the
        // bottom-right corner; job10 taps there.
        assertEquals(0xc83c3c, pixel(screen, 239, 319));
        // With no ad set up both slots show add.png, 50 high, top and bottom.
        assertEquals(0x969696, pixel(screen, 120, 49));
        // The top slot covers y 0 to 49. The bottom slot covers y 270 to 319, so y 269 shows the
        // background.
        assertEquals(0x466eaa, pixel(screen, 120, 50));
        assertEquals(0x969696, pixel(screen, 189, 270));
        assertEquals(0x466eaa, pixel(screen, 189, 269));
    }

    @Test
    public void job04SelectionWrapsOverBothAds() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        // Rows 0 to 5 wrap around: up from 1 reaches the top ad, up again the bottom ad, and down
        // from 5 returns to 0.
        key(-1);
        assertEquals(0, canvas.selectedMenu);
        key(-1);
        assertEquals(5, canvas.selectedMenu);
        key(-2);
        assertEquals(0, canvas.selectedMenu);
        key(-2);
        assertEquals(1, canvas.selectedMenu);
    }

    @Test
    public void job05FirstNameOkStoresEmptyKeepsLabelBackSavesNothing() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        key(-5);
        assertEquals("Enter  First Name", current().getTitle());
        // Back on the form returns to the name screen and stores nothing.
        command(canvas.cmdBack);
        enter(1, "Alice");
        assertSame(canvas, current());
        assertEquals("Alice", GameCanvas1.firstName);
        assertEquals("Alice", GameCanvas1.MenuData[0][0]);
        key(-5);
        canvas.nameField.setString("Bob");
        command(canvas.cmdBack);
        assertEquals("Alice", GameCanvas1.firstName);
        // Ok with empty text stores an empty name, but the row keeps its previous label.
        enter(1, "");
        assertEquals("", GameCanvas1.firstName);
        assertEquals("Alice", GameCanvas1.MenuData[0][0]);
    }

    @Test
    public void job06LastNameOkStoresOnRowTwo() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        enter(2, "Smith");
        assertSame(canvas, current());
        assertEquals("Smith", GameCanvas1.lastName);
        assertEquals("Smith", GameCanvas1.MenuData[0][1]);
        // firstName is empty because openNameScreen's back step cleared it.
        assertEquals("", GameCanvas1.firstName);
    }

    @Test
    public void job07DateOfBirthAcceptsValidDatesAndWarnsOnEachWrongPart() throws Exception {
        openNameScreen();
        // The stored date is day, month and year joined by dashes, with no zero padding.
        enter(3, "5", "3", "1990");
        assertEquals("5-3-1990", GameCanvas1.MenuData[0][2]);
        // 29 February is accepted in 2000.
        enter(3, "29", "2", "2000");
        assertEquals("29-2-2000", GameCanvas1.dateOfBirth);
        // Each row holds a day, month and year and the expected warning. The cases are an empty
        // day, a three-digit year, month 13 with and without a leap year, 31 April, 29 February
        // 2001 and 30 February 2000.
        String[][] wrong = {
            {"", "3", "1990", "Wrong D.O.B Entered"},
            {"5", "3", "999", "Wrong Year Entered"},
            {"5", "13", "1990", "Wrong Month Entered"},
            {"5", "13", "2000", "Wrong Month Entered"},
            {"31", "4", "1990", "Wrong D.O.B Entered"},
            {"29", "2", "2001", "Wrong D.O.B Entered"},
            {"30", "2", "2000", "Wrong D.O.B Entered"},
        };
        for (int i = 0; i < wrong.length; i++) {
            enter(3, wrong[i][0], wrong[i][1], wrong[i][2]);
            assertAlert("Warning", wrong[i][3]);
            // A rejected date leaves the last accepted date in the row label.
            assertEquals("29-2-2000", GameCanvas1.MenuData[0][2]);
        }
    }

    @Test
    public void job08NextWarnsOnMissingDetailsThenShowsTheWord() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        enter(1, "Alice");
        enter(2, "Smith");
        // Row 4 with the date still missing gives the Details Missing alert instead of a word.
        canvas.selectedMenu = 4;
        key(-5);
        assertAlert("Details Missing", "Please Fill All the details");
        enter(3, "5", "3", "1990");
        canvas.selectedMenu = 4;
        key(-5);
        // The word comes from GameCanvas1.singleName, which the result alert shows.
        assertAlert("Your Word", "witty");
        // Showing the word leaves the entered names in place.
        assertEquals("Alice", GameCanvas1.MenuData[0][0]);
    }

    @Test
    public void job09LongNameScrollsTwoPixelsAPaintAndShortNameStartsAgain() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        enter(1, "Alexandra Konstantinopolous");
        // AnimationGame1's timer repaints move ans1Xcord. Sampling 1.2 s apart spans several
        // paints.
        int before = canvas.ans1Xcord;
        Thread.sleep(1200);
        int after = canvas.ans1Xcord;
        assertTrue(after < before);
        // Each paint shifts the name two pixels, so any number of paints leaves an even
        // difference.
        assertEquals(0, (before - after) % 2);
        enter(1, "Al");
        Thread.sleep(600);
        // After a short name is entered, the x coordinate goes back to ClipWidthFromEnd by the
        // next paints.
        assertEquals(canvas.ClipWidthFromEnd, canvas.ans1Xcord);
    }

    @Test
    public void job10BackBySoftKeyOrTapClearsNamesAndShowsMenu() throws Exception {
        openNameScreen();
        enter(1, "Alice");
        enter(2, "Smith");
        key(-7);
        assertSame(midlet.MC, current());
        assertEquals("", GameCanvas1.firstName);
        assertEquals("First Name", GameCanvas1.MenuData[0][0]);
        assertEquals("Last Name", GameCanvas1.MenuData[0][1]);
        openNameScreen();
        enter(1, "Alice");
        // Tapping the back image at the bottom-right corner acts like key -7.
        tap(239, 319);
        assertSame(midlet.MC, current());
        assertEquals("First Name", GameCanvas1.MenuData[0][0]);
    }

    @Test
    public void job11TapActsOnRowOpensTopAdAndSelectsBottomAd() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        // Rows start at y 73 and are 45 apart, so y 130 falls in the second row, from 118 to 157,
        // and opens the Last Name form.
        tap(120, 130);
        assertEquals("Enter  Last Name", current().getTitle());
        command(canvas.cmdBack);
        // y 300 is inside the bottom ad slot. A tap there only selects row 5 and stays on the name
        // screen.
        tap(100, 300);
        assertEquals(5, canvas.selectedMenu);
        assertSame(canvas, current());
        // A tap in the top slot selects row 0 and opens its URL. No adslib.url is set yet, so that
        // URL is the fallback one.
        tap(120, 10);
        assertEquals(0, canvas.selectedMenu);
        assertEquals("http://www.gamestudio.example/", openedUrl());
    }

    @Test
    public void job12AdFromLibraryElseFallbackAndFireOpensItsUrl() throws Exception {
        // The stub reads these properties when the ad is requested, which newNameScreen triggers.
        // The image path is relative to the working directory.
        System.setProperty("adslib.url", "http://ads.localhost/click");
        System.setProperty("adslib.image", "src/main/resources/res/back.png");
        GameCanvas1 canvas = newNameScreen();
        // The library's image is kept as read, not scaled, so its width is the file's own.
        assertEquals(8, MenuCanvas.addImg1.getWidth());
        canvas.selectedMenu = 0;
        key(-5);
        assertEquals("http://ads.localhost/click", openedUrl());
        // An unreadable path makes the stub hand on a null image, and the slot falls back to
        // add.png.
        System.setProperty("adslib.image", "no/such.png");
        canvas = newNameScreen();
        // The fallback is add.png at 240x50 (the name screen reloads HomeaddImg when first shown).
        assertEquals(50, MenuCanvas.addImg.getHeight());
        canvas.selectedMenu = 5;
        key(-5);
        assertEquals("http://www.gamestudio.example/", openedUrl());
        // Without adslib.url the stub calls adsReceivedError, and both slots take the fallback
        // image and URL.
        System.clearProperty("adslib.url");
        newNameScreen();
        assertEquals(50, MenuCanvas.addImg1.getHeight());
        assertEquals("http://www.gamestudio.example/", MenuCanvas.addURL);
    }

    /** Resizes the name screen as the emulator does, then checks what sizeChanged set. */
    static void resize(final GameCanvas1 canvas, final int height, int fontSize, int gap, int displacement) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                canvas.sizeChanged(240, height);
            }
        });
        assertEquals(fontSize, MenuCanvas.MenuFont.getSize());
        assertEquals(gap, MenuCanvas.MenuGap);
        assertEquals(displacement, MenuCanvas.AdsHeightDisplacement);
        assertEquals(height, LoadingCanvas.background.getHeight());
        // Row images are one eighth of the screen height: 30 at 240 and 40 at 320, matching
        // job03's 40-high rows.
        assertEquals(height / 8, canvas.MenuImage[0].getHeight());
    }

    @Test
    public void job13SmallScreenGetsSmallFontNoGapAndShiftedAds() throws Exception {
        GameCanvas1 canvas = openNameScreen();
        resize(canvas, 240, Font.SIZE_SMALL, 0, 15);
        // Restoring 320 returns the large font, gap 5 and no shift, so later tests see the normal
        // layout.
        resize(canvas, 320, Font.SIZE_LARGE, 5, 0);
    }

    /** Exit ends the MIDlet, so this runs after every other test. */
    @Test
    public void lastMenuExitEndsTheMidlet() throws Exception {
        openNameScreen();
        key(-7);
        // The y coordinate is start + font height + gap + 1, one pixel inside Exit's band. The
        // event is sent without settle, and the loop polls about five seconds for the MIDlet to
        // end.
        display.pointerReleased(120, midlet.MC.StartPosYMenuItem() + MenuCanvas.MenuFont.getHeight() + MenuCanvas.MenuGap + 1);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
