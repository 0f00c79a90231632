/*
 * Maps one row of the chain_image table: an Image keeps the image metadata (mime, category,
 * position, related object, info texts and change stamps) and links to four body entities that
 * read the original and three thumbnail blobs from that same row. Each body is its own lazily
 * fetched one-to-one association joined on imageId, so loading an Image's metadata need not pull
 * the blobs, and a body is read when its getter is used. Identity rests on the sequence-generated
 * imageId, which equals compares once it is set, and key() exposes the same id through Keyed.
 */
package inc.yukawa.chain.base.core.domain.media;

import inc.yukawa.chain.base.core.domain.change.Change;
import inc.yukawa.chain.base.core.domain.change.Changed;
import inc.yukawa.chain.base.core.domain.change.Created;
import inc.yukawa.chain.base.core.domain.entity.ChainKey;
import inc.yukawa.chain.base.core.domain.entity.Keyed;
import inc.yukawa.chain.base.core.domain.info.Info;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Holds an image with smaller subs for effect view. The {@link Image#info} can hold the name and description for the
 * image. The {@link Image#category} could be used to specify what kind of image we actually have to have features like
 * a product image, head image, ...
 *
 */
@Getter
@Setter
@ToString
@Entity
@ApiModel
@Table(name = "chain_image")
public class Image implements Serializable, Created, Changed, Keyed<Integer> {
    /**
     * allocationSize 1 makes each new image draw a single value from chain_image_seq instead of
     * preallocating a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "chain_image_gen")
    @SequenceGenerator(name = "chain_image_gen",
                       sequenceName = "chain_image_seq",
                       allocationSize = 1)
    private Integer imageId;
    private String mime;
    private String category;
    @ApiModelProperty(
        notes = "could be used as index in collection of images"
    )
    private Integer position;
    /**
     * The join column names imageId on both sides, so the original body is the same chain_image
     * row seen as an ImageBody.Orig, and optional=false declares it always present. MERGE,
     * PERSIST, REFRESH and DETACH carry from the Image to its body; REMOVE is not among them.
     */
    @OneToOne(fetch = FetchType.LAZY,
              optional = false,
              cascade = {
                  CascadeType.MERGE,
                  CascadeType.PERSIST,
                  CascadeType.REFRESH,
                  CascadeType.DETACH
              })
    @JoinColumn(name = "imageId",
                referencedColumnName = "imageId",
                nullable = false)
    private ImageBody.Orig image;
    /**
     * Same mapping as the original body, but ThumbSmall points its data at the thumbnailSmall
     * column, so each size can be loaded on its own; the medium and large thumbnails below follow
     * the same pattern.
     */
    @OneToOne(fetch = FetchType.LAZY,
              optional = false,
              cascade = {
                  CascadeType.MERGE,
                  CascadeType.PERSIST,
                  CascadeType.REFRESH,
                  CascadeType.DETACH
              })
    @JoinColumn(name = "imageId",
                referencedColumnName = "imageId",
                nullable = false)
    private ImageBody.ThumbSmall thumbnailSmall;
    @OneToOne(fetch = FetchType.LAZY,
              optional = false,
              cascade = {
                  CascadeType.MERGE,
                  CascadeType.PERSIST,
                  CascadeType.REFRESH,
                  CascadeType.DETACH
              })
    @JoinColumn(name = "imageId",
                referencedColumnName = "imageId",
                nullable = false)
    private ImageBody.ThumbMedium thumbnailMedium;
    @OneToOne(fetch = FetchType.LAZY,
              optional = false,
              cascade = {
                  CascadeType.MERGE,
                  CascadeType.PERSIST,
                  CascadeType.REFRESH,
                  CascadeType.DETACH
              })
    @JoinColumn(name = "imageId",
                referencedColumnName = "imageId",
                nullable = false)
    private ImageBody.ThumbLarge thumbnailLarge;
    /**
     * The overrides rename ChainKey's module, entity and id to relatedModule, relatedEntity and
     * relatedId, so these columns cannot clash with other columns of this row, such as infoId.
     */
    @Embedded
    @AttributeOverrides(value = {
        @AttributeOverride(name = "module", 
                           column = @Column(name = "relatedModule")),
        @AttributeOverride(name = "entity",
                           column = @Column(name = "relatedEntity")),
        @AttributeOverride(name = "id",
                           column = @Column(name = "relatedId"))
    })
    @ApiModelProperty(
        notes = "related object"
    )
    private ChainKey related;
    @Embedded
    @AttributeOverrides(value = {
        @AttributeOverride(name = "id",
                           column = @Column(name = "infoId")),
        @AttributeOverride(name = "name",
                           column = @Column(name = "infoName")),
        @AttributeOverride(name = "shortName",
                           column = @Column(name = "infoShortName")),
        @AttributeOverride(name = "desc",
                           column = @Column(name = "infoDesc"))
    })
    private Info info;
    /**
     * created and change embed the same Change type; without distinct overrides both would map
     * user and date to the same columns.
     */
    @Embedded
    @AttributeOverrides(value = {
        @AttributeOverride(name = "user",
                           column = @Column(name = "createdUser")),
        @AttributeOverride(name = "date", 
                           column = @Column(name = "createdDate"))
    })
    private Change created;
    @Embedded
    @AttributeOverrides(value = {
        @AttributeOverride(name = "user", 
                           column = @Column(name = "changeUser")),
        @AttributeOverride(name = "date", 
                           column = @Column(name = "changeDate"))
    })
    private Change change;
    
    @Override
    public Integer key() {
        return imageId;
    }
    
    /**
     * Two images are equal only when they are of the same class and share a non-null imageId; an
     * unsaved image with a null id equals nothing but itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Image image = (Image) o;
        return (imageId != null) && imageId.equals(image.imageId );
    }

    /**
     * A class-wide constant keeps the hash stable when the sequence assigns imageId on persist, so
     * an Image put in a HashSet before saving can still be found after it; the cost is that all
     * images share one bucket.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
