package unnamed;

/**
 *
 * MenuFactory builds the animated panel graphs of a menu.
 */
public class MenuFactory extends ControlPanelFactory
{
    // Frame sets only this factory builds; the panels that drive them read them here.
    protected AnimatedFrameSet stopSprite;
    protected AnimatedFrameSet stopAltSprite;
    protected AnimatedFrameSet altStopSprite;
    protected AnimatedFrameSet altStopAltSprite;
    protected AnimatedFrameSet headerGroupSprite;

    /**
     * Creates a new MenuFactory
     *
     * @param host The ViewHost of the view requesting the factory
     * @param resources The ItemSet from which graphic elements are drawn
     * @param variant The integer value of a variant used to tweak some of the settings
     */
    public MenuFactory(ViewHost host, ItemSet resources, int variant)
    {
        // variant selects rows of the MenuConstants tables; the builders check -1, 8 and 9 before
        // using it as an index.
        super(host, resources, variant);
    }

    /**
     * Assigns the elements of the bar sprites and resets the alt element.
     *
     * @param panel The element shown by the base bar sprite
     * @param altPanel The element shown by the alt bar sprite
     */
    protected void applyBar(MenuItem panel, MenuItem altPanel)
    {
        // barSprite and barAltSprite exist only after buildCheckPanel has run, and with variant -1
        // or 8 that method returns the empty panel without creating them. The alt element's value
        // is set to zero after it is assigned.
        barSprite.setElement(panel);
        barAltSprite.setElement(altPanel);
        ((Selectable) altPanel).setValue(0);
    }

    protected void applyTrackAlt(MenuItem panel, MenuItem altPanel)
    {
        // Same rule for the track sprites, which only buildLabelPanel creates.
        trackSprite.setElement(panel);
        trackAltSprite.setElement(altPanel);
        ((Selectable) altPanel).setValue(0);
    }

