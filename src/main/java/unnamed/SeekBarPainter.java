/*
 * Paints a seek bar panel in the same layout as ProgressBarWithHead, without the head. It draws a
 * background at x 105, a fill image tiled from x 247 across the bar width, and an end cap right
 * after the fill. Its art sits in static fields filled by setAssets, which
 * ProgressBarWithHead.setAssets also calls, so all instances share one set of images.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

public class SeekBarPainter extends UnionBoundsPanel
{
	private int barWidth;

	private static ImageFrame background;
	private static ImageFrame endCap;

	private static ImageFrame emptyFill;

	private static Image fillImage;
	private static int fillWidth;
	private static int fillHeight;

	private static int tileWidth;
	private static int tileHeight;

	public SeekBarPainter(FocusNavigator navigator, AbstractGlyph[] bars,
			AbstractGlyph activeGlyph, boolean linkActiveGlyph)
	{
		super(navigator, bars, activeGlyph, linkActiveGlyph);

		left = 105;

		// The fill runs from x 247 to 22 past the bounds' right edge.
		int originalBounds = this.bounds.x + this.bounds.width + 22;
		// Example: bounds.x 200 and width 600 give 822, and a bar width of 575.
		barWidth = originalBounds - 247;

		// Extends right past the fill by scaleValue of the bar height, where the end cap is drawn.
		right = originalBounds + UnionBoundsPanel.scaleValue(bottom - top);
	}

	protected void paintContent(Graphics2D g)
	{
		AlphaComposite originalComposite = ((AlphaComposite) g.getComposite());
		// The new alpha is the product of 0.95, the panel opacity as a fraction of 100, and the
		// alpha already in effect.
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
			// The extra 10 matches a fill drawn from 5 above top to 5 below bottom. Example: bar
			// height 20 and tileHeight 12 give a 30-tall fill and finalY 3. The rows start at top
			// - 5, top + 7 and top + 19, and the clip cuts whatever falls outside top to bottom.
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
								fillHeight, setWidth, setHeight).draw(g,
										247 + (x * tileWidth),
										top - 5 + (y * tileHeight));

						// previousWidth shrinks by each drawn tile, so the last tile in a row is
						// cut to what remains; it is reset for every row.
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
					int setWidth = tileWidth > previousWidth ? previousWidth : tileWidth;

					new ImageFrame(fillImage, " fill1", fillWidth, fillHeight, setWidth,
							bottom - top + 10).draw(g, 247 + (x * tileWidth), top - 5);

					previousWidth -= setWidth;
				}
			}
			else if (finalY > 1)
			{
				for (int y = 0; y < finalY; y++)
				{
					int setHeight = tileHeight > bottom - top + 10 ? previousHeight
							: tileHeight;

					new ImageFrame(fillImage, " fill1", fillWidth, fillHeight, barWidth,
							setHeight).draw(g, 247, top - 5 + (y * tileHeight));

					previousHeight -= setHeight;
				}
			}
			else
			{
				new ImageFrame(fillImage, " fill1", fillWidth, fillHeight, barWidth,
						bottom - top + 10).draw(g, 247, top - 5);
			}
		}
		else if (emptyFill != null)
		{
			emptyFill.drawScaled(g, 247, top - 5, 247 + barWidth, bottom + 5, 0, 0,
					emptyFill.getHeight(), emptyFill.getWidth());
		}

		// The cap is stretched to the fill's full height when that is greater than the cap's own
		// height. Otherwise it is drawn unscaled, aligned to the bar's bottom.
		if (bottom - top + 10 > endCap.getHeight())
		{
			endCap.drawScaled(g, 247 + barWidth, top - 5, 247 + barWidth + endCap.getWidth(),
					bottom + 5, 0, 0, endCap.getHeight(), endCap.getWidth());
		}
		else
		{
			endCap.draw(g, 247 + barWidth, bottom - endCap.getHeight());
		}

		// Restored last so other painting on this Graphics is neither clipped nor faded.
		g.setClip(originalClip);
		g.setComposite(originalComposite);
	}

	public static void setAssets(ImageFrame aBackground, ImageFrame aEndCap,
			Image fillImage, ImageFrame fillImageInfo)
	{
		background = aBackground;

		endCap = aEndCap;

		emptyFill = null;

		// only one image for fill
		SeekBarPainter.fillImage = fillImage;
		// position of the fill region in the image
		fillWidth = fillImageInfo.getX();
		fillHeight = fillImageInfo.getY();

		tileWidth = fillImageInfo.getWidth();
		tileHeight = fillImageInfo.getHeight();
	}
}
