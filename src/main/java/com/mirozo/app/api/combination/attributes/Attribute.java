/*
 * Serializable attribute holding an id, a name, a type code and one chosen value. The copy
 * constructor pairs an existing attribute with a specific value.
 */
package com.mirozo.app.api.combination.attributes;

import java.io.Serializable;

public class Attribute implements Serializable {

    private static final long serialVersionUID = 5679105348112195521L;
    private long id;
    private String name;
    private AttributeValue value;
    private int values_type;

    /**
     * Copies id, name and values_type from the given attribute but takes the value argument in
     * place of its value; a null attribute throws NullPointerException.
     */
    public Attribute(Attribute attribute, AttributeValue value) {
        this.id = attribute.getId();
        this.name = attribute.getName();
        this.value = value;
        this.values_type = attribute.getValues_type();
    }

    public Attribute() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AttributeValue getValue() {
        return value;
    }

    public int getValues_type() {
        return values_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(AttributeValue value) {
        this.value = value;
    }

    public void setValues_type(int values_type) {
        this.values_type = values_type;
    }

    /**
     * Attributes are equal when their ids and values are, so the same choice taken from two
     * combinations matches (CombinationsView, AttributeView.isDefault).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attribute)) return false;
        Attribute that = (Attribute) o;
        return id == that.id && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int by XORing its high and low halves, then adds the value's
        // hash, matching equals, which also ignores name and values_type. For id 5 and a null
        // value: 31 * 5 + 0 = 155.
        return 31 * (int) (id ^ (id >>> 32)) + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "Attribute{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", values_type=" + values_type +
                '}';
    }
}
