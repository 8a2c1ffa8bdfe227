package androidx.databinding;

/**
 * The root mapper that the data-binding compiler generates for each app: DataBindingUtil finds the
 * bindings of every module's layouts through the mappers of the packages named here
 * (each package's DataBinderMapperImpl), loaded when first needed.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tortario.qandateacher");
        addMapper("com.tortario.qandateacher.baseapp");
        addMapper("com.tortario.login");
    }
}
