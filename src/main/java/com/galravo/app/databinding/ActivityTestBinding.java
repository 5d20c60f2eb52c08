/*
 * Holds typed references to the sixty TextViews, text0 through text59, of one inflated layout
 * whose root is a NestedScrollView. Callers either inflate the layout, which then hands the tree
 * to bind, or call bind on an existing tree. bind looks up every ID in the same order as the
 * fields and constructor parameters. It stops at the first absent ID and throws a
 * NullPointerException naming it, so a finished instance holds sixty non-null views.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

/**
 * Every member is final and set once in the constructor, so the references can't be reassigned
 * after binding.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView, so callers can use scroll-view methods without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields run in string order of their names, not numeric order, and the constructor, the bind
   * lookups and the final constructor call all use that same order.
   */
  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  /**
   * text10 comes right after text1 because the names are compared character by character. At the
   * fifth character '1' is below '2', so text10 through text19 all precede text2.
   */
  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  /**
   * text2 follows text19 for the same reason: "text19" and "text2" first differ at the fifth
   * character, where '1' sorts before '2'.
   */
  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text25;

  @NonNull
  public final TextView text26;

  @NonNull
  public final TextView text27;

  @NonNull
  public final TextView text28;

  @NonNull
  public final TextView text29;

  /**
   * The pattern repeats for each digit: text3 follows text29 and comes before text30 through
   * text39. text4 then follows text39.
   */
  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text30;

  @NonNull
  public final TextView text31;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text34;

  @NonNull
  public final TextView text35;

  @NonNull
  public final TextView text36;

  @NonNull
  public final TextView text37;

  @NonNull
  public final TextView text38;

  @NonNull
  public final TextView text39;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text40;

  @NonNull
  public final TextView text41;

  @NonNull
  public final TextView text42;

  @NonNull
  public final TextView text43;

  @NonNull
  public final TextView text44;

  @NonNull
  public final TextView text45;

  @NonNull
  public final TextView text46;

  @NonNull
  public final TextView text47;

  @NonNull
  public final TextView text48;

  @NonNull
  public final TextView text49;

  /**
   * text5 sits between text49 and text50, and text6 through text9 come after text59, since only
   * single-digit names start with 6 to 9.
   */
  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text50;

  @NonNull
  public final TextView text51;

  @NonNull
  public final TextView text52;

  @NonNull
  public final TextView text53;

  @NonNull
  public final TextView text54;

  @NonNull
  public final TextView text55;

  @NonNull
  public final TextView text56;

  @NonNull
  public final TextView text57;

  @NonNull
  public final TextView text58;

  @NonNull
  public final TextView text59;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * The constructor takes sixty-one parameters in the same string order as the fields: the root,
   * then text0, text1, text10, and so on. All sixty text parameters share the TextView type, so
   * swapping two arguments still compiles. Adding or removing a view means changing the field
   * list, this parameter list, the assignments and the call in bind together.
   */
  private ActivityTestBinding(@NonNull NestedScrollView rootView, @NonNull TextView text0,
      @NonNull TextView text1, @NonNull TextView text10, @NonNull TextView text11,
      @NonNull TextView text12, @NonNull TextView text13, @NonNull TextView text14,
      @NonNull TextView text15, @NonNull TextView text16, @NonNull TextView text17,
      @NonNull TextView text18, @NonNull TextView text19, @NonNull TextView text2,
      @NonNull TextView text20, @NonNull TextView text21, @NonNull TextView text22,
      @NonNull TextView text23, @NonNull TextView text24, @NonNull TextView text25,
      @NonNull TextView text26, @NonNull TextView text27, @NonNull TextView text28,
      @NonNull TextView text29, @NonNull TextView text3, @NonNull TextView text30,
      @NonNull TextView text31, @NonNull TextView text32, @NonNull TextView text33,
      @NonNull TextView text34, @NonNull TextView text35, @NonNull TextView text36,
      @NonNull TextView text37, @NonNull TextView text38, @NonNull TextView text39,
      @NonNull TextView text4, @NonNull TextView text40, @NonNull TextView text41,
      @NonNull TextView text42, @NonNull TextView text43, @NonNull TextView text44,
      @NonNull TextView text45, @NonNull TextView text46, @NonNull TextView text47,
      @NonNull TextView text48, @NonNull TextView text49, @NonNull TextView text5,
      @NonNull TextView text50, @NonNull TextView text51, @NonNull TextView text52,
      @NonNull TextView text53, @NonNull TextView text54, @NonNull TextView text55,
      @NonNull TextView text56, @NonNull TextView text57, @NonNull TextView text58,
      @NonNull TextView text59, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9) {
    // Each assignment stores a reference to the view already found in the tree; no view is created
    // or copied.
    this.rootView = rootView;
    this.text0 = text0;
    this.text1 = text1;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text2 = text2;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.text25 = text25;
    this.text26 = text26;
    this.text27 = text27;
    this.text28 = text28;
    this.text29 = text29;
    this.text3 = text3;
    this.text30 = text30;
    this.text31 = text31;
    this.text32 = text32;
    this.text33 = text33;
    this.text34 = text34;
    this.text35 = text35;
    this.text36 = text36;
    this.text37 = text37;
    this.text38 = text38;
    this.text39 = text39;
    this.text4 = text4;
    this.text40 = text40;
    this.text41 = text41;
    this.text42 = text42;
    this.text43 = text43;
    this.text44 = text44;
    this.text45 = text45;
    this.text46 = text46;
    this.text47 = text47;
    this.text48 = text48;
    this.text49 = text49;
    this.text5 = text5;
    this.text50 = text50;
    this.text51 = text51;
    this.text52 = text52;
    this.text53 = text53;
    this.text54 = text54;
    this.text55 = text55;
    this.text56 = text56;
    this.text57 = text57;
    this.text58 = text58;
    this.text59 = text59;
    // The last four assignments, text6 to text9, close the string-ordered sequence after text59.
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
  }

  /**
   * Narrows the return type declared by ViewBinding to NestedScrollView; the object returned is
   * the one bind was given.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent and no attaching, the caller must add the returned root
   * to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; with true it would return the
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // When attachToParent is true, parent must be non-null; with the one-argument overload this
    // branch is never taken.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens only after the optional addView, so the views are found whether or not the
    // root is attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the failing ID after a break
    // leaves the block.
    int id;
    // The block either runs all sixty lookups and returns, or breaks out at the first null. Only
    // the break path reaches the exception code below it.
    missingId: {
      id = R.id.text0;
      // findChildViewById is generic in its return type, so assigning to a TextView adds a cast. A
      // view with this ID that is not a TextView makes that cast throw ClassCastException rather
      // than give null.
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      // Lookups follow the field order, so text10 is checked before text2. If both are absent, the
      // exception names text10.
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text16;
      TextView text16 = ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.text17;
      TextView text17 = ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.text18;
      TextView text18 = ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.text19;
      TextView text19 = ViewBindings.findChildViewById(rootView, id);
      if (text19 == null) {
        break missingId;
      }

      // text2 is checked only after all of text10 to text19 have been found. A missing text2 is
      // therefore reported only when those ten are present.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text20;
      TextView text20 = ViewBindings.findChildViewById(rootView, id);
      if (text20 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView text21 = ViewBindings.findChildViewById(rootView, id);
      if (text21 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView text23 = ViewBindings.findChildViewById(rootView, id);
      if (text23 == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = ViewBindings.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.text25;
      TextView text25 = ViewBindings.findChildViewById(rootView, id);
      if (text25 == null) {
        break missingId;
      }

      id = R.id.text26;
      TextView text26 = ViewBindings.findChildViewById(rootView, id);
      if (text26 == null) {
        break missingId;
      }

      id = R.id.text27;
      TextView text27 = ViewBindings.findChildViewById(rootView, id);
      if (text27 == null) {
        break missingId;
      }

      id = R.id.text28;
      TextView text28 = ViewBindings.findChildViewById(rootView, id);
      if (text28 == null) {
        break missingId;
      }

      id = R.id.text29;
      TextView text29 = ViewBindings.findChildViewById(rootView, id);
      if (text29 == null) {
        break missingId;
      }

      // text3 is checked after text29 and before text30, the same way text2 follows text19.
      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text30;
      TextView text30 = ViewBindings.findChildViewById(rootView, id);
      if (text30 == null) {
        break missingId;
      }

      id = R.id.text31;
      TextView text31 = ViewBindings.findChildViewById(rootView, id);
      if (text31 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView text33 = ViewBindings.findChildViewById(rootView, id);
      if (text33 == null) {
        break missingId;
      }

      id = R.id.text34;
      TextView text34 = ViewBindings.findChildViewById(rootView, id);
      if (text34 == null) {
        break missingId;
      }

      id = R.id.text35;
      TextView text35 = ViewBindings.findChildViewById(rootView, id);
      if (text35 == null) {
        break missingId;
      }

      id = R.id.text36;
      TextView text36 = ViewBindings.findChildViewById(rootView, id);
      if (text36 == null) {
        break missingId;
      }

      id = R.id.text37;
      TextView text37 = ViewBindings.findChildViewById(rootView, id);
      if (text37 == null) {
        break missingId;
      }

      id = R.id.text38;
      TextView text38 = ViewBindings.findChildViewById(rootView, id);
      if (text38 == null) {
        break missingId;
      }

      id = R.id.text39;
      TextView text39 = ViewBindings.findChildViewById(rootView, id);
      if (text39 == null) {
        break missingId;
      }

      // text4 is looked up after text39, keeping the lookup order the same as the constructor's.
      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text40;
      TextView text40 = ViewBindings.findChildViewById(rootView, id);
      if (text40 == null) {
        break missingId;
      }

      id = R.id.text41;
      TextView text41 = ViewBindings.findChildViewById(rootView, id);
      if (text41 == null) {
        break missingId;
      }

      id = R.id.text42;
      TextView text42 = ViewBindings.findChildViewById(rootView, id);
      if (text42 == null) {
        break missingId;
      }

      id = R.id.text43;
      TextView text43 = ViewBindings.findChildViewById(rootView, id);
      if (text43 == null) {
        break missingId;
      }

      id = R.id.text44;
      TextView text44 = ViewBindings.findChildViewById(rootView, id);
      if (text44 == null) {
        break missingId;
      }

      id = R.id.text45;
      TextView text45 = ViewBindings.findChildViewById(rootView, id);
      if (text45 == null) {
        break missingId;
      }

      id = R.id.text46;
      TextView text46 = ViewBindings.findChildViewById(rootView, id);
      if (text46 == null) {
        break missingId;
      }

      id = R.id.text47;
      TextView text47 = ViewBindings.findChildViewById(rootView, id);
      if (text47 == null) {
        break missingId;
      }

      id = R.id.text48;
      TextView text48 = ViewBindings.findChildViewById(rootView, id);
      if (text48 == null) {
        break missingId;
      }

      id = R.id.text49;
      TextView text49 = ViewBindings.findChildViewById(rootView, id);
      if (text49 == null) {
        break missingId;
      }

      // text5 comes after text49, so a layout missing both text5 and text45 reports text45.
      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text50;
      TextView text50 = ViewBindings.findChildViewById(rootView, id);
      if (text50 == null) {
        break missingId;
      }

      id = R.id.text51;
      TextView text51 = ViewBindings.findChildViewById(rootView, id);
      if (text51 == null) {
        break missingId;
      }

      id = R.id.text52;
      TextView text52 = ViewBindings.findChildViewById(rootView, id);
      if (text52 == null) {
        break missingId;
      }

      id = R.id.text53;
      TextView text53 = ViewBindings.findChildViewById(rootView, id);
      if (text53 == null) {
        break missingId;
      }

      id = R.id.text54;
      TextView text54 = ViewBindings.findChildViewById(rootView, id);
      if (text54 == null) {
        break missingId;
      }

      id = R.id.text55;
      TextView text55 = ViewBindings.findChildViewById(rootView, id);
      if (text55 == null) {
        break missingId;
      }

      id = R.id.text56;
      TextView text56 = ViewBindings.findChildViewById(rootView, id);
      if (text56 == null) {
        break missingId;
      }

      id = R.id.text57;
      TextView text57 = ViewBindings.findChildViewById(rootView, id);
      if (text57 == null) {
        break missingId;
      }

      id = R.id.text58;
      TextView text58 = ViewBindings.findChildViewById(rootView, id);
      if (text58 == null) {
        break missingId;
      }

      id = R.id.text59;
      TextView text59 = ViewBindings.findChildViewById(rootView, id);
      if (text59 == null) {
        break missingId;
      }

      // text6 through text9 are the last four lookups. A layout missing any of them fails only
      // after all fifty-six earlier views have been found.
      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      // This is the sixtieth and final lookup; passing it means every required TextView is
      // present.
      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a NestedScrollView. The arguments must
      // stay in the constructor's string order, because the same-typed parameters would compile in
      // any order.
      return new ActivityTestBinding((NestedScrollView) rootView, text0, text1, text10, text11,
          text12, text13, text14, text15, text16, text17, text18, text19, text2, text20, text21,
          text22, text23, text24, text25, text26, text27, text28, text29, text3, text30, text31,
          text32, text33, text34, text35, text36, text37, text38, text39, text4, text40, text41,
          text42, text43, text44, text45, text46, text47, text48, text49, text5, text50, text51,
          text52, text53, text54, text55, text56, text57, text58, text59, text6, text7, text8,
          text9);
    }
    // getResourceName maps the numeric ID left in id to its resource name, so the message points
    // at the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of building a partly filled instance, which keeps
    // every public field non-null as annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
