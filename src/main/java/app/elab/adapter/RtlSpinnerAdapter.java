/*
 * Supplies Spinner rows for a list of Item titles and uses the same adapter_spinner view for both
 * the closed spinner and its drop-down list. bindView reuses a recycled view when the Spinner
 * offers one and forces right alignment on the title.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.elab.R;
import app.elab.model.Item;

import java.util.List;

/**
 * Spinner rows showing each item's title aligned to the right.
 */
public class RtlSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<Item> items;

    public RtlSpinnerAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // convertView is reused when the Spinner passes one, so a new view is inflated only when
        // none is offered.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_spinner, parent, false);
        }
        TextView title = view.findViewById(R.id.txt_title);
        title.setText(items.get(position).getTitle());
        // Gravity is set in code and overrides whatever the layout declares.
        title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return view;
    }
}
