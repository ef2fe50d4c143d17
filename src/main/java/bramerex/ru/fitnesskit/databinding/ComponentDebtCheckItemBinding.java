/*
 * Gives the receipt row's binding typed fields for its views, each found once by id when the
 * binding is built. ComponentDebtCheckItemBindingImpl fills them in bind, and the fragment test
 * casts the list's bindings to this type to read them.
 */
package bramerex.ru.fitnesskit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bramerex.ru.fitnesskit.R;
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.item.DebtItem;

/** The binding of component_debt_check_item: a receipt row with its services. */
public abstract class ComponentDebtCheckItemBinding extends ItemBinding<DebtItem> {
  public final TextView receiptNumber;

  public final TextView receiptDate;

  public final TextView receiptSum;

  public final Button receiptCheckButton;

  public final LinearLayout linearServices;

  /**
   * A view missing from the layout leaves its field null.
   */
  protected ComponentDebtCheckItemBinding(DataBindingComponent component, View root) {
    super(component, root, DebtItem.class);
    receiptNumber = root.findViewById(R.id.receiptNumber);
    receiptDate = root.findViewById(R.id.receiptDate);
    receiptSum = root.findViewById(R.id.receiptSum);
    receiptCheckButton = root.findViewById(R.id.receiptCheckButton);
    linearServices = root.findViewById(R.id.linearServices);
  }
}
