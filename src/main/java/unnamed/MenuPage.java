/*
 * Builds the full-screen bonus menu page as a tree of glyphs and fills the inherited fields
 * currentItem, names, components and items. names and components pair index by index, and items
 * holds the composite entries. A root layer holds six page-size layers plus an overlay. The
 * entries spread over those layers, at most three per page in fixed slots, with back and more on a
 * layer of their own. Every layer spans 0,0 to 1920 by 1080, so all glyph numbers are given in
 * full-frame terms.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class MenuPage extends ItemSet {

    public MenuPage(ViewHost parent, UniversalMenuXlet controller) {
        super(parent);
        // Root of the tree, attached to the ViewHost passed in. All seven layers below name it as
        // parent, so the whole page hangs from this one glyph, which names registers as "group".
        LayeredGlyph main = new LayeredGlyph(parent, 0, 0, 1920, 1080, 4);
        // Five layers that each hold one page of entries. This one holds play all and the three
        // bonus panels; decorLayer holds video panels 1 to 3, playerLayer 4 to 6, contentSwapLayer
        // 7 to 9, and playerSwapLayer panel 10. names registers the five as pageOne to pageFive in
        // that order.
        LayeredGlyph contentLayer = new LayeredGlyph(main, 0, 0, 1920, 1080, 2);
        LayeredGlyph decorLayer = new LayeredGlyph(main, 0, 0, 1920, 1080, 2);
        LayeredGlyph playerLayer = new LayeredGlyph(main, 0, 0, 1920, 1080, 2);
        LayeredGlyph contentSwapLayer = new LayeredGlyph(main, 0, 0, 1920, 1080, 2);
        LayeredGlyph playerSwapLayer = new LayeredGlyph(main, 0, 0, 1920, 1080, 2);
        // Sixth page-size layer, registered as "navGroup"; it carries only the back and more
        // entries.
        LayeredGlyph playerLayer2 = new LayeredGlyph(main, 0, 0, 1920, 1080, 2);
        // Holds the pieces shared by all pages: the two image sequences and the two arrows. It is
        // the only layer built with a trailing 3 rather than 2, and names registers it as
        // "headers".
        LayeredGlyph overlayLayer = new LayeredGlyph(main, 0, 0, 1920, 1080, 3);
        // Two-frame sequence whose frames are both emptyRegion. Each of the three int arrays has
        // one entry per frame with the value repeated, so the two frames are alike. Registered as
        // "headerBg".
        ImageSequenceGlyph backgroundVideo = new ImageSequenceGlyph(
                overlayLayer, new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, new int[]{
                    81, 81
                }, new int[]{
                    136, 136
                }, new int[]{
                    40, 40}, 2);
        // Same shape as the sequence above but showing bonusHeader in both frames; names registers
        // it as "version".
        ImageSequenceGlyph introScreenAnimation = new ImageSequenceGlyph(
                overlayLayer,
                new ImageFrame[]{ImageAtlas.bonusHeader, ImageAtlas.bonusHeader},
                new int[]{1513, 1513}, new int[]{53, 53}, new int[]{100, 100}, 3);
        // Down arrow, registered as "downArrow". The up arrow below uses globalsArrowUp with the
        // same trailing 5 and is registered as "upArrow".
        ImageSprite bonusPlayArrow = new ImageSprite(
                overlayLayer,
                ImageAtlas.globalsArrowDown, 1654, 994, 5);
        ImageSprite upArrowGlyph = new ImageSprite(
                overlayLayer,
                ImageAtlas.globalsArrowUp, 1537, 121, 5);

        // One-element array, so the same label can feed both the composite and createUnderline,
        // which takes it together with globalsBarSelected.
        UnderlineGlyph[] playAll = {
            new UnderlineGlyph(
            contentLayer,
            ImageAtlas.defaultBonusPlayAll, 1542, 130, 100, 3)
        };
        // Play-all entry: the label array, an underline made from it, and a three-frame glyph of
        // empty regions at 82,238. back and more below are built the same way. The bonus and video
        // panels use the constructor without the underline argument.
        CompositeGlyph2 playAllButton = new CompositeGlyph2(
                playAll,
                UnderlineGlyph.createUnderline(playAll, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(
                contentLayer,
                new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, 82, 238, 100, 3), true);
        // First bonus panel: a text glyph, a selector and an all-empty extra glyph. The selector's
        // frames are emptyRegion followed by featuredBonusSelector twice, so it is blank only in
        // its first frame. Panels fill three slots where the selector uses 1436 with 183, 448 or
        // 713, each 265 apart. The text sits 194 further on, at 377, 642 or 907.
        CompositeGlyph2 bonusPanel1 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    contentLayer,
                    ImageAtlas.featuredBonusText01, 1474, 377, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    contentLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 183, 100, 3)
                },
                new UnderlineGlyph(
                contentLayer,
                new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, 82, 238, 100, 3), true);
        // Second slot, selector at 448 and text at 642. Only the text image and its first number
        // differ from panel 1.
        CompositeGlyph2 bonusPanel2 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    contentLayer,
                    ImageAtlas.featuredBonusText02, 1399, 642, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    contentLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 448, 100, 3)
                },
                new UnderlineGlyph(
                contentLayer,
                new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, 82, 238, 100, 3), true);
        // Third slot, 713 and 907, which completes the bonus page.
        CompositeGlyph2 bonusPanel3 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    contentLayer,
                    ImageAtlas.featuredBonusText03, 1421, 907, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    contentLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 713, 100, 3)
                },
                new UnderlineGlyph(
                contentLayer,
                new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, 82, 238, 100, 3), true);
        // Video panels reuse the three slots but replace the empty extra glyph with a thumbnail at
        // 1438 and the slot number plus 2 (185, 450, 715). Their selector also takes a trailing 5
        // instead of 3. Panels 1 to 3 fill decorLayer.
        CompositeGlyph2 videoPanel1 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    decorLayer,
                    ImageAtlas.featuredBonusText04, 1395, 377, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    decorLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 183, 100, 5)
                },
                new UnderlineGlyph(
                decorLayer, ImageAtlas.featuredBonus04Thumbnail, 1438, 185, 100, 2), true);
        CompositeGlyph2 videoPanel2 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    decorLayer,
                    ImageAtlas.featuredBonusText05, 1502, 642, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    decorLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 448, 100, 5)
                },
                new UnderlineGlyph(
                decorLayer,
                ImageAtlas.featuredBonus05Thumbnail, 1438, 450, 100, 2), true);
        CompositeGlyph2 videoPanel3 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    decorLayer,
                    ImageAtlas.featuredBonusText06, 1453, 907, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    decorLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 713, 100,
                    5)
                },
                new UnderlineGlyph(
                decorLayer,
                ImageAtlas.featuredBonus06Thumbnail, 1438, 715, 100, 2), true);
        // Panels 4 to 6 repeat the same slot pattern on playerLayer.
        CompositeGlyph2 videoPanel4 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    playerLayer,
                    ImageAtlas.featuredBonusText07, 1450, 377, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    playerLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 183, 100, 5)
                },
                new UnderlineGlyph(
                playerLayer,
                ImageAtlas.featuredBonus07Thumbnail, 1438, 185, 100, 2), true);
        CompositeGlyph2 videoPanel5 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    playerLayer,
                    ImageAtlas.featuredBonusText08, 1493, 642, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    playerLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 448, 100, 5)
                },
                new UnderlineGlyph(
                playerLayer,
                ImageAtlas.featuredBonus08Thumbnail, 1438, 450, 100, 2), true);
        CompositeGlyph2 videoPanel6 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    playerLayer,
                    ImageAtlas.featuredBonusText09, 1455, 907, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    playerLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 713, 100, 5)
                },
                new UnderlineGlyph(
                playerLayer,
                ImageAtlas.featuredBonus09Thumbnail, 1438, 715, 100, 2), true);
        // Panels 7 to 9 repeat it on contentSwapLayer.
        CompositeGlyph2 videoPanel7 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    contentSwapLayer,
                    ImageAtlas.featuredBonusText10, 1540, 377, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    contentSwapLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 183, 100, 5)
                },
                new UnderlineGlyph(
                contentSwapLayer,
                ImageAtlas.featuredBonus10Thumbnail, 1438, 185, 100, 2), true);
        CompositeGlyph2 videoPanel8 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    contentSwapLayer,
                    ImageAtlas.featuredBonusText11, 1419, 642, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    contentSwapLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 448, 100, 5)
                },
                new UnderlineGlyph(
                contentSwapLayer,
                ImageAtlas.featuredBonus11Thumbnail, 1438, 450, 100, 2),
                true);
        CompositeGlyph2 videoPanel9 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    contentSwapLayer,
                    ImageAtlas.featuredBonusText12, 1445, 907, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    contentSwapLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 713, 100, 5)
                },
                new UnderlineGlyph(
                contentSwapLayer,
                ImageAtlas.featuredBonus12Thumbnail, 1438, 715, 100, 2), true);
        // Panel 10 sits alone on playerSwapLayer, in the first slot.
        CompositeGlyph2 videoPanel10 = new CompositeGlyph2(
                new UnderlineGlyph[]{
                    new UnderlineGlyph(
                    playerSwapLayer,
                    ImageAtlas.featuredBonusText13, 1542, 377, new int[]{
                        100, 100, 100
                    }, 4),
                    new UnderlineGlyph(
                    playerSwapLayer,
                    new ImageFrame[]{
                        ImageAtlas.emptyRegion, ImageAtlas.featuredBonusSelector,
                        ImageAtlas.featuredBonusSelector
                    }, 1436, 183, 100, 5)
                },
                new UnderlineGlyph(
                playerSwapLayer,
                ImageAtlas.featuredBonus13Thumbnail, 1438, 185, 100, 2), true);

        // Back entry on playerLayer2, built like play all: a label array, an underline made with
        // globalsBarSelected, and the empty extra glyph.
        UnderlineGlyph[] backButton = {
            new UnderlineGlyph(
            playerLayer2, ImageAtlas.backLabel, 1569, 119, 100, 3)
        };
        CompositeGlyph2 backButtonMenuItem = new CompositeGlyph2(
                backButton,
                UnderlineGlyph.createUnderline(backButton, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(
                playerLayer2,
                new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, 82, 238, 100, 3), true);

        // More entry, built the same way as back; both live on playerLayer2 rather than on any of
        // the five paged layers.
        UnderlineGlyph[] moreLabel = {
            new UnderlineGlyph(
            playerLayer2, ImageAtlas.moreLabel, 1566, 992, 100, 3)
        };
        CompositeGlyph2 moreMenuItem = new CompositeGlyph2(
                moreLabel,
                UnderlineGlyph.createUnderline(moreLabel, ImageAtlas.globalsBarSelected),
                new UnderlineGlyph(
                playerLayer2,
                new ImageFrame[]{
                    ImageAtlas.emptyRegion, ImageAtlas.emptyRegion, ImageAtlas.emptyRegion
                }, 82, 238, 100, 3), true);
        // currentItem is overlayLayer, not main, even though main is the parent of every other layer.
        currentItem = overlayLayer;
        // names and components line up index by index, 28 entries each. main is "group",
        // overlayLayer "headers", the five page layers pageOne to pageFive, and playerLayer2
        // "navGroup". Then come the overlay pieces, the panels as feat_ and ext_ entries, back and
        // more. Changing the order or length of one array without the same change in the other
        // pairs names with the wrong glyphs.
        names = (new String[]{
            "group", "headers", "pageOne", "pageTwo", "pageThree", "pageFour",
            "pageFive", "navGroup", "headerBg", "version", "downArrow",
            "upArrow", "feat_playall", "feat_01", "feat_02", "feat_03",
            "ext_04", "ext_05", "ext_06", "ext_07", "ext_08", "ext_09",
            "ext_10", "ext_11", "ext_12", "ext_13", "back", "more"
        });
        // Layers come first with the root ahead of its children, then the overlay pieces, then the
        // sixteen entries.
        components = (new MenuItem[]{
            main, overlayLayer, contentLayer, decorLayer, playerLayer,
            contentSwapLayer, playerSwapLayer, playerLayer2,
            backgroundVideo, introScreenAnimation, bonusPlayArrow,
            upArrowGlyph, playAllButton, bonusPanel1, bonusPanel2,
            bonusPanel3, videoPanel1, videoPanel2, videoPanel3, videoPanel4,
            videoPanel5, videoPanel6, videoPanel7, videoPanel8, videoPanel9,
            videoPanel10, backButtonMenuItem, moreMenuItem
        });
        // The sixteen composite entries in page order: play all, bonus panels 1 to 3, video panels
        // 1 to 10, back and more. The layers, image sequences and arrows appear only in
        // components.
        items = (new MenuItem[]{
            playAllButton, bonusPanel1, bonusPanel2, bonusPanel3, videoPanel1,
            videoPanel2, videoPanel3, videoPanel4, videoPanel5, videoPanel6,
            videoPanel7, videoPanel8, videoPanel9, videoPanel10,
            backButtonMenuItem, moreMenuItem
        });
    }
}
