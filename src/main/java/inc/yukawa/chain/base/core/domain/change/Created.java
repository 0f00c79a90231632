package inc.yukawa.chain.base.core.domain.change;

/**
 * An entity that carries the stamp of its creation.
 */
public interface Created {
    Change getCreated();

    void setCreated(Change created);
}
