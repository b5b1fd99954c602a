/*
 * Builds the animated panels of a control bar as CompositeSequence commands, each rooted at a
 * "metal" or "group" AnimatedFrameSet, with the layout chosen by the inherited variant field.
 * Variants -1, 8 and 9 get the shared emptyPanel. In the default, alt and label builders, variant
 * 4 switches to an "active" version that uses a fixed 20-value alpha array and adds more children.
 * Every other variant indexes fade and alpha tables by variant, so it must lie within those
 * tables. Each builder assigns new sprite objects to its fields on every call. Alt builders mirror
 * their counterparts with prepareBackward.
 */
package unnamed;

public class ControlBarBuilder extends MenuFactory
{
	public ControlBarBuilder( ViewHost viewHost, ItemSet itemSet, int theme )
	{
		super( viewHost, itemSet, theme );
	}
	
	/**
	 * Returns emptyPanel for -1, 8 and 9 before any table is indexed, so -1 never reaches the
	 * array lookups below.
	 */
	protected PlaybackControl2 buildDefaultPanel()
	{
		if( this.variant == -1 || this.variant == 8 || this.variant == 9 )
			return this.emptyPanel;
		
		if( this.variant == 4 )
			return this.buildActivePanel();
		else
		{
			// Wherever an alpha table is set in this class, the frame count set next equals its
			// length, giving one frame per alpha value.
			AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
			metal.setElement( this.resources.findElement( "metal" ));
			metal.setAlphas( AlphaTables.metalAlphas );
			metal.setFrameCount( AlphaTables.metalAlphas.length );
			metal.prepareForward();
			
			this.groupSprite = new AnimatedFrameSet( this.context, 10 );
			this.groupSprite.setElement( this.resources.findElement( "group" ));
			// The group sprite fades through ascendingTables[variant], while the fill sprite below
			// uses overlayAlphas[variant].
			this.groupSprite.setAlphas( FadeTables.ascendingTables[ this.variant ] );
			this.groupSprite.setFrameCount( FadeTables.ascendingTables[ this.variant ].length );
			this.groupSprite.prepareForward();
	    	
	    	// The stroke and fill sprites get no element and are not added to the composite below;
	    	// they are reachable only through their fields.
	    	this.strokeSprite = new AnimatedFrameSet( this.context, 10 );
	    	this.strokeSprite.setAlphas( FadeTables.ascendingTables[ this.variant ] );
	    	this.strokeSprite.setFrameCount( FadeTables.ascendingTables[ this.variant ].length );
	    	this.strokeSprite.prepareForward();

	    	this.fillSprite = new AnimatedFrameSet( this.context, 10 );
	    	this.fillSprite.setAlphas( AlphaTables.overlayAlphas[ this.variant ] );
	    	this.fillSprite.setFrameCount( AlphaTables.overlayAlphas[ this.variant ].length );
	    	this.fillSprite.prepareForward();

			// metal is both handed to the StopCommand and added as the first child, followed by
			// the group sprite.
			CompositeSequence composite = new StopCommand( this, this.context, metal );
			composite.addChild( metal, 0 );
			composite.addChild( this.groupSprite, 0 );
			return composite;
		}
	}
	
	/**
	 * Reached from buildDefaultPanel only when variant is 4, so on that path the arrow below reads
	 * arrowAlphas[4].
	 */
	protected PlaybackControl2 buildActivePanel()
	{
		AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
		metal.setElement( this.resources.findElement( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.prepareForward();
		
    	// Twenty values from 0 to 100; the active group, stroke and fill sprites all share this
    	// one array instance.
    	int[] alphas = new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100 };
		
		this.groupSprite = new AnimatedFrameSet( this.context, 10 );
		this.groupSprite.setElement( this.resources.findElement( "group" ));
		// Unlike the non-active path, the plain group sprite gets no alpha table or frame count
		// here; only its element is set.
		this.groupSprite.prepareForward();
		
		this.activeGroupSprite = new AnimatedFrameSet( this.context, 10 );
		this.activeGroupSprite.setElement( this.resources.findElement( "activeGroup" ));
		this.activeGroupSprite.setAlphas( alphas );
		this.activeGroupSprite.setFrameCount( alphas.length );
		this.activeGroupSprite.prepareForward();
    	
    	this.strokeSprite = new AnimatedFrameSet( this.context, 10 );
    	this.strokeSprite.setAlphas( alphas );
    	this.strokeSprite.setFrameCount( alphas.length );
    	this.strokeSprite.prepareForward();
		
    	this.fillSprite = new AnimatedFrameSet( this.context, 10 );
    	this.fillSprite.setAlphas( alphas );
    	this.fillSprite.setFrameCount( alphas.length );
    	this.fillSprite.prepareForward();
    	
    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
		arrow.setElement( this.resources.findElement( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.variant ] );
    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.variant ].length );
    	arrow.prepareForward();
		
