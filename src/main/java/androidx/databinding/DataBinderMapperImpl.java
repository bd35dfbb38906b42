package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper, which adds the mappers of the
 * modules the app depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brarario.drawpal.DataBinderMapperImpl());
  }
}
