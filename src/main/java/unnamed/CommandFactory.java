/*
 * Turns a parsed action menu into executable operations. buildContext creates an ItemGroup from
 * the menu's id and name and adds one PropertyOp per item, produced by parseCommand. createAction
 * then either returns that group or wraps the menu in a ScriptExportAction, depending on the
 * context bits. parseCommand maps each node name to a command class, reads the attributes that
 * command needs, and falls back to UnsupportedActionHandler.
 */
package unnamed;

public class CommandFactory {

	public PropertyOp createAction(GroupList actionMenu,
			SelectionListener eventSource, int appContext) throws DataException {
		ItemGroup itemGroup = buildContext(actionMenu, eventSource);
		int actionContext = itemGroup.getOrder();
		System.out.println(new StringBuffer().append("appContext: ").append(appContext)
				.toString());
		System.out.println(new StringBuffer().append("actionContext: ").append(actionContext)
				.toString());
		// Context 1 always runs here; any other context runs only if it shares a bit with
		// appContext. For example, actionContext 4 with appContext 6 gives 4 & 6 = 4 and runs,
		// while appContext 2 gives 0 and is wrapped.
		if (actionContext != 1 && (actionContext & appContext) == 0) {
			System.out.println("action may not be executed in " + "current application, wrapping in export");
			// The wrapper receives the context value and the raw menu, not the ItemGroup built
			// above.
			return new ScriptExportAction(actionContext, actionMenu);
		} else {
			System.out.println("action may be executed " + "in current application");
			return itemGroup;
		}
	}

	private ItemGroup buildContext(GroupList actionMenu,
			SelectionListener eventSource) throws DataException {
		ItemGroup context = new ItemGroup(eventSource, actionMenu
				.getId(), actionMenu.getName());
		int n = actionMenu.getItemCount();
		// Children are added in menu order; a DataException from any item ends the build and
		// propagates to createAction's caller.
		for (int i = 0; i < n; i++) {
			PropertyOp action = parseCommand(actionMenu.getItem(i));
			context.addChild(action);
		}

		return context;
	}

	public PropertyOp parseCommand(ParameterSet pNode)
			throws DataException {
		// Names are matched with exact, case-sensitive equals, the first match wins, and two
		// commands accept either of two names (playItem/playContent and showItem/showContent).
		if (pNode.getName().equals("playPlaylist")) {
			int playlistId = pNode.getInt("id");
			return new FixedValueCommand(playlistId);
		}
		if (pNode.getName().equals("setGpr")) {
			int grpIndex = pNode.getInt("id");
			int value = pNode.getInt("value");
			return new SetGprOp(grpIndex, value);
		}
		if (pNode.getName().equals("setGuid")) {
			int grpIndex = pNode.getInt("id");
			String updateValue = pNode.getString("value");
			return new HexGprWriter(grpIndex, updateValue);
		}
		if (pNode.getName().equals("jumpTitle")) {
			int titleIndex = pNode.getInt("id");
			return new IntValueOp(titleIndex);
		}
		if (pNode.getName().equals("turnOnCommentary")) {
			int playlistId = pNode.getInt("id");
			int pid = pNode.getInt("stream");
			return new SizeCommand(playlistId, pid);
		}
		if (pNode.getName().equals("setAudioStream")) {
			int playlistId = pNode.getInt("id");
			int sid = pNode.getInt("stream");
			return new OffsetDrawable(playlistId, sid);
		}
		if (pNode.getName().equals("setSubtitleStream")) {
			int playlistId = pNode.getInt("id");
			int sid = pNode.getInt("stream");
			return new SubtitleStreamCommand(playlistId, sid);
		}
		if (pNode.getName().equals("setClip")) {
			int clipIndex = pNode.getInt("id");
			long start = pNode.getLong("start");
			long end = pNode.getLong("end");
			return new ClipCommand(clipIndex, start, end);
		}
		if (pNode.getName().equals("playItem")
				|| pNode.getName().equals("playContent")) {
			String ref = pNode.getString("contentId");
			return new PlayContentCommand(ref);
		}
		if (pNode.getName().equals("showItem")
				|| pNode.getName().equals("showContent")) {
			String ref = pNode.getString("contentId");
			return new NamedStringItem(ref);
		}
		if (pNode.getName().equals("showPage")) {
			String pageName = pNode.getString("name");
			String pageId = pNode.getString("categoryId");
			String pageRendition = pNode.getString("itemId");
			return new ShowPageCommand(pageName, pageId,
					pageRendition);
		}
		if (pNode.getName().equals("playPlaylistWithStreams")) {
			int playlistId = pNode.getInt("id");
			int audio = pNode.getInt("audio");
			int subtitle = pNode.getInt("subtitle");
			return new PlaylistWithStreamsCommand(playlistId, audio,
					subtitle);
		}
		// showMessage maps its id to the property and its text to the value. Any unlisted name,
		// including a different letter case, yields an UnsupportedActionHandler carrying that name
		// instead of an exception.
		if (pNode.getName().equals("showMessage")) {
			String property = pNode.getString("id");
			String value = pNode.getString("text");
			return new SetPropertyOp(property, value);
		} else {
			return new UnsupportedActionHandler(pNode.getName());
		}
	}
}
