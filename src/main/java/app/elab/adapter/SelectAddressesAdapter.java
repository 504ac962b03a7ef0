/*
 * Lists AddressModel items for picking one. It reuses AddressesAdapter's ViewHolder and its static
 * bind for the row contents, and inflates adapter_select_addresses, which must hold the views that
 * holder expects. Only the click handling is added here.
 */
package app.elab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.model.AddressModel;

import java.util.List;

/**
 * Adapter for choosing the delivery address at checkout: the address row plus a select button; a
 * tap on the row or the button reports the choice.
 */
public class SelectAddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {
    private Context context;
    private List<AddressModel> items;
    private OnItemSelectClickListener selectClickListener;

    public SelectAddressesAdapter(Context context, List<AddressModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AddressesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_addresses, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressesAdapter.ViewHolder holder, final int position) {
        AddressesAdapter.bind(holder, items.get(position));
        // One listener is built per bind and shared by the row and its select view, so both report
        // the same position; the listener field is read at click time.
        View.OnClickListener select = v -> {
            if (selectClickListener != null) selectClickListener.onItemClick(v, position);
        };
        holder.itemView.setOnClickListener(select);
        // holder.select comes from AddressesAdapter.ViewHolder, so the selection layout must
        // provide that view.
        holder.select.setOnClickListener(select);
    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        this.selectClickListener = listener;
    }

    public interface OnItemSelectClickListener {
        void onItemClick(View view, int position);
    }
}
