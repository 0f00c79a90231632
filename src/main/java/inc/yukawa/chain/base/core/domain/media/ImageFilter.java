/*
 * Carries search criteria for Image lookups, mirroring Image's fields plus an id set, a
 * ChangeFilter for the created stamp and the ImageSize of the body to fetch; equality and toString
 * include the inherited EntityFilter fields.
 */
package inc.yukawa.chain.base.core.domain.media;

import inc.yukawa.chain.base.core.domain.change.ChangeFilter;
import inc.yukawa.chain.base.core.domain.entity.ChainKey;
import inc.yukawa.chain.base.core.domain.entity.EntityFilter;
import inc.yukawa.chain.base.core.domain.info.InfoFilter;

import java.io.Serializable;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Filter for searching for {@link Image}.
 *
 */
@Getter
@Setter
@ToString(callSuper = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class ImageFilter extends EntityFilter implements Serializable {
    private Integer imageId;
    private Set<Integer> imageIds;
    private ImageSize fetchBody;
    private String mime;
    private String category;
    private Integer position;
    private ChainKey related;
    private InfoFilter info;
    private ChangeFilter created;
}
