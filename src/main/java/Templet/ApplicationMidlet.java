package Templet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import src.com.moonglabs.adslib.AdsRequest;

/**
 * The MIDlet: the loading screen first, then the menu, from which the name screen opens.
 */
public class ApplicationMidlet extends MIDlet {

    MenuCanvas MC;
    GameCanvas1 GC1;

    protected void startApp() {
        if (Display.getDisplay(this).getCurrent() == null) {
            Display.getDisplay(this).setCurrent(new LoadingCanvas(this));
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    void StartMenuScreen() {
        if (MC == null) {
            MC = new MenuCanvas(this);
        }
        Display.getDisplay(this).setCurrent(MC);
    }

    void StartGameScreen() {
        if (GC1 == null) {
            GC1 = new GameCanvas1(this);
            // The ad is asked for before the name screen first shows, so its slots have an image.
            AdsRequest.requestAd(GC1);
        }
        Display.getDisplay(this).setCurrent(GC1);
    }

    /** Shows the word that Validate left in GameCanvas1.singleName, then the name screen again. */
    void StartResultScreen() {
        Alert a = new Alert("Your Word", GameCanvas1.singleName, null, AlertType.INFO);
        a.setTimeout(Alert.FOREVER);
        Display.getDisplay(this).setCurrent(a, GC1);
    }

    void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
}
