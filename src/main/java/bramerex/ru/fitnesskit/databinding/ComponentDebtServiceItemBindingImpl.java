package bramerex.ru.fitnesskit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bramerex.ru.fitnesskit.BR;
import bramerex.ru.fitnesskit.R;
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings;
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtServiceItem;

/** Binds a service row of component_debt_service_item: its name and sum. */
public class ComponentDebtServiceItemBindingImpl extends ViewDataBinding {
  private final TextView serviceName;

  private final TextView serviceSum;

  private DebtServiceItem mItem;

  private boolean mDirty;

  public ComponentDebtServiceItemBindingImpl(DataBindingComponent component, View root) {
    super(component, root, 0);
    serviceName = root.findViewById(R.id.serviceName);
    serviceSum = root.findViewById(R.id.serviceSum);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.item != variableId) {
      return false;
    }
    mItem = (DebtServiceItem) variable;
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    DebtServiceItem item;
    synchronized (this) {
      mDirty = false;
      item = mItem;
    }
    if (item != null) {
      serviceName.setText(item.getName());
      serviceSum.setText(item.getSum() + " " + PaymentSettings.CURRENCY_SYMBOL);
    }
  }
}
