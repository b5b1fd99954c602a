package unnamed;

/**
 * Builds the control bar's fade sequences per theme; each builder returns a composite command
 * wrapping AnimatedFrameSets.
 */
public class ControlBarBuilder extends MenuFactory
{
	public ControlBarBuilder( ViewHost viewHost, ItemSet itemSet, int theme )
	{
		super( viewHost, itemSet, theme );
	}
	
	/**
	 * Themes -1, 8 and 9 get the shared empty control and theme 4 the active variant; any other
	 * theme indexes the alpha and fade tables, so it must be a valid index into them.
	 */
	protected PlaybackControl2 buildDefaultPanel()
	{
		if( this.theme == -1 || this.theme == 8 || this.theme == 9 )
			return this.emptyControl;
		
		if( this.theme == 4 )
			return this.buildActivePanel();
		else
		{
			AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
			metal.setElement( this.elements.find( "metal" ));
			metal.setAlphas( AlphaTables.metalAlphas );
			// Frame count always equals the alpha table length, one alpha per frame.
			metal.setFrameCount( AlphaTables.metalAlphas.length );
			metal.playForward();
			
			this.defaultGroup = new AnimatedFrameSet( this.host, 10 );
			this.defaultGroup.setElement( this.elements.find( "group" ));
			// The group fades through the ascending table chosen by theme.
			this.defaultGroup.setAlphas( FadeTables.ascendingTables[ this.theme ] );
			this.defaultGroup.setFrameCount( FadeTables.ascendingTables[ this.theme ].length );
			this.defaultGroup.playForward();
	    	
	    	// Frames and overlay are kept in fields but not added to this composite; only metal
	    	// and the group play through it.
	    	this.defaultFrames = new AnimatedFrameSet( this.host, 10 );
	    	this.defaultFrames.setAlphas( FadeTables.ascendingTables[ this.theme ] );
	    	this.defaultFrames.setFrameCount( FadeTables.ascendingTables[ this.theme ].length );
	    	this.defaultFrames.playForward();

	    	this.defaultOverlay = new AnimatedFrameSet( this.host, 10 );
	    	this.defaultOverlay.setAlphas( AlphaTables.overlayAlphas[ this.theme ] );
	    	this.defaultOverlay.setFrameCount( AlphaTables.overlayAlphas[ this.theme ].length );
	    	this.defaultOverlay.playForward();

			// metal is given both to the command and as the first sequence.
			CompositeSequence composite = new StopCommand( this, this.host, metal );
			composite.addSequence( metal, 0 );
			composite.addSequence( this.defaultGroup, 0 );
			return composite;
		}
	}
	
	/**
	 * Theme 4 variant; all six sets, including the active group and the arrow, join the composite.
	 */
	protected PlaybackControl2 buildActivePanel()
	{
		AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
		metal.setElement( this.elements.find( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.playForward();
		
    	// Twenty alphas running from 0 to 100, shared by the active group, frames and overlay.
    	int[] alphas = new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100 };
		
		this.defaultGroup = new AnimatedFrameSet( this.host, 10 );
		this.defaultGroup.setElement( this.elements.find( "group" ));
		// No alpha table is set on the group in this variant.
		this.defaultGroup.playForward();
		
		this.defaultActiveGroup = new AnimatedFrameSet( this.host, 10 );
		this.defaultActiveGroup.setElement( this.elements.find( "activeGroup" ));
		this.defaultActiveGroup.setAlphas( alphas );
		this.defaultActiveGroup.setFrameCount( alphas.length );
		this.defaultActiveGroup.playForward();
    	
    	this.defaultFrames = new AnimatedFrameSet( this.host, 10 );
    	this.defaultFrames.setAlphas( alphas );
    	this.defaultFrames.setFrameCount( alphas.length );
    	this.defaultFrames.playForward();
		
    	this.defaultOverlay = new AnimatedFrameSet( this.host, 10 );
    	this.defaultOverlay.setAlphas( alphas );
    	this.defaultOverlay.setFrameCount( alphas.length );
    	this.defaultOverlay.playForward();
    	
    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
		arrow.setElement( this.elements.find( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.theme ] );
    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.theme ].length );
    	arrow.playForward();
		
