package fonts;

/** Stands in for androidx's font file entry (FontResourcesParserCompat.FontFileResourceEntry) with its weight and italic fields exposed. */
public class FontVariation {
    public int weight;
    public boolean italic;
}
