/*
 * Hosts the game by filling the shared GameContext in onCreate, then drawing through a SurfaceView
 * from a background GameLoopThread that calls drawFrame about every 30 ms. The screens array holds
 * six screens that switchTo creates lazily or resets. Each switchTo also posts an ad visibility
 * update to the UI thread, and the view routes touches to whichever screen drawFrame last drew.
 * The loop first starts when surfaceChanged reports a size, stops on pause or surface destruction,
 * and restarts on resume. Score submission runs through a progress dialog, the service callback
 * onScoreSubmit and two overlay activities chained in onActivityResult. The high score is saved to
 * shared preferences on exit, on back from the menu, or by a message with action 1.
 */
package com.prilavel.alienkill.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.greystripe.android.sdk.GSSDK;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;
import com.tapjoy.TapjoyConnect;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.game.GameState;
import com.prilavel.alienkill.free.game.SoundManager;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.CharacterSelectScreen;
import com.prilavel.alienkill.free.screen.GameOverScreen;
import com.prilavel.alienkill.free.screen.GameScreen;
import com.prilavel.alienkill.free.screen.HelpScreen;
import com.prilavel.alienkill.free.screen.MenuScreen;
import com.prilavel.alienkill.free.screen.Screen;
import com.prilavel.alienkill.free.screen.ScreenListener;
import com.prilavel.alienkill.free.screen.SplashScreen;

public class AlienKillingActivity extends Activity implements SurfaceHolder.Callback, OnScoreSubmitObserver, ScreenListener
{
    PowerManager.WakeLock wakeLock; // prevent the screen from dimming or locking
    AlienKillingView gameView; // surfaceview for painting
    /**
     * Slots for screen ids 0 to 5; each is null until switchTo first visits that id.
     */
    Screen[] screens = null;
    /**
     * Stays -1 until the first switchTo; onPause, onResume and onKeyUp use -1 to skip calls on a
     * screen that does not exist yet.
     */
    int currentScreen = -1;
    /**
     * Written on the UI thread and read by GameLoopThread on every iteration; volatile so that
     * clearing it in stopGameLoop is seen by the loop.
     */
    volatile boolean running = false;
    /**
     * Null whenever no loop runs; startGameLoop relies on this to avoid starting a second thread.
     */
    GameLoopThread gameThread;
    /**
     * When true, drawFrame pauses the game state after the next frame attempt and clears the flag.
     */
    boolean screenChangePending = false;
    /**
     * Status from the last onScoreSubmit; onActivityResult compares it with 4 to decide whether
     * the post-score overlay follows.
     */
    private int scoreSubmitResult = 0;
    
    
    private GSSDK adSdk;
    
    /**
     * Does nothing if a loop thread already exists. running is set before start, so the new
     * thread's first check of its while condition passes.
     */
    private void startGameLoop()
    {
        if(gameThread == null)
        {
            gameThread = new GameLoopThread(this);
            running = true;
            gameThread.start();
        }
    }
    
