/*
 * Stand-in for the ad library's observer interface: the ad library is outside code that can't be
 * had here. Only the members that GameCanvas1 implements are declared.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AdsObserver {

    /** Element 0 is the ad's Image (null when it could not be had), element 1 its click URL. */
    void adsReceived(Vector vector);

    void adsReceivedError(int i);
}
