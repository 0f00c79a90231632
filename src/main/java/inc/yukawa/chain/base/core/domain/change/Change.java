package inc.yukawa.chain.base.core.domain.change;

import java.io.Serializable;
import java.time.Instant;

import javax.persistence.Embeddable;

import lombok.Data;

/**
 * Stamp of who made a change and when. Entities embed it for their creation and their last change.
 */
@Data
@Embeddable
public class Change implements Serializable {
    private String user;
    private Instant date;
}
