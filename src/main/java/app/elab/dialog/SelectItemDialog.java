/*
 * Shows a titled, scrollable list of items in a dialog and reports which row was tapped. The
 * constructor keeps the context and list and sets a default title. onCreate binds the views,
 * builds the RecyclerView with a ListItemsAdapter over that same list, and applies the title. A
 * row tap is passed on as its position to the registered listener, and the dialog then closes; the
 * close text only dismisses.
 */
package app.elab.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ListItemsAdapter;
import app.elab.model.Item;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class SelectItemDialog extends Dialog {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The title is written to the view only in onCreate, so setTitle must be called before the
     * dialog is first shown to take effect.
     */
    String title = "";

    Context context;
    List<Item> items;
    ListItemsAdapter adapter;
    private OnSelectItemListener onSelectItemListener;

    public SelectItemDialog(Context context, List<Item> items) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = context.getString(R.string.select_item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_item);
        ButterKnife.bind(this);
        txtTitle.setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        adapter = new ListItemsAdapter(items);
        this.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a listener a tap does nothing and the dialog stays open.
                if (null != onSelectItemListener) {
                    onSelectItemListener.onSelectItem(position);
                    dismiss();
                }
            }
        });

    }

    public void setTitle(String title) {
        this.title = title;
    }

    @OnClick(R.id.txt_close)
    void txtCloseClick() {
        dismiss();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(int position);
    }
}
