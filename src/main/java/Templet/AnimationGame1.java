package Templet;

import java.util.TimerTask;

/**
 * Scheduled by GameCanvas1.startTimer; every run repaints the name screen, which is what moves a
 * long name along its row.
 */
public class AnimationGame1 extends TimerTask {

    GameCanvas1 canvas;

    public AnimationGame1(GameCanvas1 canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.mypaint();
    }
}
