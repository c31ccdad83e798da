// Stand-in for the data-binding mapper of SecretSauce (com.byoutline.secretsauce), a small local replacement: the library is not served.
package com.byoutline.secretsauce;

/**
 * The library's layouts have no data bindings here, so this mapper knows no layouts: it keeps the empty
 * mappings of the base-adapters mapper (a DataBinderMapper with no layouts and no dependencies).
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
