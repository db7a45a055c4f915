/*
 * The constructor registers the app's mapper once, so every layout lookup is answered by it.
 */
package androidx.databinding;

/**
 * DataBindingUtil creates this class directly: it merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ink.aizs.apps.gqhl.DataBinderMapperImpl());
    }
}
