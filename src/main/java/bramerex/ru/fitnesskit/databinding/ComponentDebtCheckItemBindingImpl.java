/*
 * Binds one receipt row. bind always clears the service rows first; then, for a non-null DebtItem,
 * it sets number, date and sum and inflates one service row per service into linearServices, which
 * is shown only while the item is expanded.
 */
package bramerex.ru.fitnesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bramerex.ru.fitnesskit.BR;
import bramerex.ru.fitnesskit.R;
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings;
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtItem;
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtServiceItem;

/**
 * Binds a receipt: its number, date and sum, and a component_debt_service_item row in
 * linearServices for each of its services.
 */
public class ComponentDebtCheckItemBindingImpl extends ComponentDebtCheckItemBinding {
  public ComponentDebtCheckItemBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
    // Tagging root with this binding lets DataBindingUtil.getBinding(root) find it, which the
    // mapper test asserts.
    setRootTag(root);
    // Marks the binding dirty, so the first executePendingBindings binds even before an item is
    // set.
    invalidateAll();
  }

  @Override
  protected void bind(DebtItem item) {
    // A recycled row would otherwise keep the previous receipt's service rows; with a null item
    // the list stays empty.
    linearServices.removeAllViews();
    if (item == null) {
      return;
    }
    // The flag lives on the item, so a row rebound to another receipt shows that receipt's own
    // state.
    linearServices.setVisibility(item.getExpanded() ? View.VISIBLE : View.GONE);
    receiptNumber.setText(item.getNumber());
    receiptDate.setText(item.getDate());
    // A sum of 1200 shows as "1200 ₽".
    receiptSum.setText(item.getSum() + " " + PaymentSettings.CURRENCY_SYMBOL);
    LayoutInflater inflater = LayoutInflater.from(getRoot().getContext());
    for (DebtServiceItem service : item.getServices()) {
      ViewDataBinding row = DataBindingUtil.inflate(inflater, R.layout.component_debt_service_item, linearServices, false);
      row.setVariable(BR.item, service);
      // Each service row is bound at once, so it already shows its name and sum when added.
      row.executePendingBindings();
      linearServices.addView(row.getRoot());
    }
  }
}
