/*
 * Holds a menu button's four state images, its metadata and its action. Until a state setter runs,
 * every state points to one shared EmptyControl. Each setter also enrolls its image in the
 * controls list that preload and isLoaded walk. Each onControlLoaded call rechecks all controls
 * before telling the listener. parseAction turns the menu title and target id into a PropertyOp
 * through ScriptRunner and stores null if that fails.
 */
package unnamed;

import java.util.ArrayList;

/*
 * Button built from state images. Tracks loading of its controls, notifies
 * its ButtonGroup once all are loaded and creates the view for the screen
 * (ChainedPanel in disc-only mode, OptionImage otherwise).
 */

public class UiControlGroup
{

	// === Fields ===
	protected static final PlaceholderWidget renderer = new PlaceholderWidget();
	/**
	 * A shared placeholder keeps every state non-null before its setter runs.
	 */
	private static final ImageAsset defaultState = new EmptyControl();
	
	// === State Assets ===
	protected ButtonGroup listener;
	private ImageAsset upState;
	private ArrayList controls; // All controls (for loading tracking)
	private ImageAsset overState;
	private ImageAsset downState;
	private ImageAsset disabledState;

	// === Navigation / Menu Reference ===
	protected UniversalMenuXlet screen;
	private PropertyOp menu; 		  // Resolved menu reference
	
	// === Metadata ===
	private String menuTitle;
	private String label; // Button label, used in log output
	private String title;
	private String tag;
	private String altText;
	
	// === Action ===
	private String hint;
	private String targetId;

	/**
	 * Set through setIndex; createView uses its own index argument instead.
	 */
	private int index;

	// === Constructor ===
	public UiControlGroup(UniversalMenuXlet screen, ButtonGroup listener)
	{
		this.upState = defaultState;
		this.overState = defaultState;
		this.downState = defaultState;
		this.disabledState = defaultState;
		this.screen = screen;
		this.listener = listener;
		this.controls = new ArrayList();
	}

	// === Setters ===
	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setHint(String hint)
	{
		this.hint = hint;
	}

	public void setAltText(String altText)
	{
		this.altText = altText;
	}

	public void setMenuTitle(String menuTitle)
	{
		this.menuTitle = menuTitle;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setMenu(PropertyOp menu)
	{
		this.menu = menu;
	}

	public void setTargetId(String targetId)
	{
		this.targetId = targetId;
	}

	public void setUpState(ImageAsset up)
	{
		// Enrolling without duplicates lets one image serve several states while being requested
		// and checked only once.
		addIfAbsent(up);
		this.upState = up;
	}

	public void setOverState(ImageAsset over)
	{
		addIfAbsent(over);
		this.overState = over;
	}

	public void setDownState(ImageAsset down)
	{
		addIfAbsent(down);
		this.downState = down;
	}

	public void setDisabledState(ImageAsset disabled)
	{
		addIfAbsent(disabled);
		this.disabledState = disabled;
	}

	// === Resource Management ===
	public void preload()
	{
		Logger.log(1, "Preloading " + label);
		for (int i = 0; i < controls.size(); i++)
		{
			ImageAsset control = (ImageAsset)controls.get(i);
			control.requestImage();
		}
	}

	public boolean isLoaded()
	{
		// Every control is checked and logged even after one is not ready; an empty list counts as
		// loaded.
		boolean loaded = true;
		
		for (int i = 0; i < controls.size(); i++)
		{	
			ImageAsset control = (ImageAsset)controls.get(i);
			boolean imageLoaded = control.isReady();
			Logger.log(1, control.getPath() + " isLoaded? " + imageLoaded);
			if(!imageLoaded)
			{
				loaded = false;
			}
		}
		return loaded;
	}


	// === Rendering ===
	public Selectable createView(FocusNavigator navigator, int index)
	{
		// In disc-only mode, two sprites mark the up image's corners and wrap the option image.
		// Example: up at (100, 50), sized 200 by 40, gives sprites at (100, 50) and (300, 90).
		if (screen.isDiscOnlyMode())
		{
			// Sprites at the up state's top-left and bottom-right corners
			ImageSprite[] controls = new ImageSprite[2];
			controls[0] = new ImageSprite(navigator, renderer, upState.getOffsetX(), upState.getOffsetY(), index);
			controls[1] = new ImageSprite(navigator, renderer, upState.getOffsetX() + upState.getWidth(), upState.getOffsetY() + upState.getHeight(), index);
			// The disabled state is not passed to the views; the states go in the order up, over,
			// down.
			ImageAsset[] states = new ImageAsset[] { upState, overState, downState };
			return new ChainedPanel(controls, new OptionImage(navigator, states, index, renderer), true);
		}
		else
		{
			ImageAsset[] states = new ImageAsset[] { upState, overState, downState };
			return new OptionImage(navigator, states, index, renderer);
		}


	}

	public String getLabel() {
		return label;
	}

	// === Lifecycle ===
	public void onControlLoaded()
	{
		Logger.log(1, this + " uiControl Loaded, checking if button is fully loaded");
		// The listener is told only when every enrolled control reports ready.
		if (isLoaded()) {
			Logger.log(1, this + " fully loaded, notifying collection");
			listener.onButtonLoaded(this);
		} else {
			Logger.log(1, this + " not fully loaded, waiting for additional controls to be loaded");
		}
	}

	public void addControl(ImageAsset control)
	{
		// Unlike the state setters, this adds without a duplicate check.
		controls.add(control);
	}

	public ImageAsset findControl(String label)
	{
		for(int i=0;i < controls.size(); i++)
		{
			ImageAsset control = (ImageAsset)controls.get(i);
			// Returns the first control whose label matches, or null if none does.
			if(control.getLabel().equals(label))
			{
				return control;
			}
		}
		return null;
	}


	public PropertyOp getMenu()
	{
		return menu;
	}
	
	public void parseAction()
	{

		try 
		{
			Logger.log(2, "***parsing action");
			setMenu(ScriptRunner.parseScript("Dynamic Menu Selection", menuTitle, targetId));
		} 
		catch (Exception ex) 
		{
			// Any parse failure leaves no menu at all, so no earlier value lingers.
			menu = null;
			ex.printStackTrace();
		}

	}

	private void addIfAbsent(ImageAsset control)
	{
		if(!controls.contains(control))
		{
			controls.add(control);
		}
	}
}
