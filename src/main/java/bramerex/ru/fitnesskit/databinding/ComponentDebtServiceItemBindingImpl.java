/*
 * Binds one service row to a DebtServiceItem's name and its sum followed by the currency symbol; a
 * null item leaves both texts as they were.
 */
package bramerex.ru.fitnesskit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bramerex.ru.fitnesskit.R;
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings;
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtServiceItem;

/** Binds a service row of component_debt_service_item: its name and sum. */
public class ComponentDebtServiceItemBindingImpl extends ItemBinding<DebtServiceItem> {
  private final TextView serviceName;

  private final TextView serviceSum;

  public ComponentDebtServiceItemBindingImpl(DataBindingComponent component, View root) {
    super(component, root, DebtServiceItem.class);
    serviceName = root.findViewById(R.id.serviceName);
    serviceSum = root.findViewById(R.id.serviceSum);
    // The tag lets DataBindingUtil find this binding from its root, and the dirty mark makes the
    // first executePendingBindings bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(DebtServiceItem item) {
    if (item != null) {
      serviceName.setText(item.getName());
      serviceSum.setText(item.getSum() + " " + PaymentSettings.CURRENCY_SYMBOL);
    }
  }
}
