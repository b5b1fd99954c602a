package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Image;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import framework.display.ImageSequenceGlyph;

/**
 * The placeholder art disc/make_disc.py writes (write_art) against what the code cuts from it:
 * the classes that load the composites are built on a folder the generator filled, and every
 * frame they cut must lie inside its loaded image. A too-small placeholder would only fail on the
 * disc, when the frame is drawn.
 */
public class PlaceholderArtTest
{
    private static File root;

    @BeforeClass
    public static void writeArt() throws Exception
    {
        String set = System.getProperty("bluray.vfs.root");
        String fresh = "";
        if (set == null)
        {
            root = new File("target/test-runs/placeholder-art").getAbsoluteFile();
            System.setProperty("bluray.vfs.root", root.getPath());
            // write_art keeps files already there, so a stale folder would hide a change to ART
            fresh = "fresh";
        }
        else
        {
            root = new File(set);
        }
        // the generator's own steps: the data files as they ship, then the art it adds
        ProcessBuilder pb = new ProcessBuilder("python3", "-c",
                "import sys, shutil; sys.path.insert(0, 'disc'); import make_disc; "
                + "sys.argv[3] and shutil.rmtree(sys.argv[2], ignore_errors=True); "
                + "shutil.copytree(sys.argv[1], sys.argv[2], dirs_exist_ok=True); "
                + "make_disc.write_art(sys.argv[2])",
                "src/main/disc", root.getPath(), fresh);
        pb.inheritIO();
        assertEquals("make_disc.write_art", 0, pb.start().waitFor());
        // Display.init sets up the tracker the images are awaited on
        ImageLoader.initTracker(new Canvas());
    }

