/*
 * A FrameLayout base for panels that lays a full-size loading view over its children, ties panel
 * create and destroy callbacks to window attach and detach, and passes activity events down a tree
 * of nested panels. On attach, onCreate runs once if the panel is visible. The panel then
 * registers with the nearest ancestor BasePanelView, or with the hosting context when there is
 * none, so that ancestor's resume and activity-result dispatch reach it. Detach destroys the
 * panel, unregisters it, releases both observer collections and dismisses the wait dialog. Network
 * load and retry calls go to a LoadAndRetryController, whose callbacks show or hide the loading
 * view.
 */
package com.melnovex.flcpzx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.anim.ViewAnimDecorator;
import com.melnovex.flcpzx.app.AppObserver;
import com.melnovex.flcpzx.app.IActivityAppObserver;
import com.melnovex.flcpzx.app.IActivityObserver;
import com.melnovex.flcpzx.app.IAppContextObservable;
import com.melnovex.flcpzx.app.IPnalView;
import com.melnovex.flcpzx.app.Observer;
import com.melnovex.flcpzx.app.net.ILoadAndRetryController;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.app.net.INetViewBuilder;
import com.melnovex.flcpzx.app.net.LoadAndRetryController;
import com.melnovex.flcpzx.utils.CommonUtil;

public abstract class BasePanelView extends FrameLayout implements Observer, IPnalView, ILoadAndRetryController,IActivityObserver,IAppContextObservable {
    /**
     * Kept as the BaseActivity type because the wait dialog is built from it.
     */
    private BaseActivity context;
    public String base_msg_id;
    /**
     * True while the panel is registered with its parent or context and with its own AppObserver,
     * so repeated register or unregister calls do nothing.
     */
    private boolean isCallBackRegister = false;
    /**
     * Starts true, so setSoftDetached is ignored until the first attach.
     */
    private boolean isDetachedFromWindow = true;
    /**
     * True while the panel is attached but has taken itself out of event dispatch through
     * setSoftDetached.
     */
    private boolean isSoftDetached = false;
    private AppObserver appObserver;//放在这里 下层对象就无需手动管理接口的释放
    private IActivityAppObserver iActivityappObserver;//放在这里 下层对象就无需手动管理接口的释放
    /**
     * Makes onCreate run at most once per attach; dispatchDestroy clears it.
     */
    private boolean isPanelViewCreate;
    private View loadingView;
    private LoadAndRetryController mLoadAndRetryController;
    /**
     * The ancestor panel found at the last register or unregister, or null when the panel used the
     * context instead.
     */
    private ViewParent mParent = null;
    private Dialog waittingDialog;

    public BasePanelView(BaseActivity context) {
        super(context);
        init(context);
    }

