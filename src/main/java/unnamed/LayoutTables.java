/*
 * Three public lookup tables of 65 rows each, read by row index: two hold pairs of ints and one
 * holds triples of images. They carry fixed data only and have no methods; a row index valid in
 * one table is valid in all three, since their lengths match.
 */
package unnamed;

/**
 * The arrays are final fields, but their elements are not protected: writing sizesSmall[2][0]
 * changes the value every reader sees for the rest of the run.
 */
public class LayoutTables {
    /**
     * Each row is a pair of ints. Most rows are {901, 621}; rows 2, 6, 13, 14, 17, 18, 19, 20, 24,
     * 26, 27, 31, 32, 34, 37, 43, 49, 50 and 53, counting from 0, differ. For example
     * sizesSmall[2] is {867, 619} and sizesSmall[18] is {901, 651}. First values run from 854 to
     * 911 and second values from 616 to 651.
     */
    public static final int[][] sizesSmall = new int[][]{{901, 621}, {901, 621}, {867, 619}, {901, 621}, {901, 621}, {901, 621}, {891, 619}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {897, 618}, {911, 621}, {901, 621}, {901, 621}, {855, 619}, {901, 651}, {887, 616}, {880, 619}, {901, 621}, {901, 621}, {901, 621}, {886, 618}, {901, 621}, {878, 619}, {872, 619}, {901, 621}, {901, 621}, {901, 621}, {894, 619}, {888, 619}, {901, 621}, {909, 619}, {901, 621}, {901, 621}, {854, 616}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {900, 619}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {867, 619}, {909, 619}, {901, 621}, {901, 621}, {870, 649}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}, {901, 621}};
    /**
     * Same shape as sizesSmall, with most rows {901, 716}. Rows 2, 6, 13, 14, 17, 19, 20, 24, 26,
     * 27, 31, 32, 34, 37, 49, 50, 51 and 53 differ; rows 18 and 43, which differ in sizesSmall,
     * hold the common pair here, and row 51 differs only here. First values run from 855 to 911
     * and second values from 713 to 717, so each row's second value exceeds its sizesSmall
     * counterpart; row 2 gives {868, 716} against {867, 619}.
     */
    public static final int[][] sizesLarge = new int[][]{{901, 716}, {901, 716}, {868, 716}, {901, 716}, {901, 716}, {901, 716}, {891, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {898, 716}, {911, 716}, {901, 716}, {901, 716}, {856, 716}, {901, 716}, {887, 713}, {881, 716}, {901, 716}, {901, 716}, {901, 716}, {887, 715}, {901, 716}, {877, 716}, {873, 716}, {901, 716}, {901, 716}, {901, 716}, {895, 716}, {889, 717}, {901, 716}, {910, 716}, {901, 716}, {901, 716}, {855, 713}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {868, 716}, {910, 716}, {902, 716}, {901, 716}, {872, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}, {901, 716}};
    /**
     * Each row holds a Normal image followed by the matching Selected image twice, so columns 1
     * and 2 always match. Most rows use the popUpOkEn set; the rest are rows 2 and 49 (EsLS), 6
     * (Sv), 13 (Th), 14 (Ko), 17 (Pol), 19 (Ar), 20 (Ukr), 24 (Hew), 26 (Slv), 27 (Tu), 31 (Lat),
     * 32 (Lit), 34 (Cant), 37 (Est), 43 (Hin), 50 (EsES) and 53 (Cat). References are copied from
     * UControlImages when this class initializes, so later reassignment of those fields is not
     * seen here.
     */
    public static final ImageFrame[][] styleTable = new ImageFrame[][]{
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEsLSNormal, UControlImages.popUpOkEsLSSelected, UControlImages.popUpOkEsLSSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkSvNormal, UControlImages.popUpOkSvSelected, UControlImages.popUpOkSvSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkThNormal, UControlImages.popUpOkThSelected, UControlImages.popUpOkThSelected},
            {UControlImages.popUpOkKoNormal, UControlImages.popUpOkKoSelected, UControlImages.popUpOkKoSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkPolNormal, UControlImages.popUpOkPolSelected, UControlImages.popUpOkPolSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkArNormal, UControlImages.popUpOkArSelected, UControlImages.popUpOkArSelected},
            {UControlImages.popUpOkUkrNormal, UControlImages.popUpOkUkrSelected, UControlImages.popUpOkUkrSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkHewNormal, UControlImages.popUpOkHewSelected, UControlImages.popUpOkHewSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkSlvNormal, UControlImages.popUpOkSlvSelected, UControlImages.popUpOkSlvSelected},
            {UControlImages.popUpOkTuNormal, UControlImages.popUpOkTuSelected, UControlImages.popUpOkTuSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkLatNormal, UControlImages.popUpOkLatSelected, UControlImages.popUpOkLatSelected},
            {UControlImages.popUpOkLitNormal, UControlImages.popUpOkLitSelected, UControlImages.popUpOkLitSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkCantNormal, UControlImages.popUpOkCantSelected, UControlImages.popUpOkCantSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEstNormal, UControlImages.popUpOkEstSelected, UControlImages.popUpOkEstSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkHinNormal, UControlImages.popUpOkHinSelected, UControlImages.popUpOkHinSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEsLSNormal, UControlImages.popUpOkEsLSSelected, UControlImages.popUpOkEsLSSelected},
            {UControlImages.popUpOkEsESNormal, UControlImages.popUpOkEsESSelected, UControlImages.popUpOkEsESSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkCatNormal, UControlImages.popUpOkCatSelected, UControlImages.popUpOkCatSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected},
            {UControlImages.popUpOkEnNormal, UControlImages.popUpOkEnSelected, UControlImages.popUpOkEnSelected}};
}
