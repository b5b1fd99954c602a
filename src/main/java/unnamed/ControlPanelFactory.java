/*
 * Builds a table of thirteen animated panels for one display variant, once, at construction. Later
 * it hands them out with menu items bound into their sprites. Builders make AnimatedFrameSet
 * layers from named elements and PanelAnimationData tables, group them into CompositeSequence
 * panels, and keep the layers that need items in fields. selectPanel calls the matching apply
 * method, which sets items on those fields, and returns the panel at the same index. Variants -1,
 * 8 and 9 replace most panels with the shared empty panel, and variant 4 uses builders that add an
 * "activeGroup" layer.
 */
package unnamed;

public class ControlPanelFactory
{
  /**
   * Chooses the layouts and is also the row index into the per-variant PanelAnimationData tables.
   * Any variant other than -1, 8 and 9 must therefore be a valid index into those tables.
   */
  protected int variant;
  protected ViewHost context;
  protected ItemSet resources;
  /**
   * Shared placeholder for every slot that a variant does not support, so several array entries
   * can refer to this one object.
   */
  protected PlaybackControl2 emptyPanel;
  /**
   * Filled by buildPanels in a fixed order: 0 default, 1 alt, 2 slim, 3 slim alt, 4 bar, 5 bar
   * alt, 6 track, 7 track alt, 8 header, 9 header alt, 10 separator, 11 check, 12 label.
   */
  protected PlaybackControl2[] panels;
  /**
   * The sprite fields from here on stay null when their builder is skipped. selectPanel's routing
   * calls only apply methods whose fields were built for the current variant.
   */
  protected AnimatedFrameSet groupSprite;
  protected AnimatedFrameSet strokeSprite;
  protected AnimatedFrameSet fillSprite;
  protected AnimatedFrameSet activeGroupSprite;
  protected AnimatedFrameSet altGroupSprite;
  protected AnimatedFrameSet altStrokeSprite;
  protected AnimatedFrameSet altFillSprite;
  protected AnimatedFrameSet altActiveGroupSprite;
  protected AnimatedFrameSet activeSprite;
  protected AnimatedFrameSet edgeSprite;
  protected AnimatedFrameSet edgeAltSprite;
  protected AnimatedFrameSet wideEdgeSprite;
  protected AnimatedFrameSet wideEdgeAltSprite;
  protected AnimatedFrameSet barSprite;
  protected AnimatedFrameSet barAltSprite;
  protected AnimatedFrameSet trackSprite;
  protected AnimatedFrameSet trackAltSprite;
  protected AnimatedFrameSet rowSprite;
  protected AnimatedFrameSet rowAltSprite;
  protected AnimatedFrameSet rowAlt2Sprite;
  protected AnimatedFrameSet rowAlt3Sprite;
  protected AnimatedFrameSet separatorSprite;
  protected AnimatedFrameSet checkSprite;
  protected AnimatedFrameSet checkDotSprite;
  protected AnimatedFrameSet checkDotAltSprite;
  protected AnimatedFrameSet labelSprite;

  public ControlPanelFactory(ViewHost host, ItemSet itemSet, int variant)
  {
    this.context = host;
    this.resources = itemSet;
    this.variant = variant;
    // Created before buildPanels because the builders return it for unsupported slots.
    this.emptyPanel = new ScreenLayer(this, host, 1);
    // Must complete before selectPanel, which reads both the array and the sprite fields this
    // fills.
    buildPanels();
  }

  /**
   * For the general variants, index picks both the apply method and the returned panel, and each
   * apply method writes the sprites of the panel at that same index. For example, index 2 binds
   * edgeSprite and edgeAltSprite, which buildSlimPanel placed in panels[2]. Indices 8, 9 and 12
   * bind nothing and just return their panel; an index outside 0 to 12 fails on the array access.
   */
  public PlaybackControl2 selectPanel(int index, MenuItem first, MenuItem second, Activatable activatable)
  {
    if(this.variant == -1)
      return this.emptyPanel;
    // Variant 8 is served only at index 10 and variant 9 only at 4 to 7, slots whose builders do
    // not skip those variants. Every other index gives the empty panel.
    if(this.variant == 8)
      return selectTenthPanel(index, first, second, activatable);
    if(this.variant == 9)
      return selectEdgePanel(index, first, second, activatable);
    switch(index)
    {
    case 0:
      applyPrimary(first, second);
      break;
    case 1:
      applyStroke(first, second);
      break;
    case 2:
      applyTrack(first, second);
      break;
    case 3:
      applyWide(first, second);
      break;
    case 4:
      applyBar(first, second);
      break;
    case 5:
      applyTrackAlt(first, second);
      break;
    case 6:
      applyRow(first, second);
      break;
    case 7:
      applyRowAlt(first, second);
      break;
    case 10:
      applyHeader(first);
      break;
    case 11:
      applyAltGroup(first, second);
    }
    return this.panels[index];
  }

