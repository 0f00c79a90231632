package inc.yukawa.chain.base.core.domain.info;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Search criteria on an {@link Info}.
 */
@EqualsAndHashCode
@ToString
public class InfoFilter implements Serializable {
}
