package unnamed;

/**
 * Selects a chapter button by index. With -1 it plays the first alternate version instead.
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
    public void execute() {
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
            this.screen.getMenuScreen().uiView1();
            PlaylistItemInfo holder = this.screen.getFirstVamHolder();

            // With no holder, only uiView1 runs.
            if (holder != null) {
                holder.getClip().reset();

                this.screen.playAlternateVersionWithAudio(
                        holder.getStream(),
                        holder.getIndex());
            }
        }
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    /**
     * Always 0, whatever value was passed in.
     */
    public int getSecondaryValue() {
        return 0;
    }

    public String getName() {
        return AnalyticsNames.getInstance().getNameById(this.chapterIndex);
    }

    public boolean isEnabled() {
        return true;
    }
}