		// Sequences are added in build order: metal, group, active group, frames, overlay, arrow.
		CompositeSequence composite = new ResetPlaybackCommand( this, this.host, metal );
		composite.addSequence( metal, 0 );
		composite.addSequence( this.defaultGroup, 0 );
		composite.addSequence( this.defaultActiveGroup, 0 );
		composite.addSequence( this.defaultFrames, 0 );
		composite.addSequence( this.defaultOverlay, 0 );
		composite.addSequence( arrow, 0 );
		return composite;
	}
	
	/**
	 * Mirror of buildDefaultPanel with the same tables, played in reverse and wrapped in
	 * HideOverlayCommand.
	 */
	protected PlaybackControl2 buildAltPanel()
	{
		if( this.theme == -1 || this.theme == 8 || this.theme == 9 )
			return this.emptyControl;
		
		if( this.theme == 4 )
			return this.buildAltActivePanel();
		else
		{
			AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
			metal.setElement( this.elements.find( "metal" ));
			metal.setAlphas( AlphaTables.metalAlphas );
			metal.setFrameCount( AlphaTables.metalAlphas.length );
			metal.playReverse();
			
			this.altGroup = new AnimatedFrameSet( this.host, 10 );
			this.altGroup.setElement( this.elements.find( "group" ));
			this.altGroup.setAlphas( FadeTables.ascendingTables[ this.theme ] );
			this.altGroup.setFrameCount( FadeTables.ascendingTables[ this.theme ].length );
			this.altGroup.playReverse();
	    	
	    	this.altFrames = new AnimatedFrameSet( this.host, 10 );
	    	this.altFrames.setAlphas( FadeTables.ascendingTables[ this.theme ] );
	    	this.altFrames.setFrameCount( FadeTables.ascendingTables[ this.theme ].length );
	    	this.altFrames.playReverse();
	    	
	    	this.altOverlay = new AnimatedFrameSet( this.host, 10 );
	    	this.altOverlay.setAlphas( AlphaTables.overlayAlphas[ this.theme ] );
	    	this.altOverlay.setFrameCount( AlphaTables.overlayAlphas[ this.theme ].length );
	    	this.altOverlay.playReverse();
			
			// The arrow is built and played but not added to the composite.
			AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
			arrow.setElement( this.elements.find( "leftArrow" ));
	    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.theme ] );
	    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.theme ].length );
	    	arrow.playReverse();
			
			CompositeSequence composite = new HideOverlayCommand( this, this.host, metal );
			composite.addSequence( metal, 0 );
			composite.addSequence( this.altGroup, 0 );
			
			return composite;
		}
	}
	
	/**
	 * Reverse counterpart of buildActivePanel, wrapped in CloseMenuCommand.
	 */
	protected PlaybackControl2 buildAltActivePanel()
	{
		AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
		metal.setElement( this.elements.find( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.playReverse();
		
    	int[] alphas = new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100 };
		
		this.altGroup = new AnimatedFrameSet( this.host, 10 );
		this.altGroup.setElement( this.elements.find( "group" ));
		this.altGroup.playReverse();
		
		this.altActiveGroup = new AnimatedFrameSet( this.host, 10 );
		this.altActiveGroup.setElement( this.elements.find( "activeGroup" ));
		this.altActiveGroup.setAlphas( alphas );
		this.altActiveGroup.setFrameCount( alphas.length );
		this.altActiveGroup.playReverse();
    	
    	this.altFrames = new AnimatedFrameSet( this.host, 10 );
    	this.altFrames.setAlphas( alphas );
    	this.altFrames.setFrameCount( alphas.length );
    	this.altFrames.playReverse();
		
    	this.altOverlay = new AnimatedFrameSet( this.host, 10 );
    	this.altOverlay.setAlphas( alphas );
    	this.altOverlay.setFrameCount( alphas.length );
    	this.altOverlay.playReverse();
    	
    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
		arrow.setElement( this.elements.find( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.theme ] );
    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.theme ].length );
    	arrow.playReverse();
		
		CompositeSequence composite = new CloseMenuCommand( this, this.host, metal );
		composite.addSequence( metal, 0 );
		composite.addSequence( this.altGroup, 0 );
		composite.addSequence( this.altActiveGroup, 0 );
		composite.addSequence( this.altFrames, 0 );
		composite.addSequence( this.altOverlay, 0 );
		composite.addSequence( arrow, 0 );
		return composite;
	}
	
	/**
	 * Uses the descending fade tables rather than the ascending ones, and has no theme 4 branch.
	 */
	protected PlaybackControl2 buildSlimPanel()
	{
		if( this.theme == -1 || this.theme == 8 || this.theme == 9 )
			return this.emptyControl;
	
		AnimatedFrameSet group = new AnimatedFrameSet( this.host, 10 );
		group.setElement( this.elements.find( "group" ));
		group.setAlphas( FadeTables.descendingTables[ this.theme ] );
		group.setFrameCount( FadeTables.descendingTables[ this.theme ].length );
		group.playForward();
    	
    	this.slimFrames = new AnimatedFrameSet( this.host, 10 );
    	this.slimFrames.setAlphas( FadeTables.descendingTables[ this.theme ] );
    	this.slimFrames.setFrameCount( FadeTables.descendingTables[ this.theme ].length );
    	this.slimFrames.playForward();

    	this.slimOverlay = new AnimatedFrameSet( this.host, 10 );
    	this.slimOverlay.setAlphas( AlphaTables.slimOverlayAlphas[ this.theme ] );
    	this.slimOverlay.setFrameCount( AlphaTables.slimOverlayAlphas[ this.theme ].length );
    	this.slimOverlay.playForward();

    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
		arrow.setElement( this.elements.find( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.slimArrowAlphas[ this.theme ] );
    	arrow.setFrameCount( AlphaTables.slimArrowAlphas[ this.theme ].length );
    	arrow.playForward();

    	// Only the group joins the composite; frames, overlay and arrow are set up alongside it.
    	CompositeSequence composite = new RunTaskOnlyCommand( this, this.host, group );
		composite.addSequence( group, 0 );
		return composite;
	}
	
	/**
	 * Reverse counterpart of buildSlimPanel, except the arrow, which still plays forward with its
	 * own slimAltArrowAlphas table.
	 */
	protected PlaybackControl2 buildSlimAltPanel()
	{
		if( this.theme == -1 || this.theme == 8 || this.theme == 9 )
			return this.emptyControl;
	
		AnimatedFrameSet group = new AnimatedFrameSet( this.host, 10 );
		group.setElement( this.elements.find( "group" ));
		group.setAlphas( FadeTables.descendingTables[ this.theme ] );
		group.setFrameCount( FadeTables.descendingTables[ this.theme ].length );
		group.playReverse();
    	
    	this.slimAltFrames = new AnimatedFrameSet( this.host, 10 );
    	this.slimAltFrames.setAlphas( FadeTables.descendingTables[ this.theme ] );
    	this.slimAltFrames.setFrameCount( FadeTables.descendingTables[ this.theme ].length );
    	this.slimAltFrames.playReverse();

    	this.slimAltOverlay = new AnimatedFrameSet( this.host, 10 );
    	this.slimAltOverlay.setAlphas( AlphaTables.slimOverlayAlphas[ this.theme ] );
    	this.slimAltOverlay.setFrameCount( AlphaTables.slimOverlayAlphas[ this.theme ].length );
    	this.slimAltOverlay.playReverse();

    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
		arrow.setElement( this.elements.find( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.slimAltArrowAlphas[ this.theme ] );
    	arrow.setFrameCount( AlphaTables.slimAltArrowAlphas[ this.theme ].length );
    	arrow.playForward();

    	CompositeSequence composite = new RunTaskCommand( this, this.host, group );
		composite.addSequence( group, 0 );
		return composite;
	}
	
	/**
	 * Group, frames, overlay and arrow each have a single frame at alpha 0; there is no theme 4
	 * branch.
	 */
	protected PlaybackControl2 buildCheckPanel()
	{
		if( this.theme == -1 || this.theme == 8 || this.theme == 9 )
			return this.emptyControl;
	
		AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
		metal.setElement( this.elements.find( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.playForward();

		this.checkGroup = new AnimatedFrameSet( this.host, 10 );
		this.checkGroup.setElement( this.elements.find( "group" ));
		this.checkGroup.setAlphas( new int[] { 0 } );
		this.checkGroup.setFrameCount( 1 );
		this.checkGroup.playReverse();

    	this.checkFrames = new AnimatedFrameSet( this.host, 1 );
		this.checkFrames.setAlphas( new int[] { 0 } );
		this.checkFrames.setFrameCount( 1 );
    	this.checkFrames.playForward();

		this.checkOverlay = new AnimatedFrameSet( this.host, 1 );
		this.checkOverlay.setAlphas( new int[] { 0 } );
    	this.checkOverlay.setFrameCount( 1 );
    	this.checkOverlay.playForward();

    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
		arrow.setElement( this.elements.find( "leftArrow" ));
		arrow.setAlphas( new int[] { 0 } );
    	arrow.setFrameCount( 1 );
    	arrow.playForward();

    	CompositeSequence composite = new ResetGlobeCommand( this, this.host, metal );
		composite.addSequence( metal, 0 );
		composite.addSequence( this.checkGroup, 0 );
		return composite;
	}
	
	/**
	 * Theme 4 goes to the active label variant; other themes get reverse metal and a one-frame
	 * alpha-0 group.
	 */
	protected PlaybackControl2 buildLabelPanel()
	{
		if( this.theme == -1 || this.theme == 8 || this.theme == 9 )
			return this.emptyControl;
		
		if( this.theme == 4 )
			return this.buildLabelActivePanel();
		else
		{
			AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
			metal.setElement( this.elements.find( "metal" ));
			metal.setAlphas( AlphaTables.metalAlphas );
			metal.setFrameCount( AlphaTables.metalAlphas.length );
			metal.playReverse();

			this.labelGroup = new AnimatedFrameSet( this.host, 10 );
			this.labelGroup.setElement( this.elements.find( "group" ));
			this.labelGroup.setAlphas( new int[] { 0 } );
			this.labelGroup.setFrameCount( 1 );
			this.labelGroup.playForward();
	    	
	   		AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
			arrow.setElement( this.elements.find( "leftArrow" ));
	    	arrow.setAlphas( new int[] { 0 } );
	    	arrow.setFrameCount( 1 );
	    	arrow.playReverse();
			
			CompositeSequence composite = new ClearOverlayCommand( this, this.host, metal );
			composite.addSequence( metal, 0 );
			composite.addSequence( this.labelGroup, 0 );
			return composite;
		}
	}
	
	/**
	 * The group runs the descending table forward while the active group reverses through the 0 to
	 * 100 alphas.
	 */
	protected PlaybackControl2 buildLabelActivePanel()
	{
		AnimatedFrameSet metal = new AnimatedFrameSet( this.host, 10 );
		metal.setElement( this.elements.find( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.playReverse();
		
    	int[] alphas = new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100 };

		this.labelGroup = new AnimatedFrameSet( this.host, 10 );
		this.labelGroup.setElement( this.elements.find( "group" ));
		this.labelGroup.setAlphas( FadeTables.descendingTables[ this.theme ] );
		this.labelGroup.setFrameCount( FadeTables.descendingTables[ this.theme ].length );
		this.labelGroup.playForward();
    	
		this.labelActiveGroup = new AnimatedFrameSet( this.host, 10 );
		this.labelActiveGroup.setElement( this.elements.find( "activeGroup" ));
		this.labelActiveGroup.setAlphas( alphas );
		this.labelActiveGroup.setFrameCount( alphas.length );
		this.labelActiveGroup.playReverse();

   		AnimatedFrameSet arrow = new AnimatedFrameSet( this.host, 10 );
		arrow.setElement( this.elements.find( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.theme ] );
    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.theme ].length );
    	arrow.playReverse();
		
		// Here the arrow is part of the composite, unlike in the plain label panel.
		CompositeSequence composite = new PopStackCommand( this, this.host, metal );
		composite.addSequence( metal, 0 );
		composite.addSequence( this.labelGroup, 0 );
		composite.addSequence( this.labelActiveGroup, 0 );
		composite.addSequence( arrow, 0 );
		return composite;
	}
}
