/*
 * Shows a list of addresses in a RecyclerView and forwards taps on a row, its delete button and
 * its update button to listeners the screen registers. onBindViewHolder fills the row through the
 * static bind helper, then sets the three click handlers, each reporting the position the row was
 * bound at. Every listener is optional, and a tap with no listener set does nothing. ViewHolder is
 * public and static so it can be created and filled outside this adapter.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.AddressModel;

import java.util.List;

/**
 * Adapter for the user's addresses: name, mobile, address and postal code, with edit and delete
 * buttons.
 */
public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {
    private Context context;
    private List<AddressModel> items;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteClickListener deleteClickListener;
    private OnItemUpdateClickListener updateClickListener;

    public AddressesAdapter(Context context, List<AddressModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_addresses, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bind(holder, items.get(position));
        // The position is captured when the row is bound; if the list changes without this row
        // being rebound, a tap reports the index it had at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, position);
        });
        holder.delete.setOnClickListener(v -> {
            if (deleteClickListener != null) deleteClickListener.onItemClick(v, position);
        });
        holder.update.setOnClickListener(v -> {
            if (updateClickListener != null) updateClickListener.onItemClick(v, position);
        });
    }

    /** Fills the text fields of an address row (shared with SelectAddressesAdapter). */
    static void bind(ViewHolder holder, AddressModel item) {
        holder.name.setText(item.name);
        holder.mobile.setText(item.mobile);
        holder.address.setText(item.address);
        // A null postal code is shown as empty text; the other fields are passed to setText as
        // they are.
        holder.postalCode.setText(item.postalCode == null ? "" : item.postalCode);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnItemUpdateClickListener(OnItemUpdateClickListener listener) {
        this.updateClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView mobile;
        TextView address;
        TextView postalCode;
        View delete;
        View update;
        View select;

        /**
         * Each lookup returns null when the inflated layout has no view with that id.
         */
        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
            mobile = v.findViewById(R.id.txt_mobile);
            address = v.findViewById(R.id.txt_address);
            postalCode = v.findViewById(R.id.txt_postal_code);
            delete = v.findViewById(R.id.btn_delete);
            update = v.findViewById(R.id.btn_update);
            select = v.findViewById(R.id.btn_select);
        }
    }

    /**
     * The three listener interfaces share one signature but are separate types, so each setter
     * accepts only its own kind of listener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemDeleteClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemUpdateClickListener {
        void onItemClick(View view, int position);
    }
}
