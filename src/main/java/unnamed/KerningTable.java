package unnamed;

/**
 * Kerned advances for pairs of characters in a BitmapFont.
 */
public interface KerningTable
{
    /**
     * Returns how far to move after ch when next follows it, or -1 when this table holds no
     * entry for the pair, so that BitmapFont falls back to the next table or the plain advance.
     */
    int getKernedAdvance(char ch, char next);
}
