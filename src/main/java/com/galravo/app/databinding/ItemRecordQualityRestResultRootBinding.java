/*
 * Binds a layout with a LinearLayout root holding a CheckBox, a MyListView and a title TextView.
 * Callers reach the views through the public fields instead of searching for them. inflate builds
 * the tree and calls bind. bind looks up R.id.cb_select, then R.id.mlv_root, then R.id.tv_title.
 * It returns the binding only if all three are present and otherwise throws for the first one
 * absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.view.MyListView;

public final class ItemRecordQualityRestResultRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the CheckBox found under R.id.cb_select. Its checked state lives on that view, and the
   * binding keeps no copy of it.
   */
  @NonNull
  public final CheckBox cbSelect;

  /**
   * Typed as MyListView, so the view under R.id.mlv_root must be that class or a subclass. Any
   * other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MyListView mlvRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemRecordQualityRestResultRootBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull MyListView mlvRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.mlvRoot = mlvRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordQualityRestResultRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordQualityRestResultRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the result is the item root with LayoutParams
    // created from parent.
    View root = inflater.inflate(R.layout.item_record_quality_rest_result_root, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordQualityRestResultRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the current lookup. On a null result the break leaves id set to the
    // missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.mlv_root;
      MyListView mlvRoot = ViewBindings.findChildViewById(rootView, id);
      if (mlvRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's top
      // element is another type.
      return new ItemRecordQualityRestResultRootBinding((LinearLayout) rootView, cbSelect, mlvRoot,
          tvTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
