/*
 * Paints a progress bar panel: a background image, a fill image tiled across the bar width, an end
 * cap past the fill, and, unless compact, a head image left of the first bar. All art lives in
 * static fields set by setAssets, so every instance draws the same images. setAssets also passes
 * the same art to SeekBarPainter and sets the shared width-to-height scale. Each instance keeps
 * only its bar width and its bars.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

public class ProgressBarWithHead extends UnionBoundsPanel
{
	private final int barWidth;

	private static ImageFrame background;
	private static ImageFrame endCap;

	private static ImageFrame emptyFill;

	private static Image fillImage;
	private static int fillWidth;
	private static int fillHeight;

	private static int tileWidth;
	private static int tileHeight;

	private static ImageFrame headImage;

	private static int headOffsetY;

	private AbstractGlyph[] bars;

	public ProgressBarWithHead(FocusNavigator navigator, AbstractGlyph bar,
			AbstractGlyph activeGlyph, boolean linkActiveGlyph)
	{
		this(navigator, new AbstractGlyph[] { bar }, activeGlyph,
				linkActiveGlyph);
	}

	public ProgressBarWithHead(FocusNavigator navigator, AbstractGlyph[] bars,
			AbstractGlyph activeGlyph, boolean linkActiveGlyph)
	{
		super(navigator, bars, activeGlyph, linkActiveGlyph);
		this.bars = bars;

		left = 105;

		// Example: bounds.x 300 and width 500 give 822, so the fill spans 247 to 822, a width of
		// 575. right extends past that by scaleValue of the bar height to make room for the end
		// cap.
		int originalBounds = this.bounds.x + this.bounds.width + 22;
		int displayableArea = originalBounds - 247;

		barWidth = displayableArea;

		right = originalBounds + UnionBoundsPanel.scaleValue(bottom - top);
	}

	/**
	 * Before setAssets runs, the static tile sizes are still 0, so the early return also skips
	 * painting until then.
	 */
	protected void paintContent(Graphics2D g)
	{
		// Empty art (UiContext gives ImageAtlas.emptyRegion, 0 by 0) has no tile to fill with.
		if (tileWidth == 0 || tileHeight == 0)
			return;
		AlphaComposite originalComposite = ((AlphaComposite) g.getComposite());
		// Example: opacity 50 on a fully opaque composite draws at 0.95 * 0.5 * 1.0 = 0.475 alpha.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				0.95f * (getOpacity() / 100f) * originalComposite.getAlpha()));

		Shape originalClip = g.getClip();
		Rectangle clip = new Rectangle(left, top, right - left, bottom - top);
		g.setClip(clip);

		background.draw(g, 105, 0);

		if (fillImage != null)
		{
			// number of tiles needed horizontally and vertically
			int finalX = barWidth / tileWidth + 1;
			// With barWidth 575 and tileWidth 100, finalX is 6: five full tiles, and a last tile
			// cut to the 75 left in previousWidth. The fill is bottom - top + 10 tall and starts 5
			// above top; the clip keeps only the part between top and bottom.
			int finalY = (bottom - top + 10) / tileHeight + 1;

			// remaining width and height, used to cut the last tile
			int previousWidth = barWidth;
			int previousHeight = bottom - top + 10;

			if (finalX > 1 && finalY > 1)
			{
				for (int y = 0; y < finalY; y++)
				{
					int setHeight = tileHeight > bottom - top + 10 ? previousHeight
							: tileHeight;

					for (int x = 0; x < finalX; x++)
					{
						int setWidth = tileWidth > previousWidth ? previousWidth
								: tileWidth;

						new ImageFrame(fillImage, " fill1", fillWidth,
								fillHeight, setWidth, setHeight).draw(g, 247
								+ (x * tileWidth), top - 5 + (y * tileHeight));

						previousWidth -= setWidth;
					}

					// reset previous width for next x row
					previousWidth = barWidth;
					previousHeight -= setHeight;
				}
			}
			else if (finalX > 1)
			{
				for (int x = 0; x < finalX; x++)
				{
					int setWidth = tileWidth > previousWidth ? previousWidth
							: tileWidth;

					new ImageFrame(fillImage, " fill1", fillWidth, fillHeight,
							setWidth, bottom - top + 10).draw(g, 247
							+ (x * tileWidth), top - 5);

					previousWidth -= setWidth;
				}
			}
			else if (finalY > 1)
			{
				for (int y = 0; y < finalY; y++)
				{
					int setHeight = tileHeight > bottom - top + 10 ? previousHeight
							: tileHeight;

					new ImageFrame(fillImage, " fill1", fillWidth, fillHeight,
							barWidth, setHeight).draw(g, 247, top - 5
							+ (y * tileHeight));

					previousHeight -= setHeight;
				}
			}
			else
			{
				new ImageFrame(fillImage, " fill1", fillWidth, fillHeight,
						barWidth, bottom - top + 10).draw(g, 247, top - 5);
			}

			// The head sits its own width plus 40 to the left of the first bar, and 4 below that
			// bar's top.
			if (!compact)
				headImage.draw(g, bars[0].getLeft() - (headImage.getWidth()+40),
						bars[0].getTop() + headOffsetY);
		}
		else
		{
			emptyFill.drawScaled(g, 247, top - 5, 247 + barWidth, bottom + 5,
					0, 0, emptyFill.getHeight(), emptyFill.getWidth());
		}

		// When the fill, counting the extra 10, is taller than the cap, the cap is stretched to
		// it. Otherwise the cap is drawn at natural size with its bottom on the bar's bottom.
		if (bottom - top + 10 > endCap.getHeight())
		{
			endCap.drawScaled(g, 247 + barWidth, top - 5, 247 + barWidth
					+ endCap.getWidth(), bottom + 5, 0, 0, endCap.getHeight(),
					endCap.getWidth());
		}
		else
		{
			endCap.draw(g, 247 + barWidth, bottom - endCap.getHeight());
		}

		// Restoring the clip and composite keeps later painting on the same Graphics from being
		// cut or faded.
		g.setClip(originalClip);
		g.setComposite(originalComposite);
	}

	public static void setAssets(ImageFrame aBackground, ImageFrame aEndCap,
			Image fillImage, ImageFrame fillImageInfo, ImageFrame headImage)
	{
		background = aBackground;

		endCap = aEndCap;

		emptyFill = fillImageInfo;

		// only one image for fill
		ProgressBarWithHead.fillImage = fillImage;
		// position of the fill region in the image
		fillWidth = fillImageInfo.getX();
		fillHeight = fillImageInfo.getY();

		tileWidth = fillImageInfo.getWidth();
		tileHeight = fillImageInfo.getHeight();

		ProgressBarWithHead.headImage = headImage;
		ProgressBarWithHead.headOffsetY = 4;

		SeekBarPainter.setAssets(aBackground, aEndCap, fillImage,
				fillImageInfo);

		// Example: a 30 by 60 end cap gives a scale of 0.5.
		UnionBoundsPanel.scale = (float) endCap.getWidth()
				/ (float) endCap.getHeight();
	}
}