		// All six sprites become children here, whereas buildDefaultPanel adds only metal and the
		// group sprite.
		CompositeSequence composite = new ResetPlaybackCommand( this, this.context, metal );
		composite.addChild( metal, 0 );
		composite.addChild( this.groupSprite, 0 );
		composite.addChild( this.activeGroupSprite, 0 );
		composite.addChild( this.strokeSprite, 0 );
		composite.addChild( this.fillSprite, 0 );
		composite.addChild( arrow, 0 );
		return composite;
	}
	
	/**
	 * Mirror of buildDefaultPanel that writes the alt fields, prepares every sprite backward and
	 * wraps the result in HideOverlayCommand; the same -1, 8, 9 and 4 checks apply.
	 */
	protected PlaybackControl2 buildAltPanel()
	{
		if( this.variant == -1 || this.variant == 8 || this.variant == 9 )
			return this.emptyPanel;
		
		if( this.variant == 4 )
			return this.buildAltActivePanel();
		else
		{
			AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
			metal.setElement( this.resources.findElement( "metal" ));
			metal.setAlphas( AlphaTables.metalAlphas );
			metal.setFrameCount( AlphaTables.metalAlphas.length );
			metal.prepareBackward();
			
			this.altGroupSprite = new AnimatedFrameSet( this.context, 10 );
			this.altGroupSprite.setElement( this.resources.findElement( "group" ));
			this.altGroupSprite.setAlphas( FadeTables.ascendingTables[ this.variant ] );
			this.altGroupSprite.setFrameCount( FadeTables.ascendingTables[ this.variant ].length );
			this.altGroupSprite.prepareBackward();
	    	
	    	this.altStrokeSprite = new AnimatedFrameSet( this.context, 10 );
	    	this.altStrokeSprite.setAlphas( FadeTables.ascendingTables[ this.variant ] );
	    	this.altStrokeSprite.setFrameCount( FadeTables.ascendingTables[ this.variant ].length );
	    	this.altStrokeSprite.prepareBackward();
	    	
	    	this.altFillSprite = new AnimatedFrameSet( this.context, 10 );
	    	this.altFillSprite.setAlphas( AlphaTables.overlayAlphas[ this.variant ] );
	    	this.altFillSprite.setFrameCount( AlphaTables.overlayAlphas[ this.variant ].length );
	    	this.altFillSprite.prepareBackward();
			
			AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
			arrow.setElement( this.resources.findElement( "leftArrow" ));
	    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.variant ] );
	    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.variant ].length );
	    	arrow.prepareBackward();
			
			// Only metal and the alt group sprite become children; the stroke, fill and arrow
			// sprites built above are not added.
			CompositeSequence composite = new HideOverlayCommand( this, this.context, metal );
			composite.addChild( metal, 0 );
			composite.addChild( this.altGroupSprite, 0 );
			
			return composite;
		}
	}
	
	/**
	 * Backward counterpart of buildActivePanel: the same alpha array and the same six children,
	 * stored in the alt fields, with CloseMenuCommand as the root.
	 */
	protected PlaybackControl2 buildAltActivePanel()
	{
		AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
		metal.setElement( this.resources.findElement( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.prepareBackward();
		
    	int[] alphas = new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100 };
		
		this.altGroupSprite = new AnimatedFrameSet( this.context, 10 );
		this.altGroupSprite.setElement( this.resources.findElement( "group" ));
		this.altGroupSprite.prepareBackward();
		
		this.altActiveGroupSprite = new AnimatedFrameSet( this.context, 10 );
		this.altActiveGroupSprite.setElement( this.resources.findElement( "activeGroup" ));
		this.altActiveGroupSprite.setAlphas( alphas );
		this.altActiveGroupSprite.setFrameCount( alphas.length );
		this.altActiveGroupSprite.prepareBackward();
    	
    	this.altStrokeSprite = new AnimatedFrameSet( this.context, 10 );
    	this.altStrokeSprite.setAlphas( alphas );
    	this.altStrokeSprite.setFrameCount( alphas.length );
    	this.altStrokeSprite.prepareBackward();
		
    	this.altFillSprite = new AnimatedFrameSet( this.context, 10 );
    	this.altFillSprite.setAlphas( alphas );
    	this.altFillSprite.setFrameCount( alphas.length );
    	this.altFillSprite.prepareBackward();
    	
    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
		arrow.setElement( this.resources.findElement( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.variant ] );
    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.variant ].length );
    	arrow.prepareBackward();
		
		CompositeSequence composite = new CloseMenuCommand( this, this.context, metal );
		composite.addChild( metal, 0 );
		composite.addChild( this.altGroupSprite, 0 );
		composite.addChild( this.altActiveGroupSprite, 0 );
		composite.addChild( this.altStrokeSprite, 0 );
		composite.addChild( this.altFillSprite, 0 );
		composite.addChild( arrow, 0 );
		return composite;
	}
	
	/**
	 * There is no variant 4 branch here; every variant except -1, 8 and 9 takes the same path,
	 * using descendingTables rather than ascendingTables.
	 */
	protected PlaybackControl2 buildSlimPanel()
	{
		if( this.variant == -1 || this.variant == 8 || this.variant == 9 )
			return this.emptyPanel;
	
		// The local group sprite, not metal, is both the command's root and its only child; the
		// edge sprites are kept in fields only.
		AnimatedFrameSet group = new AnimatedFrameSet( this.context, 10 );
		group.setElement( this.resources.findElement( "group" ));
		group.setAlphas( FadeTables.descendingTables[ this.variant ] );
		group.setFrameCount( FadeTables.descendingTables[ this.variant ].length );
		group.prepareForward();
    	
    	this.edgeSprite = new AnimatedFrameSet( this.context, 10 );
    	this.edgeSprite.setAlphas( FadeTables.descendingTables[ this.variant ] );
    	this.edgeSprite.setFrameCount( FadeTables.descendingTables[ this.variant ].length );
    	this.edgeSprite.prepareForward();

    	this.edgeAltSprite = new AnimatedFrameSet( this.context, 10 );
    	// The alt edge sprite takes slimOverlayAlphas[variant], the slim table matching the
    	// overlay table that fill sprites use.
    	this.edgeAltSprite.setAlphas( AlphaTables.slimOverlayAlphas[ this.variant ] );
    	this.edgeAltSprite.setFrameCount( AlphaTables.slimOverlayAlphas[ this.variant ].length );
    	this.edgeAltSprite.prepareForward();

    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
		arrow.setElement( this.resources.findElement( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.slimArrowAlphas[ this.variant ] );
    	arrow.setFrameCount( AlphaTables.slimArrowAlphas[ this.variant ].length );
    	arrow.prepareForward();

    	CompositeSequence composite = new RunTaskOnlyCommand( this, this.context, group );
		composite.addChild( group, 0 );
		return composite;
	}
	
	/**
	 * Backward counterpart of buildSlimPanel that fills the wideEdge fields and uses
	 * slimAltArrowAlphas and RunTaskCommand.
	 */
	protected PlaybackControl2 buildSlimAltPanel()
	{
		if( this.variant == -1 || this.variant == 8 || this.variant == 9 )
			return this.emptyPanel;
	
		AnimatedFrameSet group = new AnimatedFrameSet( this.context, 10 );
		group.setElement( this.resources.findElement( "group" ));
		group.setAlphas( FadeTables.descendingTables[ this.variant ] );
		group.setFrameCount( FadeTables.descendingTables[ this.variant ].length );
		group.prepareBackward();
    	
    	this.wideEdgeSprite = new AnimatedFrameSet( this.context, 10 );
    	this.wideEdgeSprite.setAlphas( FadeTables.descendingTables[ this.variant ] );
    	this.wideEdgeSprite.setFrameCount( FadeTables.descendingTables[ this.variant ].length );
    	this.wideEdgeSprite.prepareBackward();

    	this.wideEdgeAltSprite = new AnimatedFrameSet( this.context, 10 );
    	this.wideEdgeAltSprite.setAlphas( AlphaTables.slimOverlayAlphas[ this.variant ] );
    	this.wideEdgeAltSprite.setFrameCount( AlphaTables.slimOverlayAlphas[ this.variant ].length );
    	this.wideEdgeAltSprite.prepareBackward();

    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
		arrow.setElement( this.resources.findElement( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.slimAltArrowAlphas[ this.variant ] );
    	arrow.setFrameCount( AlphaTables.slimAltArrowAlphas[ this.variant ].length );
    	arrow.prepareForward();

    	CompositeSequence composite = new RunTaskCommand( this, this.context, group );
		composite.addChild( group, 0 );
		return composite;
	}
	
	/**
	 * Every sprite here except metal has a single frame at alpha 0. The check sprite is prepared
	 * backward, while the dot sprites and the arrow are prepared forward.
	 */
	protected PlaybackControl2 buildCheckPanel()
	{
		if( this.variant == -1 || this.variant == 8 || this.variant == 9 )
			return this.emptyPanel;
	
		AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
		metal.setElement( this.resources.findElement( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.prepareForward();

		this.checkSprite = new AnimatedFrameSet( this.context, 10 );
		this.checkSprite.setElement( this.resources.findElement( "group" ));
		this.checkSprite.setAlphas( new int[] { 0 } );
		this.checkSprite.setFrameCount( 1 );
		this.checkSprite.prepareBackward();

    	// The two dot sprites pass 1 instead of 10 as the second constructor argument, unlike
    	// every other sprite in this class.
    	this.checkDotSprite = new AnimatedFrameSet( this.context, 1 );
		this.checkDotSprite.setAlphas( new int[] { 0 } );
		this.checkDotSprite.setFrameCount( 1 );
    	this.checkDotSprite.prepareForward();

		this.checkDotAltSprite = new AnimatedFrameSet( this.context, 1 );
		this.checkDotAltSprite.setAlphas( new int[] { 0 } );
    	this.checkDotAltSprite.setFrameCount( 1 );
    	this.checkDotAltSprite.prepareForward();

    	AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
		arrow.setElement( this.resources.findElement( "leftArrow" ));
		arrow.setAlphas( new int[] { 0 } );
    	arrow.setFrameCount( 1 );
    	arrow.prepareForward();

    	// ResetGlobeCommand wraps metal, and metal and the check sprite are the only children.
    	CompositeSequence composite = new ResetGlobeCommand( this, this.context, metal );
		composite.addChild( metal, 0 );
		composite.addChild( this.checkSprite, 0 );
		return composite;
	}
	
	/**
	 * Same -1, 8, 9 and 4 dispatch as the default and alt builders; the non-active path puts a
	 * single-frame alpha-0 label sprite over a backward metal.
	 */
	protected PlaybackControl2 buildLabelPanel()
	{
		if( this.variant == -1 || this.variant == 8 || this.variant == 9 )
			return this.emptyPanel;
		
		if( this.variant == 4 )
			return this.buildLabelActivePanel();
		else
		{
			AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
			metal.setElement( this.resources.findElement( "metal" ));
			metal.setAlphas( AlphaTables.metalAlphas );
			metal.setFrameCount( AlphaTables.metalAlphas.length );
			metal.prepareBackward();

			this.labelSprite = new AnimatedFrameSet( this.context, 10 );
			this.labelSprite.setElement( this.resources.findElement( "group" ));
			this.labelSprite.setAlphas( new int[] { 0 } );
			this.labelSprite.setFrameCount( 1 );
			this.labelSprite.prepareForward();
	    	
	   		AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
			arrow.setElement( this.resources.findElement( "leftArrow" ));
	    	arrow.setAlphas( new int[] { 0 } );
	    	arrow.setFrameCount( 1 );
	    	arrow.prepareBackward();
			
			// Only metal and the label sprite are children; the arrow built above is not added.
			CompositeSequence composite = new ClearOverlayCommand( this, this.context, metal );
			composite.addChild( metal, 0 );
			composite.addChild( this.labelSprite, 0 );
			return composite;
		}
	}
	
	/**
	 * Reached from buildLabelPanel when variant is 4. The label sprite fades forward through
	 * descendingTables[variant] while the active sprite runs the fixed array backward.
	 */
	protected PlaybackControl2 buildLabelActivePanel()
	{
		AnimatedFrameSet metal = new AnimatedFrameSet( this.context, 10 );
		metal.setElement( this.resources.findElement( "metal" ));
		metal.setAlphas( AlphaTables.metalAlphas );
		metal.setFrameCount( AlphaTables.metalAlphas.length );
		metal.prepareBackward();
		
    	// Declared ahead of the label sprite but used only by the active sprite.
    	int[] alphas = new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100 };

		this.labelSprite = new AnimatedFrameSet( this.context, 10 );
		this.labelSprite.setElement( this.resources.findElement( "group" ));
		this.labelSprite.setAlphas( FadeTables.descendingTables[ this.variant ] );
		this.labelSprite.setFrameCount( FadeTables.descendingTables[ this.variant ].length );
		this.labelSprite.prepareForward();
    	
		this.activeSprite = new AnimatedFrameSet( this.context, 10 );
		this.activeSprite.setElement( this.resources.findElement( "activeGroup" ));
		this.activeSprite.setAlphas( alphas );
		this.activeSprite.setFrameCount( alphas.length );
		this.activeSprite.prepareBackward();

   		AnimatedFrameSet arrow = new AnimatedFrameSet( this.context, 10 );
		arrow.setElement( this.resources.findElement( "leftArrow" ));
    	arrow.setAlphas( AlphaTables.arrowAlphas[ this.variant ] );
    	arrow.setFrameCount( AlphaTables.arrowAlphas[ this.variant ].length );
    	arrow.prepareBackward();
		
		// PopStackCommand roots four children: metal, the label sprite, the active sprite and the
		// arrow.
		CompositeSequence composite = new PopStackCommand( this, this.context, metal );
		composite.addChild( metal, 0 );
		composite.addChild( this.labelSprite, 0 );
		composite.addChild( this.activeSprite, 0 );
		composite.addChild( arrow, 0 );
		return composite;
	}
}
