package cn.com.velveno.taskcenter.baseframe.mvp;

import android.content.Context;

/**
 * mContext and mModel are set in the constructor; mView is set while the fragment's view lives and
 * is null otherwise.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected Context mContext;
    protected M mModel;
    protected V mView;

    public BasePresenter(Context context) {
        mContext = context;
        mModel = bindModel();
    }

    public abstract M bindModel();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
