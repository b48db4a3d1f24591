/*
 * Stand-in for the QuantityView widget (me.himanshusoni.quantityview, not served here): a count
 * between a minus and a plus button. A tap moves the count by one within the limits and tells the
 * listener; a tap past a limit leaves the count and reports the limit. setQuantity only shows the
 * count, without telling the listener.
 */
package me.himanshusoni.quantityview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuantityView extends LinearLayout implements View.OnClickListener {

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean fromUser);

        void onLimitReached();
    }

    private final Button minusButton;
    private final TextView quantityText;
    private final Button plusButton;
    private int quantity = 0;
    private int minQuantity = 0;
    private int maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener listener;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(this);
        quantityText = new TextView(context);
        quantityText.setGravity(Gravity.CENTER);
        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(this);
        addView(minusButton);
        addView(quantityText);
        addView(plusButton);
        quantityText.setText(String.valueOf(quantity));
    }

    @Override
    public void onClick(View v) {
        int newQuantity = v == plusButton ? quantity + 1 : quantity - 1;
        if (newQuantity > maxQuantity || newQuantity < minQuantity) {
            if (listener != null) {
                listener.onLimitReached();
            }
            return;
        }
        setQuantity(newQuantity);
        if (listener != null) {
            listener.onQuantityChanged(newQuantity, true);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        quantityText.setText(String.valueOf(quantity));
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    /** The buttons follow, so a disabled view can't change the count. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        minusButton.setEnabled(enabled);
        plusButton.setEnabled(enabled);
    }
}
