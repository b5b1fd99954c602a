/*
 * Base application screen: start sets up screen size, input, the frame clock, the renderer and
 * DiscSettings, then runs the onStart and onAfterStart hooks, while onInterrupted stops rendering
 * and releases input and display. pollFrame turns elapsed wall-clock time into frame indices and
 * advances the frame clock by any frames missed. Timed actions go through a TimerQueue whose
 * expired entries fire from hasPendingWork. Subclasses change behaviour by overriding the
 * protected hooks and factory methods for screen size, renderer and overlay.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MainScreen extends Messenger implements IndexListener, KeyListener {
	
	protected FrameScheduler frameClock;
	
	private TimerQueue inputRouter;
	private long startTime;
	/**
	 * Starts at -1 so a first poll at time zero treats frame 0 as newly reached.
	 */
	private long lastFrameIndex;
	
	private PlayerFactory renderer;

	/*
	 * Lifecycle -------------------------------------------
	 */

	public void start() throws InterruptedException {
		setUpDisplay();
		onStartup();
	}
	
	protected void onStartup() throws InterruptedException {
		onStart();
		onAfterStart();
	}

	/*
	 * Rendering ---------------------------------
	 */
	
	protected void setUpDisplay() {
		// Order matters: setUpInput creates frameClock, which is logged just below, and
		// inputRouter is created last, so scheduleEvent, handleEvent and cancelEvent need
		// setUpDisplay to have finished.
		configureScreenSize();
		
		setUpInput();
		
		Logger.objectText(frameClock);
		
		renderer = createRenderer();
		
		if(usesOverlay()) {
			// Only taken when a subclass makes usesOverlay return true; the default createOverlay
			// returns null.
			DiscSettings.initWithOverlay(renderer, ((Messenger)this).getRootContainer(), getOutputTarget(), getInputTarget(), createOverlay());
		}
		else {
			DiscSettings.init(renderer, ((Messenger)this).getRootContainer(), getOutputTarget(), getInputTarget());
		}
		
		inputRouter = new TimerQueue();
		startTime = System.currentTimeMillis();
		lastFrameIndex = -1;
	}

	protected Dimension getScreenSize() {
		return new Dimension(1920, 1080);
	}
	
	protected void configureScreenSize() {
		Dimension dimension = getScreenSize();
		
		DiscSettings.setScreenSize(dimension.width, dimension.height);
		DiscSettings.setGraphicsSize(dimension.width, dimension.height);
		DiscSettings.setVideoSize(dimension.width, dimension.height);
	}

	protected MainScreen getInputTarget() {
		return this;
	}

	protected MainScreen getOutputTarget() {
		return this;
	}

	/*
	 * Input ------------------------------------------
	 */

	protected void setUpInput() {
		registerListeners();
	}

	protected void registerListeners() {
		Display.init( this );
		
		//show the display
		Display.show();
		
		// add key listener
		Display.addKeyListener( this );
		
		setDisplayMode();
		
		createFrameClock();
	}

	/*
	 * Disassembly ------------------------------------------
	 */
	
	public void onInterrupted() {
		Logger.log(1, "Interrupted", Thread.currentThread().isInterrupted());
		
		stopRendering();
		releaseDisplay();
	}
	
	protected final void releaseDisplay() {
		releaseInput();
		
		DiscSettings.release();
	}

	protected void releaseInput() {
		resetDisplayMode();
		
		// remove key listener
		Display.removeKeyListener( this );

		// remove the display
		Display.shutdown();
	}

	protected void stopRendering() {
		DiscSettings.stop();
		
		onExit();
		
		DiscSettings.setActive( false );
		
		onStop();
	}
	
	/*
	 * Chaining ------------------------------------------
	 */
	
	public void onSuspend() {
		
	}

	public void onResume() {
		
	}
	
	/*
	 * Events --------------------------------------------
	 */
	
	public void keyPressed( KeyEvent evt ) { }

	public void keyReleased( KeyEvent evt ) { }

	public void keyTyped( KeyEvent evt ) { }

	public void scheduleEvent ( long time, Action2 action ) {
		inputRouter.schedule( time, action );
	}
	
	public boolean handleEvent ( Action2 action ) {
		return inputRouter.isScheduled( action );
	}
	
	public void cancelEvent ( Action2 action ) {
		inputRouter.cancel( action );
	}
	
	public void onIndexChanged(int index) {
		// No implementation
	}

	public void onFocusChanged(int focused) {
		// No implementation
	}
	
	/*
	 * Hooks -------------------------------------------
	 */
	
	protected void onStart() throws InterruptedException {
		
	}
	
	protected void onStop() {
		
	}
	
	protected void onAfterStart() {
		
	}
	
	protected void onExit() {
		
	}
	
	/*
	 * Scheduling --------------------------------------
	 */
	
	public boolean pollFrame ( ) {
		if (frameClock == null)
			return false;
		
		// Uses | rather than || so needsRepaint is still queried when frames were advanced.
		return advanceFrames( System.currentTimeMillis() - startTime ) | frameClock.needsRepaint();
	}

	protected boolean advanceFrames ( final long timeSinceStart ) {
		// With a 41 ms interval, at 100 ms frameIndex is 2; if the last handled index was 0,
		// frameCount is 1, the one frame skipped in between. Reaching only the next index gives 0,
		// and staying on the same index gives -1, which advances nothing and leaves lastFrameIndex
		// alone.
		final long frameIndex = timeSinceStart / frameClock.getInterval();
		final int frameCount = (int) (frameIndex - lastFrameIndex - 1);
		boolean on = false;
		
		if ( frameCount >= 0 ) {
			on = frameClock.advance( frameCount );
			lastFrameIndex = frameIndex;
		}
		
		return on;
	}
	
	protected boolean hasPendingWork() throws InterruptedException {
		// Uses | so expired timer actions fire even when the superclass already reports work.
		return super.hasPendingWork() | inputRouter.fireExpired();
	}
	
	protected void createFrameClock() {
		frameClock = new RepaintTask( this, 41 );
	}
	
	/*
	 * Output format ---------------------------------------------
	 */

	protected void setDisplayMode() {
		ScreenBuffer.create(1920, 1080);
	}
	
	protected void resetDisplayMode() {
		ScreenBuffer.dispose();
	}
	
	protected PlayerFactory createRenderer() {
		return new DefaultPlayerFactory();
	}
	
	protected OverlayView createOverlay() {
		return null;
	}
	
	protected boolean usesOverlay() {
		return false;
	}
	
}