    /**
     * Builds the default panel; variant 4 uses the active panel instead.
     */
    protected PlaybackControl2 buildDefaultPanel()
    {
        // Variants -1, 8 and 9 share the single emptyPanel, which also keeps -1 from being used as
        // a table index below.
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        // Variant 4 switches to the active panel, so groupTable is never read with index 4 here.
        if (variant == 4)
            return buildActivePanel();
        // Each frame set gets an alpha table, then a count equal to that table's length, before
        // finish(), so editing a table keeps the count in step.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finish();
        // groupSprite, strokeSprite and fillSprite are fields, so each build replaces the ones
        // from the previous build. The stroke and fill sprites get the group alphas but no element
        // here.
        groupSprite = new AnimatedFrameSet(context, 10);
        groupSprite.setElement(resources.findElement("group"));
        groupSprite.setAlphas(MenuConstants.groupTable[variant]);
        groupSprite.setCount(MenuConstants.groupTable[variant].length);
        groupSprite.finish();
        strokeSprite = new AnimatedFrameSet(context, 10);
        strokeSprite.setAlphas(MenuConstants.groupTable[variant]);
        strokeSprite.setCount(MenuConstants.groupTable[variant].length);
        strokeSprite.finish();
        fillSprite = new AnimatedFrameSet(context, 10);
        fillSprite.setAlphas(MenuConstants.groupTable[variant]);
        fillSprite.setCount(MenuConstants.groupTable[variant].length);
        fillSprite.finish();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setCount(MenuConstants.arrowTable[variant].length);
        arrow.finish();
        // metal and arrow are passed to the animation as well as being added as children. Every
        // child here uses offset 0, unlike the bar and track panels, which offset their second
        // child.
        CompositeSequence panel = new TopFrameAnimation(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(groupSprite, 0);
        panel.addChild(strokeSprite, 0);
        panel.addChild(fillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * Reached from buildDefaultPanel only with variant 4. It fills the same fields plus
     * activeGroupSprite.
     */
    protected PlaybackControl2 buildActivePanel()
    {
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finish();
        // Twenty alpha steps shared by the active group, stroke and fill sprites. Their counts
        // come from table.length, so adding or removing entries keeps the counts in step.
        int[] table = {0,  5, 10, 15, 20, 25, 30, 35, 40,
                       50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100};
        // The inactive group sprite gets its element but no alphas or count before finish().
        groupSprite = new AnimatedFrameSet(context, 10);
        groupSprite.setElement(resources.findElement("group"));
        groupSprite.finish();
        activeGroupSprite = new AnimatedFrameSet(context, 10);
        activeGroupSprite.setElement(resources.findElement("activeGroup"));
        activeGroupSprite.setAlphas(table);
        activeGroupSprite.setCount(table.length);
        activeGroupSprite.finish();
        strokeSprite = new AnimatedFrameSet(context, 10);
        strokeSprite.setAlphas(table);
        strokeSprite.setCount(table.length);
        strokeSprite.finish();
        fillSprite = new AnimatedFrameSet(context, 10);
        fillSprite.setAlphas(table);
        fillSprite.setCount(table.length);
        fillSprite.finish();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        // The arrow still reads arrowTable[variant], so calling this directly needs a valid
        // variant index.
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setCount(MenuConstants.arrowTable[variant].length);
        arrow.finish();
        CompositeSequence panel = new TopFrameAnimationDelayed(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(groupSprite, 0);
        panel.addChild(activeGroupSprite, 0);
        panel.addChild(strokeSprite, 0);
        panel.addChild(fillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildAltPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        if (variant == 4)
            return buildAltActivePanel();
        // This mirrors buildDefaultPanel with the same tables, but every frame set ends with
        // finishReversed() and the alt* fields are filled instead.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finishReversed();
        altGroupSprite = new AnimatedFrameSet(context, 10);
        altGroupSprite.setElement(resources.findElement("group"));
        altGroupSprite.setAlphas(MenuConstants.groupTable[variant]);
        altGroupSprite.setCount(MenuConstants.groupTable[variant].length);
        altGroupSprite.finishReversed();
        altStrokeSprite = new AnimatedFrameSet(context, 10);
        altStrokeSprite.setAlphas(MenuConstants.groupTable[variant]);
        altStrokeSprite.setCount(MenuConstants.groupTable[variant].length);
        altStrokeSprite.finishReversed();
        altFillSprite = new AnimatedFrameSet(context, 10);
        altFillSprite.setAlphas(MenuConstants.groupTable[variant]);
        altFillSprite.setCount(MenuConstants.groupTable[variant].length);
        altFillSprite.finishReversed();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setCount(MenuConstants.arrowTable[variant].length);
        arrow.finishReversed();
        CompositeSequence panel = new BottomFrameAnimation(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(altGroupSprite, 0);
        panel.addChild(altStrokeSprite, 0);
        panel.addChild(altFillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * Reversed counterpart of buildActivePanel, storing into the alt* fields. It is reached from
     * buildAltPanel with variant 4.
     */
    protected PlaybackControl2 buildAltActivePanel()
    {
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finishReversed();
        int[] table = {0,  5, 10, 15, 20, 25, 30, 35, 40,
                       50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100};
        altGroupSprite = new AnimatedFrameSet(context, 10);
        altGroupSprite.setElement(resources.findElement("group"));
        altGroupSprite.finishReversed();
        altActiveGroupSprite = new AnimatedFrameSet(context, 10);
        altActiveGroupSprite.setElement(resources.findElement("activeGroup"));
        altActiveGroupSprite.setAlphas(table);
        altActiveGroupSprite.setCount(table.length);
        altActiveGroupSprite.finishReversed();
        altStrokeSprite = new AnimatedFrameSet(context, 10);
        altStrokeSprite.setAlphas(table);
        altStrokeSprite.setCount(table.length);
        altStrokeSprite.finishReversed();
        altFillSprite = new AnimatedFrameSet(context, 10);
        altFillSprite.setAlphas(table);
        altFillSprite.setCount(table.length);
        altFillSprite.finishReversed();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setCount(MenuConstants.arrowTable[variant].length);
        arrow.finishReversed();
        CompositeSequence panel = new BottomFrameAnimationDelayed(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(altGroupSprite, 0);
        panel.addChild(altActiveGroupSprite, 0);
        panel.addChild(altStrokeSprite, 0);
        panel.addChild(altFillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildSlimPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        // The slim panels have no variant 4 case and read row 4 of groupSlimTable and
        // arrowSlimTable like any other row.
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.groupSlimTable[variant]);
        group.setCount(MenuConstants.groupSlimTable[variant].length);
        group.finish();
        wideEdgeSprite = new AnimatedFrameSet(context, 10);
        wideEdgeSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        wideEdgeSprite.setCount(MenuConstants.groupSlimTable[variant].length);
        wideEdgeSprite.finish();
        wideEdgeAltSprite = new AnimatedFrameSet(context, 10);
        wideEdgeAltSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        wideEdgeAltSprite.setCount(MenuConstants.groupSlimTable[variant].length);
        wideEdgeAltSprite.finish();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowSlimTable[variant]);
        arrow.setCount(MenuConstants.arrowSlimTable[variant].length);
        arrow.finish();
        CompositeSequence panel = new AltControlGroupStopper(this, context, group, arrow);
        panel.addChild(group, 0);
        panel.addChild(wideEdgeSprite, 0);
        panel.addChild(wideEdgeAltSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildSlimAltPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.groupSlimTable[variant]);
        group.setCount(MenuConstants.groupSlimTable[variant].length);
        group.finishReversed();
        edgeSprite = new AnimatedFrameSet(context, 10);
        edgeSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        edgeSprite.setCount(MenuConstants.groupSlimTable[variant].length);
        edgeSprite.finishReversed();
        edgeAltSprite = new AnimatedFrameSet(context, 10);
        edgeAltSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        edgeAltSprite.setCount(MenuConstants.groupSlimTable[variant].length);
        edgeAltSprite.finishReversed();
        // Unlike the other frame sets in this panel, the arrow is finished forward, and it reads
        // arrowSlimAltTable rather than arrowSlimTable.
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowSlimAltTable[variant]);
        arrow.setCount(MenuConstants.arrowSlimAltTable[variant].length);
        arrow.finish();
        CompositeSequence panel = new ControlGroupStopper(this, context, group, arrow);
        panel.addChild(group, 0);
        panel.addChild(edgeSprite, 0);
        panel.addChild(edgeAltSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildCheckPanel()
    {
        // Only -1 and 8 are skipped here, so variant 9 still builds the bar panel.
        if (variant == -1 || variant == 8)
            return emptyPanel;
        // The base bar runs reversed and the alt bar runs forward over the same barTable.
        barSprite = new AnimatedFrameSet(context, 10);
        barSprite.setAlphas(MenuConstants.barTable);
        barSprite.setCount(MenuConstants.barTable.length);
        barSprite.finishReversed();
        barAltSprite = new AnimatedFrameSet(context, 10);
        barAltSprite.setAlphas(MenuConstants.barTable);
        barAltSprite.setCount(MenuConstants.barTable.length);
        barAltSprite.finish();
        CompositeSequence panel = new ClearLabelsAction(this, context);
        panel.addChild(barSprite, 0);
        // The alt bar is offset by the base bar's frame count: with a barTable of 12 entries it is
        // added at 12.
        panel.addChild(barAltSprite, barSprite.getCount());
        return panel;
    }

    protected PlaybackControl2 buildLabelPanel()
    {
        // Same variant rule as buildCheckPanel, so variant 9 builds the track sprites.
        if (variant == -1 || variant == 8)
            return emptyPanel;
        trackSprite = new AnimatedFrameSet(context, 10);
        trackSprite.setAlphas(MenuConstants.barTable);
        trackSprite.setCount(MenuConstants.barTable.length);
        trackSprite.finishReversed();
        trackAltSprite = new AnimatedFrameSet(context, 10);
        trackAltSprite.setAlphas(MenuConstants.barTable);
        trackAltSprite.setCount(MenuConstants.barTable.length);
        trackAltSprite.finish();
        CompositeSequence panel = new ControlStopper(this, context);
        panel.addChild(trackSprite, 0);
        // Same offset rule as the bar panel.
        panel.addChild(trackAltSprite, trackSprite.getCount());
        return panel;
    }

    protected PlaybackControl2 buildLabelActivePanel()
    {
        // Reached from buildPanels for variant 4. It indexes groupSlimTable and arrowTable with
        // variant, so a direct call needs a valid index.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finishReversed();
        int[] table = {0,  5, 10, 15, 20, 25, 30, 35, 40,
                       50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100};
        // labelSprite runs forward, while metal, activeSprite and arrow run reversed.
        labelSprite = new AnimatedFrameSet(context, 10);
        labelSprite.setElement(resources.findElement("group"));
        labelSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        labelSprite.setCount(MenuConstants.groupSlimTable[variant].length);
        labelSprite.finish();
        activeSprite = new AnimatedFrameSet(context, 10);
        activeSprite.setElement(resources.findElement("activeGroup"));
        activeSprite.setAlphas(table);
        activeSprite.setCount(table.length);
        activeSprite.finishReversed();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setCount(MenuConstants.arrowTable[variant].length);
        arrow.finishReversed();
        CompositeSequence panel = new ResetSequenceAction(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(labelSprite, 0);
        panel.addChild(activeSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildBarPanel()
    {
        if (variant == -1 || variant == 8)
            return emptyPanel;
        // The pairing is crossed: stopSprite takes edgeAltTable and stopAltSprite takes edgeTable.
        // buildBarAltPanel swaps them back and reverses both. These sets take element tables, not
        // alphas.
        stopSprite = new AnimatedFrameSet(context, 10);
        stopSprite.setElements(MenuConstants.edgeAltTable);
        stopSprite.setCount(MenuConstants.edgeAltTable.length);
        stopSprite.finish();
        stopAltSprite = new AnimatedFrameSet(context, 10);
        stopAltSprite.setElements(MenuConstants.edgeTable);
        stopAltSprite.setCount(MenuConstants.edgeTable.length);
        stopAltSprite.finish();
        CompositeSequence panel = new ItemStop(this, context);
        panel.addChild(stopSprite, 0);
        panel.addChild(stopAltSprite, 0);
        return panel;
    }

    protected PlaybackControl2 buildBarAltPanel()
    {
        if (variant == -1 || variant == 8)
            return emptyPanel;
        altStopSprite = new AnimatedFrameSet(context, 10);
        altStopSprite.setElements(MenuConstants.edgeTable);
        altStopSprite.setCount(MenuConstants.edgeTable.length);
        altStopSprite.finishReversed();
        altStopAltSprite = new AnimatedFrameSet(context, 10);
        altStopAltSprite.setElements(MenuConstants.edgeAltTable);
        altStopAltSprite.setCount(MenuConstants.edgeAltTable.length);
        altStopAltSprite.finishReversed();
        CompositeSequence panel = new ItemStopAlt(this, context);
        panel.addChild(altStopSprite, 0);
        panel.addChild(altStopAltSprite, 0);
        return panel;
    }

    protected PlaybackControl2 buildTrackPanel()
    {
        // No variant check: the track panels are built for every variant, including -1, 8 and 9.
        // They return the frame set itself rather than a composite.
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.headerTable);
        group.setCount(MenuConstants.headerTable.length);
        group.finish();
        return group;
    }

    protected PlaybackControl2 buildTrackAltPanel()
    {
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.headerTable);
        group.setCount(MenuConstants.headerTable.length);
        group.finishReversed();
        return group;
    }

    protected PlaybackControl2 buildHeaderPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finish();
        headerGroupSprite = new AnimatedFrameSet(context, 10);
        headerGroupSprite.setElement(resources.findElement("group"));
        // One frame at alpha 100, the top value of the active tables.
        headerGroupSprite.setAlphas(new int [] { 100 });
        headerGroupSprite.setCount(1);
        headerGroupSprite.finishReversed();
        // These two are built with 1 in place of the usual 10 and a single zero-alpha frame. They
        // are stored in fields but not added as children of this panel.
        headerStrokeSprite = new AnimatedFrameSet(context, 1);
        headerStrokeSprite.setAlphas(new int [] { 0 });
        headerStrokeSprite.setCount(1);
        headerStrokeSprite.finish();
        headerFillSprite = new AnimatedFrameSet(context, 1);
        headerFillSprite.setAlphas(new int [] { 0 });
        headerFillSprite.setCount(1);
        headerFillSprite.finish();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        // The header arrow reads arrowSlimTable, not arrowTable.
        arrow.setAlphas(MenuConstants.arrowSlimTable[variant]);
        arrow.setCount(MenuConstants.arrowSlimTable[variant].length);
        arrow.finish();
        CompositeSequence panel = new HeaderFrameAnimation(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(headerGroupSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildSeparatorPanel()
    {
        // The frame-set size comes from the separator table's length instead of 10, and no
        // separate setCount call is made.
        separatorSprite = new AnimatedFrameSet(context, MenuConstants.separatorTable.length);
        separatorSprite.setAlphas(MenuConstants.separatorTable);
        separatorSprite.finish();
        return separatorSprite;
    }

    protected PlaybackControl2 buildPanels()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        // Variant 4 uses the active label panel, which is built reversed except for its label
        // sprite.
        if (variant == 4)
            return buildLabelActivePanel();
        // metal and arrow run reversed and labelSprite runs forward. labelSprite is the same field
        // that buildLabelActivePanel fills.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setCount(MenuConstants.metalTable.length);
        metal.finishReversed();
        labelSprite = new AnimatedFrameSet(context, 10);
        labelSprite.setElement(resources.findElement("group"));
        labelSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        labelSprite.setCount(MenuConstants.groupSlimTable[variant].length);
        labelSprite.finish();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowSlimTable[variant]);
        arrow.setCount(MenuConstants.arrowSlimTable[variant].length);
        arrow.finishReversed();
        CompositeSequence panel = new ItemSetLabel(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(labelSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }
}
