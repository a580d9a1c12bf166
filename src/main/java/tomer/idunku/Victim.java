package tomer.idunku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The one sitting over the pool: waits, wiggles while touched, and falls with a splash when the
 * target is hit.
 */
public class Victim {
	GameView gameView;
	Context context;
	Bitmap bmp;
	Bitmap[] bitmaps; //swing 0-7, waiting 8-13, swing 14-21, waiting 22-33, fall 34-45
	Bitmap[] splashbitmaps;
	Bitmap headbmp;
	float x, y;
	int i; //Index of the current frame
	int j; //Index of the current splash frame, 0 when not splashing
	boolean isFalling, isTouched, isGameOver;

	public Victim(GameView gameView, Bitmap[] bitmaps, Bitmap[] splashbitmaps, Bitmap headbmp, Context context) {
		super();
		this.gameView = gameView;
		this.bitmaps = bitmaps;
		this.splashbitmaps = splashbitmaps;
		this.context = context;
		this.i = 8;
		this.bmp = bitmaps[i];
		// The face is drawn on the head, a third of the frame's width
		int size = bmp.getWidth() / 3;
		this.headbmp = Bitmap.createScaledBitmap(headbmp, size, size, false);
	}

	private void setpos() {
		this.x = (float) (gameView.getWidth() * .73);
		this.y = (float) (gameView.getHeight() * .02);
	}

	private void update() {
		if (isGameOver) { //Stays down until Play Again, then sits again
			isFalling = false;
			j = 0;
		} else if (isFalling) {
			if (i < 34)
				i = 34;
			else if (i < 45)
				i++;
			if (i >= 40 && j < splashbitmaps.length - 1) //Splashes once in the water
				j++;
		} else {
			j = 0;
			if (isTouched)
				i = (i + 1) % 8;
			else if ((i >= 8 && i < 13) || (i >= 22 && i < 33))
				i++;
			else
				i = (i == 13) ? 22 : 8;
		}
		bmp = bitmaps[i];
	}

	public void onDraw(Canvas canvas) {
		setpos();
		update();
		canvas.drawBitmap(bmp, x, y, null);
		// The head sinks with the fall frames
		float headY = y + (i >= 34 ? (i - 33) * bmp.getHeight() / 24 : 0);
		canvas.drawBitmap(headbmp, x + (bmp.getWidth() - headbmp.getWidth()) / 2, headY, null);
		if (j > 0)
			canvas.drawBitmap(splashbitmaps[j], x, (float) (gameView.getHeight() * .3), null);
	}
}
