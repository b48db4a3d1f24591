/*
 * Adds no fields; its own serialVersionUID versions its serialized form apart from Status.
 */
package com.mirozo.app.api.orders;

/**
 * The status of one store's part of an order. It has the same code and name as Status; the
 * separate type picks the store-side overloads in Functions.
 */
public class ProductStatus extends Status {

    private static final long serialVersionUID = 2842872560630642894L;
}
