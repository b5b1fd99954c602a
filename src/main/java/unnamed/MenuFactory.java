/*
 * MenuFactory builds the animated panel graphs of a menu for one variant. Each build method
 * creates AnimatedFrameSet objects, gives some of them an element looked up by name in resources,
 * sets an alpha table from MenuConstants and a frame count equal to that table's length, prepares
 * each one to run forward or backward, and adds them as children of a CompositeSequence subclass
 * that is also given this factory. Every builder that checks the variant returns the shared
 * emptyPanel for -1 and 8, and most of them also do so for 9; three builders send variant 4 to an
 * active builder, and other variants index the per-variant tables directly. Many frame sets are
 * stored in inherited fields such as barSprite and trackSprite, and applyBar and applyTrackAlt
 * read those fields, so the matching builder must run first. The header and separator builders
 * skip the variant check and return a single frame set rather than a composite.
 */
package unnamed;

/**
 *
 * MenuFactory builds the animated panel graphs of a menu.
 */
public class MenuFactory extends ControlPanelFactory
{
    // Frame sets only this factory builds; the panels that drive them read them here.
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
        // Every builder below reads the inherited fields variant, context, resources and
        // emptyPanel. This class declares none of them and sets none of them.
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
        // barSprite and barAltSprite exist only after buildBarPanel has run, and with variant -1
        // or 8 that method returns the empty panel without creating them. The alt element's value
        // is set to zero after it is assigned.
        barSprite.setElement(panel);
        // altPanel must implement Selectable. If it does not, the cast on the next line throws
        // ClassCastException after both sprites already hold their new elements.
        barAltSprite.setElement(altPanel);
        ((Selectable) altPanel).setValue(0);
    }

    /**
     * Track counterpart of applyBar. The base element goes to trackSprite, the alt element goes to
     * trackAltSprite, and the alt element's value is then reset to zero through the Selectable
     * cast.
     */
    protected void applyTrackAlt(MenuItem panel, MenuItem altPanel)
    {
        // Same rule for the track sprites, which only buildBarAltPanel creates.
        trackSprite.setElement(panel);
        // As in applyBar, an altPanel that is not Selectable throws only after both track sprites
        // have been given their elements.
        trackAltSprite.setElement(altPanel);
        ((Selectable) altPanel).setValue(0);
    }

    /**
     * Builds the default panel; variant 4 uses the active panel instead.
     */
    protected PlaybackControl2 buildDefaultPanel()
    {
        // The excluded variants share one emptyPanel, so groupSprite, strokeSprite and fillSprite
        // keep whatever they held before this call.
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        // Variant 4 returns before any groupTable lookup, so this method never reads
        // groupTable[4].
        if (variant == 4)
            return buildActivePanel();
        // Each frame set gets an alpha table, then a count equal to that table's length, before
        // prepareForward(), so editing a table keeps the count in step.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        // metal is a local frame set and is not stored in a field. It is both passed to the
        // TopFrameAnimation constructor and added as a child.
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        metal.prepareForward();
        groupSprite = new AnimatedFrameSet(context, 10);
        groupSprite.setElement(resources.findElement("group"));
        // groupTable[variant] must be a valid row. With variant 2, for example, groupSprite,
        // strokeSprite and fillSprite all take the row groupTable[2], and each gets that row's
        // length as its frame count.
        groupSprite.setAlphas(MenuConstants.groupTable[variant]);
        groupSprite.setFrameCount(MenuConstants.groupTable[variant].length);
        groupSprite.prepareForward();
        // strokeSprite and fillSprite get no element here, only the same alpha row as groupSprite.
        strokeSprite = new AnimatedFrameSet(context, 10);
        strokeSprite.setAlphas(MenuConstants.groupTable[variant]);
        strokeSprite.setFrameCount(MenuConstants.groupTable[variant].length);
        strokeSprite.prepareForward();
        fillSprite = new AnimatedFrameSet(context, 10);
        fillSprite.setAlphas(MenuConstants.groupTable[variant]);
        fillSprite.setFrameCount(MenuConstants.groupTable[variant].length);
        fillSprite.prepareForward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowTable[variant].length);
        arrow.prepareForward();
        // Children are added in the order metal, group, stroke, fill, arrow, each with 0 as the
        // second argument. buildBarPanel is different: it passes barSprite.getRate() for its
        // second child.
        CompositeSequence panel = new TopFrameAnimation(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(groupSprite, 0);
        panel.addChild(strokeSprite, 0);
        panel.addChild(fillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * Reached from buildDefaultPanel for variant 4. There is no variant check here, so a direct
     * call with variant -1 would fail when it indexes arrowTable[-1].
     */
    protected PlaybackControl2 buildActivePanel()
    {
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        metal.prepareForward();
        // The inline table holds 20 values, 0 to 40 and then 50 to 100, in steps of 5.
        // activeGroupSprite, strokeSprite and fillSprite share this one array, so each gets a
        // frame count of 20.
        int[] table = {0,  5, 10, 15, 20, 25, 30, 35, 40,
                       50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100};
        // The inactive group sprite gets its element but no alphas or count before prepareForward().
        groupSprite = new AnimatedFrameSet(context, 10);
        groupSprite.setElement(resources.findElement("group"));
        groupSprite.prepareForward();
        // activeGroupSprite exists only in the active builders. It uses the "activeGroup" element
        // and is added right after groupSprite.
        activeGroupSprite = new AnimatedFrameSet(context, 10);
        activeGroupSprite.setElement(resources.findElement("activeGroup"));
        activeGroupSprite.setAlphas(table);
        activeGroupSprite.setFrameCount(table.length);
        activeGroupSprite.prepareForward();
        strokeSprite = new AnimatedFrameSet(context, 10);
        strokeSprite.setAlphas(table);
        strokeSprite.setFrameCount(table.length);
        strokeSprite.prepareForward();
        fillSprite = new AnimatedFrameSet(context, 10);
        fillSprite.setAlphas(table);
        fillSprite.setFrameCount(table.length);
        fillSprite.prepareForward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowTable[variant].length);
        arrow.prepareForward();
        // This is the same child layout as buildDefaultPanel plus activeGroupSprite, but wrapped
        // in TopFrameAnimationDelayed instead of TopFrameAnimation.
        CompositeSequence panel = new TopFrameAnimationDelayed(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(groupSprite, 0);
        panel.addChild(activeGroupSprite, 0);
        panel.addChild(strokeSprite, 0);
        panel.addChild(fillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * Alt version of buildDefaultPanel. It excludes the same variants and sends variant 4 to
     * buildAltActivePanel, so a variant that builds a default panel also builds an alt panel.
     */
    protected PlaybackControl2 buildAltPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        if (variant == 4)
            return buildAltActivePanel();
        // This mirrors buildDefaultPanel with the same tables, but every frame set ends with
        // prepareBackward() and the alt* fields are filled instead.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        metal.prepareBackward();
        altGroupSprite = new AnimatedFrameSet(context, 10);
        altGroupSprite.setElement(resources.findElement("group"));
        altGroupSprite.setAlphas(MenuConstants.groupTable[variant]);
        altGroupSprite.setFrameCount(MenuConstants.groupTable[variant].length);
        altGroupSprite.prepareBackward();
        altStrokeSprite = new AnimatedFrameSet(context, 10);
        altStrokeSprite.setAlphas(MenuConstants.groupTable[variant]);
        altStrokeSprite.setFrameCount(MenuConstants.groupTable[variant].length);
        altStrokeSprite.prepareBackward();
        altFillSprite = new AnimatedFrameSet(context, 10);
        altFillSprite.setAlphas(MenuConstants.groupTable[variant]);
        altFillSprite.setFrameCount(MenuConstants.groupTable[variant].length);
        altFillSprite.prepareBackward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowTable[variant].length);
        arrow.prepareBackward();
        // BottomFrameAnimation gets the backward-prepared metal and arrow, where the default panel
        // uses TopFrameAnimation.
        CompositeSequence panel = new BottomFrameAnimation(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(altGroupSprite, 0);
        panel.addChild(altStrokeSprite, 0);
        panel.addChild(altFillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * Backward mirror of buildActivePanel. It fills altGroupSprite and altActiveGroupSprite with
     * the same 20-entry table, and it has no variant check of its own.
     */
    protected PlaybackControl2 buildAltActivePanel()
    {
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        metal.prepareBackward();
        int[] table = {0,  5, 10, 15, 20, 25, 30, 35, 40,
                       50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100};
        // As in buildActivePanel, the plain group sprite gets only its element before
        // prepareBackward().
        altGroupSprite = new AnimatedFrameSet(context, 10);
        altGroupSprite.setElement(resources.findElement("group"));
        altGroupSprite.prepareBackward();
        altActiveGroupSprite = new AnimatedFrameSet(context, 10);
        altActiveGroupSprite.setElement(resources.findElement("activeGroup"));
        altActiveGroupSprite.setAlphas(table);
        altActiveGroupSprite.setFrameCount(table.length);
        altActiveGroupSprite.prepareBackward();
        altStrokeSprite = new AnimatedFrameSet(context, 10);
        altStrokeSprite.setAlphas(table);
        altStrokeSprite.setFrameCount(table.length);
        altStrokeSprite.prepareBackward();
        altFillSprite = new AnimatedFrameSet(context, 10);
        altFillSprite.setAlphas(table);
        altFillSprite.setFrameCount(table.length);
        altFillSprite.prepareBackward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowTable[variant].length);
        arrow.prepareBackward();
        // The delayed bottom sequence pairs with TopFrameAnimationDelayed in buildActivePanel.
        CompositeSequence panel = new BottomFrameAnimationDelayed(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(altGroupSprite, 0);
        panel.addChild(altActiveGroupSprite, 0);
        panel.addChild(altStrokeSprite, 0);
        panel.addChild(altFillSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * The slim panel reads groupSlimTable and arrowSlimTable, so both must have a row for every
     * variant not excluded here. Variant 4 is not redirected.
     */
    protected PlaybackControl2 buildSlimPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        // group is a local frame set. edgeSprite and edgeAltSprite share its alpha row but get no
        // element.
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.groupSlimTable[variant]);
        group.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        group.prepareForward();
        edgeSprite = new AnimatedFrameSet(context, 10);
        edgeSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        edgeSprite.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        edgeSprite.prepareForward();
        edgeAltSprite = new AnimatedFrameSet(context, 10);
        edgeAltSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        edgeAltSprite.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        edgeAltSprite.prepareForward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowSlimTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowSlimTable[variant].length);
        arrow.prepareForward();
        // AltControlGroupStopper receives the group frame set in the place where the full panels
        // pass metal.
        CompositeSequence panel = new AltControlGroupStopper(this, context, group, arrow);
        panel.addChild(group, 0);
        panel.addChild(edgeSprite, 0);
        panel.addChild(edgeAltSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * Backward counterpart of buildSlimPanel. It fills wideEdgeSprite and wideEdgeAltSprite
     * instead of the edge fields.
     */
    protected PlaybackControl2 buildSlimAltPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.groupSlimTable[variant]);
        group.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        group.prepareBackward();
        wideEdgeSprite = new AnimatedFrameSet(context, 10);
        wideEdgeSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        wideEdgeSprite.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        wideEdgeSprite.prepareBackward();
        wideEdgeAltSprite = new AnimatedFrameSet(context, 10);
        wideEdgeAltSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        wideEdgeAltSprite.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        wideEdgeAltSprite.prepareBackward();
        // Unlike the other frame sets in this panel, the arrow is prepared forward, and it reads
        // arrowSlimAltTable rather than arrowSlimTable.
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowSlimAltTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowSlimAltTable[variant].length);
        arrow.prepareForward();
        // ControlGroupStopper wraps this panel, where buildSlimPanel uses AltControlGroupStopper.
        CompositeSequence panel = new ControlGroupStopper(this, context, group, arrow);
        panel.addChild(group, 0);
        panel.addChild(wideEdgeSprite, 0);
        panel.addChild(wideEdgeAltSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * barTable is not indexed by variant, so variant 9, variant 4 and every other variant except
     * -1 and 8 build the same pair. This is the only place barSprite and barAltSprite are created.
     */
    protected PlaybackControl2 buildBarPanel()
    {
        if (variant == -1 || variant == 8)
            return emptyPanel;
        barSprite = new AnimatedFrameSet(context, 10);
        barSprite.setAlphas(MenuConstants.barTable);
        barSprite.setFrameCount(MenuConstants.barTable.length);
        // The base bar runs backward while the alt bar runs forward, and both use the full
        // barTable length as the frame count.
        barSprite.prepareBackward();
        barAltSprite = new AnimatedFrameSet(context, 10);
        barAltSprite.setAlphas(MenuConstants.barTable);
        barAltSprite.setFrameCount(MenuConstants.barTable.length);
        barAltSprite.prepareForward();
        CompositeSequence panel = new ClearLabelsAction(this, context);
        panel.addChild(barSprite, 0);
        // barSprite.getRate() is read after prepareBackward() and passed as the alt child's second
        // argument, while the base child gets 0.
        panel.addChild(barAltSprite, barSprite.getRate());
        return panel;
    }

    protected PlaybackControl2 buildBarAltPanel()
    {
        // Same variant rule as buildBarPanel, so variant 9 builds the track sprites.
        if (variant == -1 || variant == 8)
            return emptyPanel;
        // These are the only assignments of trackSprite and trackAltSprite, which applyTrackAlt
        // needs.
        trackSprite = new AnimatedFrameSet(context, 10);
        trackSprite.setAlphas(MenuConstants.barTable);
        trackSprite.setFrameCount(MenuConstants.barTable.length);
        trackSprite.prepareBackward();
        trackAltSprite = new AnimatedFrameSet(context, 10);
        trackAltSprite.setAlphas(MenuConstants.barTable);
        trackAltSprite.setFrameCount(MenuConstants.barTable.length);
        trackAltSprite.prepareForward();
        CompositeSequence panel = new ControlStopper(this, context);
        panel.addChild(trackSprite, 0);
        // As in buildBarPanel, the second child is offset by the first child's getRate() value.
        panel.addChild(trackAltSprite, trackSprite.getRate());
        return panel;
    }

    protected PlaybackControl2 buildLabelActivePanel()
    {
        // Reached from buildLabelPanel for variant 4. It indexes groupSlimTable and arrowTable with
        // variant, so a direct call needs a valid index.
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        metal.prepareBackward();
        int[] table = {0,  5, 10, 15, 20, 25, 30, 35, 40,
                       50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100};
        // labelSprite runs forward while metal, activeSprite and arrow run backward. This builder
        // pairs groupSlimTable with arrowTable, whereas buildLabelPanel uses arrowSlimTable.
        labelSprite = new AnimatedFrameSet(context, 10);
        labelSprite.setElement(resources.findElement("group"));
        labelSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        labelSprite.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        labelSprite.prepareForward();
        activeSprite = new AnimatedFrameSet(context, 10);
        activeSprite.setElement(resources.findElement("activeGroup"));
        activeSprite.setAlphas(table);
        activeSprite.setFrameCount(table.length);
        activeSprite.prepareBackward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowTable[variant].length);
        arrow.prepareBackward();
        // ResetSequenceAction receives metal and arrow. Its four children are added in the order
        // metal, label, active, arrow.
        CompositeSequence panel = new ResetSequenceAction(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(labelSprite, 0);
        panel.addChild(activeSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    /**
     * edgeAltTable and edgeTable are not indexed by variant, so every variant except -1 and 8
     * builds the same two rows.
     */
    protected PlaybackControl2 buildTrackPanel()
    {
        if (variant == -1 || variant == 8)
            return emptyPanel;
        // The pairing is crossed: rowSprite takes edgeAltTable and rowAltSprite takes edgeTable.
        // buildTrackAltPanel swaps them back and reverses both.
        rowSprite = new AnimatedFrameSet(context, 10);
        rowSprite.setAlphas(MenuConstants.edgeAltTable);
        rowSprite.setFrameCount(MenuConstants.edgeAltTable.length);
        rowSprite.prepareForward();
        rowAltSprite = new AnimatedFrameSet(context, 10);
        rowAltSprite.setAlphas(MenuConstants.edgeTable);
        rowAltSprite.setFrameCount(MenuConstants.edgeTable.length);
        rowAltSprite.prepareForward();
        // Both row sprites are added with 0, so neither is offset by the other's rate, unlike the
        // bar and track panels.
        CompositeSequence panel = new ItemStop(this, context);
        panel.addChild(rowSprite, 0);
        panel.addChild(rowAltSprite, 0);
        return panel;
    }

    /**
     * This fills rowAlt2Sprite and rowAlt3Sprite rather than reusing the row fields, so building
     * both track panels leaves four separate frame sets.
     */
    protected PlaybackControl2 buildTrackAltPanel()
    {
        if (variant == -1 || variant == 8)
            return emptyPanel;
        rowAlt2Sprite = new AnimatedFrameSet(context, 10);
        rowAlt2Sprite.setAlphas(MenuConstants.edgeTable);
        rowAlt2Sprite.setFrameCount(MenuConstants.edgeTable.length);
        rowAlt2Sprite.prepareBackward();
        rowAlt3Sprite = new AnimatedFrameSet(context, 10);
        rowAlt3Sprite.setAlphas(MenuConstants.edgeAltTable);
        rowAlt3Sprite.setFrameCount(MenuConstants.edgeAltTable.length);
        rowAlt3Sprite.prepareBackward();
        CompositeSequence panel = new ItemStopAlt(this, context);
        panel.addChild(rowAlt2Sprite, 0);
        panel.addChild(rowAlt3Sprite, 0);
        return panel;
    }

    protected PlaybackControl2 buildHeaderPanel()
    {
        // No variant check: the header panels are built for every variant, including -1, 8 and 9.
        // They return the frame set itself rather than a composite.
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.headerTable);
        group.setFrameCount(MenuConstants.headerTable.length);
        group.prepareForward();
        return group;
    }

    /**
     * Same as buildHeaderPanel except for prepareBackward(). Each call returns a new frame set
     * that is not stored in a field.
     */
    protected PlaybackControl2 buildHeaderAltPanel()
    {
        AnimatedFrameSet group = new AnimatedFrameSet(context, 10);
        group.setElement(resources.findElement("group"));
        group.setAlphas(MenuConstants.headerTable);
        group.setFrameCount(MenuConstants.headerTable.length);
        group.prepareBackward();
        return group;
    }

    /**
     * Only metal, headerGroupSprite and arrow become children. checkDotSprite and
     * checkDotAltSprite are kept only in their fields.
     */
    protected PlaybackControl2 buildCheckPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        metal.prepareForward();
        headerGroupSprite = new AnimatedFrameSet(context, 10);
        headerGroupSprite.setElement(resources.findElement("group"));
        // A one-entry table with frame count 1 gives headerGroupSprite a single frame at alpha
        // 100.
        headerGroupSprite.setAlphas(new int [] { 100 });
        headerGroupSprite.setFrameCount(1);
        headerGroupSprite.prepareBackward();
        // The check dots pass 1 where other frame sets pass 10, and they have one frame at alpha
        // 0.
        checkDotSprite = new AnimatedFrameSet(context, 1);
        checkDotSprite.setAlphas(new int [] { 0 });
        checkDotSprite.setFrameCount(1);
        checkDotSprite.prepareForward();
        checkDotAltSprite = new AnimatedFrameSet(context, 1);
        checkDotAltSprite.setAlphas(new int [] { 0 });
        checkDotAltSprite.setFrameCount(1);
        checkDotAltSprite.prepareForward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        // The check arrow reads arrowSlimTable, not arrowTable.
        arrow.setAlphas(MenuConstants.arrowSlimTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowSlimTable[variant].length);
        arrow.prepareForward();
        // HeaderFrameAnimation receives the forward metal and the arrow. This is the only builder
        // that assigns headerGroupSprite, the one field this class declares.
        CompositeSequence panel = new HeaderFrameAnimation(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(headerGroupSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }

    protected PlaybackControl2 buildSeparatorPanel()
    {
        // The constructor gets separatorTable.length instead of 10, and setFrameCount is never
        // called. There is no variant check, so this runs for -1, 8 and 9 too.
        separatorSprite = new AnimatedFrameSet(context, MenuConstants.separatorTable.length);
        separatorSprite.setAlphas(MenuConstants.separatorTable);
        separatorSprite.prepareForward();
        return separatorSprite;
    }

    /**
     * Excludes the same variants as buildDefaultPanel and sends variant 4 to
     * buildLabelActivePanel, which pairs an active sprite with the label.
     */
    protected PlaybackControl2 buildLabelPanel()
    {
        if (variant == -1 || variant == 8 || variant == 9)
            return emptyPanel;
        if (variant == 4)
            return buildLabelActivePanel();
        AnimatedFrameSet metal = new AnimatedFrameSet(context, 10);
        metal.setElement(resources.findElement("metal"));
        metal.setAlphas(MenuConstants.metalTable);
        metal.setFrameCount(MenuConstants.metalTable.length);
        // metal and arrow run backward while labelSprite runs forward, the same directions as in
        // buildLabelActivePanel.
        metal.prepareBackward();
        labelSprite = new AnimatedFrameSet(context, 10);
        labelSprite.setElement(resources.findElement("group"));
        labelSprite.setAlphas(MenuConstants.groupSlimTable[variant]);
        labelSprite.setFrameCount(MenuConstants.groupSlimTable[variant].length);
        labelSprite.prepareForward();
        AnimatedFrameSet arrow = new AnimatedFrameSet(context, 10);
        arrow.setElement(resources.findElement("leftArrow"));
        arrow.setAlphas(MenuConstants.arrowSlimTable[variant]);
        arrow.setFrameCount(MenuConstants.arrowSlimTable[variant].length);
        arrow.prepareBackward();
        // ItemSetLabel receives metal and arrow. labelSprite is the only child that is also stored
        // in a field.
        CompositeSequence panel = new ItemSetLabel(this, context, metal, arrow);
        panel.addChild(metal, 0);
        panel.addChild(labelSprite, 0);
        panel.addChild(arrow, 0);
        return panel;
    }
}
