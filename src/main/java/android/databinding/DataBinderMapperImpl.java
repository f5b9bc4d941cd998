package android.databinding;

/**
 * The mapper the data binding compiler generates and DataBindingUtil loads by this name: it hands
 * on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elvalio.gamebox.DataBinderMapperImpl());
    }
}
