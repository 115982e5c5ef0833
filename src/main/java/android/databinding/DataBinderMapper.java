/* Stands for the class that the data binding compiler generates from the app's layouts (this build runs no such compiler): DataBindingUtil asks it for the binding class of a layout. */
package android.databinding;

import android.view.View;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.databinding.AtyAppNoticeBinding;

class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    DataBinderMapper() {
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.aty_app_notice) {
            return AtyAppNoticeBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/aty_app_notice_0".equals(tag)) {
            return R.layout.aty_app_notice;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 1:
                return "noticeModel";
            case 2:
                return "onClickListener";
            case 3:
                return "visibility";
            default:
                return null;
        }
    }
}
