/*
 * Connects a notice layout to three variables: a notice model, a click listener and a visibility
 * value. The layout is a root linear layout holding a title, a content text, a check box and a
 * button. Each setter stores its value, sets one bit in a shared dirty mask under a lock, and asks
 * for a rebind. executeBindings later takes and clears that mask and pushes only the affected
 * values into the views. The static inflate and bind methods produce instances, and bind rejects a
 * view whose tag does not mark it as this layout's root.
 */
package com.dalvebex.handtrafficbible.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.BR;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.app.AppNoticeEntity;
import fennotec.lls.bean.app.AppNoticeModel;

public class AtyAppNoticeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnPopLogingold;
    @NonNull
    public final CheckBox cbPopLogingold;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvPopGoldcontent;
    @NonNull
    public final TextView tvPopGoldtitle;
    @Nullable
    private AppNoticeModel mNoticeModel;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @Nullable
    private int mVisibility;

    /**
     * Pending-change bits: 0x1 listener, 0x2 notice model, 0x4 visibility, 0x8 full pass; it
     * starts with every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public AtyAppNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's five views into an array; the casts below rely on its order: 0
        // root, 1 title, 2 content, 3 check box, 4 button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnPopLogingold = (Button) bindings[4];
        // The tags used to locate each view are cleared once the view is held in a field.
        this.btnPopLogingold.setTag(null);
        this.cbPopLogingold = (CheckBox) bindings[3];
        this.cbPopLogingold.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPopGoldcontent = (TextView) bindings[2];
        this.tvPopGoldcontent.setTag(null);
        this.tvPopGoldtitle = (TextView) bindings[1];
        this.tvPopGoldtitle.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even while all variables are
        // still unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x8 alone matches every mask tested in executeBindings,
            // so earlier bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-pass bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than the three in BR leave this false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (BR.noticeModel == variableId) {
            setNoticeModel((AppNoticeModel) variable);
        } else if (BR.visibility == variableId) {
            setVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to take the mask, so a
            // change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setNoticeModel(@Nullable AppNoticeModel NoticeModel) {
        this.mNoticeModel = NoticeModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noticeModel);
        super.requestRebind();
    }

    @Nullable
    public AppNoticeModel getNoticeModel() {
        return mNoticeModel;
    }

    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    public int getVisibility() {
        return mVisibility;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the mask in one locked step; a setter racing with this pass sets a
            // fresh bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String noticeModelResultMessage = null;
        java.lang.String noticeModelResultTitle = null;
        // Variables are read after the lock is released, so a value set just after the mask was
        // taken is already used here, and its bit causes one more pass.
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String noticeModelResultTitleAppJavaLangString = null;
        fennotec.lls.bean.app.AppNoticeEntity noticeModelResult = null;
        fennotec.lls.bean.app.AppNoticeModel noticeModel = mNoticeModel;
        java.lang.String noticeModelResultMessageAppJavaLangString = null;
        int visibility = mVisibility;

        // 0xa is the model bit 0x2 or the full pass 0x8. For example, after setNoticeModel alone
        // the mask is 0x2, so only the two texts update, while the listener (0x9) and the check
        // box (0xc) stay untouched.
        if ((dirtyFlags & 0xaL) != 0) {


            // A null model or a null result leaves both strings null, and that null is what the
            // two text views receive.
            if (noticeModel != null) {
                // read noticeModel.result
                noticeModelResult = noticeModel.getResult();
            }


            if (noticeModelResult != null) {
                // read noticeModel.result.message
                noticeModelResultMessageAppJavaLangString = noticeModelResult.getMessage();
                // read noticeModel.result.title
                noticeModelResultTitleAppJavaLangString = noticeModelResult.getTitle();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // read noticeModel.result.message
            noticeModelResultMessage = noticeModelResultMessageAppJavaLangString;
            // read noticeModel.result.title
            noticeModelResultTitle = noticeModelResultTitleAppJavaLangString;
        }
        // 0x9 is the listener bit 0x1 or the full pass 0x8; a null listener is passed to the
        // button as is.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnPopLogingold.setOnClickListener(onClickListener);
        }
        // 0xc is the visibility bit 0x4 or the full pass 0x8; on a first pass before
        // setVisibility, the field's default 0 (View.VISIBLE) is applied.
        if ((dirtyFlags & 0xcL) != 0) {

            this.cbPopLogingold.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvPopGoldcontent, noticeModelResultMessage);
            TextViewBindingAdapter.setText(this.tvPopGoldtitle, noticeModelResultTitle);
        }
    }

    @NonNull
    public static AtyAppNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AtyAppNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when asked, and returns its
        // binding.
        return android.databinding.DataBindingUtil.<AtyAppNoticeBinding>inflate(inflater, R.layout.aty_app_notice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AtyAppNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AtyAppNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds; the inflated root must carry the
        // layout tag or bind throws.
        return bind(inflater.inflate(R.layout.aty_app_notice, null, false), bindingComponent);
    }

    @NonNull
    public static AtyAppNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AtyAppNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view, including one with a null tag,
        // is rejected with a RuntimeException naming the tag it found.
        if (!"layout/aty_app_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AtyAppNoticeBinding(bindingComponent, view);
    }
}
