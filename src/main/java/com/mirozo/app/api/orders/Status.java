/*
 * Serializable code-and-name pair. Screens branch on code while name is only displayed, so two
 * statuses with equal codes act the same whatever their names say.
 */
package com.mirozo.app.api.orders;

import java.io.Serializable;

/**
 * The status of an order or of an ordered product: a code that the screens switch on (1 awaiting
 * payment, 2 awaiting packaging, 3 awaiting shipping, 4 shipped, 5 delivered) and the name shown.
 * Serializable, because the orders that hold it are stored as BLOBs.
 */
public class Status implements Serializable {

    private static final long serialVersionUID = -312902404256787628L;
    /**
     * Is 0 while unset, which lies outside the listed codes 1 to 5.
     */
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Status{" +
                "code=" + code +
                ", name='" + name + '\'' +
                '}';
    }
}
