/*
 * Serializable attribute value whose identity is its id alone: equals and hashCode ignore name and
 * value, so two instances with the same id match in lists and hash sets even when their text
 * differs.
 */
package com.mirozo.app.api.combination.attributes;

import java.io.Serializable;

/**
 * One value of an attribute, such as "red" of a colour. For a colour, value holds a colour string
 * for Color.parseColor. Serializable, because Attribute holds one.
 */
public class AttributeValue implements Serializable {

    private static final long serialVersionUID = -6663931733050211129L;
    private long id;
    private String name;
    private String value;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Values are equal when their ids are, so the same value taken from two combinations matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttributeValue)) return false;
        // Name and value are not compared, so id 7 named "Red" equals id 7 named "red".
        return id == ((AttributeValue) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids always
        // give equal hashes.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "AttributeValue{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
