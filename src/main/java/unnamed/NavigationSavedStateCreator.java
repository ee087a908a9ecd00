/*
 * Supplies the Parcel callbacks that rebuild NavigationView saved state.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * These callbacks are for ParcelableCompat, which wraps them in a Parcelable.Creator.
 */
public final class NavigationSavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public NavigationView.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // The class loader is passed on, so the saved state can restore nested Parcelables.
        return createSavedState(parcel, classLoader);
    }

    @Override
    public NavigationView.SavedState[] newArray(int i) {
        return createSavedStateArray(i);
    }

    public NavigationView.SavedState createSavedState(Parcel $arg0, ClassLoader $arg1) {
        return new NavigationView.SavedState($arg0, $arg1);
    }

    public NavigationView.SavedState[] createSavedStateArray(int $arg0) {
        // This returns an array of the requested length with every element null.
        return new NavigationView.SavedState[$arg0];
    }


}
