/*
 * Serializable reference to one product picture by file name only; the name is kept as given and
 * is null until set, so image loaders must check it.
 */
package com.mirozo.app.api.products;

import java.io.Serializable;

/**
 * One product picture, known by its file name. Serializable, because products and combinations
 * are stored with their pictures.
 */
public class Picture implements Serializable {

    private static final long serialVersionUID = -3511518405074386499L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Picture{" +
                "name='" + name + '\'' +
                '}';
    }
}
