// Stand-in for the mapper the binding compiler generates in the app module (package
// androidx.databinding): it merges the app's own mapper and, through it, its dependencies.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new mx.com.quarano.enterprise.gwater.DataBinderMapperImpl());
    }
}
