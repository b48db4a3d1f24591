/*
 * Serializable currency value: code, name, symbol, location and the double one_usd_value. The
 * constructor sets all five and each can be replaced through its setter; toString quotes the
 * strings. DaoMaster's tables keep it as JSON text in a CURRENCY column.
 */
package com.mirozo.app.generated_dao;

import java.io.Serializable;

public class Currency implements Serializable {

    /**
     * Fixed id, so serialized currencies still read after a compatible field change.
     */
    private static final long serialVersionUID = -5420765498614352281L;

    private String code;
    private String name;
    private String symbol;
    /**
     * A double holds a binary approximation, so arithmetic on it can drift, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double one_usd_value;
    private String location;

    public Currency(String code, String name, String symbol, double one_usd_value, String location) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
        this.one_usd_value = one_usd_value;
        this.location = location;
    }

    public String getCode() {
        return code;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public double getOne_usd_value() {
        return one_usd_value;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOne_usd_value(double one_usd_value) {
        this.one_usd_value = one_usd_value;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "Currency{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", symbol='" + symbol + '\'' +
                ", one_usd_value=" + one_usd_value +
                ", location='" + location + '\'' +
                '}';
    }
}
