/*
 * Animates one of two title elements, theatrical or unrated, chosen by the player's getDuration()
 * value: 1 picks the unrated title, and 0 or any value of 2 or more picks the theatrical one. One
 * shared AnimatedFrameSet is pointed at the chosen title. In disc-only mode it gets an alpha fade
 * table; otherwise it gets that title's parsed clip list as x positions. state records the last
 * direction requested, with true meaning forward.
 */
package unnamed;

public class MovieTitle
{
   private UniversalMenuXlet player;
   private boolean state;
   private MenuItem[] titles;
   private AnimatedFrameSet animation;
   private int[][] titleClips;

   public MovieTitle(UniversalMenuXlet player, ContentSource contentSource, int index2)
   {
       Logger.log(2, "MovieTitle - constructor START");
       this.player = player;
       ItemSet set = contentSource.getItem(index2);
       titles = (new MenuItem[] {
           set.findElement("theatricalTitle"), set.findElement("unratedTitle")
       });
       titleClips = new int[titles.length][];
       titleClips[0] = TextUtils.parseIntList(set.findElement("theatricalTitle").getText());
       // When the unrated entry is an EmptyItem, it reuses the theatrical clip list, so both
       // indexes always have positions.
       if(set.findElement("unratedTitle") instanceof EmptyItem)
       {
           titleClips[1] = titleClips[0];
       } else
       {
           titleClips[1] = TextUtils.parseIntList(set.findElement("unratedTitle").getText());
       }
       // The frame count comes from the fade table's length in both modes.
       animation = new AnimatedFrameSet(contentSource.getContext(), FadeTables.ascendingTables[1].length);
       animation.setElement(titles[0]);
       if(player.isDiscOnlyMode())
       {
           animation.setAlphas(FadeTables.ascendingTables[1]);
       } else
       {
           if(((BasePlayerScreen)player).getDuration() >= titles.length)
           {
               animation.setXPositions(titleClips[0]);
           } else
           {
               animation.setXPositions(titleClips[((BasePlayerScreen)player).getDuration()]);
           }
       }
       state = false;
       Logger.log(2, "MovieTitle - constructor END");
   }

   public void slideTitle2(boolean flag)
   {
       // Continues only when the main menu is open, the slide menu is active or the screen is
       // busy, and the requested direction differs from the current state.
       if(!(player.isMainMenuOpen() || player.isSlideMenuActive() || ((BasePlayerScreen)player).isBusy()) || flag == state)
           return;
       Logger.log(2, (new StringBuffer()).append("MovieTitle - slideTitle() - direction = ").append(flag).append(" ; state = ").append(state).toString());
       // state is updated before the null check, so a null title still records the new direction.
       state = flag;
       MenuItem menuitem = currentTitle();
       if(menuitem == null)
           return;
       animation.setElement(menuitem);
       if(player.isDiscOnlyMode())
       {
           animation.setAlphas(FadeTables.ascendingTables[1]);
       } else
       {
           if(((BasePlayerScreen)player).getDuration() >= titles.length)
           {
               animation.setXPositions(titleClips[0]);
           } else
           {
               animation.setXPositions(titleClips[((BasePlayerScreen)player).getDuration()]);
           }
       }

       if(flag)
       {
           animation.prepareForward();
       } else
       {
           animation.prepareBackward();
       }
       menuitem.setVisible(true);
       // stop() (re)starts a PlaybackControl2's sequence from the first step of its range.
       animation.stop();
   }

   /**
    * Hides both titles and clears the direction; the animation itself is left as it is.
    */
   public void reset()
   {
       for(int i = 0; i < titles.length; i++)
           titles[i].setVisible(false);

       state = false;
   }

   private MenuItem currentTitle()
   {
       if(((BasePlayerScreen)player).getDuration() >= titles.length)
           return titles[0];
       else
           return titles[((BasePlayerScreen)player).getDuration()];
   }

   /**
    * Prepares the direction and shows the current title, then hands back the animation without
    * calling stop() and without changing state; setState2 sets state separately.
    */
   public PlaybackControl2 getTitleAnimation2(boolean flag)
   {
       Logger.log(2, (new StringBuffer()).append("MovieTitle - getTitleAnimation(").append(flag).append(") = ").append(animation).toString());
       if(flag)
           animation.prepareForward();
       else
           animation.prepareBackward();
       MenuItem menuitem = currentTitle();
       menuitem.setVisible(true);
       return animation;
   }

   public void setState2(boolean flag)
   {
       Logger.log(2, (new StringBuffer()).append("MovieTitle - setState(").append(flag).append(") = ").toString());
       state = flag;
   }

   public boolean getState()
   {
       return state;
   }
}
