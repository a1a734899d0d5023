/*
 * Saved state that stores a sparse int-keyed map of child Parcelable states alongside the parent's
 * superState. writeToParcel writes the entry count, then all keys as one int array, then all
 * values as one Parcelable array. The Parcel constructor reads them back in that order and
 * rebuilds the map.
 */
package app.layout.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import parcel.SavedStateCreator;
import state.ParcelableState;

public final class SavedCoordinatorState extends ParcelableState {
    public android.util.SparseArray items;
    public static final Parcelable.Creator<app.layout.coordinator.SavedCoordinatorState> CREATOR = new SavedStateCreator(2);
    
    public SavedCoordinatorState(android.os.Parcelable superState) {
        super(superState);
    }
    
    @java.lang.Override()
    public final void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SparseArray items = this.items;
        int size;
        // A null map is written as count 0 with two empty arrays, so reading it back yields an
        // empty map rather than null.
        if (items != null) {
            size = items.size();
        } else {
            size = 0;
        }
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.items.keyAt(i);
            states[i] = (Parcelable) this.items.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(states, flags);
    }
    
    public SavedCoordinatorState(android.os.Parcel source, java.lang.ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        int[] keys = new int[size];
        source.readIntArray(keys);
        Parcelable[] states = source.readParcelableArray(loader);
        // append adds entries in the order they were written; keys came from keyAt, so they are
        // already ascending.
        items = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            items.append(keys[i], states[i]);
        }
    }
}
