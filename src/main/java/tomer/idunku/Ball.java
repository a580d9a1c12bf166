package tomer.idunku;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class Ball {
	GameView gameView;
	Bitmap bmp;
	Bitmap[] bitmaps = new Bitmap[3];
	int i;
	int width, height;
	float gravity = 100;
	float x, y;
	float flightStarted;
	float xSpeed, ySpeed;
	float flightTime;
	boolean isThrown;
	Random rand;
	int wind;
	boolean windDirection;
	Player player;
	float startX, startY;

	public Ball(GameView gameView, Bitmap[] bitmaps, Player player) {
		super();
		this.gameView = gameView;
		this.bitmaps = bitmaps;
		this.bmp = bitmaps[0];
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		this.wind = windchange();
		this.player = player;
		setpos();
	}

	int windchange() {
		this.rand = new Random(System.currentTimeMillis());
		this.wind = rand.nextInt(10);
		this.windDirection = rand.nextBoolean();
		if (!windDirection)
			this.wind = -wind;
		return wind;
	}

	public void throwBall(float xSpeed, float ySpeed) {
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		this.flightStarted = System.currentTimeMillis();
	}

	void setpos() {
		x = (float) (player.bmp.getWidth() * 0.88);
		y = (float) (player.bmp.getHeight() * 0.20);
		startX = x;
		startY = y;
	}

	private void update() {
		if (isThrown) {
			flightTime += 0.15;
			x = startX + xSpeed * flightTime + wind * 22 * (float)
			Math.pow(flightTime, 2) * 0.5f;
			y = startY - ySpeed * flightTime + gravity *  (float)
			Math.pow(flightTime, 2) * 0.5f;
			i++;

			if (i == 2)
				i = 0;
			bmp = bitmaps[i];
		} else {
			flightTime = 0;
			x = startX;
			y = startY;
		}

	}

	public void onDraw(Canvas canvas) {
		update();
		if (isThrown)
			canvas.drawBitmap(bmp, x, y, null);
	}
}
