package unnamed;

import java.awt.event.KeyEvent;

public abstract class ExtendedPlayer extends MainScreen
{
    /**
     * Creates and starts the {@link #lifecycle} queue, and calls {@link #onStart()}.
    */
    protected void onStartup() throws InterruptedException
    {
        // The queue is created and started before onStart runs, because onStart enqueues a
        // LoadResourcesTask into it.
        this.lifecycle = new TaskQueue(this);
        this.lifecycle.start();
        this.onStart();
    }

    /**
     * Calls the super method and stops the {@link #lifecycle} queue.
     */
    protected void stopRendering()
    {
        super.stopRendering();
       // Stopped after the super method; the queue stays null until onStartup has run.
       this. lifecycle.stop();
    }

    /**
     * Calls {@link #initStateMachine} and {@link #resetState()}, then adds a {@link LoadResourcesTask}
     * to {@link #lifecycle}.
    */
    protected void onStart() throws InterruptedException
    {
        // The state machine must exist before resetState, which starts its content model only when
        // one was created.
        this.initStateMachine();
        this.resetState();
        this.lifecycle.enqueue(new LoadResourcesTask(this));
    }

    /**
     * Sets up the {@link ContentProvider} instance.
     */
    protected void initStateMachine() throws InterruptedException
    {
        this.stateMachine = this.createStateMachine();

        // createStateMachine may return null, so every later use of the state machine checks for
        // null first.
        if(this.stateMachine != null)
            this.stateMachine.run();
    }

    /**
     * Calls {@link #notifyReady()} and {@link #onAfterStart()}.
     */
    protected void resume()
    {
        notifyReady();
        onAfterStart();
    }

    /**
     * Calls {@link #stopAllTasks()}; if there is a state machine, calls {@link #notifyReady()} and releases it.
     */
    protected void onStop()
    {
        stopAllTasks();

        if(this.stateMachine != null)
        {
            // The content model is stopped before the state machine is released.
            this.notifyReady();
            this.stateMachine.onDone();
        }
    }

    /**
     * Creates the state machine of this menu.
     * 
     * @return the state machine, or null.
     */
    protected abstract ContentProvider createStateMachine();

    /**
     * Creates an instance of a media player controller.
     * 
     * @return an instance of the media player controller.
     */
    protected abstract PlaybackInterface createPlayer();

    /**
     * @return -1 unless overridden.
     */
    protected int getStartPosition()
    {
        return -1;
    }

    /**
     * @return -1 unless overridden.
     */
    protected int getEndPosition()
    {
        return -1;
    }

    protected abstract void setupServices(Language language) throws InterruptedException;
 
    /**
     * Called from {@link #onStop()}.
     */
    protected abstract void stopAllTasks();

    protected abstract void onPrepare ();

    /**
     * Passes the event to the focused item, then to the key listener unless it was consumed.
     */
    public void keyPressed(KeyEvent e)
    {
        // The focused item sees the key first; the key listener gets it only if the focused item
        // did not consume it. The same order holds for typed and released keys.
        if(this.focusedItem != null)
            this.focusedItem.handleKey(e);

        if( this.keyListener != null && !e.isConsumed() )
            this.keyListener.onKeyPress(e);
    }

    /**
     * Passes the event to the focused item, then to the key listener unless it was consumed.
     */
    public void keyTyped(KeyEvent e)
    {
        if(this.focusedItem != null)
            this.focusedItem.onKeyPressed(e);

        if( this.keyListener != null && !e.isConsumed() )
            this.keyListener.onKeyType(e);
    }

    /**
     * Passes the event to the focused item, then to the key listener unless it was consumed.
     */
    public void keyReleased(KeyEvent e)
    {

        if(this.focusedItem != null)
            this.focusedItem.onKeyReleased(e);

        if( this.keyListener != null && !e.isConsumed() )
            this.keyListener.onKeyRelease(e);
    }

    /**
     * Calls {@link PlaybackInterface#removeAt(int)} with the index of the player's view.
     */
    public void playForward()
    {
        this.player.removeAt(
        this.player.getView().getIndex());
    }