    /**
     * Waits for the thread to end, so no frame is drawn after this and a new loop never runs
     * beside the old one. The interrupt cuts a pending sleep short. Dropping the reference lets
     * startGameLoop create a new thread, because a Thread cannot be started twice.
     */
    private void stopGameLoop()
    {
        // Cleared first so the loop exits at its next check; the interrupt and join below depend
        // on that exit.
        running = false;
        
        if (gameThread != null)
        {
            gameThread.interrupt();
            try
            {
                gameThread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        
        gameThread = null;
    }
    
    /**
     * Writes to the same preferences file and key that onCreate reads. commit writes synchronously
     * on the calling thread.
     */
    private void saveHighScore()
    {
        SharedPreferences.Editor editor = this.getSharedPreferences("alien_killing_save_data", Context.MODE_PRIVATE).edit();
        editor.putInt("highscore", GameContext.highScore);
        editor.commit();
    }

    /**
     * Runs on GameLoopThread. Draws only while the game state reports running. If the surface
     * cannot be locked, the method returns at once, so the pending screen change check below also
     * waits for a frame that gets a canvas.
     */
    final void drawFrame()
    {
        // draw screen
        if(GameContext.gameState.isRunning())
        {
            Canvas canvas = gameView.lockCanvas();
            if(canvas == null)
                return;
            canvas.drawColor(Color.WHITE);
            // A screen's draw error is only logged, so it does not end the loop thread, and
            // finally still posts the canvas back to the surface.
            try
            {
                synchronized (canvas)
                {
                    // Touches go to the screen being drawn, so after a switchTo the view's touch
                    // target follows from the next drawn frame.
                    gameView.touchScreen = screens[currentScreen];
                    screens[currentScreen].draw(canvas);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (canvas != null)
                    gameView.unlockCanvas(canvas);
            }
        }
        
        if (screenChangePending)
        {
            GameContext.gameState.pause();
            screenChangePending = false;
        }
    }
    
    /**
     * Can be called from any thread, because the dialog and the service call are posted to the UI
     * thread through ScoreDialogRunnable.
     */
    public final void submitScore(final double score)
    {
        runOnUiThread(new ScoreDialogRunnable(this, score));
    }

    /**
     * Ids 0 to 5 set currentScreen and the game state's index to the same value, then create the
     * screen on its first visit or reset the existing one. Id 6 saves the high score and finishes
     * the activity without changing currentScreen. Any other id changes only the ad visibility.
     * The ad update is posted because views may only be changed on the UI thread.
     */
    @Override
    public final void switchTo(final int scrId)
    {
    	
        runOnUiThread(new AdVisibilityRunnable(this,scrId));

        // switch state: 0 splash, 1 menu, 2 help, 3 character select, 4 game, 5 game over, 6 exit
        switch(scrId)
        {
            case 0:
                currentScreen = 0;
                GameContext.gameState.setIndex(0);
                if (screens[currentScreen] == null)
                {
                    screens[currentScreen] = new SplashScreen();
                }
                else
                {
                    screens[currentScreen].reset();
                }
                break;
            case 1:
                currentScreen = 1;
                GameContext.gameState.setIndex(1);
                if (screens[currentScreen] == null)
                {
                    screens[currentScreen] = new MenuScreen();
                }
                else
                {
                    screens[currentScreen].reset();
                }
                break;
            case 2:
                currentScreen = 2;
                GameContext.gameState.setIndex(2);
                if (screens[currentScreen] == null)
                {
                    screens[currentScreen] = new HelpScreen();
                }
                else
                {
                    screens[currentScreen].reset();
                }
                break;
            case 3:
                currentScreen = 3;
                GameContext.gameState.setIndex(3);
                if (screens[currentScreen] == null)
                {
                    screens[currentScreen] = new CharacterSelectScreen();
                }
                else
                {
                    screens[currentScreen].reset();
                }
                break;
            case 4:
                currentScreen = 4;
                GameContext.gameState.setIndex(4);
                if (screens[currentScreen] == null)
                {
                    screens[currentScreen] = new GameScreen();
                }
                else
                {
                    screens[currentScreen].reset();
                }
                break;
            case 5:
                currentScreen = 5;
                GameContext.gameState.setIndex(5);
                if (screens[currentScreen] == null)
                {
                    screens[currentScreen] = new GameOverScreen();
                }
                else
                {
                    screens[currentScreen].reset();
                }
                break;
            case 6:
            	// currentScreen keeps its old value here; the pause that follows finish calls exit
            	// on that screen and stops the loop.
            	saveHighScore();
                finish();
                break;
        }
    }
    
    /**
     * Runs on the looper of the thread that created MessageHandler, which is the UI thread since
     * onCreate creates it. Only action 1 does anything, saving the high score. Other values, and a
     * missing key (read as 0), are ignored.
     */
    final void handleSaveMessage(Message msg)
    {
        switch(msg.getData().getInt("action"))
        {
            case 1:
                saveHighScore();
                break;
        }
    }
    
    /**
     * Does nothing when no ad is ready, so callers need no check of their own.
     */
    public final void showAd()
    {
    	if (adSdk != null && adSdk.isAdReady()) 
    	{
            adSdk.displayAd(this);
        }
    }
    
    /**
     * Request 121 is the result overlay opened by onScoreSubmit. When it closes, the post-score
     * overlay opens as request 122 unless the submit status was 4. Results for 122 and any other
     * code are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 121:
            {
                if (scoreSubmitResult != 4)
                {
                    startActivityForResult(new Intent(this, PostScoreOverlayActivity.class), 122);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Everything that switchTo and drawFrame need is set here: GameContext fields, the screens
     * array and Screen.screenListener. Surface callbacks, the first of which calls switchTo, reach
     * this activity only after onCreate returns on the UI thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init
        setContentView(R.layout.main);
        // get high score
        SharedPreferences gameData = this.getSharedPreferences("alien_killing_save_data", Context.MODE_PRIVATE);
        // Defaults to 0 when no score has been saved yet.
        GameContext.highScore = gameData.getInt("highscore", 0);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume and released in onPause, so the screen stays on only while the
        // activity is in front.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getName());

        gameView = (AlienKillingView) findViewById(R.id.alienKillingView);
        gameView.getHolder().addCallback(this);
        gameView.requestFocus();

        // game objects
        GameContext.activity = this;
        GameContext.resources = getResources();
        GameContext.paint = new Paint();
        GameContext.paint.reset();
        GameContext.paint.setAntiAlias(true);
        GameContext.gameState = new GameState();
        GameContext.soundManager = new SoundManager(this);
        GameContext.messageHandler = new MessageHandler(this);
        screens = new Screen[6];
        Screen.screenListener = this;
        
        // Routes the outcome of scores sent by ScoreDialogRunnable to onScoreSubmit.
        ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
        // ad sdk
        this.adSdk = GSSDK.initialize(this.getApplicationContext(), "YOUR_GREYSTRIPE_APP_ID");
        this.adSdk.setOrientation(2);
        // tapjoy
        TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
    }
    
    /**
     * Only id 201 builds a dialog, a non-cancelable progress dialog shown while a score is being
     * submitted; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        ProgressDialog dialog = null;

        switch (id) {
            case 201:
                dialog = new ProgressDialog(this);
                dialog.setCancelable(false);
                dialog.setMessage("Submitting scores..");
                break;
        }

        return dialog;
    }
    
    /**
     * Frees the sounds, the drawing cache and the shared game context before the framework tears
     * the activity down.
     */
    @Override
    public void onDestroy()
    {
        GameContext.soundManager.release();
        Draw.clearCache();
        GameContext.release();
        super.onDestroy();
    }

    /**
     * Back on the menu screen saves the high score, stops the loop, closes the activity and
     * returns true. Otherwise the key goes to the current screen and its result is returned;
     * before any screen exists the key is reported as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean b = true;
        if(currentScreen == 1 &&
           event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            saveHighScore();
            stopGameLoop();
            finish();
        }
        else if(currentScreen != -1 && screens[currentScreen] != null)
        {
        	Log.d("xAx", "applyKeyEvent" + keyCode);
        	b = screens[currentScreen].onKey(event);
        }
        return b;
    }

    /**
     * The screen's exit runs first, then the loop is stopped and joined, so no frame is drawn
     * after the wake lock is released.
     */
    @Override
    protected void onPause()
    {
        if (currentScreen != -1)
        {
            screens[currentScreen].exit();
            stopGameLoop();
        }
        super.onPause();
        if(wakeLock != null)
            wakeLock.release();
    }

    /**
     * On first launch currentScreen is -1, so nothing starts here and surfaceChanged starts the
     * loop. After a pause, the screen re-enters and the loop restarts. If the surface is not ready
     * yet, lockCanvas yields null and drawFrame skips those frames.
     */
    @Override
    protected void onResume()
    {
        if (currentScreen != -1)
        {
            screens[currentScreen].enter();
            startGameLoop();
        }
        super.onResume();
        if(wakeLock != null)
            wakeLock.acquire();
    }

    /**
     * Called when a submission finishes. It removes the progress dialog opened by
     * ScoreDialogRunnable, keeps the status for onActivityResult and opens the result overlay as
     * request 121; the error is not used.
     */
    @Override
    public void onScoreSubmit(int status, Exception error)
    {
        dismissDialog(201);
        scoreSubmitResult = status;
        startActivityForResult(new Intent(this, ShowResultOverlayActivity.class), 121);
    }

    /**
     * Every size change updates Draw's screen size. Only while the game state's index is still -1,
     * as on the first call, does it show the splash screen, resume the game state and start the
     * loop; later calls leave the current screen as it is.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        Draw.setScreenSize(width, height);

        if (GameContext.gameState.getIndex() == -1)
        {
            switchTo(0);
            GameContext.gameState.setIndex(0);
            GameContext.gameState.resume();
            startGameLoop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    }

    /**
     * Stops and joins the loop so that drawFrame does not lock the canvas of a destroyed surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        stopGameLoop();
    }
}
