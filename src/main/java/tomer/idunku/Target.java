package tomer.idunku;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Target {
	
	
	private Bitmap poolbmp, targetbmp;
	Bitmap[] poolbitmaps = new Bitmap[2];
	Bitmap[] targetbitmaps = new Bitmap[3];
	float width, height;
	float poolx, pooly;
	float targetx,targety;
	
	private GameView gameView;
	
	int i;
	int j;
	boolean isHit;

	public Target(GameView gameView,  Bitmap[] targetbitmaps, Bitmap[] poolbitmaps) {
		super();
		this.gameView = gameView;
		this.poolbitmaps= poolbitmaps;
		this.poolbmp = poolbitmaps[0];
		this.targetbitmaps = targetbitmaps;
		this.targetbmp = targetbitmaps[0];
		this.width =  targetbmp.getWidth();
		this.height = targetbmp.getHeight();
		this.isHit = false;
	
	}
	
	private void setpos() {
		this.poolx = (float) (gameView.getWidth() * .6925);
		this.pooly = (float) (gameView.getHeight() * .09502);
		this.targetx = (float) (gameView.getWidth() * .664);
		this.targety =  (float) (gameView.getHeight() *.317);
	
	}
	private void update()
	{
		if (isHit)
		i = 1;
		else
		i = 0;
		
		this.targetbmp = targetbitmaps[i];
		this.poolbmp = poolbitmaps[i];
	}
	
	
	public void onDraw(Canvas c)
	{
		setpos();
		update();
		
		c.drawBitmap(poolbmp, poolx, pooly, null);
		c.drawBitmap(targetbmp, targetx, targety, null);
	
	}

}
