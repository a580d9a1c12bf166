/*
 * Runs a ball-throwing game on a SurfaceView, keeping the game state, the drawing and the touch
 * handling in one class. The single-argument constructor registers surface callbacks that start
 * and stop a GameLoopThread, logs in to the SKApplication service, requests an ad, loads the
 * splash sound and calls bitmapSetup, which builds the Player, Ball, Target and Victim. Each
 * onDraw first calls updateGame, which tests the ball against the target, counts strikes and sets
 * the isGameOver and isLost flags, then draws the scene and, after a game ends, the end-of-game
 * menu. onTouchEvent reads those same flags to either throw the ball or act on a menu tap, and its
 * hit boxes repeat the positions onDraw uses. The constructor casts its context to Activity, so
 * the view must be created with an Activity.
 */
package tomer.idunku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvovex.api.items.SKGameItem;
import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.listeners.SKOnGetAdListener;
import com.zenvovex.api.listeners.SKOnGetGameItemListener;
import com.zenvovex.api.operations.SKApplication;
import com.zenvovex.api.operations.SKUIManager;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGetAdResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;

import java.io.File;
import java.io.FileOutputStream;

public class GameView extends SurfaceView {
	
	private Bitmap[] playerbitmaps = new Bitmap[11]; //Holds bitmaps for animating throw
	private Bitmap[] fallbitmaps = new Bitmap[46]; //Holds bitmaps for the "victim's" fall
	private Bitmap headbmp; //Bitmap of Face that was chosen in the main menu
	private Bitmap defaultFacebmp; //Default Face
	private Bitmap[] splashbitmaps = new Bitmap[11]; //Bitmaps holding splash animation
	private Bitmap[] ballbitmaps = new Bitmap[3]; //Bitmaps for the ball + rotation image
	private Bitmap ballbmp;
	private Bitmap poolfront; //Pool front bitmap
	private Bitmap[] mutebitmaps = new Bitmap[2]; //Mute button On/Off images
	private Bitmap backgroundbmp; //Background bitmap
	private Bitmap scoreboardbmp; //Scoreboard bitmap
	private Bitmap dogbmp; //Dog bitmap (Image of options)
	private Bitmap[] playagainbitmaps = new Bitmap[2]; //Holds the Play Again (button) and Keep Going (text) images
	private Bitmap playagainbmp; //Holds the active image (either Play Again or Keep going)
	private Bitmap mainmenubmp; //The Main Menu image
	private Bitmap sharebmp; //Share button bitmap
	private Bitmap treebmp; //The Fancy Tree bitmap
	private Bitmap adbitmap; //The bitmap for the ad that will show when the game is over
	private Bitmap submitbmp; //The submit button
	private Bitmap leaderboardbmp; //The leaderboard button
	private Bitmap getmorebmp; //The get more items button
	private Bitmap optionsLeftbmp; //the star marking options left
	private Bitmap targetbmp;
	/**
	 * Only indices 0 and 1 are filled by bitmapSetup; index 2 stays null, which the null checks in
	 * recyclebmps allow for.
	 */
	private Bitmap[] targetbitmaps = new Bitmap[3]; //Bitmaps holding targets & explosion
	private Bitmap[] poolbitmaps = new Bitmap[2]; //Bitmaps holding pool_back with the hole filled (or empty)
	private Player player;
	private Target target;
	private Victim victim;
	/**
	 * Rebuilt on every updateGame call, because Rect.intersect overwrites ballrect with the
	 * overlap when the two rectangles meet.
	 */
	Rect ballrect, targetrect;
	Ball ball;
	Button playAgainButton;
	/**
	 * Set only by GameView(Context); the two- and three-argument constructors leave this and every
	 * other game field unset.
	 */
	Context context;
	private SurfaceHolder holder;
	/**
	 * Replaced by a fresh thread in surfaceCreated whenever the current one is not alive.
	 */
	GameLoopThread gameLoopThread;
	Paint textPaint;
	/**
	 * Rises by one per hit and is zeroed only when Play Again is tapped after a loss, so Keep
	 * Going after a hit carries the score over.
	 */
	int score;
	/**
	 * Copy of the ball's wind, refreshed from ball.windchange() after each miss and on Play Again,
	 * and drawn on the scoreboard.
	 */
	int wind;
	/**
	 * Last touch position; when a game has ended, the menu checks use the values stored by
	 * ACTION_DOWN.
	 */
	float x, y;
	boolean isTouched, isGameOver, isLost, isMute;
	private int toastcount = 0;
	/**
	 * Created in the constructor, so posted work runs on the constructing thread whichever thread
	 * calls updateGame.
	 */
	Handler handler;
	/**
	 * Start point of the current drag, compared with the release point to get the throw distances.
	 */
	float mLastTouchX, mLastTouchY;
	private Bitmap mutebmp;
	/**
	 * 0 until the splash sound plays for the current fall, then 1; reset on each hit and on a loss
	 * so the next fall can play it again.
	 */
	int splashes;
	private String path;
	/**
	 * strikes counts the misses left; on a loss it is reset to startStrikes, so a bonus from a
	 * game item lasts only until that loss.
	 */
	int screenWidth, screenHeight, strikes, startStrikes;
	private Bitmap poolback;
	MediaPlayer mpSplash;
	/**
	 * Filled asynchronously by the getAd callback; onDraw decodes adImage only once it is
	 * non-null.
	 */
	byte[] adImage;
	String adid, adText, adUrl;
	/**
	 * Chosen by score band when a game is lost and shown through handler as a long toast.
	 */
	private CharSequence adMessage;
	int zenvovexStatusCode;
	String zenvovexMessage;
	LinearLayout ll;
	
