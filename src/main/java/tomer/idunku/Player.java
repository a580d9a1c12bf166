package tomer.idunku;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Player {
	GameView gameView;
	float x, y;
	Bitmap bmp;
	Bitmap[] bitmaps = new Bitmap[11];
	int i;
	int width, height;
	boolean isDragging;
	boolean isShooting;

	public Player(GameView gameView,  Bitmap[] bitmaps) {
		super();
		this.gameView = gameView;
		this.bitmaps= bitmaps;
		this.bmp =  bitmaps[0];
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
	}

	private void setpos() {

		this.x = (float) (gameView.getHeight() * -0.05 );
		this.y =  gameView.getHeight() - bmp.getHeight();

	}

	private void update() {

		if (!isShooting && isDragging && i <=3)
			i++;
		if (isShooting && !isDragging) {
			i++;
			if (i == 10)
				isShooting = false;
		}
		if (!isShooting && !isDragging)
			i = 0;
		bmp = bitmaps[i];
	}

	public void onDraw(Canvas canvas) {
		setpos();
		update();
		canvas.drawBitmap(bmp, x, y, null);
	}
}