  /**
   * Index 10 binds the item into the separator sprite and returns that panel. Any other index gets
   * the empty panel and nothing is bound.
   */
  public PlaybackControl2 selectTenthPanel(int index, MenuItem first, MenuItem second, Activatable activatable)
  {
    switch(index)
    {
    case 10:
      applyHeader(first);
      return this.panels[index];
    }
    return this.emptyPanel;
  }

  /**
   * Indices 4 to 7 bind items exactly as selectPanel does. Other indices return the empty panel
   * without touching the array.
   */
  public PlaybackControl2 selectEdgePanel(int index, MenuItem first, MenuItem second, Activatable activatable)
  {
    switch(index)
    {
    case 4:
      applyBar(first, second);
      break;
    case 5:
      applyTrackAlt(first, second);
      break;
    case 6:
      applyRow(first, second);
      break;
    case 7:
      applyRowAlt(first, second);
      break;
    default:
      return this.emptyPanel;
    }
    return this.panels[index];
  }

  /**
   * Binds into the stroke and fill layers of panel 0, which buildDefaultPanel or buildActivePanel
   * created.
   */
  protected void applyPrimary(MenuItem first, MenuItem second)
  {
    this.strokeSprite.setElement(first);
    this.fillSprite.setElement(second);
  }

  /**
   * The dot sprites are created by buildCheckPanel, which builds panel 11.
   */
  protected void applyAltGroup(MenuItem first, MenuItem second)
  {
    this.checkDotSprite.setElement(first);
    this.checkDotAltSprite.setElement(second);
  }

  /**
   * Targets panel 1, built by buildAltPanel or buildAltActivePanel.
   */
  protected void applyStroke(MenuItem first, MenuItem second)
  {
    this.altStrokeSprite.setElement(first);
    this.altFillSprite.setElement(second);
  }

  /**
   * The edge sprites belong to panel 2, built by buildSlimPanel.
   */
  protected void applyTrack(MenuItem first, MenuItem second)
  {
    this.edgeSprite.setElement(first);
    this.edgeAltSprite.setElement(second);
  }

  /**
   * The wide edge sprites belong to panel 3, built by buildSlimAltPanel.
   */
  protected void applyWide(MenuItem first, MenuItem second)
  {
    this.wideEdgeSprite.setElement(first);
    this.wideEdgeAltSprite.setElement(second);
  }

  /**
   * The bar sprites belong to panel 4, built by buildBarPanel.
   */
  protected void applyBar(MenuItem first, MenuItem second)
  {
    this.barSprite.setElement(first);
    this.barAltSprite.setElement(second);
  }

  /**
   * The track sprites belong to panel 5, built by buildBarAltPanel.
   */
  protected void applyTrackAlt(MenuItem first, MenuItem second)
  {
    this.trackSprite.setElement(first);
    this.trackAltSprite.setElement(second);
  }

  /**
   * The row sprites belong to panel 6, built by buildTrackPanel.
   */
  protected void applyRow(MenuItem first, MenuItem second)
  {
    this.rowSprite.setElement(first);
    this.rowAltSprite.setElement(second);
  }

  /**
   * These sprites belong to panel 7, built by buildTrackAltPanel.
   */
  protected void applyRowAlt(MenuItem first, MenuItem second)
  {
    this.rowAlt2Sprite.setElement(first);
    this.rowAlt3Sprite.setElement(second);
  }

  /**
   * The separator sprite is itself panel 10.
   */
  protected void applyHeader(MenuItem item)
  {
    this.separatorSprite.setElement(item);
  }

