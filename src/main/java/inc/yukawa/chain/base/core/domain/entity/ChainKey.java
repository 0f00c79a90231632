package inc.yukawa.chain.base.core.domain.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

/**
 * Points at an object of any module: the module, the entity within it and the object's id.
 */
@Data
@Embeddable
public class ChainKey implements Serializable {
    private String module;
    private String entity;
    private String id;
}