    /**
     * Calls {@link PlaybackInterface#selectAt(int)} with the index of the player's view.
     */
    public void playBackward()
    {
        this.player.selectAt(
        this.player.getView().getIndex());
    }

    /**
     * Sets the speed of the video player.
     * 
     * @param rate Playback speed to set.
     */
    public void setSpeed (final int rate)
    {
        this.player.setRate(rate);
    }

    /**
     * @return the speed of the video.
     * 
     * @see #setSpeed(int)
     * 
     */
    public int getSpeed()
    {
        return this.player.getIndex();
    }

    /**
     * Enable or disable a track.
     * 
     * @param type
     *            Track type
     * @param enabled
     *            <code>true</code> to enable the type
     *            <code>false</code> otherwise
     */
    public void setTrackEnabled(int type, boolean enabled)
    {
        this.player.setEnabled(type, enabled);
    }

    /**
     * @return the track count.
     * 
     * @see #setTrackEnabled(int,boolean)
     * 
     */
    public int getTrackCount()
    {
        return this.player.getCount();
    }

    /**
     * <P>Calls {@link PlaybackInterface#isReady()}.
     */
    public boolean isPlaying()
    {
        return this.player.isReady();
    }

    /**
     * <P>Calls {@link PlaybackInterface#setIndex(int)}.
     * 
     * @param position position to seek.
     */
    public void seekTo(int position)
    {
        this.player.setIndex(position);
    }

    /**
     * Calls {@link PlaybackInterface#setRange(int, int)} with the index of the player's view.
     * 
     * @param position position to set.
     */
    public void setPosition(int position)
    {
        this.player.setRange(position,
        this.player.getView().getIndex());
    }

    /**
     * <P>Calls {@link PlaybackInterface#getSize()}.
     * 
     * @return the current position of the player.
     */
    public int getCurrentTime()
    {
        return this.player.getSize();
    }

    /**
     * Calls {@link PlaybackInterface#seekTo(long, int)} with the index of the player's view.
     * 
     * @param timeInterval seek time
     */
    public void seekToTime(long timeInterval)
    {
        this.player.seekTo(timeInterval,
        this.player.getView().getIndex());
    }

    /**
     * Activates the specified button.
     * 
     * @param index Button to activate.
     * 
     * @see #activateButton(int, int)
     */
    public void selectButton(final int index)
    {
        this.activateButton(index, -1);
    }

    /**
     * Activates the specified button.
     * 
     * @param index Button to activate.
     * @param volume Priority value to set.
     * 
     */
    public void activateButton (final int index, final int volume)
    {
        // Buttons whose record has a commentary chapter go to setSize with the mode looked up from
        // volume. All other buttons go to setVolume with the index alone, and volume is not used.
        if (this.isActionButton(index))
            this.player.setSize (index, this.getButtonMode(volume));
        else
            this.player.setVolume (index);
    }

    /**
     * Called from {@link #activateButton(int, int)}.
     * 
     * @param index number of item to check. For example, 0=first item.
     * 
     * @return <code>true</code> if the record at the index has a chapter of type {@link AudioStreamType#COMMENTARY}.
     */
    protected boolean isActionButton(final int index)
    {
        PlaybackScene playlist = this.player.getRecord(index);

        if (playlist == null)
            return false;

        // Chapters are read 1-based: with a count of 3, getChapter is called with 1, 2 and 3. A
        // record with no chapters returns false.
        for (int i = 0, iterationCount = playlist.getChapterCount(); i < iterationCount; i++)
        {
            if (playlist.getChapter(i + 1).getKind().equals(AudioStreamType.COMMENTARY))
                return true;
        }

        return false;
    }

    /**
     * Returns the player's value for the given priority.
     */
    public int getButtonMode(int priority)
    {
        return this.player.getValueAt(priority);
    }

    /**
     * <P>Calls {@link PlaybackInterface#reset()}.
     */
    public void stopPlayer()
    {
        this.player.reset();
    }