    public BasePanelView(BaseActivity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePanelView(BaseActivity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this before a subclass inflates anything, so the loading view is
     * added while the panel is still empty.
     */
    public void init(BaseActivity context) {
        this.context = context;

        // The view is inflated with no root; its match-parent layout params are supplied at
        // addView.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.load_and_retry_lay, null);
        addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The controller's callbacks go back into overridable methods, so subclasses can change
        // how loading and errors are shown.
        mLoadAndRetryController = new LoadAndRetryController(getContext(), new INetViewBuilder() {
            @Override
            public void onShowLoadingView() {
                BasePanelView.this.onShowLoadingView();
            }

            @Override
            public void onHideLoadAndRetryView(int lastLoadViewType) {
                BasePanelView.this.onHideLoadAndRetryView(lastLoadViewType);
            }

            @Override
            public void onErrorNetWorkView() {
                onDispatchErrorNetWorkView();
            }
        });
    }

    /*
    追加到末尾的子View插入到最后一个子View(加载视图)之前 保证加载视图始终在最上层
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Example: with the loading view and two content children (count 3), an append arrives as
        // index -1 and becomes 2, so the new child goes in before the loading view, which moves to
        // index 3. An explicit index lower than the count is kept. With no children the index
        // passes unchanged, which is how the loading view itself gets added.
        int currentIndex = index;
        if (getChildCount() > 0) {
            if (index == -1 || index == getChildCount()) {
                currentIndex = getChildCount() - 1;
            } else {
                currentIndex = index;
            }
        }
        super.addView(child, currentIndex, params);
    }

    public void setSoftDetached(boolean isSoftDetached) {
        // Acts only on a real change while attached; before attach or after detach the call is
        // ignored, and the flag is not updated either.
        if (this.isSoftDetached != isSoftDetached && !isDetachedFromWindow) {
            if (isSoftDetached) {
                unregisterObservable();
                // Only the panel's own AppObserver is released; iActivityappObserver is kept, so
                // child panels registered with this one stay registered.
                releaseAppObserver();
            } else {
                registerObservable();
            }
            this.isSoftDetached = isSoftDetached;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate runs only if the panel is shown at attach time; a panel attached while hidden
        // stays uncreated until dispatchCreate is called some other way.
        tryAutoCreate();
        registerObservable();
        // Attaching registers, so the panel is no longer soft-detached.
        isSoftDetached = false;
        isDetachedFromWindow = false;
    }

    private void tryAutoCreate() {
        if(!isPanelViewCreate) {
            if (isShown()) {
                dispatchCreate();
            }
        }
    }

    /*
    try接口分发 如果有异常可以捕捉
     */
    protected void dispatchCreate() {
        // The flag is set before onCreate, so a panel whose onCreate throws still counts as
        // created and gets onDestroy on detach.
        isPanelViewCreate = true;
        try {
            onCreate();
        }
        catch (Exception e) {
            Log.e("dispatchCreate", "dispatchCreate error", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
        // onDestroy runs while the panel is still registered and its observers still exist;
        // releasing iActivityappObserver afterwards drops any child panels still registered with
        // it.
        tryAutoDestroy();
        unregisterObservable();
        releaseAppObserver();
        releaseIActivityAppObserver();
        dissWaittingDialog();
        // Set last, which blocks setSoftDetached until the next attach.
        isDetachedFromWindow = true;
    }

    private void tryAutoDestroy() {
        if(isPanelViewCreate) {
                dispatchDestroy();
        }
    }

    /*
    try接口分发 如果有异常可以捕捉
     */
    protected void dispatchDestroy() {
        try {
            onDestroy();
        }
        catch (Exception e) {
            Log.e("dispatchDestroy", "dispatchDestroy error", e);
        }
        // Cleared even when onDestroy throws, so the next attach can create the panel again.
        isPanelViewCreate = false;
    }

    /**
     * 判断是否一个 PanelView 已经初始化完毕
     */
    public boolean isPanelViewCreate() {
        return isPanelViewCreate;
    }

    /*
    从一个基类到另一个基类的回调注册
    需要考虑被嵌套的情况
     */
    private ViewParent findParent() {
        // The walk goes through plain ViewGroups, so a panel nested inside ordinary layouts inside
        // another panel still finds that outer panel.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof BasePanelView) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private void registerObservable() {
        if (!isCallBackRegister) {

            // The ancestor is searched again on each call instead of reusing the stored mParent.
            mParent = findParent();
            if (mParent == null) {
                // A top-level panel registers only if its context implements
                // IAppContextObservable; otherwise it gets no relayed resume or activity-result
                // events.
                if (getContext() instanceof IAppContextObservable) {
                    ((IAppContextObservable) getContext()).registerContextObservable(this);
                }
            } else {
                ((IAppContextObservable) mParent).registerContextObservable(this);
            }

            // Adds the panel to its own AppObserver, which is created again lazily if a soft
            // detach released it.
            registerActivityObserver(this);
            isCallBackRegister = true;
        }
    }

    private void unregisterObservable() {
        if (isCallBackRegister) {

            mParent = findParent();
            if (mParent == null) {
                if (getContext() instanceof IAppContextObservable) {
                    ((IAppContextObservable) getContext()).unregisterContextObservable(this);
                }
            } else {
                ((IAppContextObservable) mParent).unregisterContextObservable(this);
            }

            unRegisterActivityObserver(this);
            isCallBackRegister = false;
        }
    }

    public void registerActivityObserver(Observer observer) {
        getAppObserver().registerObserver(observer);
    }

    public void unRegisterActivityObserver(Observer observer) {
        getAppObserver().unregisterObserver(observer);
    }

    @Override
    public void registerContextObservable(IActivityObserver iActivityObserver) {
        getIActivityAppObserver().registerObserver(iActivityObserver);
    }

    @Override
    public void unregisterContextObservable(IActivityObserver iActivityObserver) {
        getIActivityAppObserver().unregisterObserver(iActivityObserver);
    }

    /**
     * Created lazily; releaseAppObserver sets it to null, so the next call starts a fresh, empty
     * observer.
     */
    public AppObserver getAppObserver() {
        if (appObserver == null) {
            appObserver = new AppObserver();
        }
        return appObserver;
    }

    public void releaseAppObserver() {
        if (appObserver != null) {
            appObserver.release();
            appObserver = null;
        }
    }

    public IActivityAppObserver getIActivityAppObserver() {
        if (iActivityappObserver == null) {
            iActivityappObserver = new IActivityAppObserver();
        }
        return iActivityappObserver;
    }

    public void releaseIActivityAppObserver() {
        if (iActivityappObserver != null) {
            iActivityappObserver.release();
            iActivityappObserver = null;
        }
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // When no child panel has registered since the last release, the collection is null and
        // the result counts as not handled.
        if (iActivityappObserver != null) {
            return iActivityappObserver.dispatchonActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    @Override
    public void onResume() {
        if (iActivityappObserver != null) {
            iActivityappObserver.dispatchonResume();
        }
    }

    /**
     * lastLoadViewType is not used here; it is passed through for subclasses that override this.
     */
    protected void onHideLoadAndRetryView(int lastLoadViewType) {
        ViewAnimDecorator.hideView(loadingView);
    }

    protected void onShowLoadingView() {
        ViewAnimDecorator.showView(loadingView, false);
    }


    @Override
    public boolean tryStartNetTack(INetAsyncTask lastTask) {
        return mLoadAndRetryController.tryStartNetTack(lastTask);
    }

    @Override
    public void dispatchNetworkChange(boolean isAvailable) {
        mLoadAndRetryController.dispatchNetworkChange(isAvailable);
    }

    @Override
    public void showLoadingView() {
        mLoadAndRetryController.showLoadingView();
    }

    @Override
    public void hideLoadAndRetryView() {
        mLoadAndRetryController.hideLoadAndRetryView();
    }

    public void onDispatchErrorNetWorkView() {
        dispatchErrorNetWorkView();
    }

    @Override
    public void dispatchErrorNetWorkView() {
        // By default a network error is a long toast; the controller's error callback reaches it
        // through onDispatchErrorNetWorkView.
        Toast.makeText(getContext(), getContext().getResources().getString(R.string.conection_unavailable), Toast.LENGTH_LONG).show();
    }

    /**
     * 显示
     */
    public void showWaittingDialog() {
        // A new dialog is created on every call, so one still showing is closed before its
        // reference is dropped.
        dissWaittingDialog();
        // The dialog is built from the activity held in context rather than from getContext().
        waittingDialog = CommonUtil.commonAnimDialog(context);
        waittingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        if (waittingDialog != null && !waittingDialog.isShowing()) {
            waittingDialog.show();
        }
    }

    /**
     * 隐藏
     */
    public void dissWaittingDialog() {
        // Dismisses but keeps the reference; does nothing when no dialog was made or it is already
        // hidden.
        if (waittingDialog != null && waittingDialog.isShowing()) {
            waittingDialog.dismiss();
        }
    }
}
