/*
 * Draws the two menu items centred over the shared background, moves the highlight with keys and
 * acts on fire or a tap. Both input paths end in HandleOKKey, where item 0 opens the name screen
 * and any other item ends the MIDlet. The ad fields here are never read in this class. The font
 * and gap are read on every paint and tap, so a change made by GameCanvas1.sizeChanged moves the
 * items and their hit areas together.
 */
package Templet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The start menu. Its statics are shared with GameCanvas1: sizeChanged sets the font, gap and ad
 * displacement, and the ad slots are filled through GameCanvas1.adsReceived.
 */
public class MenuCanvas extends Canvas {

    static int AdsHeightDisplacement = 0;
    static int MenuGap = 5;
    static Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    static Image addImg;
    static Image addImg1;
    static String addURL;
    static String addURL1;

    ApplicationMidlet AppMidlet;
    String[] MenuData = {"Start", "Exit"};
    int selectedMenu = 0;

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    /** The items are centred vertically, one font height plus MenuGap apart. */
    int StartPosYMenuItem() {
        // The last gap is taken off so the block is centred exactly. With two items the block is
        // 2h + 5 for font height h, so the first item starts at (H - 2h - 5) / 2.
        return (getHeight() - (MenuData.length * (MenuFont.getHeight() + MenuGap) - MenuGap)) / 2;
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(LoadingCanvas.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setFont(MenuFont);
        int menuYPosition = StartPosYMenuItem();
        for (int i = 0; i < MenuData.length; i++) {
            if (selectedMenu == i) {
                g.setColor(246, 234, 46);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(MenuData[i], getWidth() / 2, menuYPosition, Graphics.TOP | Graphics.HCENTER);
            menuYPosition = menuYPosition + MenuFont.getHeight() + MenuGap;
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1: // up
                // Adding the length before subtracting keeps the left side non-negative, so up
                // from item 0 wraps to the last item instead of giving -1.
                selectedMenu = (selectedMenu + MenuData.length - 1) % MenuData.length;
                break;
            case -2: // down
                selectedMenu = (selectedMenu + 1) % MenuData.length;
                break;
            case -5: // fire / select
                HandleOKKey();
                break;
            default:
        }
        // Every key repaints, including keys that change nothing.
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        int startPosY = StartPosYMenuItem();
        // Each item's band is one font height plus the gap, so a tap in the gap below an item
        // counts as that item. Division truncates toward zero, so a tap just above the first item
        // also gives 0; the y check below rejects it.
        int item = (y - startPosY) / (MenuFont.getHeight() + MenuGap);
        // A tap below the last band gives an index too large and is ignored.
        if (y >= startPosY && item < MenuData.length) {
            selectedMenu = item;
            HandleOKKey();
        }
    }

    void HandleOKKey() {
        if (selectedMenu == 0) {
            AppMidlet.StartGameScreen();
        } else {
            AppMidlet.exitMIDlet();
        }
    }
}
