package unnamed;

import framework.display.ImageSequenceGlyph;

/**
 * Layout 4, the setup page of the "Audio Menu" on the right-hand panel: three audio tracks, three
 * subtitle tracks and subtitles off, and resume movie. Its items are in the order of the menu's
 * actions (BranchAction 1 to 3, IndexedCommand 1 to 3 and -1, PlaybackToggle).
 */
public class SetupMenuLayout extends ItemSet {

    public SetupMenuLayout(ViewHost host, UniversalMenuXlet xlet) {
        super(host);
        LayeredGlyph group = new LayeredGlyph(host, 0, 0, 1920, 1080, 4);
        // Same panel as the other right-hand pages (TitleVariants).
        ImageSprite panel = new ImageSprite(group, ImageAtlas.globalsPanel, 1300, 22, 1);
        // One frame per menu language; StreamSelectionMenu selects it. Only English exists.
        ImageSequenceGlyph header = new ImageSequenceGlyph(group, new ImageFrame[]{ImageAtlas.suSectionHeader}, new int[]{1537}, new int[]{53}, new int[]{100}, 3);
        ImageSprite audioHeader = new ImageSprite(group, ImageAtlas.suAudioHeader, 1545, 150, 3);
        ImageSequenceGlyph audio1 = row(group, ImageAtlas.audioEnglish51DtsHd, 1443, 190);
        ImageSequenceGlyph audio2 = row(group, ImageAtlas.audioFrench51Dts, 1430, 245);
        ImageSequenceGlyph audio3 = row(group, ImageAtlas.audioSpanish51Dts, 1439, 300);
        ImageSprite subtitlesHeader = new ImageSprite(group, ImageAtlas.suSubtitlesHeader, 1507, 380, 3);
        ImageSequenceGlyph subtitles1 = row(group, ImageAtlas.subtitlesEngSdhA, 1501, 420);
        ImageSequenceGlyph subtitles2 = row(group, ImageAtlas.subtitlesFrench, 1525, 460);
        ImageSequenceGlyph subtitles3 = row(group, ImageAtlas.subtitlesSpanish, 1531, 500);
        ImageSequenceGlyph subtitlesOff = row(group, ImageAtlas.subtitlesOff, 1573, 545);
        ImageSprite sdhNote = new ImageSprite(group, ImageAtlas.suSdhText, 1411, 590, 3);
        ImageSequenceGlyph resume = row(group, ImageAtlas.suResumeMovie, 1485, 990);

        // names[i] labels components[i].
        components = new MenuItem[]{group, panel, header, audioHeader, audio1, audio2, audio3, subtitlesHeader, subtitles1, subtitles2, subtitles3, subtitlesOff, sdhNote, resume};
        names = new String[]{"group", "bg", "header", "audioHeader", "audio1", "audio2", "audio3", "subtitlesHeader", "subtitles1", "subtitles2", "subtitles3", "subtitlesOff", "sdhNote", "resume"};
        this.items = new MenuItem[]{audio1, audio2, audio3, subtitles1, subtitles2, subtitles3, subtitlesOff, resume};
    }

    /**
     * A selectable label: dimmed to 40 normally, full when selected or pressed, as ConfirmScreen's
     * button.
     */
    private static ImageSequenceGlyph row(LayeredGlyph group, ImageFrame label, int x, int y) {
        return new ImageSequenceGlyph(group,
                new ImageFrame[]{label, label, label},
                new int[]{x, x, x},
                new int[]{y, y, y},
                new int[]{40, 100, 100},
                101);
    }
}
