package inc.yukawa.chain.base.core.domain.entity;

/**
 * An entity that can tell its key.
 *
 * @param <K> the type of the key
 */
public interface Keyed<K> {
    K key();
}