    /**
     * Service session created in the constructor and used for login, score submission,
     * leaderboards, the item store and ads.
     */
    public SKApplication myGame;
	

	/**
	 * Only calls super; handler, holder, bitmaps and the service session stay unset, so drawing or
	 * touching a view built this way reaches null fields.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Like the two-argument constructor, this sets up none of the game state.
	 */
	public GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	/**
	 * Releases bitmaps to prevent memory leaks
	 */
	void recyclebmps()
	{
	    // Arrays can hold the same Bitmap at several indices (fallbitmaps repeats frames), so
	    // recycle() can be reached more than once for one object. The null checks let this run
	    // before or after a partial bitmapSetup. No bitmap here may be drawn after this runs.
	    for (int i=0; i<playerbitmaps.length; i++)
	        if (playerbitmaps[i] != null)
	            playerbitmaps[i].recycle();
	    for (int i=0; i<splashbitmaps.length; i++)
	        if (splashbitmaps[i] != null)
	            splashbitmaps[i].recycle();
	    for (int i=0; i<fallbitmaps.length; i++)
	        if (fallbitmaps[i] != null)
	            fallbitmaps[i].recycle();
	    for (int i=0; i<targetbitmaps.length; i++)
	        if (targetbitmaps[i] != null)
	            targetbitmaps[i].recycle();
	    for (int i=0; i<poolbitmaps.length; i++)
	        if (poolbitmaps[i] != null)
	            poolbitmaps[i].recycle();
	    for (int i=0; i<ballbitmaps.length; i++)
	        if (ballbitmaps[i] != null)
	            ballbitmaps[i].recycle();
	    for (int i=0; i<mutebitmaps.length; i++)
	        if (mutebitmaps[i] != null)
	            mutebitmaps[i].recycle();
	    for (int i=0; i<playagainbitmaps.length; i++)
	        if (playagainbitmaps[i] != null)
	            playagainbitmaps[i].recycle();
		if (ballbmp != null) 
			ballbmp.recycle();
		if (defaultFacebmp != null)
			defaultFacebmp.recycle();
		if (backgroundbmp != null)
			backgroundbmp.recycle();
		// playagainbmp refers to one of the playagainbitmaps entries already handled above.
		if (playagainbmp != null)
			playagainbmp.recycle();
		if (mainmenubmp != null)
			mainmenubmp.recycle();
		if (sharebmp != null)
			sharebmp.recycle();
		if (poolfront != null)
			poolfront.recycle();
		if (targetbmp != null)
			targetbmp.recycle();
		if (treebmp != null)
			treebmp.recycle();
		if (adbitmap != null)
			adbitmap.recycle();
		if (submitbmp != null)
			submitbmp.recycle();
		if (leaderboardbmp != null)
			leaderboardbmp.recycle();
		if (getmorebmp != null)
			getmorebmp.recycle();
		if (dogbmp != null) 
			dogbmp.recycle();
		if (optionsLeftbmp != null)
			optionsLeftbmp.recycle();
		if (scoreboardbmp != null)
			scoreboardbmp.recycle();
	}
	
