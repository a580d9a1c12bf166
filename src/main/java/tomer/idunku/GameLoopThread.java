/*
 * Redraws GameView on its own thread until setRunning(false). Each pass locks the surface canvas,
 * draws into it while holding the holder's lock, posts the canvas and then sleeps out the rest of
 * the frame.
 */
package tomer.idunku;

import android.graphics.Canvas;

/**
 * Draws the game view at a steady frame rate while running.
 */
public class GameLoopThread extends Thread {
	static final long FPS = 25;
	private GameView view;
	private boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		// Frame budget in milliseconds: 1000 / 25 = 40.
		long ticksPS = 1000 / FPS;
		long startTime;
		long sleepTime;
		while (running) {
			Canvas c = null;
			startTime = System.currentTimeMillis();
			try {
				c = view.getHolder().lockCanvas();
				if (c != null) { //No surface yet
					synchronized (view.getHolder()) {
						view.onDraw(c);
					}
				}
			} finally {
				if (c != null) {
					view.getHolder().unlockCanvasAndPost(c);
				}
			}
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				// If drawing took 40 ms or more, the thread still sleeps 10 ms before the next
				// frame.
				sleep(sleepTime > 0 ? sleepTime : 10);
			} catch (InterruptedException e) {
			}
		}
	}
}
