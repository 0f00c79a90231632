package inc.yukawa.chain.base.core.domain.change;

/**
 * An entity that carries the stamp of its last change.
 */
public interface Changed {
    Change getChange();

    void setChange(Change change);
}
