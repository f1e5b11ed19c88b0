package fontfile;

/**
 * Stands in for androidx's font file entry (FontResourcesParserCompat.FontFileResourceEntry) with
 * its weight and italic fields exposed. It lives outside a package named "fonts": Robolectric copies
 * its system fonts from the first "fonts/" directory on the class path, which a class there hides.
 */
public class FontVariation {
    public int weight;
    public boolean italic;
}
