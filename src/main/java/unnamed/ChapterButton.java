package unnamed;

/**
 * Selects a chapter button by index. With -1 (Play All) it plays the first feature of the
 * play-all list instead, to be resumed at that feature's menu button.
 */
public class ChapterButton extends Action {

    protected final UniversalMenuXlet screen;
    protected final int chapterIndex;

    public ChapterButton(UniversalMenuXlet screen, int secondaryValue) {
        this.screen = screen;
        this.chapterIndex = secondaryValue;
    }

    public ChapterButton(UniversalMenuXlet screen) {
        // -1 means no chapter and switches select to the alternate-version path.
        this(screen, -1);
    }

    @Override
    public void perform() {
        // Register 149 is zeroed before every selection.
        GprRegisters.setRegister149(0);
        
        select();
    }

    public void select() {
        // The screen must also be a BasePlayerScreen, or the cast throws ClassCastException.
        if (this.chapterIndex != -1) {
            ((BasePlayerScreen)screen).selectButton(this.chapterIndex);
        }
        else {
            this.screen.getMenuScreen().markResume();
            PlaylistItemInfo holder = this.screen.getFirstVamHolder();

            // With no holder, only markResume runs.
            if (holder != null) {
                holder.getClip().perform();

                this.screen.setResumeInfo(
                        holder.getStream(),
                        holder.getIndex());
            }
        }
    }

    public int getPlaylistIdIfApplicable() {
        return this.chapterIndex;
    }

    /**
     * Always 0, whatever value was passed in.
     */
    public int getKind() {
        return 0;
    }

    public String getLabel() {
        return AnalyticsNames.getInstance().getNameById(this.chapterIndex);
    }

    public boolean isEnabled() {
        return true;
    }
}
