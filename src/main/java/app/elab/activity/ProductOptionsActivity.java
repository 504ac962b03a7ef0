/*
 * Shows the cached product's options on one screen. Its attributes list fills a RecyclerView of
 * name/value rows. Each entry of its ProductAttributeModel list is inflated into the same row
 * layout and added straight to a LinearLayout, with the description rendered through
 * Utility.toHtml. Both parts read the one productModel loaded in onCreate, and the not-found
 * layout appears only when neither part produced a row.
 */
package app.elab.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.ProductAdvertiseModel;
import app.elab.model.ProductAttributeModel;
import app.elab.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of the product in the "currentProduct" cache entry (also written by the discount shop,
 * which passes its toolbar colour in "toolbarColor"): its name/value attributes as rows, then its
 * described features as cards.
 */
public class ProductOptionsActivity extends BaseActivity {
    RecyclerView rvOptions;
    LinearLayout lytAttributes;
    ProductModel productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_options);
        rvOptions = findViewById(R.id.rv_options);
        lytAttributes = findViewById(R.id.lyt_attributes);
        try {
            // A failed or absent cache read leaves productModel null. The check below turns that
            // into a toast and an early finish, so no later line dereferences it.
            productModel = ICache.read("currentProduct", ProductModel.class);
        } catch (Exception ignored) {
        }
        if (productModel == null) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        initToolbar(getString(R.string.product_options), productModel.nameFa);
        initBackBtn();

        // A null attribute list is swapped for an empty one so the adapter's get and size calls
        // never see null. The adapter captures this local list, not the field.
        List<ProductAttributeModel> attributes = productModel.attributes != null ? productModel.attributes : new ArrayList<>();
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
                // The row's text views are looked up by id at bind time rather than held in the
                // holder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_products_options, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ProductAttributeModel item = attributes.get(position);
                ((TextView) holder.itemView.findViewById(R.id.txt_name)).setText(item.name);
                ((TextView) holder.itemView.findViewById(R.id.txt_value)).setText(item.value);
            }

            @Override
            public int getItemCount() {
                return attributes.size();
            }
        });

        // Feature cards are added directly to the layout without recycling, so every feature is
        // inflated at once.
        if (productModel.ProductAttributeModel != null)
            for (ProductAdvertiseModel feature : productModel.ProductAttributeModel) {
                View card = LayoutInflater.from(this).inflate(R.layout.adapter_products_options, lytAttributes, false);
                ((TextView) card.findViewById(R.id.txt_name)).setText(feature.title);
                ((TextView) card.findViewById(R.id.txt_value)).setText(Utility.toHtml(feature.description));
                lytAttributes.addView(card);
            }
        // The empty state needs both sources empty. For example, zero attributes and two features
        // still shows the two cards and keeps not-found hidden.
        if (attributes.isEmpty() && lytAttributes.getChildCount() == 0)
            findViewById(R.id.lyt_not_found).setVisibility(View.VISIBLE);
    }
}
