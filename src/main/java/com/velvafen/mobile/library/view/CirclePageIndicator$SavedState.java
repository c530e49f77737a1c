package com.velvafen.mobile.library.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Keeps the indicator's current page across view state save and restore.
 */
class CirclePageIndicator$SavedState extends View.BaseSavedState {
        public static final Creator<CirclePageIndicator$SavedState> CREATOR =
                new Parcelable.Creator<CirclePageIndicator$SavedState>() {
                    public CirclePageIndicator$SavedState createFromParcel(Parcel in) {
                        return new CirclePageIndicator$SavedState(in);
                    }

                    public CirclePageIndicator$SavedState[] newArray(int size) {
                        return new CirclePageIndicator$SavedState[size];
                    }
                };
        int currentPage;

        /**
         * currentPage is written after the superclass state, and the parcel constructor must read
         * it back in the same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPage);
        }

        private CirclePageIndicator$SavedState(Parcel in) {
            super(in);
            this.currentPage = in.readInt();
        }
    }