	/**
	 * Creates all bitmaps and decodes them
	 */
	void bitmapSetup()
	{
	    // Eleven throw frames in order; Player is built right after, once the array is full.
	    playerbitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ani1);
	    playerbitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ani2);
	    playerbitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ani3);
	    playerbitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ani4);
	    playerbitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ani5);
	    playerbitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ani6);
	    playerbitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ani7);
	    playerbitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.ani8);
	    playerbitmaps[8] = BitmapFactory.decodeResource(getResources(), R.drawable.ani9);
	    playerbitmaps[9] = BitmapFactory.decodeResource(getResources(), R.drawable.ani10);
	    playerbitmaps[10] = BitmapFactory.decodeResource(getResources(), R.drawable.ani11);
	    player = new Player (this, playerbitmaps);
	    defaultFacebmp = BitmapFactory.decodeResource(getResources(), R.drawable.face);
        // Ball is built after Player because its constructor takes the player.
        ballbitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ball);
        ballbitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ball2);
	    ballbitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ball3);
		ball = new Ball(this, ballbitmaps, player);
		// Read only after Ball exists so the scoreboard starts with the ball's first wind.
		wind = ball.wind;
		poolfront = BitmapFactory.decodeResource(getResources(), R.drawable.pool_front);
		mutebitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.mute);
		mutebitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.muteout);

		backgroundbmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		scoreboardbmp = BitmapFactory.decodeResource(getResources(), R.drawable.scoreboard);
		dogbmp = BitmapFactory.decodeResource(getResources(), R.drawable.dog);
		playagainbitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.keepgoingbutton);
		playagainbitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.play_again_button);
		mainmenubmp = BitmapFactory.decodeResource(getResources(), R.drawable.mainmenu);
		sharebmp = BitmapFactory.decodeResource(getResources(), R.drawable.sharebutton);
		treebmp = BitmapFactory.decodeResource(getResources(), R.drawable.tree);
		submitbmp = BitmapFactory.decodeResource(getResources(), R.drawable.submit_button);
		leaderboardbmp = BitmapFactory.decodeResource(getResources(), R.drawable.leaderboard_button);
		getmorebmp = BitmapFactory.decodeResource(getResources(), R.drawable.getmore);
		optionsLeftbmp = BitmapFactory.decodeResource(getResources(), R.drawable.optionsleft);
		// Both target arrays are filled before Target is built from them.
		targetbitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.target);
		targetbitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.target2);
		poolbitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.pool_back);
		poolbitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.pool_back2);
		target = new Target(this, targetbitmaps, poolbitmaps);
		
    	// Frames 0–7 are the swing and 8–13 the first wait; 14–21 reuse frames 0–7, so those
    	// indices share Bitmap objects instead of decoding again.
    	fallbitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing1);
    	fallbitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing2);
    	fallbitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing3);
    	fallbitmaps[3] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing4);
    	fallbitmaps[4] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing5);
    	fallbitmaps[5] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing6);
    	fallbitmaps[6] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing7);
    	fallbitmaps[7] = BitmapFactory.decodeResource(this.getResources(), R.drawable.swing8);
    	fallbitmaps[8] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_1_1);
    	fallbitmaps[9] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_1_2);
    	fallbitmaps[10] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_1_3);
    	fallbitmaps[11] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_1_4);
    	fallbitmaps[12] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_1_5);
    	fallbitmaps[13] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_1_6);
    	fallbitmaps[14] = fallbitmaps[0];
	    fallbitmaps[15] = fallbitmaps[1];
	    fallbitmaps[16] = fallbitmaps[2];
	    fallbitmaps[17] = fallbitmaps[3];
	    fallbitmaps[18] = fallbitmaps[4];
	    fallbitmaps[19] = fallbitmaps[5];
    	fallbitmaps[20] = fallbitmaps[6];
    	fallbitmaps[21] = fallbitmaps[7];
    	// Frames 22–33 are the second wait sequence, each decoded once.
    	fallbitmaps[22] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_1);
    	fallbitmaps[23] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_2);
    	fallbitmaps[24] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_3);
    	fallbitmaps[25] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_4);
    	fallbitmaps[26] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_5);
    	fallbitmaps[27] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_6);
    	fallbitmaps[28] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_7);
    	fallbitmaps[29] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_8);
    	fallbitmaps[30] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_9);
    	fallbitmaps[31] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_10);
    	fallbitmaps[32] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_11);
    	fallbitmaps[33] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wait_2_12);
    	// Frames 34–45 hold the fall. fall2 sits at 35–36, fall3 at 37–38, fall6 at 39–41 and
    	// fall7 at 42–45, so one image stays on screen for several frames.
    	fallbitmaps[34] = BitmapFactory.decodeResource(this.getResources(), R.drawable.fall1);
    	fallbitmaps[35] = BitmapFactory.decodeResource(this.getResources(), R.drawable.fall2);
        fallbitmaps[36] = fallbitmaps[35];
    	fallbitmaps[37] = BitmapFactory.decodeResource(this.getResources(), R.drawable.fall3);
        fallbitmaps[38] = fallbitmaps[37];
    	fallbitmaps[39] = BitmapFactory.decodeResource(this.getResources(), R.drawable.fall6);
        fallbitmaps[40] = fallbitmaps[39];
        fallbitmaps[41] = fallbitmaps[39];
    	fallbitmaps[42] = BitmapFactory.decodeResource(this.getResources(), R.drawable.fall7);
        fallbitmaps[43] = fallbitmaps[42];
        fallbitmaps[44] = fallbitmaps[42];
        fallbitmaps[45] = fallbitmaps[42];
    	
        		splashbitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash01);
    	splashbitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash02);
    	splashbitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash03);
    	splashbitmaps[3] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash04);
    	splashbitmaps[4] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash05);
    	splashbitmaps[5] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash06);
    	splashbitmaps[6] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash07);
    	splashbitmaps[7] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash08);
    	splashbitmaps[8] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash09);
	    splashbitmaps[9] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash10);
	    splashbitmaps[10] = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash11);
    
	    // Uses the face picked in MainActivity, falling back to the bundled face when none was
	    // set.
	    headbmp = MainActivity.headbmp;
        if (headbmp == null)
            headbmp = defaultFacebmp;
		// Built last because it needs the fall and splash arrays, the head bitmap and context,
		// which the constructor assigns before calling bitmapSetup.
		victim = new Victim(this, fallbitmaps, splashbitmaps, headbmp, context);
	}
	
	/**
	 * Submits the current score to Zenvovex
	 */
    void submitScore()
    {
    	// Sends the score as it is at call time; the listener only shows the service's status
    	// message as a short toast.
    	myGame.getGameManager().getSinglePlayerTools().endPractice(score, 1, new SKBaseListener()
    	{
    		public void onResponse (SKBaseResponse baseResponse) 
    		{
    		      Toast toast = Toast.makeText(context, baseResponse.getStatusMessage(), Toast.LENGTH_SHORT);
    			  toast.show();	 
    		}
    	});
    }

    public GameView(Context context) {
        super(context);
        // Bound to the constructing thread's looper, which updateGame relies on when it posts the
        // loss toast.
        handler = new Handler();
        // This thread is never started; surfaceCreated sees it is not alive and replaces it with a
        // new one.
        gameLoopThread = new GameLoopThread(this);
        holder = getHolder();
        this.context = context;
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clears the running flag, then retries join() until it returns, ignoring
                // interrupts. The loop thread has therefore ended before the surface is released.
                if (gameLoopThread.isAlive()) {
                    boolean retry = true;
                    gameLoopThread.setRunning(false);
                    while (retry) {
                        try {
                            gameLoopThread.join();
                            retry = false;
                        } catch (InterruptedException e) {
                        	
                        }
                    }
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A thread is started only if none is running; an ended thread cannot start again.
                if (!gameLoopThread.isAlive()) {
                    gameLoopThread = new GameLoopThread(GameView.this);
                    gameLoopThread.setRunning(true);
                    gameLoopThread.start();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                    int width, int height) {
            }
        });
        
        // Screen size in pixels; updateGame uses it for its miss test and the login call receives
        // it. Touch and draw code use getWidth() and getHeight() instead.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // Three misses per game; updateGame ends the game when strikes reaches 0.
        startStrikes = 3;
        strikes = startStrikes;

        // The fifth argument, 0, is passed through as given.
        myGame = new SKApplication("YOUR_APP_ID"
                                     , "YOUR_APP_KEY"
                                     , "YOUR_APP_SECRET"
                                     , "1.2"	//Game version
                                     , 0);			
        
        // Logs in only if no session exists. On response it shows the status, fetches the user's
        // items, and for each item whose id matches "100132" calls useGameItem.
        if (!myGame.isLoggedIn()) {
            myGame.login(context, screenWidth, screenHeight, null, null, 
                    new SKBaseListener()
            {
                public void onResponse (SKBaseResponse baseResponse) 
                {
                    Toast toast = Toast.makeText(context, baseResponse.getStatusMessage(), Toast.LENGTH_SHORT);
                    toast.show();
                    
                    myGame.getGameManager().getUserGameItems(new SKOnGetGameItemListener() {
                    	public void onResponse(SKGetGameItemResponse gameItemsResponse) {
                    		SKGameItem[] items = gameItemsResponse.getGameItemArray();
                    		for (SKGameItem item: items)
                    		{
                    			if (item.getId().equalsIgnoreCase("100132"))
                    			{
                    				myGame.getGameManager().useGameItem("100132", 1, new SKBaseListener() {
                    					public void onResponse(SKBaseResponse itemResponse)
                    					{
                    						// Each useGameItem response adds two strikes, e.g. 3
                    						// becomes 5, until the next loss resets strikes to
                    						// startStrikes.
                    						strikes = strikes + 2;
                    						Toast toast = Toast.makeText(context, "Cool, Got more strikes", Toast.LENGTH_SHORT);
                    						toast.show();
                    					}
                    				});
                    			}
                    		}
                    	}
                    });
                }
            });
        }
        
        // The ad request is asynchronous. Until it answers, adImage is null, onDraw draws no ad
        // and the ad tap box is skipped.
        myGame.getMonetizationManager().getAd(new SKOnGetAdListener() {
        	public void onResponse(SKGetAdResponse adResponse){
         	    adid = adResponse.getAdId();//The ad identifier, passed back when the ad is clicked.
         	    adText = adResponse.getAdText();//The ad text.
         	    adUrl = adResponse.getAdURL();//The ad URL.
         	    adImage = adResponse.getAdImage();//The ad image as a byte array.
        	}

        }); 
        // Played at most once per fall by updateGame, and skipped while muted.
        mpSplash = MediaPlayer.create(context, R.raw.splash); //Instantiates and loads the splash MediaPlayer
        splashes=0; //no splashes yet
        // Runs after context is set, because Victim receives it.
        bitmapSetup();
        textPaint = new Paint();//Paint is for Text output.
        textPaint.setColor(Color.WHITE);      
        textPaint.setStyle(Paint.Style.FILL);        
        textPaint.setFakeBoldText(true);
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{	
		Intent gameOverScreen;
		// Holds the holder's monitor while flags and sprite fields change, so code synchronizing
		// on the same holder sees them in one consistent state.
		synchronized(getHolder()) {
			int action = event.getAction();

			switch (action) //So that options can be sorted out
			{
				case MotionEvent.ACTION_DOWN:
					x = event.getX();
					y = event.getY();
					victim.isTouched = true; //So the victim will wiggle
					// Mute box runs from 1.25% of the view width across one mute image, and from
					// the top edge to the image height; e.g. width 800 gives x from 10 to 10 plus
					// the image width. Returning false on a down event means Android sends no more
					// events from this gesture.
					if (x>=(float)(getWidth()*0.0125) && x<=(float)(getWidth()*0.0125)+mutebitmaps[0].getWidth() && y>=0 && y<=mutebitmaps[0].getHeight()) //If mute is pressed
					{
						isMute = !isMute;
						return false;
					}
					// While playing, the down event only records the drag start and shows the
					// throwing pose; the throw itself happens on ACTION_UP.
					if (!isGameOver)
					{
						mLastTouchX = x; //So the throw will go in the correct direction
						mLastTouchY = y;
						player.isDragging = true; //So player will change to a throwing player
						break;
					}
					//When the game is over, a touch down is handled like a release
				case MotionEvent.ACTION_UP:
					// Throw strength comes from the absolute drag distances; e.g. down at
					// (100,400) and up at (250,300) gives 150 and 100, so the direction of the
					// drag does not change them.
					if (!isGameOver && player.isDragging) //If player is throwing
					{
						x = event.getX();
						y = event.getY();
						victim.isTouched = false; //So the victim will no longer wiggle
						float dragDistanceX = Math.abs(x - mLastTouchX);
						float dragDistanceY = Math.abs(y - mLastTouchY);
						player.isDragging = false; //Player is no longer dragging
						player.isShooting = true;  //Player shoots
						ball.throwBall(dragDistanceX, dragDistanceY); //Throw ball
					}
					else if (isGameOver) //Game is over, so the game-ending options respond
					{
						// After a loss, the buttons in the left column end at the view's
						// horizontal centre, at the same positions onDraw uses.
						if (isLost)
						{
							// Submit box: from half the width minus the submit width up to the
							// centre, and from 15% of the height down one submit-image height.
							if (x>=(getWidth()*0.5)-submitbmp.getWidth() && x<(getWidth()*0.5) && y>=getHeight()*0.15 && y<(getHeight()*0.15)+submitbmp.getHeight())
							{
								//User wants to submit score.
								if(!myGame.isLoggedIn())
					            {
					            	// If no session exists, it logs in first and submits from the
					            	// login callback, so the score is sent only after login
					            	// answers.
					            	myGame.login(context, getWidth(), getHeight(), null, null, 
					            		new SKBaseListener()
					            	{
					            		public void onResponse (SKBaseResponse baseResponse) 
					            		{
					            			Toast toast = Toast.makeText(context, baseResponse.getStatusMessage(), Toast.LENGTH_SHORT);
					            			toast.show();
					            			
					            			submitScore();
					            		}
					            	});
					            }
					            else
					            {
					            	submitScore();
					            }
							}
							else if (x>=(getWidth()*0.5)-leaderboardbmp.getWidth() && x<(getWidth()*0.5) && y>=(getHeight()*0.15)+submitbmp.getHeight() && y<(getHeight()*0.15)+submitbmp.getHeight()+leaderboardbmp.getHeight())
							{		            	
								//User wants to view leaderboard
					            if(!myGame.isLoggedIn())
					            {
					            	myGame.login(context, getWidth(), getHeight(), null, null, new SKBaseListener()
					            	{
					            		public void onResponse (SKBaseResponse baseResponse) 
					            		{
					            			Toast toast = Toast.makeText(context, baseResponse.getStatusMessage(), Toast.LENGTH_SHORT);
					            			toast.show();
					            			myGame.getUIManager().showScreen(context, SKUIManager.LEADERBOARD_SINGLEPLAYER);
					            		}
					            	});
					            } 
					            else
					            {
					            	myGame.getUIManager().showScreen(context, SKUIManager.LEADERBOARD_SINGLEPLAYER);
					            }
							}
							else if (x>=(getWidth()*0.5)-getmorebmp.getWidth() && x<(getWidth()*0.5) && y>=(getHeight()*0.12)+submitbmp.getHeight()+leaderboardbmp.getHeight() && y<(getHeight()*0.12)+submitbmp.getHeight()+leaderboardbmp.getHeight()+getmorebmp.getHeight())
							{
								//User wants to get more items
								if (!myGame.isLoggedIn()) {
									myGame.login(context, getWidth(), getHeight(), null, null,  
										new SKBaseListener() 
										{

											public void onResponse(SKBaseResponse baseResponse) 
											{
												Toast toast = Toast.makeText(context, baseResponse.getStatusMessage(), Toast.LENGTH_SHORT);
												toast.show();

												myGame.getUIManager().showScreen(context, SKUIManager.GAME_ITEM_STORE);
											}
										});
								}
								else
								{
									myGame.getUIManager().showScreen(context, SKUIManager.GAME_ITEM_STORE);
								
								}
							}
							else if (adbitmap != null && x>=(getWidth()*0.5)-adbitmap.getWidth()/2 && x<=(getWidth()*0.5)+adbitmap.getWidth()/2 && y>=(getHeight())-adbitmap.getHeight() && y<getHeight()) //Cross promotion is pressed
							{
								// Reports the click with the ad id before opening adUrl in a
								// viewer activity.
								myGame.getMonetizationManager().adClicked(adid, null);
								Intent browse = new Intent( Intent.ACTION_VIEW, Uri.parse(adUrl));
								getContext().startActivity(browse);
							}
							else if (x>=(getWidth()*0.5) && x<=(getWidth()*0.5)+mainmenubmp.getWidth() && y>((getHeight()*0.07)+playagainbmp.getHeight()+sharebmp.getHeight()) && y<=((getHeight()*0.07)+playagainbmp.getHeight()+sharebmp.getHeight())+mainmenubmp.getHeight())
							{
								gameOverScreen = new Intent(getContext(), MainActivity.class);
								getContext().startActivity(gameOverScreen);
							}
						}
						// Only after a win does the options image appear, and tapping it returns
						// to MainActivity.
						if (!isLost && x>=(getWidth()*0.5)-optionsLeftbmp.getWidth() && x<=(getWidth()*0.5) && y>=(getHeight()*0.15) && y<=(getHeight()*0.15)+optionsLeftbmp.getHeight()) //If the options button is touched
						{
							gameOverScreen = new Intent(getContext(), MainActivity.class);
							getContext().startActivity(gameOverScreen);
						}	
						// Play Again (or Keep Going) box runs from just right of centre, starting
						// at 10% of the height. Score is zeroed only after a loss. Wind, the
						// target, the game-over flags and the victim's flags are reset in both
						// cases.
						if (x>getWidth()*0.5 && x<=(getWidth()*0.5)+playagainbmp.getWidth() && y>=getHeight()*0.1 && y<(getHeight()*0.1)+playagainbmp.getHeight()) //Play again is pressed
						{
							if (isLost)
							{
								score = 0;
							}
							isLost = false; //User no longer lost
							wind = ball.windchange(); //Set some new wind
							target.isHit = false; //New target
							isGameOver = false;
							victim.isGameOver = false;
							victim.isTouched = true;
						}
						else if (x>=getWidth()*0.5 && x<=(getWidth()*0.5)+sharebmp.getWidth() && y>(getHeight()*0.1)+playagainbmp.getHeight() && y<=(getHeight()*0.1)+playagainbmp.getHeight()+sharebmp.getHeight()) //Share is pressed
						{
							//Takes a screenshot of the game so it can be shared
							Bitmap screenshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
							Canvas c = new Canvas(screenshot); //Allows screenshot to be drawn on
							onDraw(c); //Draw the screenshot
							// Names the file by Unix seconds, so two shares within one second use
							// the same path. createNewFile then returns false and the stream
							// writes over the file.
							path = Environment.getExternalStorageDirectory() + "/idunku" + System.currentTimeMillis()/1000 + ".png";
							File file = new File(path);
							try {
								file.createNewFile();
								FileOutputStream ostream = new FileOutputStream(file);
								screenshot.compress(Bitmap.CompressFormat.PNG, 100, ostream); //Compress the screenshot
								ostream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Failures above are only printed; sharing goes ahead only if a file
							// exists at the path.
							if(file.exists())
							{
								Thread startNewThread = new Thread(new Runnable() //Create a new thread to handle sharing
								{
									public void run() 
									{
										// Intent.setType clears data set by setData, so the image
										// reaches the receiver through the EXTRA_STREAM extra.
										Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); //Allows image to be sent via SEND action
										Uri screenshotUri = Uri.fromFile(file); //Makes the file to a Uri
										sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										sharingIntent.setData(screenshotUri); //The data consists of the screenshot
										sharingIntent.setType("image/*"); //The screenshot is a form of image
										sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri); //Add the UriData to the Intent
										sharingIntent.putExtra(
										  android.content.Intent.EXTRA_TITLE,"http://market.android.com/details?id=tomer.idunku");
										getContext().startActivity(Intent.createChooser(sharingIntent, "Share image using")); //Share the image
									}
								}
								);
							startNewThread.start(); //Start the thread
							}
						}
						// Every tap after a game has ended returns false. The down event, which
						// falls through to this branch, is therefore the only event of that
						// gesture to arrive.
						return false;
					}
					break;
			}
		}
		// Returning true during play keeps the gesture's later events coming, including the
		// ACTION_UP that throws.
		return true;
	}
	
	
	/**
	 * Updates all game elements
	 */
	void updateGame() 
	{
		// Both rectangles come from the sprites' current positions and sizes, truncated to whole
		// pixels.
		ballrect = new Rect ((int)ball.x,(int)ball.y, (int)(ball.x+ball.width), (int)(ball.y+ball.height));
		targetrect = new Rect ((int)target.targetx,(int)target.targety, (int)(target.targetx+target.width), (int)(target.targety+target.height));
		if (player.i == 5 && !isGameOver) { //If ball is ready to be thrown
			ball.isThrown = true; //Ball has been thrown
		}
		
		// A hit sets the target and victim flags, stops the ball and clears splashes so the splash
		// sound can play for this fall.
		if (ballrect.intersect(targetrect)) { //Ball has successfully hit target
				target.isHit = true; //Show the victim fall
				victim.isFalling = true;
				ball.isThrown = false; //Ball no longer thrown
				splashes=0;
				score++; //Score points
		}
		else if (ball.x >= screenWidth-ball.width || ball.y >= screenHeight-ball.height) //If ball misses the target
		{
			wind = ball.windchange(); //Change the wind
			ball.isThrown = false; //Back to original position
			strikes--;
			isTouched = false;
			// On the last strike, strikes is refilled to startStrikes and playagainbmp is set to
			// the Play Again image before the menu is drawn.
			if (strikes == 0) {
				isLost = true;
				isGameOver = true;
				strikes = startStrikes;
				splashes=0;
				playagainbmp = playagainbitmaps[1]; //Sets the image to Play Again instead of Keep Going.
				// Score bands: 1–5, 6–10 and 11 or more each get their own message; 0 gets the
				// wind hint.
				if (score>0 && score<6)
					adMessage = "↓ Good Job! Please Support Our Supporters ↓";
				else if (score>=6 && score<11)
					adMessage = "↓ Great Job! Please Support Us ↓ ";
				else if (score>=11)
					adMessage = "↓ Wow, Unbelievable! Please Support Our Supporters ↓ ";
				else
					adMessage = "Better luck next time, look at the wind!\n ↓ Please Support Our Supporters ↓";
				// The toast is posted through handler so it is shown on the handler's thread.
				handler.post(new Runnable() {

					public void run() {
						Toast.makeText(getContext(), adMessage, Toast.LENGTH_LONG).show();
					}
				});
			}
		}
		// A finished fall ends the game without setting isLost, so onDraw shows Keep Going, the
		// options image and the dog instead of the loss menu.
		if (victim.i == 45 && victim.isFalling) //If victim has successfully fallen (game is over)
		{
			isGameOver = true;
			victim.isGameOver = true;
			playagainbmp = playagainbitmaps[0];
		}
		// splashes rises to 1 after the sound starts, so later frames of the same fall skip it. If
		// muted at that moment, splashes stays 0.
		if (victim.j > 1 && splashes == 0 && !isMute) //Play the splash sound once per fall, unless muted
		{
			mpSplash.start();
			splashes++;
		}
	}
	

	/**
	 * Draws all game elements
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// State is advanced before drawing, so every onDraw call, including the screenshot, also
		// runs one update.
		updateGame();
		// Scoreboard text x positions are density-independent units times density; e.g. density 2
		// puts the score at about 241 px. Every line sits at 7.918% of the view height.
		float scale = getResources().getDisplayMetrics().density;
		float fontsize = getResources().getDimensionPixelSize(R.dimen.fontsize); //Sets the size of fonts according to the screen
		textPaint.setTextSize(fontsize);
		// Drawing order is also layering: later bitmaps cover earlier ones, so poolfront goes over
		// the victim and the ball and scoreboard go over both.
		canvas.drawBitmap(backgroundbmp, 0, 0, null);

		player.onDraw(canvas);
		target.onDraw(canvas);
		victim.onDraw(canvas);
		canvas.drawBitmap(poolfront, (float)(getWidth()*0.6925),(float)(getHeight()*0.09502), null);

		ball.onDraw(canvas);
		if (isMute) { //Draw Mute (Off)
			canvas.drawBitmap(mutebitmaps[1], (float)(getWidth()*0.0125), 0, null);
		}
		else //Draw Mute (On)
		{
			canvas.drawBitmap(mutebitmaps[0], (float)(getWidth()*0.0125), 0, null);
		}
		canvas.drawBitmap(scoreboardbmp, (float)(getWidth()*0.075),0,null);
		canvas.drawText(""+score,(float)(120.667*scale),(float)(getHeight()*0.07918),textPaint);
		canvas.drawText(""+strikes,(float)(228.667*scale),(float)(getHeight()*0.07918),textPaint);
		canvas.drawText(""+wind+"",(float)(311.333*scale),(float)(getHeight()*0.07918),textPaint);
		// playagainbmp is set on both game-over paths in updateGame before isGameOver turns true,
		// so it is never null here.
		if (isGameOver)
		{
			canvas.drawBitmap(treebmp,(float)(getWidth()*0.5)-(treebmp.getWidth()/2),(float)(getHeight()*0.2),null);
			canvas.drawBitmap(playagainbmp, (float)(getWidth()*0.5), (float)(getHeight()*0.1), null);
			canvas.drawBitmap(sharebmp, (float)(getWidth()*0.5), (float)(getHeight()*0.1+playagainbmp.getHeight()), null);
			if (!isLost){
				canvas.drawBitmap(optionsLeftbmp, (float)(getWidth()*0.5)-optionsLeftbmp.getWidth(), (float)(getHeight()*0.15), null);
				canvas.drawBitmap(dogbmp, (float)((getWidth()*0.5)-(dogbmp.getWidth() * 0.5)), (float)(getHeight() * 0.5), null);
			}
			if (isLost){
				canvas.drawBitmap(mainmenubmp, (float)(getWidth()*0.5), (float)((getHeight()*0.07)+playagainbmp.getHeight()+sharebmp.getHeight()), null);
				canvas.drawBitmap(submitbmp, (float)(getWidth()*0.5)-submitbmp.getWidth(), (float)((getHeight()*0.15)), null);
				canvas.drawBitmap(leaderboardbmp, (float)(getWidth()*0.5)-leaderboardbmp.getWidth(), (float)((getHeight()*0.15)+submitbmp.getHeight()), null);
				canvas.drawBitmap(getmorebmp, (float)(getWidth()*0.5)-getmorebmp.getWidth(), (float)((getHeight()*0.12)+submitbmp.getHeight()+leaderboardbmp.getHeight()), null);
				// While lost and with ad data present, the ad is decoded and scaled to 40% by 20%
				// of the view on each draw. It is centred at the bottom; e.g. 800x480 gives 320x96
				// drawn at (240, 384).
				if (adImage!=null) {
					adbitmap = BitmapFactory.decodeByteArray(adImage,0,adImage.length);
					adbitmap = Bitmap.createScaledBitmap(adbitmap, (int)(getWidth()*0.4),(int)(getHeight()*0.2),false);
					canvas.drawBitmap(adbitmap, (float)((float)(getWidth()*0.5)-(float)(adbitmap.getWidth()*0.5)), getHeight()-adbitmap.getHeight(), null);

				}
			}
		}
	}

}