    /**
     * Calls {@link #changeSelection(MenuNode, int)} with the initial index of the item, or -1 for <code>null</code>.
     * 
     * @see #changeSelection(MenuNode, int)
     */
    public void setSelected(MenuNode selected)
    {
        // A null selection is passed on with index -1.
        int newSelectedIndex = selected != null ? selected.getInitialIndex() : -1;

        this.changeSelection(selected, newSelectedIndex);
    }

    /**
     * Clears the current selection and sets a new selection.
     */
    public void changeSelection(MenuNode newSelection, int initialIndex)
    {

        // The old path is cleared first, so currentItem equals focusedItem before it is taken as
        // previous.
        this.clearSelection(newSelection, initialIndex);

        MenuNode previous = this.currentItem;
        this.currentItem = newSelection;
        this.focusedItem = newSelection;

        // From no selection, an item with a parent is added, and a root item is moved in with a
        // null previous. Otherwise the cases are one level in (moveItems), one level out
        // (removeItems), selection cleared (previous hidden), and any other jump (copyItems).
        if (previous == null)
        {
            if (this.currentItem != null)
            {
                if (this.currentItem.getParent() != null)
                {
                    this.player.addItem(this.currentItem, initialIndex);
                }
                else
                {
                    this.player.moveItems(previous, this.currentItem, initialIndex);
                }
            }
        }
        else if (this.currentItem != null && this.currentItem.getParent() == previous)
        {
            // going one level in the tree
            this.player.moveItems(previous, this.currentItem, initialIndex);
        }
        else if (previous.getParent() == this.currentItem)
        {
            // going one level out of the tree
            this.player.removeItems(previous, this.currentItem, initialIndex);
        }
        else if (this.currentItem == null)
        {
            // Clearing the selection hides the previous item; close shows it instead.
            this.player.setItemVisible(previous, false);
        }
        else
        {
            this.player.copyItems(previous, newSelection, initialIndex);
        }

    }

    /**
     * Removes the items from the current item up to the focused item, then makes the focused item current.
     */
    protected void clearSelection(MenuNode newSelection, int initialIndex)
    {

        // Walks up from the current item and removes each level until the focused item is reached.
        // If the focused item is not an ancestor, the walk runs to the root.
        for (MenuNode ptr = this.currentItem; ptr != this.focusedItem && ptr != null; ptr = ptr.getParent())
        {
            this.player.removeItems(ptr, newSelection, initialIndex);
        }

        this.currentItem = this.focusedItem;
    }

    /**
     * Selects the parent of the focused item, at the parent's current index.
     */
    public void goBack()
    {

        if(this.focusedItem == null)
            return;
        else
        {
            // At the root the parent is null, so this becomes changeSelection(null, -1), which
            // clears the selection.
            int index = this.focusedItem.getParent() != null ?
            this.focusedItem.getParent().getCurrentIndex() : -1;

            this.changeSelection(this.focusedItem.getParent(), index);
        }
    }

    /**
     * Resets this {@link ExtendedPlayer}'s menuItem to a null selected state, then
     * calls {@link PlaybackInterface#flush()}.
     */
    public void reset()
    {
        // Setting null hides the previously selected item, if there was one, before the player is
        // flushed.
        this.setSelected(null);
        this.player.flush();
    }

    /**
     * Clears the current and focused items, shows the previous item through the player,
     * then flushes and resets the frame clock.
     */
    public void close()
    {
        // Unlike reset, this shows the previous item and does not go through changeSelection. Both
        // items are cleared first.
        MenuNode previous = this.currentItem;
        this.currentItem = null;
        this.focusedItem = null;

        this.player.setItemVisible(previous, true);
        super.frameClock.flush(); 
        super.frameClock.reset();    
    }

    /**
     * Returns <code>true</code> if this menu currently has a selected MenuNode
     */
    public boolean hasSelection()
    {
        return this.currentItem != null;
    }

