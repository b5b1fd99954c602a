package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tv.xlet.XletContext;

import org.junit.Test;

/**
 * Parts this disc switches off, through their own entries: My Scenes' saved scene marks (the
 * ViewHistory "ms0"/"ms1" that UniversalMenuXlet.seekBackward / seekForward and the bookmark
 * pages read; off here, isNetworkRequired() is false) and the matte around the feature
 * (FeatureMatteConfig reading featureMatte.properties; the disc ships useImage=0).
 */
public class SwitchedOffPartsTest
{
    private static final long S = 1000000000L;

    @Test
    public void sceneMarksAreKeptPerVersionAndFoundAroundATime() throws Exception
    {
        File root = new File("target/test-runs/scene-marks").getAbsoluteFile();
        new File(root, "7fff5553/4001/ms0").delete();
        String old = System.getProperty("dvb.persistent.root");
        System.setProperty("dvb.persistent.root", root.getPath());
        try
        {
            XletContext context = new XletContext()
            {
                public void notifyDestroyed() {}
                public void notifyPaused() {}
                public void resumeRequest() {}
                public Object getXletProperty(String key)
                {
                    return key.equals("dvb.org.id") ? "7fff5553" : key.equals("dvb.app.id") ? "4001" : null;
                }
            };
            // addToPlaylist: a mark at the media time (ns) with the chapter playing, in any order
            ViewHistory marks = new ViewHistory(context, "ms0");
            marks.add(30 * S, 2);
            marks.add(10 * S, 1);
            marks.add(50 * S, 4);
            assertEquals("the other version keeps its own marks", 0, new ViewHistory(context, "ms1").getCount());

            // a restart of the disc reads them back from <persistent root>/<org>/<app>/ms0
            assertTrue(new File(root, "7fff5553/4001/ms0").isFile());
            marks = new ViewHistory(context, "ms0");
            assertEquals(3, marks.getCount());
            // seekBackward / seekForward: the closest mark strictly before / after the time
            assertEquals(0, marks.findBefore(40 * S));
            assertEquals(1, marks.findBefore(30 * S));
            assertEquals(-1, marks.findBefore(10 * S));
            assertEquals(1, marks.findAfter(0));
            assertEquals(2, marks.findAfter(30 * S));
            assertEquals(-1, marks.findAfter(50 * S));
            assertEquals(4, marks.getChapterNumber(marks.findAfter(30 * S)));
            // a point mark seeks (isValid); it has no range to play
            marks.select(2);
            assertTrue(marks.isValid(2) && marks.isMarked(2));
            assertEquals(0, marks.getRange(-1).length);

            // deleting a mark moves the later ones up, clears the selection and is saved
            marks.remove(0);
            assertFalse(marks.isMarked(1));
            marks = new ViewHistory(context, "ms0");
            assertEquals(2, marks.getCount());
            assertEquals(10 * S, marks.getStart(0));
            assertEquals(4, marks.getChapterNumber(1));
        }
        finally
        {
            if (old == null)
                System.clearProperty("dvb.persistent.root");
            else
                System.setProperty("dvb.persistent.root", old);
        }
    }

    @Test
    public void featureMatteIsReadFromItsPropertiesWithDefaults() throws Exception
    {
        File root = new File("target/test-runs/feature-matte").getAbsoluteFile();
        File dir = new File(root, "BDMV/JAR/10000");
        dir.mkdirs();
        FileWriter out = new FileWriter(new File(dir, "featureMatte.properties"));
        out.write("featureMatte.useImage=1\nfeatureMatte.useFillColor=2\nfeatureMatte.background=\n"
                + "featureMatte.colorFillPng=matteFill.png\nfeatureMatte.movieX=240\n"
                + "featureMatte.movieWidth=1440\nfeatureMatte.imageY=x\n");
        out.close();
        String old = System.getProperty("bluray.vfs.root");
        System.setProperty("bluray.vfs.root", root.getPath());
        Object config;
        try
        {
            // the singleton is read once per class loading: a loader of its own reads this file
            URL[] urls = {FeatureMatteConfig.class.getProtectionDomain().getCodeSource().getLocation(),
                    XletContext.class.getProtectionDomain().getCodeSource().getLocation()};
            Class type = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent())
                    .loadClass(FeatureMatteConfig.class.getName());
            config = type.getMethod("getInstance").invoke(null);
        }
        finally
        {
            if (old == null)
                System.clearProperty("bluray.vfs.root");
            else
                System.setProperty("bluray.vfs.root", old);
        }
        assertEquals(Boolean.TRUE, get(config, "isUseImage"));
        assertEquals("only 1 turns a flag on", Boolean.FALSE, get(config, "isUseFillColor"));
        assertEquals("_globals_inFeature_bg.png", get(config, "getBackground"));
        assertEquals("matteFill.png", get(config, "getColorFillPng"));
        assertEquals(Integer.valueOf(240), get(config, "getMovieX"));
        assertEquals(Integer.valueOf(1440), get(config, "getMovieWidth"));
        assertEquals(Integer.valueOf(1080), get(config, "getMovieHeight"));
        assertEquals(Integer.valueOf(0), get(config, "getImageY"));
    }

    private static Object get(Object config, String getter) throws Exception
    {
        return config.getClass().getMethod(getter).invoke(config);
    }
}
