package inc.yukawa.chain.base.core.domain.change;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Search criteria on a {@link Change} stamp.
 */
@EqualsAndHashCode
@ToString
public class ChangeFilter implements Serializable {
}
