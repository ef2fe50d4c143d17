package bramerex.ru.fitnesskit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bramerex.ru.fitnesskit.BR;

/**
 * What the data-binding build generates for a layout with one variable, item: setting it marks
 * the binding dirty, and executePendingBindings then binds the item to the views.
 */
public abstract class ItemBinding<T> extends ViewDataBinding {
  private final Class<T> mItemClass;

  protected T mItem;

  private boolean mDirty;

  protected ItemBinding(DataBindingComponent component, View root, Class<T> itemClass) {
    super(component, root, 0);
    mItemClass = itemClass;
  }

  /** Binds the item, or null, to the views. */
  protected abstract void bind(T item);

  public T getItem() {
    return mItem;
  }

  public void setItem(T item) {
    mItem = item;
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
    setItem(mItemClass.cast(variable));
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    T item;
    synchronized (this) {
      mDirty = false;
      item = mItem;
    }
    bind(item);
  }
}
