// Small replacement for XPopup's BasePopupView (com.lxj.xpopup.core), written for this app: a
// FrameLayout that inflates getImplLayoutId() into itself on the first show(), then calls
// onCreate(); every show() puts it in a PopupWindow and calls onShow(), and every dismissal (by
// dismiss(), a tap outside or Back) calls onDismiss(). Only the members the app uses.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupView extends FrameLayout {

    /** Colour of the translucent shadow around the popup's content. */
    private static final int SHADOW_COLOR = 0x7F000000;

    private View mAtView;
    private boolean mCreated;
    private PopupWindow mWindow;

    public BasePopupView(Context context) {
        super(context);
        // Taps on the content must not reach the shadow behind it (which dismisses the popup).
        setClickable(true);
    }

    /** Called by XPopup.Builder: the popup is shown below {@code atView}. */
    public void setAtView(View atView) {
        mAtView = atView;
    }

    /** The layout inflated into this view on the first show(); 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    private boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    /**
     * Shows at once, without XPopup's enter animation.
     */
    public BasePopupView show() {
        if (isShowing()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }

        FrameLayout shadow = new FrameLayout(getContext());
        shadow.setBackgroundColor(SHADOW_COLOR);
        shadow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shadow.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        final PopupWindow window = new PopupWindow(shadow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mWindow == window) {
                    mWindow = null;
                }
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(BasePopupView.this);
                }
                BasePopupView.this.onDismiss();
            }
        });
        mWindow = window;

        if (mAtView != null && mAtView.getWindowToken() != null) {
            // Cover the visible part of the screen below the anchor.
            Rect visible = new Rect();
            mAtView.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            mAtView.getLocationOnScreen(location);
            int anchorBottom = location[1] + mAtView.getHeight();
            int height = visible.bottom - anchorBottom;
            window.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
            window.showAsDropDown(mAtView, 0, 0);
        } else {
            View root = findActivityRoot();
            if (root == null) {
                mWindow = null;
                shadow.removeView(this);
                return this;
            }
            window.showAtLocation(root, Gravity.TOP | Gravity.START, 0, 0);
        }
        onShow();
        return this;
    }

    /**
     * Dismisses at once, with none of XPopup's exit animation.
     */
    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }

    private View findActivityRoot() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
