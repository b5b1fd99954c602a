/*
 * Turns parser callbacks into a ButtonGroup of UiControlGroup buttons, each holding ImageAsset
 * controls. A contentFeed start creates a group and adds it to the shared ButtonGroup, and a
 * uiControl start adds an asset to the latest group. The four state tags record which state the
 * following uiControlReferenceId text fills. Text and attribute callbacks act on the latest group
 * or asset, so they depend on the start callbacks arriving first, and the end of each contentFeed
 * calls parseAction on its group.
 */
package unnamed;

// Parses contentFeed, uiControl and state nodes into button and control objects
public class UControlParser extends StatusElementHandler {
	
	private UniversalMenuXlet player;
	
	/**
	 * Set from enableContentWidget text; while it is false, getContentFeed returns null even
	 * though groups are still built.
	 */
	private boolean enabled = true;
	
	private ButtonGroup contentFeed;
	
	private String currentState;
	private UiControlGroup contentFeedParser;
	private ImageAsset uiControl;
	
	/**
	 * Creates a new {@code UControlParser} object.
	 */
	public UControlParser(UniversalMenuXlet player) {
		super();
		this.player = player;
		// One ButtonGroup is shared by every contentFeed parsed with this object.
		contentFeed = new ButtonGroup(player);
	}

	public ButtonGroup getContentFeed() {
		if(enabled) {
			return contentFeed;
		}
		return null;
	}
	
	@Override
	// Called when a new element starts
	public void setElementName(String localName) throws Exception {
		// The branches below read the inherited currentTag after the superclass call.
		super.setElementName(localName);

		if(currentTag.equals("contentFeed")) {
			contentFeedParser = new UiControlGroup(player, contentFeed);
			contentFeed.addButton(contentFeedParser);
		} else if(currentTag.equals("uiControl")) {
			uiControl = new ImageAsset(contentFeedParser);
			contentFeedParser.addControl(uiControl);
		} else if(currentTag.equals("normalState")) {
			currentState = currentTag;
		} else if(currentTag.equals("activatedState")) {
			currentState = currentTag;
		} else if(currentTag.equals("selectedState")) {
			currentState = currentTag;
		} else if(currentTag.equals("popOutState")) {
			currentState = currentTag;
		}
	}
	
	@Override
	// Called with the text content of the current element
	public void setStatusCodeText(String text) throws Exception {
		super.setStatusCodeText(text);
		
		if(currentTag.equals("enableContentWidget")) {
			enabled = ParseUtil.parseBoolean(text, true);
		} else if (currentTag.equals("availableDate")) {
			// Several tags fill fields under other names: availableDate becomes the title,
			// expirationDate the hint, title the tag, name the menu title and menuType the alt
			// text.
			contentFeedParser.setTitle(text);
		} else if (currentTag.equals("expirationDate")) {
			contentFeedParser.setHint(text);
		} else if (currentTag.equals("id")) {
			// id and name text are ignored until a contentFeed has started.
			if(contentFeedParser != null) {
				contentFeedParser.setLabel(text);
			}
		} else if(currentTag.equals("title")) {
			contentFeedParser.setTag(text);
		} else if(currentTag.equals("name")) {
			if(contentFeedParser != null) {
				contentFeedParser.setMenuTitle(text);
			}
		} else if (currentTag.equals("menuType")) {
			contentFeedParser.setAltText(text);
		} else if(currentTag.equals("buttonPosition")) {
			contentFeedParser.setIndex(ParseUtil.parseInt(text, 0));
		} else if(currentTag.equals("data")) {
			uiControl.setPath(text);
		} else if(currentTag.equals("actionData")) {
			contentFeedParser.setTargetId(text);
		} else if(currentTag.equals("uiControlReferenceId")) {

			// The recorded state picks the slot, with each control looked up by id among the
			// group's controls: normal goes to up, selected to over, activated to down and popOut
			// to disabled.
			if (currentState.equals("normalState")) {
				contentFeedParser.setUpState(contentFeedParser.findControl(text));
			} else if (currentState.equals("selectedState")) {
				contentFeedParser.setOverState(contentFeedParser.findControl(text));
			} else if (currentState.equals("activatedState")) {
				contentFeedParser.setDownState(contentFeedParser.findControl(text));
			} else if (currentState.equals("popOutState")) {
				contentFeedParser.setDisabledState(contentFeedParser.findControl(text));
			}

		}
	}
	
	public void setAttribute(String name, String value) throws Exception {
		super.setAttribute(name, value);

		// Attributes apply only while the current tag is uiControl; the numeric ones go through
		// ParseUtil.parseInt with 0 as the second argument.
		if(currentTag.equals("uiControl")) {
			if(name.equals("id")) {
				uiControl.setLabel(value);
			} else if(name.equals("x")) {
				uiControl.setOffsetX(ParseUtil.parseInt(value, 0));
			} else if(name.equals("y")) {
				uiControl.setOffsetY(ParseUtil.parseInt(value, 0));
			} else if(name.equals("width")) {
				uiControl.setWidth(ParseUtil.parseInt(value, 0));
			} else if(name.equals("height")) {
				uiControl.setHeight(ParseUtil.parseInt(value, 0));
			}
		}
	}
	
	public void endElement(String value) {
		super.endElement(value);
		
		// parseAction runs once the whole contentFeed element, including its controls and states,
		// has been read.
		if(value.equals("contentFeed")) {
			if(contentFeedParser != null) {
				contentFeedParser.parseAction();
			}
		}
	}

}
