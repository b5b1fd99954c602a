/*
 * Collects a sprite layout from element and attribute callbacks and builds a SpriteAnimation.
 * setAttribute keeps attribute values in shared fields; inside a region element, x, y, width and
 * height go to the region fields instead. endElement builds an ImageFrame, ImageSprite, Marker or
 * ImageSequenceGlyph from whatever those fields hold at that moment. Values persist between
 * elements, so an element that omits an attribute reuses the previous one's value. buildLayout
 * turns the collected lists into arrays once parsing is over.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

import java.awt.Color;
import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class LayoutXmlHandler extends StatusElementHandler {

	private ViewHost context;

	/**
	 * Maps each image element's name to its loaded Image; region elements look it up through their
	 * image attribute.
	 */
	private HashMap images;

	private String name;

	private String imagePath;

	private int x;

	private int y;

	private int width;

	private int height;

	private int alpha;

	/**
	 * Incremented for every glyph added, sequence glyphs included, so each glyph's index equals
	 * its position in glyphList.
	 */
	private int glyphIndex;

	private int regionX;

	private int regionY;

	private int regionWidth;

	private int regionHeight;

	private int colorR;

	private int colorG;

	private int colorB;

	private int colorA;

	/**
	 * The last region closed; later imageGlyph and frame elements all use it until another region
	 * ends.
	 */
	private ImageFrame region;

	private ParameterCollector sequence;

	private ArrayList glyphList;

	private ArrayList sequenceGlyphs;

	private ArrayList divideFrames;

	/**
	 * Parallel to sequenceGlyphs. divideFrames and loops grow only when those attributes are
	 * present, so the arrays line up only if every sequenceGlyph carries both.
	 */
	private ArrayList sequenceFrameCounts;

	private ArrayList loops;

	public LayoutXmlHandler(ViewHost context) {
		this.context = context;
		images = new HashMap();
		glyphIndex = 0;
		glyphList = new ArrayList();
		sequenceGlyphs = new ArrayList();
		sequenceFrameCounts = new ArrayList();
		divideFrames = new ArrayList();
		loops = new ArrayList();
	}

	public SpriteAnimation buildLayout() {
		return new SpriteAnimation(context, images, getGlyphs(),
				getSequenceGlyphs(), getSequenceFrameCounts(),
				getDivideFrames(), getLoops());
	}

	public void setElementName(String localName) throws Exception {
		super.setElementName(localName);
		// Frame elements add to the collector created here, which stays in place after its
		// sequenceGlyph ends until the next one starts.
		if (localName.equals("sequenceGlyph")) {
			sequence = new ParameterCollector(this);
		}
	}

	public void endElement(String elementName) {
		if (elementName.equals("region")) {
			// The image is fetched by the region's image attribute, so it must match an earlier
			// image element's name; an unknown name passes null to ImageFrame.
			region = new ImageFrame(getImage(imagePath),
					name, regionX, regionY, regionWidth,
					regionHeight);
		} else if (elementName.equals("imageGlyph")) {
			glyphList.add(new ImageSprite(context, region, x, y,
					width, height, alpha, glyphIndex));
			glyphIndex++;
		} else if (elementName.equals("rectangleGlyph")) {
			glyphList.add(new Marker(context, x, y, width, height,
					new Color(colorR, colorG, colorB, colorA), alpha,
					glyphIndex));
			glyphIndex++;
		} else if (elementName.equals("frame")) {
			sequence.addRegion(region);
			sequence.addFirstValue(x);
			sequence.addSecondValue(y);
			sequence.addThirdValue(alpha);
		} else if (elementName.equals("sequenceGlyph")) {
			ImageSequenceGlyph g = new ImageSequenceGlyph(context,
					sequence.getRegions(), sequence.getFirstValues(),
					sequence.getSecondValues(), sequence.getThirdValues(),
					glyphIndex);
			glyphList.add(g);
			sequenceGlyphs.add(g);
			// The frame count is the number of regions collected, so five frame elements give 5.
			sequenceFrameCounts.add(new Integer(sequence.getRegions().length));
			glyphIndex++;
		}
	}

	public void setAttribute(String name, String value)
			throws Exception {
		super.setAttribute(name, value);
		// The branches are tried in order: divideFrame and loop on a sequenceGlyph and location on
		// an image are consumed first, while name, image and the numeric attributes are taken from
		// any element.
		if (currentTag.equals("sequenceGlyph") && name.equals("divideFrame")) {
			divideFrames.add(new Integer(Integer.parseInt(value)));
		} else if (currentTag.equals("sequenceGlyph") && name.equals("loop")) {
			loops.add(value.equalsIgnoreCase("true") ? Boolean.TRUE
					: Boolean.FALSE);
		} else if (currentTag.equals("image") && name.equals("location")) {
			// The map key is this.name, so on an image element name must come before location;
			// otherwise the previous element's name is used.
			URL imageUrl = toUrl(value);
			Logger.log(2, new StringBuffer().append("image url = ").append(imageUrl)
					.toString());
			images.put(this.name, ImageLoader
					.loadImageUnlessInterrupted(imageUrl));
		} else if (name.equals("name")) {
			this.name = value;
		} else if (name.equals("image")) {
			imagePath = value;
		} else if (name.equals("x")) {
			if (!currentTag.equals("region")) {
				x = Integer.parseInt(value);
			} else {
				regionX = Integer.parseInt(value);
			}
		} else if (name.equals("y")) {
			if (!currentTag.equals("region")) {
				y = Integer.parseInt(value);
			} else {
				regionY = Integer.parseInt(value);
			}
		} else if (name.equals("width")) {
			if (!currentTag.equals("region")) {
				width = Integer.parseInt(value);
			} else {
				regionWidth = Integer.parseInt(value);
			}
		} else if (name.equals("height")) {
			if (!currentTag.equals("region")) {
				height = Integer.parseInt(value);
			} else {
				regionHeight = Integer.parseInt(value);
			}
		} else if (name.equals("alpha")) {
			alpha = Integer.parseInt(value);
		} else if (name.equals("colorR")) {
			colorR = Integer.parseInt(value);
		} else if (name.equals("colorG")) {
			colorG = Integer.parseInt(value);
		} else if (name.equals("colorB")) {
			colorB = Integer.parseInt(value);
		} else if (name.equals("colorA")) {
			colorA = Integer.parseInt(value);
		}
	}

	private URL toUrl(String path) {
		URL url = null;
		try {
			if (path.startsWith("vfs://")) {
				String vfsPath = path.substring("vfs://"
						.length());
				StringBuffer buf = new StringBuffer();
				buf.append(System.getProperty("bluray.vfs.root"));
				buf.append(File.separator);
				buf.append(toLocalPath(vfsPath));
				url = new File(buf.toString()).toURL();
			} else {
				url = new URL(path);
			}
		} catch (Throwable t) {
			Logger.log(2, new StringBuffer().append("t = ").append(t).toString());
			url = null;
		}
		return url;
	}

	private String toLocalPath(String vfsPath) {
		// Each token gets File.separator appended, so "BDMV/JAR/x.png" gives BDMV, JAR and x.png
		// each followed by a separator; doubled slashes produce no empty tokens.
		StringTokenizer tok = new StringTokenizer(vfsPath, "/");
		String localPath = "";
		while (tok.hasMoreTokens()) {
			localPath += tok.nextToken() + File.separator;
		}
		return localPath;
	}

	public int[] getDivideFrames() {
		return toIntArray(divideFrames);
	}

	public Selectable[] getSequenceGlyphs() {
		// The glyphs come back in the order their sequenceGlyph elements closed.
		return (Selectable[]) (Selectable[]) sequenceGlyphs
				.toArray(new Selectable[sequenceGlyphs.size()]);
	}

	public int[] getSequenceFrameCounts() {
		return toIntArray(sequenceFrameCounts);
	}

	public boolean[] getLoops() {
		return toBooleanArray(loops);
	}

	public MenuItem[] getGlyphs() {
		return (MenuItem[]) (MenuItem[]) glyphList
				.toArray(new MenuItem[glyphList.size()]);
	}

	private Image getImage(String name) {
		return (Image) images.get(name);
	}

	/**
	 * Every element must be an Integer; anything else fails the cast with ClassCastException.
	 */
	private static int[] toIntArray(ArrayList list) {
		int[] ints = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ints[i] = ((Integer) list.get(i)).intValue();
		}
		return ints;
	}

	private static boolean[] toBooleanArray(ArrayList list) {
		boolean[] booleans = new boolean[list.size()];
		for (int i = 0; i < list.size(); i++) {
			booleans[i] = ((Boolean) list.get(i)).booleanValue();
		}
		return booleans;
	}

	static int[] listToInts(ArrayList list) {
		return toIntArray(list);
	}

}
