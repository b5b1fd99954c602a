package unnamed;

/**
 * Drives the ticker's horizontal text scroller each frame. It syncs the selected feed to the
 * ticker screen, halts on a locked feed that is on screen, and otherwise scrolls by elapsed time.
 */
public class FeedScrollController extends Paginator implements Activatable
{
	/** custom scroller used by the ticker view*/
	private HorizontalCarousel textScroll;

	/** Keep track if we are on a locked Button*/
	private boolean suppressed;

	/** Time of the last scroll update. */
	private long lastTime = 0;

	private TickerScreen controller;

	/** keep track of last scrollers index*/
	int lastIndex;

	/** Feed animation **/
	private int playhead;
	private int baseOffset;

	/**
	 * Creates the controller for the ticker's text scroller.
	 * 
	 * @param parent
	 *            The frame scheduler.
	 * @param view
	 *            The view holding the "textScroll" element.
	 * @param details
	 *            The ticker screen.
	 * @param baseOffset
	 *            The base offset used for the playhead.
	 */
	public FeedScrollController(FrameScheduler parent, ComponentContainer view, TickerScreen details,
			int baseOffset)
	{
		super(parent,30);

		this.controller = details;
		this.suppressed = false;
		this.baseOffset = baseOffset;
		
		textScroll = (HorizontalCarousel) view.findElement("textScroll");
		textScroll.setSpacing(200);
		lastIndex = -1;
	}

	public void showPage(int page)
	{
		// The block below runs only when the selection has changed since the last frame.
		if (textScroll.getSelectedIndex() != lastIndex)
		{
			lastIndex = textScroll.getSelectedIndex();
			controller.setFeedIndex(textScroll.getSelectedIndex());

			// A newly selected feed gets its playhead reset to computeOffset().
			if (controller.getFeedList().getEntry(textScroll.getSelectedIndex()).getPosition() != computeOffset())
				controller.getFeedList().getEntry(textScroll.getSelectedIndex()).setPosition(computeOffset());
				
			if (!controller.getFeedList().getEntry(textScroll.getSelectedIndex()).isLocked())
			{
				textScroll.setSpacing(200);
				textScroll.setVisible(true);
			}
			else
			{
				((ButtonView) controller.getTickerView().getPlayer().getHandler(4)).setState(0);
			}
		}

		// Scrolling halts while the selected feed is locked, visible and not focus-locked. seek()
		// is ignored while suppressed.
		if (controller.getFeedList().getEntry(textScroll.getSelectedIndex()).isLocked() &&
				textScroll.isOnScreen(textScroll.getSelectedIndex()) && !textScroll.isFocusLocked())
		{
			suppressed = true;
			controller.getTickerHandler().setState(3);
		}
		else
		{
			suppressed = false;
			
			// Moves one unit per 10 ms, with at least 1 per frame. For example, 35 ms elapsed
			// gives 3.5, scrolled as 3. restart() and setSuppressed() reset lastTime so the first
			// step is not measured from 0.
			float t = (float)(System.currentTimeMillis()-lastTime)/10.0f; //Calculate movement over time
			textScroll.scroll(Math.max(1, (int)t));
		}
		
		lastTime = System.currentTimeMillis(); //Save time of last update
	}

	public void notifyPage(int page)
	{
	}

	public void seek(int rate, int target)
	{
		if (!suppressed)
		{
			super.seek(rate, target);
		}
	}

	public void play()
	{
		// Same value as computeOffset(): baseOffset + 168 when popped in, else 1710.
		playhead = WidgetManager.popIn ? baseOffset + 168 : 1710;
		controller.getFeedList().getEntry(textScroll.getSelectedIndex()).setPosition(playhead);
		super.play();
	}

	public void deactivateItems()
	{
		try
		{
			playhead = WidgetManager.popIn ? baseOffset + 168 : 1710;
			controller.getFeedList().getEntry(textScroll.getSelectedIndex()).setPosition(playhead);
			super.play();
			// Any exception here is logged and swallowed.
			controller.getTickerHandler().setState(5);
		} catch (Exception e)
		{
			Logger.log(2, "e = " + e);
		}
	}

	public void notifyEnd()
	{
	}

	/**
	 * Controls whether focus is suppressed.
	 * 
	 * @param suppressed The flag that specifies the focus suppression.
	 */
	public void setSuppressed(boolean suppressed)
	{
		this.suppressed = suppressed;
		// Focus is locked whatever the flag is. Spacing is widened so the selected item fills
		// bar_Mask less a 20 margin, never below 200. For example, mask 1000 and item 300 give
		// 680.
		textScroll.setFocusLocked(true);
		textScroll.setSpacing(Math.max(200,
				controller.getTickerView().getOption(2).findElement("bar_Mask").getWidth()
						- textScroll.getItemWidth(textScroll.getSelectedIndex()) - 20));

		textScroll.scroll(1);
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Restart the paginator
	 */
	public void restart()
	{
		setListener(this);
		textScroll.setVisible(true);

		textScroll.setInstant(false);
		textScroll.setSpeed(8);
		// Assign item to HorizontalCarousel....

		textScroll.setItems(controller.getFeedItems());

		// Uses the saved resume index only when it is below the feed count and the ticker is
		// online, or offline with no position or "OVERRIDE". Every other case starts from 0.
		if (((controller.getFeedList().getPosition() == null && controller.isOffline())
				|| (controller.isOffline() && controller.getFeedList().getPosition().equals("OVERRIDE"))
				|| !controller.isOffline())
				&& TickerScreen.loadResumeIndex() < controller.getFeedItems().size())
		{
			textScroll.setSelectedIndex(TickerScreen.loadResumeIndex());
		}
		else
		{
			Logger.log(2, "Playing feed from start. OD: " + controller.isOffline());
			textScroll.setSelectedIndex(0);
		}
		
		textScroll.setFocusLocked(false);
		
		lastTime = System.currentTimeMillis();
		super.restart();
	}

	private int computeOffset()
	{
		return WidgetManager.popIn ? baseOffset + 168 : 1710;
	}
}
