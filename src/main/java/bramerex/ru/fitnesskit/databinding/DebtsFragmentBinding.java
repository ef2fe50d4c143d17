/*
 * Holds the debts screen's root FrameLayout, its RecyclerView and pay button, each looked up once
 * by id after inflation. The data-binding mapper has no entry for debts_fragment, as the mapper
 * test checks, so this class is the typed access to that layout.
 */
package bramerex.ru.fitnesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bramerex.ru.fitnesskit.R;

/** The view binding of debts_fragment, as the view-binding build generates it. */
public final class DebtsFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView debtsRecyclerView;

  public final Button payButton;

  private DebtsFragmentBinding(FrameLayout rootView, RecyclerView debtsRecyclerView, Button payButton) {
    this.rootView = rootView;
    this.debtsRecyclerView = debtsRecyclerView;
    this.payButton = payButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DebtsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards lets the root be returned and cast; a
    // root of another type throws ClassCastException, and attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.debts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DebtsFragmentBinding((FrameLayout) root, root.findViewById(R.id.debtsRecyclerView),
        root.findViewById(R.id.payButton));
  }
}