    @Test
    public void everyFrameTheCodeCutsLiesInsideItsPlaceholder() throws Exception
    {
        new ImageAtlas();
        assertEquals("ImageAtlas read its folder before bluray.vfs.root was set",
                new File(root, "BDMV/JAR/00001").getPath(), ImageAtlas.jarDirectory.getPath());
        checkStatics(ImageAtlas.class);

        // the timecode fonts index their strips by these tables
        new FontTables().initFonts();
        checkCells(FontTables.primaryGlyphX, FontTables.primaryGlyphY, FontTables.primaryWidths,
                FontTables.primaryGlyphHeight, ImageAtlas.timecodeFontstrip17pt);
        checkCells(FontTables.secondaryGlyphX, FontTables.secondaryGlyphY, FontTables.secondaryWidths,
                FontTables.secondaryGlyphHeight, ImageAtlas.timecodeFontstrip24pt);
        assertEquals(13 + 13 + 4 + 13 + 14, FontTables.primaryFont.measureText("12:34"));
        assertEquals(18 + 18 + 7 + 18 + 30, FontTables.secondaryFont.measureText("00:00"));

        // singletons: built in the standalone (HDR) form the menu xlet asks for
        UControlGraphics.getInstance(true);
        checkStatics(UControlGraphics.class);
        UControlImages.getInstance(true);
        checkStatics(UControlImages.class);
        // the warning pop-up's rows, read once UControlImages has cut its frames
        for (int row = 0; row < LayoutTables.styleTable.length; row++)
            for (int i = 0; i < 3; i++)
                checkFrame("LayoutTables.styleTable[" + row + "]", LayoutTables.styleTable[row][i]);

        boolean[] forms = {false, true};
        for (int i = 0; i < forms.length; i++)
        {
            new TickerGraphics(forms[i]);
            checkStatics(TickerGraphics.class);
            new TickerGlyphs(forms[i]);
            checkStatics(TickerGlyphs.class);
            new TickerLayer(forms[i]);
            checkStatics(BaseScreen.class);
            new TickerFontLoader(forms[i]);
            checkStatics(BaseScreen.class);
        }

        MenuImageAssets.getInstance();
        checkStatics(MenuImageAssets.class);

        // ResumeResources needs the running menu xlet; its table is read from the source
        String source = new String(Files.readAllBytes(new File("src/main/java/unnamed/ResumeResources.java").toPath()), "UTF-8");
        Matcher m = Pattern.compile("new ImageFrame\\(\\s*background,\\s*\"([^\"]*)\",\\s*(\\d+),\\s*(\\d+),\\s*(\\d+),\\s*(\\d+)\\s*\\)").matcher(source);
        int regions = 0;
        String[] names = {"ResumeDiscComposite1", "ResumeDiscNewerComposite1"};
        String[] forms2 = {"", "_bt2020_HDR_clip1000"};
        ImageLoader.setMediaDir(new File(root, "BDMV/JAR/00001"));
        while (m.find())
        {
            regions++;
            for (int n = 0; n < names.length; n++)
                for (int f = 0; f < forms2.length; f++)
                    checkFrame("ResumeResources", new ImageFrame(ImageLoader.loadFileImage(names[n] + forms2[f] + ".png"),
                            m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                            Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))));
        }
        assertTrue(regions > 50);
    }

    @Test
    public void loadingLayoutsCutTheirSpinnerFromTheirArtAndStepItsFrames() throws Exception
    {
        String[] layouts = {"00001/loading.xml", "00001/previewHD.xml", "00001/previewSD720.xml",
                "00001/previewSD480.xml", "89000/loadingAnimation.xml"};
        for (int l = 0; l < layouts.length; l++)
        {
            FrameScheduler host = new FrameScheduler(40);
            LayoutXmlHandler layout = new LayoutXmlHandler(host);
            ConfigLoader.loadFromFile(new File(root, "BDMV/JAR/" + layouts[l]), layout);
            Selectable[] sequences = layout.getSequenceGlyphs();
            int[] counts = layout.getSequenceFrameCounts();
            // divideFrame and loop line up with the sequences only if each one carries both
            assertEquals(layouts[l], sequences.length, layout.getDivideFrames().length);
            assertEquals(layouts[l], sequences.length, layout.getLoops().length);
            for (int s = 0; s < sequences.length; s++)
            {
                ImageSequenceGlyph glyph = (ImageSequenceGlyph) sequences[s];
                for (int k = 0; k < counts[s]; k++)
                {
                    glyph.setValue(k);
                    checkFrame(layouts[l], glyph.getImage());
                    assertTrue(layouts[l], glyph.getLeft() >= 0 && glyph.getLeft() + glyph.getWidth() <= 1920
                            && glyph.getTop() >= 0 && glyph.getTop() + glyph.getHeight() <= 1080);
                }
            }
            if (l > 0)
                continue;

            // loading.xml: four frames, six steps each, looping
            assertEquals(1, sequences.length);
            assertEquals(4, counts[0]);
            SpriteAnimation spinner = layout.buildLayout();
            spinner.stop();
            assertEquals(0, sequences[0].getStatus());
            assertTrue(host.hasItem(sequences[0]));
            for (int i = 0; i < 14; i++)
                host.advance(0);
            assertEquals(2, sequences[0].getStatus());
            host.advance(11);
            assertEquals(0, sequences[0].getStatus());
            spinner.play();
            assertTrue(!host.hasItem(sequences[0]));
        }
    }

    /**
     * Every ImageFrame the class and its superclasses publish as static fields; one left null is
     * not cut (TickerLayer has no header strip).
     */
    private static void checkStatics(Class c) throws Exception
    {
        for (Class k = c; k != Object.class; k = k.getSuperclass())
        {
            Field[] fields = k.getDeclaredFields();
            for (int i = 0; i < fields.length; i++)
            {
                if (fields[i].getType() != ImageFrame.class || !Modifier.isStatic(fields[i].getModifiers()))
                    continue;
                fields[i].setAccessible(true);
                ImageFrame frame = (ImageFrame) fields[i].get(null);
                if (frame != null)
                    checkFrame(c.getName() + "." + fields[i].getName(), frame);
            }
        }
    }

    private static void checkFrame(String what, ImageFrame frame)
    {
        assertNotNull(what, frame);
        Image image = frame.getImage();
        ImageLoader.awaitImage(image);
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        assertTrue(what + " (" + frame.getName() + "): its image did not load", w > 0 && h > 0);
        assertTrue(what + " (" + frame.getName() + ") reaches " + (frame.getX() + frame.getWidth()) + "x"
                + (frame.getY() + frame.getHeight()) + " in a " + w + "x" + h + " image",
                frame.getX() >= 0 && frame.getY() >= 0
                && frame.getX() + frame.getWidth() <= w && frame.getY() + frame.getHeight() <= h);
    }

    private static void checkCells(int[] xs, int[] ys, int[] widths, int height, ImageFrame strip)
    {
        for (int i = 0; i < xs.length; i++)
            assertTrue("glyph " + i + " of " + strip.getName(), xs[i] + widths[i] <= strip.getWidth()
                    && ys[i] + height <= strip.getHeight());
    }
}
