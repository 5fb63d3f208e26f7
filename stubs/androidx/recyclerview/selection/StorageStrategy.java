// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is not served
// here): only the factory the pickers call. Selections are not saved across instance state.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {

    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
