/*
 * Embeddable, serializable value of four strings; Lombok's @Data gives accessors and field-wise
 * equals, hashCode and toString.
 */
package inc.yukawa.chain.base.core.domain.info;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

/**
 * Names and describes an object.
 */
@Data
@Embeddable
public class Info implements Serializable {
    private String id;
    private String name;
    private String shortName;
    private String desc;
}
