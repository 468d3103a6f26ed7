/*
 * Registers the one app-package mapper at construction; MergedDataBinderMapper then answers each
 * lookup by asking the mappers added to it.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler would generate it.
 * It hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.zalsavio.albania360.DataBinderMapperImpl());
    }
}
