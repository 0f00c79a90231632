/*
 * Maps the image blobs of a chain_image row: the abstract ImageBody holds the shared imageId key
 * and a data blob, and each nested entity points data at a different column (data, thumbnailSmall,
 * thumbnailMedium, thumbnailLarge) of that same table. Image links to each subclass one-to-one by
 * imageId, so every size can be fetched separately.
 */
package inc.yukawa.chain.base.core.domain.media;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Holds the image data for original and maybe sub sized thumbnails. This class holds the image an related sub images
 * as subclasses, so we can use the same class for size specific load capabilities.
 *
 */
@ApiModel
@Getter
@Setter
@ToString(exclude = "data")
@MappedSuperclass
@NoArgsConstructor
@AllArgsConstructor
public abstract class ImageBody implements Serializable {
    /**
     * The id column is neither insertable nor updatable, so JPA leaves imageId out of the inserts
     * and updates it issues for these entities; the value comes from the Image row.
     */
    @Column(insertable = false,
            updatable = false)
    @Id
    private Integer imageId;
    /**
     * ToString excludes this field, so logging a body does not print the byte array.
     */
    @Lob
    private byte[] data;


    /**
     * Original image data.
     */
    @Entity
    @Table(name = "chain_image")
    @AttributeOverride(name = "data",
                       column = @Column(name = "data"))
    public static class Orig extends ImageBody {
        public Orig(
            final Integer imageId,
            final byte[] data
        ) {
            super(imageId, data);
        }
        public Orig() {
        }
    }

    /**
     * Small thumbnail image data.
     */
    @Entity
    @Table(name = "chain_image")
    @AttributeOverride(
        name = "data",
        column = @Column(name = "thumbnailSmall")
    )
    public static class ThumbSmall extends ImageBody {
        public ThumbSmall(
            final Integer imageId,
            final byte[] data
        ) {
            super(imageId, data);
        }
        public ThumbSmall() {
        }
    }

    /**
     * Medium thumbnail image data.
     */
    @Entity
    @Table(name = "chain_image")
    @AttributeOverride(
        name = "data",
        column = @Column(name = "thumbnailMedium")
    )
    public static class ThumbMedium extends ImageBody {
        public ThumbMedium(
            final Integer imageId,
            final byte[] data
        ) {
            super(imageId, data);
        }
        public ThumbMedium() {
        }
    }

    /**
     * Large thumbnail image data.
     */
    @Entity
    @Table(name = "chain_image")
    @AttributeOverride(
        name = "data",
        column = @Column(name = "thumbnailLarge")
    )
    public static class ThumbLarge extends ImageBody {
        public ThumbLarge(
            final Integer imageId,
            final byte[] data
        ) {
            super(imageId, data);
        }
        public ThumbLarge() {
        }
    }

    /**
     * Comparing getClass means an Orig and a ThumbSmall with the same imageId are never equal,
     * though they map the same row; a null imageId matches only the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageBody imageBody = (ImageBody) o;
        return (imageId != null) && imageId.equals(imageBody.imageId );
    }

    /**
     * Constant per subclass, so the hash does not change when imageId is set.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
