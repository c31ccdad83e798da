package com.tellalio.android.argus.fab;

import java.util.List;

/** The floating action menu: a main button that fans out option buttons. */
public interface FloatingActionMenuContract {

    interface View {
        void setBackgroundVisible(boolean backgroundVisible);

        void showMainButtonOpenAnimation();

        void showMainButtonClosedAnimation();

        void showOptionButtonsVisible(boolean show);

        void createViewForMenuItems(List<FabOptionMenuItem> items);
    }

    interface Presenter {
        void onCreate();

        /** The main button was tapped. */
        void onToggled();

        /** A tap outside the options. */
        void onClose();

        void onOptionItemClicked(FabOptionMenuItem item);

        void onDestroy();
    }
}
