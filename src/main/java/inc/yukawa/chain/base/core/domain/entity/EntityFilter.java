package inc.yukawa.chain.base.core.domain.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Base of the filters that search for entities.
 */
@EqualsAndHashCode
@ToString
public class EntityFilter implements Serializable {
}
