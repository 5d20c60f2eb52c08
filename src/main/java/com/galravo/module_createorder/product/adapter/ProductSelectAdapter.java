/*
 * Shows a list of insurance products, each row with a type badge and the product name, and reports
 * which row was tapped. The constructor reads a JSON object that maps numeric type ids to type
 * names. It gives each type a name and a badge drawable, in the order the entries appear. Binding
 * looks up a row's product type in those two maps. A click builds a copy of that row's product and
 * passes it to the listener set through setItemOperationListener. View type 0 is a product row;
 * any other view type is created and bound by the base adapter.
 */
package com.galravo.module_createorder.product.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.GsonUtils;
import com.galravo.module_createorder.module_orderCreatePaper.base.adapter.BaseInsuranceListAdapter;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductSelectAdapter extends BaseInsuranceListAdapter {
    /**
     * Stays null until setItemOperationListener is called; clicks are ignored while it is null.
     */
    private ItemOperationListener mItemOperationListener;
    /**
     * Holds 24 slots: the eight product icons three times over. The constructor gives each JSON
     * entry the next slot, so the data may hold at most 24 types.
     */
    private final int[] mIconResource = new int[]{R.drawable.ic_product1, R.drawable.ic_product2, R.drawable.ic_product3, R.drawable.ic_product4,
            R.drawable.ic_product5, R.drawable.ic_product6, R.drawable.ic_product7, R.drawable.ic_product8, R.drawable.ic_product1,
            R.drawable.ic_product2, R.drawable.ic_product3, R.drawable.ic_product4, R.drawable.ic_product5, R.drawable.ic_product6,
            R.drawable.ic_product7, R.drawable.ic_product8, R.drawable.ic_product1, R.drawable.ic_product2, R.drawable.ic_product3,
            R.drawable.ic_product4, R.drawable.ic_product5, R.drawable.ic_product6, R.drawable.ic_product7, R.drawable.ic_product8};
    /**
     * Maps a product type id to the drawable resource used as that type's badge background.
     */
    private final Map<Integer, Integer> pictureMap = new HashMap<>();
    /**
     * Maps a product type id to the label shown on its badge.
     */
    private final Map<Integer, String> nameMap = new HashMap<>();

    /**
     * data must be a JSON object with integer-string keys and string values. For example,
     * {"3":"A","7":"B"} maps type 3 to ic_product1 and "A", and type 7 to ic_product2 and "B". A
     * non-numeric key makes Integer.parseInt throw.
     */
    public ProductSelectAdapter(Context context, List<InsuranceProduct> productList, String data) {
        super(context, productList);
        JsonObject jsonObject = GsonUtils.getInstance().fromJson(data, JsonObject.class);
        Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
        // i counts entries so that each type takes the next icon slot in iteration order.
        int i = 0;
        for (Map.Entry<String, JsonElement> map : set) {
            int key = Integer.parseInt(map.getKey());
            String value = map.getValue().getAsString();
            pictureMap.put(key, mIconResource[i]);
            nameMap.put(key, value);
            i++;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder) viewHolder);
            // A type of 0 or below means the row has no type. Its badge is set INVISIBLE rather
            // than GONE, so the row keeps its layout, and its text is cleared.
            int productType = productList.get(position).getProductType();
            Integer picture = pictureMap.get(productType);
            int visibility = productType > 0 ? View.VISIBLE : View.INVISIBLE;
            itemViewHolder.productTypeText.setVisibility(visibility);
            // A positive type that has no entry in pictureMap falls back to ic_product1. For
            // example, type 9 with only types 3 and 7 mapped still gets a background.
            Drawable drawable = context.getDrawable(productType > 0 && picture != null ? picture : R.drawable.ic_product1);
            itemViewHolder.productTypeText.setBackground(drawable);
            String text = productType > 0 ? nameMap.get(productType) : "";
            itemViewHolder.productTypeText.setText(text);
            itemViewHolder.productDescription.setText(productList.get(position).getProductName());
            // The handler reads getBindingAdapterPosition() when the click happens rather than
            // capturing position. That way a row that has moved since binding still reports its
            // current item.
            viewHolder.itemView.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (mItemOperationListener != null) {
                        // The listener gets a new InsuranceProduct that carries only name, type,
                        // code and type name, not the list's own object.
                        InsuranceProduct product = new InsuranceProduct();
                        product.setProductName(productList.get(viewHolder.getBindingAdapterPosition()).getProductName());
                        product.setProductType(productList.get(viewHolder.getBindingAdapterPosition()).getProductType());
                        product.setProductCode(productList.get(viewHolder.getBindingAdapterPosition()).getProductCode());
                        product.setProductTypeName(productList.get(viewHolder.getBindingAdapterPosition()).getProductTypeName());
                        mItemOperationListener.onClick(product);
                    }

                }
            });
        } else if (viewHolder instanceof FootViewHolder) {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates a product row; every other type is left to
        // BaseInsuranceListAdapter.
        if (viewType == 0) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_product_select, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public void setItemOperationListener(ItemOperationListener listener) {
        this.mItemOperationListener = listener;
    }

    /**
     * Holds the badge view and the name view of a product row. Both are looked up once, when the
     * holder is created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView productTypeText;
        TextView productDescription;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            productTypeText = itemView.findViewById(R.id.tvProductType);
            productDescription = itemView.findViewById(R.id.type_description);
        }
    }

    /**
     * Receives the product copy built in onBindViewHolder's click handler.
     */
    @FunctionalInterface
    public interface ItemOperationListener {
        void onClick(InsuranceProduct product);
    }
}
