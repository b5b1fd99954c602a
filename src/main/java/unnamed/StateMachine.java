/*
 * Steps a ticker display through numbered states. Each state shows or hides the components of one
 * option slot and starts, reverses or dismisses the handler that animates it. States 0 to 4 show
 * successive slots, and 5 and 6 hide them while running earlier handlers backwards. suspend() sets
 * a flag that diverts later forward steps onto the backward path and unwinds from the current
 * state; resume() clears the flag and starts again at 0.
 */
package unnamed;

public class StateMachine
{
   public int state;
   public TickerScreen context;
   private boolean suspended;

   public StateMachine(TickerScreen tickerScreen)
   {
       context = tickerScreen;
   }

   /**
    * The handlers' end of a step (TextFaderScreen 2 and 6, FeedScrollController 3 and 5): the
    * next state is entered through its transition, which also records it.
    */
   public void setState(int i)
   {
       transition(i);
   }

   public int getState()
   {
       return state;
   }

   public void transition(int i)
   {
       // state is written only after the switch, so each case tests the previous state, and any
       // value set by a nested transition is overwritten by i.
       switch(i)
       {
       default:
           break;

       case 0:
           if(!suspended)
           {
               applyToSlots(context.getTickerView().getOption(0), true);
               context.getTickerView().getPlayer().getHandler(0).startForward();
           }
           break;

       case 1:
           if(suspended)
           {
               // While suspended, entering 1 runs the state-5 reversal instead, and state still
               // ends as 1.
               transition(5);
               break;
           }
           // The sound plays only when isVamEnabled is true, pop-in is off, the player is not in
           // disc-only mode and sounds are allowed.
           if(context.getPlayer().isVamEnabled() && !WidgetManager.popIn && !context.getPlayer().isDiscOnlyMode() && !WidgetManager.noSounds)
               SoundEffects.secondarySound.start();
           applyToSlots(context.getTickerView().getOption(2), true);
           context.getTickerView().getPlayer().getHandler(2).startForward();
           break;

       // Entering 2 from 1 shows option 3 and starts handler 3. From any other state it only
       // clears handler 3's selection in fade mode, or lifts its suppression otherwise.
       case 2:
           if(suspended && state == 1)
           {
               transition(5);
               break;
           }
           if(suspended)
           {
               applyToSlots(context.getTickerView().getOption(4), false);
               // suspend() still sees the state from before 2 here, so it unwinds from that state.
               suspend();
           } else
           if(state == 1)
           {
               applyToSlots(context.getTickerView().getOption(3), true);
               if(context.isFade())
                   context.getTickerView().getPlayer().getHandler(3).startForward();
               else
                   context.getTickerView().getPlayer().getHandler(3).restart();
           } else
           if(context.isFade())
               ((ChapterMenu3)context.getTickerView().getPlayer().getHandler(3)).clearSelection();
           else
               ((FeedScrollController)context.getTickerView().getPlayer().getHandler(3)).setSuppressed(false);
           break;

       case 3:
           applyToSlots(context.getTickerView().getOption(4), true);
           context.getTickerView().getPlayer().getHandler(4).startForward();
           break;

       case 4:
           ((ButtonView)context.getTickerView().getPlayer().getHandler(4)).dismiss();
           break;

       case 5:
           applyToSlots(context.getTickerView().getOption(3), false);
           context.getTickerView().getPlayer().getHandler(2).startBackward();
           break;

       case 6:
           applyToSlots(context.getTickerView().getOption(2), false);
           context.getTickerView().getPlayer().getHandler(0).startBackward();
           break;
       }
       state = i;
   }

   public void resume()
   {
       suspended = false;
       transition(0);
   }

   public void suspend()
   {
       suspended = true;
       switch(state)
       {
       case 0:
           transition(6);
           break;

       case 1:
           transition(5);
           break;

       case 2:
           if(context.isFade())
               ((ChapterMenu3)context.getTickerView().getPlayer().getHandler(3)).release();
           else
               ((FeedScrollController)context.getTickerView().getPlayer().getHandler(3)).deactivateItems();
           break;

       case 3:
           ((ButtonView)context.getTickerView().getPlayer().getHandler(4)).dismiss();
           // Dismissing from 3 leaves the machine at 4.
           state = 4;
           break;

       case 4:
           // From 4 the machine is treated as 2 and unwound again, which releases or deactivates
           // handler 3.
           state = 2;
           suspend();
           break;

       // In state 6, option 0 is hidden and the screen refreshed; state 5 and any other value do
       // nothing.
       case 6:
           applyToSlots(context.getTickerView().getOption(0), false);
           context.refresh2();
           break;
       }
   }

   private void applyToSlots(ComponentContainer components, boolean flag)
   {
       MenuItem menuitem[] = components.getComponents();
       MenuItem amenuitem[] = menuitem;
       int i = amenuitem.length;
       for(int j = 0; j < i; j++)
       {
           MenuItem menuitem1 = amenuitem[j];
           menuitem1.setVisible(flag);
       }

   }
}
