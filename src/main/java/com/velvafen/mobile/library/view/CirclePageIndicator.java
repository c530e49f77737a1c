/*
 * Saves the indicator's current page with the view state: writeToParcel writes it after the
 * superclass state, and the Parcel constructor reads it back in that same order.
 */
package com.velvafen.mobile.library.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class CirclePageIndicator {
    static class SavedState extends View.BaseSavedState {
            /**
             * The platform uses this Creator to rebuild SavedState from a parcel; newArray only
             * allocates an array of nulls.
             */
            public static final Creator<SavedState> CREATOR =
                    new Parcelable.Creator<SavedState>() {
                        public SavedState createFromParcel(Parcel in) {
                            return new SavedState(in);
                        }

                        public SavedState[] newArray(int size) {
                            return new SavedState[size];
                        }
                    };
            int currentPage;

            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeInt(this.currentPage);
            }

            private SavedState(Parcel in) {
                super(in);
                this.currentPage = in.readInt();
            }
        }
}
