package org.vellador.util.lang;

/**
 * Builder used for collecting properties on a bean.
 *
 */
public interface Builder {

    /**
     * Returns the bean assembled from the properties collected so far.
     */
    public Object build();

}