    /**
     * Returns true if the specified menuItem is the currently selected menuItem
     * or one of its parents.
     */
    public boolean containsItem(MenuNode item)
    {
        for (MenuNode ptr = this.currentItem; ptr != null; ptr = ptr.getParent())
        {
            if (ptr == item)
                return true;
        }

        return false;
    }

    /**
     * Focus on a different item on the current selection path; the previously focused
     * item leaves, and the new one gets the new index.
     */
    public void focusItem(MenuNode newFocus, int newSelectedIndex)
    {
        // Only items on the path from the current item to the root can take focus. A null argument
        // or an item off the path is ignored silently.
        if(!this.containsItem(newFocus))
        {
            return;
        }

        // The old index is read before setSelectedIfChanged, so onRangeChanged gets both the old
        // and the new value.
        int oldSelection = newFocus.getSelectedIndex();
        // onLeave goes to the item losing focus before the field is overwritten.
        this.focusedItem.onLeave();

        this.focusedItem = newFocus;
        this.focusedItem.setSelectedIfChanged(newSelectedIndex);

        this.focusedItem.onRangeChanged(
        oldSelection, newSelectedIndex);
    }

    /**
     * Gets the currently focused item.
     * @see #focusItem(MenuNode, int)
     */
    public MenuNode getFocusedItem()
    {
        return this.focusedItem;
    }

    /**
     * <P>Calls {@link PlaybackInterface#refresh()}.
     */
    public void flush()
    {
        this.player.refresh();
    }

    /**
     * Set this current menu state's key listener.
     */
    public void setKeyListener(PlaybackScene keyListener)
    {
        this.keyListener = keyListener;
    }

    /**
     * Remove the menu state's key listener, keeping it as the previous one.
     *
     * @see #setKeyListener(PlaybackScene)
     * @see #getKeyListener()
     */
    public void releaseKeyListener()
    {
        // previousKeyListener keeps the last non-null listener; releasing twice does not clear it.
        if(this.keyListener != null)
            this.previousKeyListener = this.keyListener;

        this.keyListener = null;
    }

    /**
     * Gets this menu state's assigned key listener.
     */
    public PlaybackScene getKeyListener()
    {
        return this.keyListener;
    }

    /**
     * Returns <code>true</code> if the specified record is
     * the current key listener. This method is equivalent to
     * calling <code>getKeyListener() == object;</code>
     *
     * @return <code>true</code> if the object is the key listener,
     * <code>false</code> otherwise.
     */
    public boolean isKeyListener(PlaybackScene listener)
    {
        return this.keyListener == listener;
    }

    /**
     * @return whether the player is active.
     */
    public boolean isBusy()
    {
        return this.player.isActive();
    }

    /**
     * True while the video plays at a trick rate (neither paused nor at normal speed).
     */
    public boolean isSeeking()
    {
        float rate = DiscSettings.getSpeed();
        return rate != 1.0f && rate != 0.0f;
    }

    public long getPosition()
    {
        return this.player.getTimestamp();
    }

    /**
     * Pauses the {@link #player}, if any.
     */
    protected void onAfterStart()
    {
        // player may still be null here, so it is checked.
        if(this.player != null)
            this.player.pause();
    }

    /**
     * Resumes the {@link #player} and stops the {@link #lifecycle}, if present.
     */
    protected void onExit()
    {
        if(this.player != null)
            this.player.resume();

        if(this.lifecycle != null)
            this.lifecycle.stop();
    }
 
    /**
     * Starts the content model of the {@link #stateMachine}, if any.
     */
    public void resetState()

    {
        // A PlaybackControl2 (re)starts its sequence with stop() and runs it to the end with play().
        if(this.stateMachine != null)
            this.stateMachine.getContentModel().stop();
    }

    /**
     * Stops the content model of the {@link #stateMachine}, if any.
     */
    public void notifyReady()
    {
        if(this.stateMachine != null)
            this.stateMachine.getContentModel().play();
    }

