package com.mirozo.app.generated_dao;

import java.io.Serializable;

/**
 * A shop category, as sent by the server, bundled in res/raw/categories.json and kept in the
 * Categories table. icon is the file name of its picture; reference picks its bundled icon.
 * Serializable, because stores keep their categories in a BLOB.
 */
public class Category implements Serializable {

    private static final long serialVersionUID = -6285415193863700617L;
    private long id;
    private String name;
    private String icon;
    private String reference;

    public Category() {
    }

    public Category(long id, String name, String icon, String reference) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.reference = reference;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Categories are equal when their ids are, so a selection kept from one list matches the
     * entries of a list loaded later.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        return id == ((Category) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", reference='" + reference + '\'' +
                '}';
    }
}
