/*
 * Static JPA metamodel for ImageBody: the provider fills the attributes at startup for typed
 * criteria queries, and the constants repeat the field names as strings.
 */
package inc.yukawa.chain.base.core.domain.media;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * See {@link ImageBody}.
 */
@StaticMetamodel(ImageBody.class)
public abstract class ImageBody_ {
    public static volatile SingularAttribute<ImageBody, Integer> imageId;
    public static volatile SingularAttribute<ImageBody, byte[]> data;

    public static final String IMAGE_ID = "imageId";
    public static final String DATA = "data";
}