    /**
     * Passes the item to the player.
     *
     * @param currentItem the selected item.
     */
    public void queueItem(MenuNode currentItem)
    {
        this.player.addEntry(currentItem);
    }

    /**
     * Passes the item to the player.
     *
     * @param currentItem the selected item.
     * @param previousItem value passed on to the player.
     * @param index value passed on to the player.
     */
    public void queueItemAt(MenuNode currentItem, int previousItem, int index)
    {
        this.player.insertEntry(currentItem, previousItem, index);
    }

    /**
     * <P>Calls {@link PlaybackInterface#replaceEntry(PlaybackScene, MenuNode, int, int)}
     */
    public void queueWithListener(PlaybackScene keyListener, MenuNode newNode, int releaseInfo, int index)
    {
        this.player.replaceEntry(keyListener, newNode, releaseInfo, index);
    }

    /**
     * <P>Calls {@link PlaybackInterface#addRecord(PlaybackScene)}
     */
    public void addKeyListener(PlaybackScene keyListener)
    {
        this.player.addRecord(keyListener);
    }

    /**
     * <P>Calls {@link PlaybackInterface#removeRecord(PlaybackScene)}
     */
    public void removeKeyListener(PlaybackScene keyListener)
    {
        this.player.removeRecord(keyListener);
    }

    /**
     * <P>Calls {@link PlaybackInterface#updateRecord(PlaybackScene)}
     */
    public void activateKeyListener(PlaybackScene keyListener)
    {
        this.player.updateRecord(keyListener);
    }

    /**
     * Returns the currently selected item.
     */
    public MenuNode getCurrentItem()
    {
        return this.currentItem;
    }

    protected void setCurrentItem(MenuNode currentItem)
    {
        this.currentItem = currentItem;
    }

    /**
     * <P>Calls {@link PlaybackInterface#waitFor(int)}, keeping the interrupt status if interrupted.
     */
    public void onIndexChanged(int mode)
    {
        try
        {
            if(this.player != null)
                this.player.waitFor(mode);
        }
        catch(InterruptedException iex)
        {
            // This method cannot throw InterruptedException, so the interrupt flag is set again to
            // keep it visible to callers.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * <P>Calls {@link PlaybackInterface#delay(int)}
     */
    public void onFocusChanged(int mode)
    {
        if(this.player != null)
            this.player.delay(mode);
    }

    /**
     * Sets the priority of the player.
     * 
     * @see PlaybackInterface#setPriority(int)
     */
    public void setMode(int mode)
    {
        this.player.setPriority(mode);
    }

    /**
     * Gets the current media player instance associated with this state.
     */
    public PlaybackInterface getPlayer()
    {
        return this.player;
    }

    /**
     * Returns the current status of the {@link #player} object.
     */
    public int getDuration()
    {
        return this.player.getStatus();
    }

    /**
     * <P>Calls {@link PlaybackInterface#setMode(int)}
     */
    public void setRate(int rate)
    {
        this.player.setMode(rate);
    }

    /** Schedules a new action to be performed.
     */
    public void addTask(Stoppable r)
    {
        // lifecycle is null until onStartup has run.
        this.lifecycle.enqueue(r);
    }

    public ViewHost getContext()
    {
        return super.frameClock;
    }

    public BaseEngine getResources()
    {
        return this.resources;
    }

    // FIELDS /////////////////////////////////////////////////////////////////

    /**
     * The player.
     */
    protected PlaybackInterface player;

    /**
     * The currently selected item.
     */
    protected MenuNode currentItem;

    /**
     * The currently focused item.
     */
    protected MenuNode focusedItem;

    /**
     * The current key listener.
     */
    protected PlaybackScene keyListener;

    /**
     * The key listener that was last released.
     */
    protected PlaybackScene previousKeyListener;

    protected boolean enabled = true;

    /**
     * The state machine.
     */
    protected ContentProvider stateMachine;

    /**
     * Task queue of this state.
     * 
     * @see #onStart()
     */
    protected TaskQueue lifecycle;

    protected BaseEngine resources;
}
