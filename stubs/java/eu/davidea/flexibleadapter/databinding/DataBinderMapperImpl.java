// Stand-in for the data-binding mapper of flexible-adapter-databinding (eu.davidea.flexibleadapter.databinding), a small local replacement: the library is not served.
package eu.davidea.flexibleadapter.databinding;

/**
 * The library's layouts have no data bindings here, so this mapper knows no layouts: it keeps the empty
 * mappings of the base-adapters mapper (a DataBinderMapper with no layouts and no dependencies).
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
