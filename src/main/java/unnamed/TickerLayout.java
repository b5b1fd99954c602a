package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Creates the static layout elements and the gutter buttons.
 */
public class TickerLayout extends ItemSet {

    /** Names of the gutter. */
    private String[] gutterNames;
    /** Set layout numbers from a specific resolution to screen. */
    private UiControlConfig lookups;

    /**
     * Constructor.
     *
     * @param player menu context
     * @param parent        view host containing these elements
     * @param buttons       array of langauge button groups
     * @param language      enum type of the current language
     */
    public TickerLayout(UniversalMenuXlet player, ViewHost parent, PlayerControl2[]
        buttons, Language language) {

        // Every elements.add is paired with a names.add, so names[i] labels components[i].
        // findElement relies on this pairing.
        super(parent);
        ArrayList elements = new ArrayList();
        ArrayList names = new ArrayList();
        this.gutterNames = new String[buttons.length];
        // create gutter with the button group if it exists, else
        // create an empty group
        ImageFrame[] empty = {UControlGraphics.emptySprite, UControlGraphics.emptySprite};
        lookups = new UiControlConfig();

        // One slot more than the buttons, matching the trailing empty group in langs. All alphas
        // start fully opaque.
        ImageFrame iconTop[] = new ImageFrame[buttons.length + 1];
        Arrays.fill(iconTop, UControlGraphics.iconTopSprite);

        ImageFrame iconTopBg[] = new ImageFrame[buttons.length + 1];
        Arrays.fill(iconTopBg, UControlGraphics.iconTopBkgSprite);
        int[] alphas = new int[buttons.length+1];

        Arrays.fill(alphas, 100);

        // show controls text for supported languages.
        if (language == Language.BrazilianPortuguese) {
            elements.add(new ImageSprite(parent, UControlGraphics.brPtControlSprite,
                    1334, 967, 0, -7));
            elements.add(new ImageSprite(parent, UControlGraphics.controlTmSprite,
                    1576, 967, 0, -7));
        } else if (language == Language.Dutch) {
            elements.add(new ImageSprite(parent, UControlGraphics.inMovieControlSprite,
                    1578, 967, 0, -7));
            elements.add(new ImageSprite(parent, UControlGraphics.controlTmSprite,
                    1777, 967, 0, -7));
        } else if (language == Language.CastilianSpanish || language == Language.LatinSpanish) {
            elements.add(new ImageSprite(parent, UControlGraphics.enControlSprite,
                    1345, 967, 0, -7));
            elements.add(new ImageSprite(parent, UControlGraphics.controlTmSprite,
                    1576, 967, 0, -7));
        } else {
            elements.add(new ImageSprite(parent, UControlGraphics.enControlSprite,
                    1579, 967, 0, -7));
            elements.add(new ImageSprite(parent, UControlGraphics.controlTmSprite,
                    1719, 967, 0, -7));
        }
        names.add("txt");
        names.add("tm");

        int glowXLoc = 1670;
        elements.add(new ImageSprite(parent, UControlGraphics.iconGlowSprite,
                glowXLoc, 928, 0, -6));
        names.add("bluGlow");

        // Add the upper borders:
        elements.add(new AnimatedGlyph(parent, iconTop, lookups.getTopXs(),
                lookups.getTopYs(), alphas, -9));
        names.add("top");

        AbstractGlyph iconTopBg2 = new AnimatedGlyph(parent, iconTopBg, lookups.getTopBgXs(),
                lookups.getTopBgYs(), alphas, -10);
        elements.add(iconTopBg2);
        names.add("topBG");

        // Add the lower borders icon:
        elements.add(new ImageSprite(parent, UControlGraphics.iconBotSprite,
                lookups.getBottomX(), lookups.getBottomY(), -9));
        names.add("bottom");

        AbstractGlyph iconBotBg = new ImageSprite(parent, UControlGraphics.iconBotBkgSprite,
                lookups.getBottomBgX(), lookups.getBottomBgY(), -10);
        elements.add(iconBotBg);
        names.add("bottomBG");

        // Add the background between the lower and upper deck of the borders:
        elements.add(new Marker(parent, iconTopBg2.getLeft(),
            iconTopBg2.getTop() + iconTopBg2.getHeight(), iconTopBg2.getWidth(),
            iconBotBg.getTop() - (iconTopBg2.getTop() + iconTopBg2.getHeight()), new Color(0, 0, 0, 255), -11));
        names.add("bg");

        // Add the mask for the viewable area of the button gutter:
        ClippedGroup gutterMask = new ClippedGroup(parent,
            iconTopBg2.getLeft() - 50,
            iconTopBg2.getTop() + iconTopBg2.getHeight(),
            iconTopBg2.getWidth() + 100,
            iconBotBg.getTop() - (iconTopBg2.getTop() + iconTopBg2.getHeight()), -8);
        elements.add(gutterMask);
        names.add("mask");

        // Add the group to move the gutter buttons in and out of the visible region:
        LayeredGlyph gutter = new LayeredGlyph(gutterMask, gutterMask.getLeft(),
            gutterMask.getTop(), gutterMask.getWidth(), gutterMask.getHeight(), -8);
        elements.add(gutter);
        names.add("group");

        // Starts at 1 for the trailing empty group, plus one for each non-null button. It differs
        // from buttons.length+1 only when some button is null.
        int length = 1;
        for (int i=0; i<buttons.length; i++) {
            if (buttons[i] != null) {
                length++;
            }
        }

        ImageFrame[][] langs;
        if (length != buttons.length+1) {
            langs = new ImageFrame[buttons.length + 1][];
            int arrayLengthDiff = 0;
            ImageFrame[] lastGroup = empty;
            // arrayLengthDiff stays 0, so slot i maps to button i. Null slots are later filled
            // with the last non-null group in the array, not the nearest one. Example: [A, null,
            // B] gives [A, B, B, empty]. With every button null, every slot is empty.
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null) {
                    langs[i - arrayLengthDiff] = buttons[i].getButtons();
                    lastGroup = langs[i - arrayLengthDiff];
                } else {
                    langs[i - arrayLengthDiff] = null;
                }
            }
            for (int i = 0; i < langs.length; i++) {
                if (langs[i] == null) {
                    langs[i] = lastGroup;
                }
            }
            langs[langs.length-1] = empty;
        } else {
            langs = new ImageFrame[buttons.length+1][];
            for (int i = 0; i < langs.length; i++) {
                // The last slot is always empty, and buttons is never indexed at that position.
                if (i != langs.length-1 && buttons[i] != null) {
                    langs[i] = buttons[i].getButtons();
                } else {
                    langs[i] = empty;
                }
            }
        }

        // Add the gutter button elements:
        ArrayList buttonElements = new ArrayList();
        // One button per slot, including null slots. Each button gets the full langs table and the
        // Y of row i.
        for (int i = 0; i < buttons.length; i++) {
            elements.add(new SelectableButton(player, gutter, langs, lookups.getGutterX(),
                lookups.getGutterY(i), -8));
            buttonElements.add(elements.get(elements.size() - 1));
            this.gutterNames[i] = new StringBuffer().append("gutter").append(i).toString();
            names.add(this.gutterNames[i]);
        }

        // Copy the elements, names and buttons:
        components = new MenuItem[elements.size()];
        for (int i = 0; i < elements.size(); i++) {
            components[i] = (MenuItem) elements.get(i);
        }

        this.names = new String[names.size()];
        for (int i = 0; i < names.size(); i++) {
            this.names[i] = (String) names.get(i);
        }

        // items holds only the gutter buttons, while components holds every element.
        this.items = new MenuItem[buttonElements.size()];
        for (int i = 0; i < buttonElements.size(); i++) {
            items[i] = (MenuItem) buttonElements.get(i);
        }
    }

    /** @return the gutter names */
    public String[] getGutterNames() {
        return gutterNames;
    }
    
    /**
     * Returns set of layout numbers for all elements in this UI.
     * 
     * @return the layout numbers
     */
    public UiControlConfig getLayoutConstants() {
        return lookups;
    }
}
