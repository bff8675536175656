package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this exact name. It merges the app module's
 * mapper, which in turn lists the mappers of the libraries it depends on. The binding compiler
 * normally generates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telravio.privacy.DataBinderMapperImpl());
  }
}
