package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. It starts from the app module's mapper;
 * MergedDataBinderMapper.addMapper then adds every mapper reachable through collectDependencies()
 * (core, exercises, movementmonitor and the libraries), each class once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tellalio.android.argus.DataBinderMapperImpl());
  }
}