  /**
   * The initializer order fixes the panel indices, so moving an entry changes which apply method
   * targets it. Each builder also assigns the sprite fields that its apply method needs.
   */
  protected void buildPanels()
  {
    this.panels = new PlaybackControl2[] {
      buildDefaultPanel(),
      buildAltPanel(),
      buildSlimPanel(),
      buildSlimAltPanel(),
      buildBarPanel(),
      buildBarAltPanel(),
      buildTrackPanel(),
      buildTrackAltPanel(),
      buildHeaderPanel(),
      buildHeaderAltPanel(),
      buildSeparatorPanel(),
      buildCheckPanel(),
      buildLabelPanel(), };
  }

  /**
   * Returns the empty panel for variants that lack this panel, and hands variant 4 to
   * buildActivePanel. Otherwise it stacks five forward-running layers: metal base, group, stroke,
   * fill and left arrow. Stroke and fill get no element until applyPrimary. Frame counts come from
   * each table's length, so a 12-entry alpha table gives a 12-frame sprite.
   */
  protected PlaybackControl2 buildDefaultPanel()
  {
    if((this.variant == -1) || (this.variant == 8) || (this.variant == 9))
      return this.emptyPanel;
    if(this.variant == 4)
      return buildActivePanel();
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.metalFrames);
    baseSprite.setFrameCount(PanelAnimationData.metalFrames.length);
    baseSprite.prepareForward();
    this.groupSprite = new AnimatedFrameSet(this.context, 10);
    this.groupSprite.setElement(this.resources.findElement("group"));
    this.groupSprite.setAlphas(PanelAnimationData.groupFrames[this.variant]);
    this.groupSprite.setFrameCount(PanelAnimationData.groupFrames[this.variant].length);
    this.groupSprite.prepareForward();
    this.strokeSprite = new AnimatedFrameSet(this.context, 10);
    this.strokeSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.strokeSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.strokeSprite.prepareForward();
    this.fillSprite = new AnimatedFrameSet(this.context, 10);
    this.fillSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.fillSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.fillSprite.prepareForward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.arrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.arrowAlphas[this.variant].length);
    arrowSprite.prepareForward();
    // The base and arrow are locals but are also passed to ResourceReleaser along with the
    // factory.
    CompositeSequence panel = new ResourceReleaser(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.groupSprite, 0);
    panel.addChild(this.strokeSprite, 0);
    panel.addChild(this.fillSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }

  /**
   * Same as the default panel plus an "activeGroup" layer between group and stroke. That layer's
   * alphas come from the shared activeGroupFrames table rather than a per-variant row. It is the
   * only child added with 10 instead of 0 as the second argument.
   */
  protected PlaybackControl2 buildActivePanel()
  {
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.metalFrames);
    baseSprite.setFrameCount(PanelAnimationData.metalFrames.length);
    baseSprite.prepareForward();
    this.groupSprite = new AnimatedFrameSet(this.context, 10);
    this.groupSprite.setElement(this.resources.findElement("group"));
    this.groupSprite.setAlphas(PanelAnimationData.groupFrames[this.variant]);
    this.groupSprite.setFrameCount(PanelAnimationData.groupFrames[this.variant].length);
    this.groupSprite.prepareForward();
    this.activeGroupSprite = new AnimatedFrameSet(this.context, 10);
    this.activeGroupSprite.setElement(this.resources.findElement("activeGroup"));
    this.activeGroupSprite.setAlphas(PanelAnimationData.activeGroupFrames);
    this.activeGroupSprite.setFrameCount(PanelAnimationData.activeGroupFrames.length);
    this.activeGroupSprite.prepareForward();
    this.strokeSprite = new AnimatedFrameSet(this.context, 10);
    this.strokeSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.strokeSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.strokeSprite.prepareForward();
    this.fillSprite = new AnimatedFrameSet(this.context, 10);
    this.fillSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.fillSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.fillSprite.prepareForward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.arrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.arrowAlphas[this.variant].length);
    arrowSprite.prepareForward();
    CompositeSequence panel = new ResetPanelAction(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.groupSprite, 0);
    panel.addChild(this.activeGroupSprite, 10);
    panel.addChild(this.strokeSprite, 0);
    panel.addChild(this.fillSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }

  /**
   * Mirrors buildDefaultPanel with the same tables, but calls prepareBackward on every layer. Its
   * stroke and fill layers go into the alt fields that applyStroke fills.
   */
  protected PlaybackControl2 buildAltPanel()
  {
    if((this.variant == -1) || (this.variant == 8) || (this.variant == 9))
      return this.emptyPanel;
    if(this.variant == 4)
      return buildAltActivePanel();
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.metalFrames);
    baseSprite.setFrameCount(PanelAnimationData.metalFrames.length);
    baseSprite.prepareBackward();
    this.altGroupSprite = new AnimatedFrameSet(this.context, 10);
    this.altGroupSprite.setElement(this.resources.findElement("group"));
    this.altGroupSprite.setAlphas(PanelAnimationData.groupFrames[this.variant]);
    this.altGroupSprite.setFrameCount(PanelAnimationData.groupFrames[this.variant].length);
    this.altGroupSprite.prepareBackward();
    this.altStrokeSprite = new AnimatedFrameSet(this.context, 10);
    this.altStrokeSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.altStrokeSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.altStrokeSprite.prepareBackward();
    this.altFillSprite = new AnimatedFrameSet(this.context, 10);
    this.altFillSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.altFillSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.altFillSprite.prepareBackward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.arrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.arrowAlphas[this.variant].length);
    arrowSprite.prepareBackward();
    CompositeSequence panel = new ShowHintsAction(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.altGroupSprite, 0);
    panel.addChild(this.altStrokeSprite, 0);
    panel.addChild(this.altFillSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }

  /**
   * Mirrors buildActivePanel with every layer running backward and the active layer kept in
   * altActiveGroupSprite. Here every child is added with 0.
   */
  protected PlaybackControl2 buildAltActivePanel()
  {
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.metalFrames);
    baseSprite.setFrameCount(PanelAnimationData.metalFrames.length);
    baseSprite.prepareBackward();
    this.altGroupSprite = new AnimatedFrameSet(this.context, 10);
    this.altGroupSprite.setElement(this.resources.findElement("group"));
    this.altGroupSprite.setAlphas(PanelAnimationData.groupFrames[this.variant]);
    this.altGroupSprite.setFrameCount(PanelAnimationData.groupFrames[this.variant].length);
    this.altGroupSprite.prepareBackward();
    this.altActiveGroupSprite = new AnimatedFrameSet(this.context, 10);
    this.altActiveGroupSprite.setElement(this.resources.findElement("activeGroup"));
    this.altActiveGroupSprite.setAlphas(PanelAnimationData.activeGroupFrames);
    this.altActiveGroupSprite.setFrameCount(PanelAnimationData.activeGroupFrames.length);
    this.altActiveGroupSprite.prepareBackward();
    this.altStrokeSprite = new AnimatedFrameSet(this.context, 10);
    this.altStrokeSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.altStrokeSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.altStrokeSprite.prepareBackward();
    this.altFillSprite = new AnimatedFrameSet(this.context, 10);
    this.altFillSprite.setAlphas(PanelAnimationData.highlightAlphas[this.variant]);
    this.altFillSprite.setFrameCount(PanelAnimationData.highlightAlphas[this.variant].length);
    this.altFillSprite.prepareBackward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.arrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.arrowAlphas[this.variant].length);
    arrowSprite.prepareBackward();
    CompositeSequence panel = new HideDetailsAction(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.altGroupSprite, 0);
    panel.addChild(this.altActiveGroupSprite, 0);
    panel.addChild(this.altStrokeSprite, 0);
    panel.addChild(this.altFillSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }

  /**
   * Uses "group" as the base element with the slim tables. The two edge layers have no element
   * until applyTrack.
   */
  protected PlaybackControl2 buildSlimPanel()
  {
    if((this.variant == -1) || (this.variant == 8) || (this.variant == 9))
      return this.emptyPanel;
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("group"));
    baseSprite.setAlphas(PanelAnimationData.slimGroupFrames[this.variant]);
    baseSprite.setFrameCount(PanelAnimationData.slimGroupFrames[this.variant].length);
    baseSprite.prepareForward();
    this.edgeSprite = new AnimatedFrameSet(this.context, 10);
    this.edgeSprite.setAlphas(PanelAnimationData.slimHighlightAlphas[this.variant]);
    this.edgeSprite.setFrameCount(PanelAnimationData.slimHighlightAlphas[this.variant].length);
    this.edgeSprite.prepareForward();
    this.edgeAltSprite = new AnimatedFrameSet(this.context, 10);
    this.edgeAltSprite.setAlphas(PanelAnimationData.slimHighlightAlphas[this.variant]);
    this.edgeAltSprite.setFrameCount(PanelAnimationData.slimHighlightAlphas[this.variant].length);
    this.edgeAltSprite.prepareForward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.slimArrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.slimArrowAlphas[this.variant].length);
    arrowSprite.prepareForward();
    CompositeSequence panel = new ShowPanelAction(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.edgeSprite, 0);
    panel.addChild(this.edgeAltSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }

  /**
   * Backward counterpart of the slim panel, except the arrow, which uses slimAltArrowAlphas and
   * still runs forward.
   */
  protected PlaybackControl2 buildSlimAltPanel()
  {
    if((this.variant == -1) || (this.variant == 8) || (this.variant == 9))
      return this.emptyPanel;
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("group"));
    baseSprite.setAlphas(PanelAnimationData.slimGroupFrames[this.variant]);
    baseSprite.setFrameCount(PanelAnimationData.slimGroupFrames[this.variant].length);
    baseSprite.prepareBackward();
    this.wideEdgeSprite = new AnimatedFrameSet(this.context, 10);
    this.wideEdgeSprite.setAlphas(PanelAnimationData.slimHighlightAlphas[this.variant]);
    this.wideEdgeSprite.setFrameCount(PanelAnimationData.slimHighlightAlphas[this.variant].length);
    this.wideEdgeSprite.prepareBackward();
    this.wideEdgeAltSprite = new AnimatedFrameSet(this.context, 10);
    this.wideEdgeAltSprite.setAlphas(PanelAnimationData.slimHighlightAlphas[this.variant]);
    this.wideEdgeAltSprite.setFrameCount(PanelAnimationData.slimHighlightAlphas[this.variant].length);
    this.wideEdgeAltSprite.prepareBackward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.slimAltArrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.slimAltArrowAlphas[this.variant].length);
    arrowSprite.prepareForward();
    CompositeSequence panel = new HideGroupsAction(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.wideEdgeSprite, 0);
    panel.addChild(this.wideEdgeAltSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }

  /**
   * Bar layers animate y positions rather than alphas and have no element until applyBar. Only
   * variants -1 and 8 skip this panel, because its tables are not indexed by variant, which lets
   * variant 9 use it.
   */
  protected PlaybackControl2 buildBarPanel()
  {
    if((this.variant == -1) || (this.variant == 8))
      return this.emptyPanel;
    this.barSprite = new AnimatedFrameSet(this.context, 10);
    this.barSprite.setYPositions(PanelAnimationData.barPositions);
    this.barSprite.setFrameCount(PanelAnimationData.barPositions.length);
    this.barSprite.prepareForward();
    this.barAltSprite = new AnimatedFrameSet(this.context, 10);
    this.barAltSprite.setYPositions(PanelAnimationData.barAltPositions);
    this.barAltSprite.setFrameCount(PanelAnimationData.barAltPositions.length);
    this.barAltSprite.prepareForward();
    CompositeSequence panel = new ClearLabelsAction(this, this.context);
    panel.addChild(this.barSprite, 0);
    panel.addChild(this.barAltSprite, 0);
    return panel;
  }

  /**
   * Reverses the bar panel: the same two position tables in swapped order, both running backward.
   */
  protected PlaybackControl2 buildBarAltPanel()
  {
    if((this.variant == -1) || (this.variant == 8))
      return this.emptyPanel;
    this.trackSprite = new AnimatedFrameSet(this.context, 10);
    this.trackSprite.setYPositions(PanelAnimationData.barAltPositions);
    this.trackSprite.setFrameCount(PanelAnimationData.barAltPositions.length);
    this.trackSprite.prepareBackward();
    this.trackAltSprite = new AnimatedFrameSet(this.context, 10);
    this.trackAltSprite.setYPositions(PanelAnimationData.barPositions);
    this.trackAltSprite.setFrameCount(PanelAnimationData.barPositions.length);
    this.trackAltSprite.prepareBackward();
    CompositeSequence panel = new ResetSelectionAction(this, this.context);
    panel.addChild(this.trackSprite, 0);
    panel.addChild(this.trackAltSprite, 0);
    return panel;
  }

  /**
   * Two alpha layers from the shared row tables, bound later by applyRow.
   */
  protected PlaybackControl2 buildTrackPanel()
  {
    if((this.variant == -1) || (this.variant == 8))
      return this.emptyPanel;
    this.rowSprite = new AnimatedFrameSet(this.context, 10);
    this.rowSprite.setAlphas(PanelAnimationData.rowFrames);
    this.rowSprite.setFrameCount(PanelAnimationData.rowFrames.length);
    this.rowSprite.prepareForward();
    this.rowAltSprite = new AnimatedFrameSet(this.context, 10);
    this.rowAltSprite.setAlphas(PanelAnimationData.rowAltFrames);
    this.rowAltSprite.setFrameCount(PanelAnimationData.rowAltFrames.length);
    this.rowAltSprite.prepareForward();
    CompositeSequence panel = new DisableSecondPairAction(this, this.context);
    panel.addChild(this.rowSprite, 0);
    panel.addChild(this.rowAltSprite, 0);
    return panel;
  }

  /**
   * Reverses the track panel: swapped tables, run backward, bound by applyRowAlt.
   */
  protected PlaybackControl2 buildTrackAltPanel()
  {
    if((this.variant == -1) || (this.variant == 8))
      return this.emptyPanel;
    this.rowAlt2Sprite = new AnimatedFrameSet(this.context, 10);
    this.rowAlt2Sprite.setAlphas(PanelAnimationData.rowAltFrames);
    this.rowAlt2Sprite.setFrameCount(PanelAnimationData.rowAltFrames.length);
    this.rowAlt2Sprite.prepareBackward();
    this.rowAlt3Sprite = new AnimatedFrameSet(this.context, 10);
    this.rowAlt3Sprite.setAlphas(PanelAnimationData.rowFrames);
    this.rowAlt3Sprite.setFrameCount(PanelAnimationData.rowFrames.length);
    this.rowAlt3Sprite.prepareBackward();
    CompositeSequence panel = new DisablePairAction(this, this.context);
    panel.addChild(this.rowAlt2Sprite, 0);
    panel.addChild(this.rowAlt3Sprite, 0);
    return panel;
  }

  /**
   * Built for every variant, including -1, 8 and 9, because it uses no per-variant table. It is a
   * single sprite rather than a composite. It passes the table length as the second constructor
   * argument instead of 10 and sets no frame count. Its element is fixed here, so selectPanel
   * binds nothing at index 8.
   */
  protected PlaybackControl2 buildHeaderPanel()
  {
    AnimatedFrameSet sprite = new AnimatedFrameSet(this.context, PanelAnimationData.headerPositions.length);
    sprite.setElement(this.resources.findElement("group"));
    sprite.setYPositions(PanelAnimationData.headerPositions);
    sprite.prepareForward();
    return sprite;
  }

  /**
   * Same as the header panel but running backward; this is index 9.
   */
  protected PlaybackControl2 buildHeaderAltPanel()
  {
    AnimatedFrameSet sprite = new AnimatedFrameSet(this.context, PanelAnimationData.headerPositions.length);
    sprite.setElement(this.resources.findElement("group"));
    sprite.setYPositions(PanelAnimationData.headerPositions);
    sprite.prepareBackward();
    return sprite;
  }

  /**
   * Built for every variant and used directly as panel 10. It drives visibilities rather than
   * alphas or positions, and applyHeader sets its element later.
   */
  protected PlaybackControl2 buildSeparatorPanel()
  {
    this.separatorSprite = new AnimatedFrameSet(this.context, 10);
    this.separatorSprite.setVisibilities(PanelAnimationData.separatorVisibilities);
    this.separatorSprite.setFrameCount(PanelAnimationData.separatorVisibilities.length);
    this.separatorSprite.prepareForward();
    return this.separatorSprite;
  }

  /**
   * The base and group layers run backward from the label tables. The two dot sprites are
   * one-frame sprites, each given a single 0 entry, and they receive items through applyAltGroup.
   */
  protected PlaybackControl2 buildCheckPanel()
  {
    if((this.variant == -1) || (this.variant == 8) || (this.variant == 9))
      return this.emptyPanel;
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.labelMetalFrames);
    baseSprite.setFrameCount(PanelAnimationData.labelMetalFrames.length);
    baseSprite.prepareBackward();
    this.checkSprite = new AnimatedFrameSet(this.context, 10);
    this.checkSprite.setElement(this.resources.findElement("group"));
    this.checkSprite.setAlphas(PanelAnimationData.labelGroupFrames[this.variant]);
    this.checkSprite.setFrameCount(PanelAnimationData.labelGroupFrames[this.variant].length);
    this.checkSprite.prepareBackward();
    this.checkDotSprite = new AnimatedFrameSet(this.context, 1);
    this.checkDotSprite.setAlphas(new int[] { 0 });
    this.checkDotSprite.setFrameCount(1);
    this.checkDotSprite.prepareForward();
    this.checkDotAltSprite = new AnimatedFrameSet(this.context, 1);
    this.checkDotAltSprite.setAlphas(new int[] { 0 });
    this.checkDotAltSprite.setFrameCount(1);
    this.checkDotAltSprite.prepareForward();
    CompositeSequence panel = new HideTripleAction(this, this.context, baseSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.checkSprite, 0);
    return panel;
  }

  /**
   * Forward counterpart for panel 12, with labelSprite as its group layer; variant 4 goes to
   * buildLabelActivePanel instead. selectPanel binds nothing into this panel.
   */
  protected PlaybackControl2 buildLabelPanel()
  {
    if((this.variant == -1) || (this.variant == 8) || (this.variant == 9))
      return this.emptyPanel;
    if(this.variant == 4)
      return buildLabelActivePanel();
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.labelMetalFrames);
    baseSprite.setFrameCount(PanelAnimationData.labelMetalFrames.length);
    baseSprite.prepareForward();
    this.labelSprite = new AnimatedFrameSet(this.context, 10);
    this.labelSprite.setElement(this.resources.findElement("group"));
    this.labelSprite.setAlphas(PanelAnimationData.labelGroupFrames[this.variant]);
    this.labelSprite.setFrameCount(PanelAnimationData.labelGroupFrames[this.variant].length);
    this.labelSprite.prepareForward();
    CompositeSequence panel = new HidePairAction(this, this.context, baseSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.labelSprite, 0);
    return panel;
  }

  /**
   * Unlike buildLabelPanel, this uses the metal table and the per-variant group table rather than
   * the label tables. It also adds an "activeGroup" layer and an arrow, and runs every layer
   * backward.
   */
  protected PlaybackControl2 buildLabelActivePanel()
  {
    AnimatedFrameSet baseSprite = new AnimatedFrameSet(this.context, 10);
    baseSprite.setElement(this.resources.findElement("metal"));
    baseSprite.setAlphas(PanelAnimationData.metalFrames);
    baseSprite.setFrameCount(PanelAnimationData.metalFrames.length);
    baseSprite.prepareBackward();
    this.labelSprite = new AnimatedFrameSet(this.context, 10);
    this.labelSprite.setElement(this.resources.findElement("group"));
    this.labelSprite.setAlphas(PanelAnimationData.groupFrames[this.variant]);
    this.labelSprite.setFrameCount(PanelAnimationData.groupFrames[this.variant].length);
    this.labelSprite.prepareBackward();
    this.activeSprite = new AnimatedFrameSet(this.context, 10);
    this.activeSprite.setElement(this.resources.findElement("activeGroup"));
    this.activeSprite.setAlphas(PanelAnimationData.activeGroupFrames);
    this.activeSprite.setFrameCount(PanelAnimationData.activeGroupFrames.length);
    this.activeSprite.prepareBackward();
    AnimatedFrameSet arrowSprite = new AnimatedFrameSet(this.context, 10);
    arrowSprite.setElement(this.resources.findElement("leftArrow"));
    arrowSprite.setAlphas(PanelAnimationData.arrowAlphas[this.variant]);
    arrowSprite.setFrameCount(PanelAnimationData.arrowAlphas[this.variant].length);
    arrowSprite.prepareBackward();
    CompositeSequence panel = new ResetSequenceAction(this, this.context, baseSprite, arrowSprite);
    panel.addChild(baseSprite, 0);
    panel.addChild(this.labelSprite, 0);
    panel.addChild(this.activeSprite, 0);
    panel.addChild(arrowSprite, 0);
    return panel;
  }
}
