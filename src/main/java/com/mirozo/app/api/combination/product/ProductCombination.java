/*
 * Serializable model of one product combination: its id, owning product id, price and weight
 * impact, default flag, quantity, sale value, pictures and chosen attributes. A default Gson, as
 * built by GsonConverterFactory.create() in MyRetrofitInterceptor, maps JSON keys to these field
 * names exactly as written, so renaming a field such as impact_on_price leaves it unfilled.
 */
package com.mirozo.app.api.combination.product;

import com.mirozo.app.api.combination.attributes.Attribute;
import com.mirozo.app.api.products.Picture;

import java.io.Serializable;
import java.util.List;

public class ProductCombination implements Serializable {

    /**
     * Java serialization checks this value when reading an object back, and changing it makes
     * earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 2889280853263825019L;
    private long id;
    private int impact_on_price;
    private int impact_on_weight;
    private boolean is_default;
    /**
     * Serializing this object also serializes both lists, so their elements must be Serializable
     * too; Attribute is.
     */
    private List<Picture> pictures;
    private long product_id;
    private long quantity;
    private int sale;
    private List<Attribute> attributes;

    public ProductCombination() {
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public long getId() {
        return id;
    }

    public int getImpact_on_price() {
        return impact_on_price;
    }

    public int getImpact_on_weight() {
        return impact_on_weight;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public long getProduct_id() {
        return product_id;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getSale() {
        return sale;
    }

    /**
     * Gson reads and writes the field directly, so this accessor's name has no effect on parsing.
     */
    public boolean is_default() {
        return is_default;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImpact_on_price(int impact_on_price) {
        this.impact_on_price = impact_on_price;
    }

    public void setImpact_on_weight(int impact_on_weight) {
        this.impact_on_weight = impact_on_weight;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    @Override
    public String toString() {
        return "ProductCombinationConverter{" +
                "id=" + id +
                ", impact_on_price=" + impact_on_price +
                ", impact_on_weight=" + impact_on_weight +
                ", is_default=" + is_default +
                ", pictures=" + pictures +
                ", product_id=" + product_id +
                ", quantity=" + quantity +
                ", sale=" + sale +
                ", attributes=" + attributes +
                '}';
    }
}
