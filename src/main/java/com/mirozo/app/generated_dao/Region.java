package com.mirozo.app.generated_dao;

import java.io.Serializable;

/**
 * A region, as sent by the server and kept in the Regions table. The cities and towns of a region
 * are sent in the same shape and held as Region too. Serializable, because a Citytown holds its
 * Region and is stored in a BLOB.
 */
public class Region implements Serializable {

    private static final long serialVersionUID = -7693368238554330340L;
    private long id;
    private String name;
    private String reference;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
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

    @Override
    public String toString() {
        return "Region{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", reference='" + reference + '\'' +
                '}';
    }
}
