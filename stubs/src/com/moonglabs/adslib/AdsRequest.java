/*
 * Stand-in for the ad library's request for an ad: no ad service is rebuilt here. With no network,
 * the ad comes from this machine, named by two Java system properties: adslib.image, the path of
 * the ad's image file, and adslib.url, its click URL. Without adslib.url no ad is set up.
 */
package src.com.moonglabs.adslib;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class AdsRequest {

    /** The error code handed to adsReceivedError when no ad is set up. */
    public static final int NO_AD = 1;

    /** Hands the observer one ad: element 0 its Image, element 1 its click URL. */
    public static void requestAd(AdsObserver observer) {
        // The one-argument getProperty: MicroEmulator's class loader only serves that form.
        String url = System.getProperty("adslib.url");
        if (url == null || url.length() == 0) {
            observer.adsReceivedError(NO_AD);
            return;
        }
        Vector ad = new Vector();
        ad.addElement(readImage(System.getProperty("adslib.image")));
        ad.addElement(url);
        observer.adsReceived(ad);
    }

    /** An image that can't be read is handed on as null, as a failed download would be. */
    static Image readImage(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                return Image.createImage(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
