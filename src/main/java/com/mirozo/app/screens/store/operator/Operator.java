/*
 * Holds a name and a key as a pair; the shown code only reads them back through toString, which
 * prints the key before the name.
 */
package com.mirozo.app.screens.store.operator;

public class Operator {
    private String name;
    private String key;

    public Operator(String name, String key) {
        this.name = name;
        this.key = key;
    }

    @Override
    public String toString() {
        return "Operator{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
