/*
 * Clickable row that shows an icon, a title, a description and a value label. Clicking the row
 * opens a selection dialog, but only after setItems has built one. Picking an item writes the
 * item's title into the description and its id into the value label, then tells the listener the
 * chosen position. Icon, title and description defaults can come from XML attributes. The
 * two-argument constructor reads them before calling init so that init can apply them. The
 * one-argument constructor leaves all three defaults null.
 */
package app.elab.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;
import app.elab.dialog.SelectItemDialog;
import app.elab.model.Item;

import java.util.List;

public class FilterView extends LinearLayout {

    TextView txtIcon;
    TextView txtTitle;
    TextView txtDesc;
    TextView txtValue;
    View rootView;
    List<Item> items;
    SelectItemDialog selectItems;
    Context context;
    private String defaultTitle;
    private String defaultDesc;
    private String defaultIcon;
    private OnViewClickListener onViewClickListener;


    public FilterView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The attributes must be read before init runs, because init applies them only once. If this
     * order were reversed, the layout's own texts would stay.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        int num = a.getIndexCount();
        // The loop visits only the attributes set in XML, so any attribute left unset stays null
        // and its label keeps the layout's text.
        for (int i = 0; i < num; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.FilterView_vf_title:
                    defaultTitle = a.getString(attr);
                    break;
                case R.styleable.FilterView_vf_desc:
                    defaultDesc = a.getString(attr);
                    break;
                case R.styleable.FilterView_vf_icon:
                    defaultIcon = a.getString(attr);
                    break;
            }
        }
        init(context);

    }


    public void init(Context context) {
        // The context is kept because setItems needs it later to build the dialog.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_filter_view, this, true);
        txtIcon = rootView.findViewById(R.id.txt_icon);
        txtTitle = rootView.findViewById(R.id.txt_title);
        txtDesc = rootView.findViewById(R.id.txt_desc);
        txtValue = rootView.findViewById(R.id.txt_value);

        // An empty attribute string counts as unset, the same as null.
        if (defaultIcon != null && !defaultIcon.equals(""))
            txtIcon.setText(defaultIcon);
        if (defaultTitle != null && !defaultTitle.equals(""))
            txtTitle.setText(defaultTitle);
        if (defaultDesc != null && !defaultDesc.equals(""))
            txtDesc.setText(defaultDesc);


        // Until setItems has been called, selectItems is null and a click does nothing.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItems != null)
                    selectItems.show();
            }
        });

    }

    /**
     * Each call replaces the previous dialog. The new listener captures this items list, and the
     * dialog's position indexes into it. For example, with items A (id 3) and B (id 7), choosing
     * position 1 sets the description to B's title and the value label to 7.
     */
    public void setItems(List<Item> items) {
        selectItems = new SelectItemDialog(context, items);
        selectItems.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position) {
                Item selectedItem = items.get(position);
                setDesc(selectedItem.getTitle());
                setValue(selectedItem.getId());
                // The listener receives only the position, so a caller must map it back through
                // its own copy of the list.
                if (onViewClickListener != null)
                    onViewClickListener.onClick(position);
            }
        });

    }

    public void setDesc(String desc) {
        txtDesc.setText(desc);
    }

    public void setValue(String value) {
        txtValue.setText(value);
    }

    /**
     * Returns the label's current text. After a selection, that text is the chosen item's id.
     */
    public String getValue() {
        return txtValue.getText().toString();
    }

    public void setOnViewclickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onClick(int position);
    }
}
