package androidx.databinding;

/**
 * The root mapper that the data-binding compiler generates for each app: DataBindingUtil finds the
 * bindings of every module's layouts through the mappers named here, loaded when first needed.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tortario.qandateacher.DataBinderMapperImpl");
        addMapper("com.tortario.qandateacher.baseapp.DataBinderMapperImpl");
        addMapper("com.tortario.login.DataBinderMapperImpl");
    }
}
