/*
 * Static JPA metamodel for Image, with one SingularAttribute and one name constant for each of its
 * twelve persistent fields; the provider assigns the attributes when the persistence unit starts,
 * so they are null before that.
 */
package inc.yukawa.chain.base.core.domain.media;

import inc.yukawa.chain.base.core.domain.change.Change;
import inc.yukawa.chain.base.core.domain.entity.ChainKey;
import inc.yukawa.chain.base.core.domain.info.Info;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * See {@link Image}.
 */
@StaticMetamodel(Image.class)
public abstract class Image_ {
    /**
     * Attribute names must match Image's field names exactly; renaming a field there without
     * updating its entry here breaks criteria queries that use it.
     */
    public static volatile SingularAttribute<Image, ImageBody.Orig> image;
    public static volatile SingularAttribute<Image, Integer> imageId;
    public static volatile SingularAttribute<Image, ChainKey> related;
    public static volatile SingularAttribute<Image, ImageBody.ThumbMedium> thumbnailMedium;
    public static volatile SingularAttribute<Image, Change> created;
    public static volatile SingularAttribute<Image, String> mime;
    public static volatile SingularAttribute<Image, ImageBody.ThumbLarge> thumbnailLarge;
    public static volatile SingularAttribute<Image, Change> change;
    public static volatile SingularAttribute<Image, Integer> position;
    public static volatile SingularAttribute<Image, ImageBody.ThumbSmall> thumbnailSmall;
    public static volatile SingularAttribute<Image, String> category;
    public static volatile SingularAttribute<Image, Info> info;

    /**
     * These strings serve where a path is built by name, such as root.get(Image_.INFO), and must
     * also stay equal to the field names.
     */
    public static final String IMAGE = "image";
    public static final String IMAGE_ID = "imageId";
    public static final String RELATED = "related";
    public static final String THUMBNAIL_MEDIUM = "thumbnailMedium";
    public static final String CREATED = "created";
    public static final String MIME = "mime";
    public static final String THUMBNAIL_LARGE = "thumbnailLarge";
    public static final String CHANGE = "change";
    public static final String POSITION = "position";
    public static final String THUMBNAIL_SMALL = "thumbnailSmall";
    public static final String CATEGORY = "category";
    public static final String INFO = "info";
}
