// Small replacement for XPopup (com.lxj.xpopup.XPopup), written for this app: only
// XPopup.Builder(context).atView(view).asCustom(popup).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context mContext;
        private View mAtView;

        public Builder(Context context) {
            mContext = context;
        }

        /** The view the popup is shown below. */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /** Applies this builder's options to {@code popupView} and returns it (not yet shown). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setAtView(mAtView);
            return popupView;
        }
    }
}
