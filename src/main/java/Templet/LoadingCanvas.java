/*
 * Loads and scales three shared images on its own thread while the screen shows a plain loading
 * message, then switches the display to the menu. The constructor starts that thread, so loading
 * begins as soon as the canvas exists. The static images are read later by other screens;
 * MenuCanvas, for one, draws background. If one image fails to load, the stack trace is printed
 * and the menu still opens, but the images after it in the same try are not assigned, so they stay
 * null on a first run.
 */
package Templet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The first screen. It loads the images that every screen shares, at the sizes GameCanvas1.sizeChanged
 * uses, then hands over to the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    static Image background;
    static Image back;
    static Image HomeaddImg;
    ApplicationMidlet AppMidlet;

    public LoadingCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        // run reads getWidth and getHeight after full-screen mode is set, so the sizes include the
        // whole screen.
        new Thread(this).start();
    }

    public void run() {
        int screenW = getWidth();
        int screenH = getHeight();
        try {
            background = scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
            // At 240x320 this gives 50x24, as job01 asserts: 240 times the fraction is 50 after
            // truncation, and 320 times 0.075 is 24.
            back = scaleImage(Image.createImage("/res/back.png"), (int) (screenW * (0.20833333333333337)), (int) (screenH * (0.075)));
            // The ad image spans the screen width but is always 50 pixels high, whatever the
            // screen height.
            HomeaddImg = scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // This runs on the loading thread, not the event thread, and it runs whether or not
        // loading failed.
        AppMidlet.StartMenuScreen();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
    }

    /** Nearest-neighbour scaling of src to width x height, keeping its transparency. */
    static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Integer division floors each source index, and x < width keeps it below srcW.
                // For example, scaling 100 wide down to 50 maps x 49 to source column 98.
                rgb[y * width + x] = srcRGB[(y * srcH / height) * srcW + (x * srcW / width)];
            }
        }
        // Passing true keeps the alpha channel that getRGB copied, so transparent pixels stay
        // transparent.
        return Image.createRGBImage(rgb, width, height, true);
    }
}
