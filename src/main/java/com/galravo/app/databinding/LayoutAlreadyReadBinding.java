/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. The binding then
 * uses that parent as its root. The one inflate method requires a non-null parent and attaches the
 * layout to it before binding. bind finds R.id.btn_read and R.id.tv_read_note under the root, or
 * throws for the first one absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

import java.util.Objects;

public final class LayoutAlreadyReadBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's container or whatever view was passed to bind,
   * not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final TextView tvReadNote;

  private LayoutAlreadyReadBinding(@NonNull View rootView, @NonNull Button btnRead,
      @NonNull TextView tvReadNote) {
    this.rootView = rootView;
    this.btnRead = btnRead;
    this.tvReadNote = tvReadNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlreadyReadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to a non-null parent. Its views become children
    // of parent, so bind can find them there.
    inflater.inflate(R.layout.layout_already_read, parent);
    // Binds against parent rather than the return value of inflate, so getRoot returns the
    // caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutAlreadyReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.tv_read_note;
      TextView tvReadNote = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNote == null) {
        break missingId;
      }

      // No cast is made, so any View that contains both ids can serve as root.
      return new LayoutAlreadyReadBinding(rootView, btnRead, tvReadNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
