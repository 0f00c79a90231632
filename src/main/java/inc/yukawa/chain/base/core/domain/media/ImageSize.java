package inc.yukawa.chain.base.core.domain.media;

/**
 * In case we have different versions available we might like to pick one version to actually return. These are options
 * to be used in filters and function calls.
 *
 */
public enum ImageSize {
    /**
     * Each value corresponds to one stored version: DEFAULT to the original data, the others to
     * the thumbnail columns.
     */
    DEFAULT, // No reduction; Original format
    SMALL,   // Small thumbnail
    MEDIUM,  // Medium thumbnail
    LARGE    // Large thumbnail
}
