/*
 * Compound view with minus and plus labels around a number label. The number label's text is the
 * only place the count is stored. Each click and each getValue call parses that text back to an
 * int. A click moves the count by one, within minValue and maxValue inclusive, and notifies the
 * listener only when the count actually changed. The defaults are a range of 1 to 1000, starting
 * at 1.
 */
package app.elab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;

public class CountSelector extends LinearLayout {

    TextView txtMinus;
    TextView txtplus;
    TextView txtNumber;
    View rootView;
    int maxValue;
    int minValue;
    private OnCountSelectorChange onCountSelectorChange;


    public CountSelector(Context context) {
        super(context);
        init(context);
    }

    public CountSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Both constructors call this method. Inflating with attachToRoot set to true puts the layout
     * inside this view, so findViewById searches only this selector's own children.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_count_selector, this, true);
        txtNumber = rootView.findViewById(R.id.txt_number);
        txtplus = rootView.findViewById(R.id.txt_plus);
        txtMinus = rootView.findViewById(R.id.txt_mines);

        maxValue = 1000;
        minValue = 1;
        txtNumber.setText(String.valueOf(1));

        txtplus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                increment(v);

            }
        });

        txtMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement(v);

            }
        });
    }

    private void increment(View v) {

        // Parsing is safe only while the label holds digits, which holds as long as the text is
        // set only through this class.
        int number = Integer.valueOf(txtNumber.getText().toString());
        // For example, with the count at 1000 and the maximum at 1000, a plus click leaves 1000
        // showing and fires no callback.
        if (number < maxValue) {
            number ++;
            txtNumber.setText(String.valueOf(number));
            if (onCountSelectorChange != null)
                onCountSelectorChange.onChangeCount(v, number);
        }

    }

    private void decrement(View v) {

        int number = Integer.valueOf(txtNumber.getText().toString());
        if (number > minValue) {
            number --;
            txtNumber.setText(String.valueOf(number));
            if (onCountSelectorChange != null)
                onCountSelectorChange.onChangeCount(v, number);
        }

    }

    /**
     * The shown count is not clamped to the new minimum. If the minimum becomes 5 while 1 is
     * shown, the 1 stays, minus clicks do nothing, and plus clicks still step 2, 3 and so on.
     */
    public void setMinValue(int min) {
        minValue = min ;
    }

    public void setMaxValue(int max) {
        maxValue = max;
    }

    /**
     * A value outside the current range is ignored without any error. A value in range is shown,
     * but the change listener is not called.
     */
    public void setValue(int value) {
        if (value <= maxValue && value >= minValue)
            txtNumber.setText(String.valueOf(value));
    }

    public int getValue() {
        return Integer.valueOf(txtNumber.getText().toString());
    }

    public void setOnCountSelectorChange(OnCountSelectorChange onCountSelectorChange) {
        this.onCountSelectorChange = onCountSelectorChange;
    }

    public interface OnCountSelectorChange {
        void onChangeCount(View view, int number);
    }


}
