/*
 * Menu action tied to a ToggleGlyph in the current UniversalSubMenu, holding a target value for
 * each index returned by getDuration(). perform compares that target with the player's speed, then
 * plays or switches the stream, hands off to a pending VersionSwitchMenu, or goes back. The open
 * and close callbacks act differently depending on whether the toggle is pressed.
 */
package unnamed;

public class SelectionItem extends Action implements StateListener
{
    private UniversalMenuXlet player;
    private StreamSelectionMenu view;
    private int[] targets;
    private VersionSwitchMenu pendingAction;
    private int index;

    public boolean isAtTarget()
    {
        return targets[((BasePlayerScreen)player).getDuration()] == ((BasePlayerScreen)player).getSpeed();
    }

    public void perform()
    {
        // The current item must be a UniversalSubMenu whose selected entry is a ToggleGlyph;
        // otherwise these casts throw.
        ToggleGlyph button = (ToggleGlyph)((UniversalSubMenu)((BasePlayerScreen)player).getCurrentItem()).getModel().getItem(((UniversalSubMenu)((BasePlayerScreen)player).getCurrentItem()).getSelectedIndex());
        // A target of -1 hands off to the pending menu. It gets this item's index as its column
        // and targets[index], not the duration-indexed entry, as its row.
        if(targets[((BasePlayerScreen)player).getDuration()] == -1 && pendingAction != null)
        {
            pendingAction.setColumn(index);
            pendingAction.setRow(targets[index]);
            ((BasePlayerScreen)player).setSelected(pendingAction);
        } else
        if(!button.isPressed())
        {
            // With the toggle unpressed nothing is switched: a matching speed plays the target,
            // and a different speed goes back.
            if(((BasePlayerScreen)player).getSpeed() == targets[((BasePlayerScreen)player).getDuration()])
                view.playFeatureStream(targets[((BasePlayerScreen)player).getDuration()]);
            else
                navigateBack();
        }else
        if(((BasePlayerScreen)player).getSpeed() != targets[((BasePlayerScreen)player).getDuration()])
        {
            ((BasePlayerScreen)player).setSpeed(targets[((BasePlayerScreen)player).getDuration()]);
            ((UniversalMenu)((BasePlayerScreen)player).getCurrentItem()).getModel().refresh();
            // The speed is set first, so both the model refresh and the activation see the new
            // target.
            view.activateFeatureStream(targets[((BasePlayerScreen)player).getDuration()]);
        } else
        {
            navigateBack();
        }
    }

    public void onOpen()
    {
        ToggleGlyph button = (ToggleGlyph)((UniversalSubMenu)((BasePlayerScreen)player).getCurrentItem()).getModel().getItem(((UniversalSubMenu)((BasePlayerScreen)player).getCurrentItem()).getSelectedIndex());
        if(button.isPressed())
            if(player.isSlideMenuActive())
                player.setFocusToDefaultMenu();
            else
            ((BasePlayerScreen)player).goBack();
        else
            button.reset();
    }

    public void onClose()
    {
        ToggleGlyph button = (ToggleGlyph)((UniversalSubMenu)((BasePlayerScreen)player).getCurrentItem()).getModel().getItem(((UniversalSubMenu)((BasePlayerScreen)player).getCurrentItem()).getSelectedIndex());
        if(button.isPressed())
            button.reset();
        else
        if(player.isSlideMenuActive());
    }

    /**
     * An active slide menu asks the view about its active index whether or not the screen is busy.
     * Otherwise, a busy screen refreshes the playback panel and an idle one moves selection to the
     * main menu, using its item count as the index.
     */
    protected void navigateBack()
    {
        if(((BasePlayerScreen)player).isBusy())
        {
            if(player.isSlideMenuActive())
                view.isEnabledAt(view.findActiveIndex());
            else
                player.refreshPlaybackPanel();
        } else
        if(player.isSlideMenuActive())
            view.isEnabledAt(view.findActiveIndex());
        else
            ((BasePlayerScreen)player).changeSelection(player.mainMenu, player.mainMenu.getItemCount());
    }

}
