package androidx.databinding;

/**
 * What the data-binding build generates for the app: the mapper that DataBindingUtil creates,
 * joining the app's own mapper (and, through it, the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new bramerex.ru.fitnesskit.DataBinderMapperImpl());
  }
}
