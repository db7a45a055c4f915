// Small replacement for XPopup's PartShadowPopupView (com.lxj.xpopup.impl), written for this app:
// the base the app's filter and sort popups extend. BasePopupView already shows the content just
// below the XPopup.Builder.atView() anchor with a translucent shadow over the rest of the screen
// beneath it; a tap on the shadow dismisses it.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Empty: unlike XPopup's, it never opens above its anchor.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
