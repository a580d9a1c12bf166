package tomer.idunku;

import android.app.Activity;
import android.os.Bundle;

public class GameActivity extends Activity {

	GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.gameView = new GameView(this);
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
		setContentView(gameView);

	}

	@Override
	public void onPause() {
		// stop the game loop and release the bitmaps before closing
		super.onPause();
		gameView.recyclebmps();
		gameView.gameLoopThread.setRunning(false);
		this.finish();
	}

}
