/** Stand-in for androidx.databinding.ObservableField (databinding-runtime is not served): a value
 *  holder changed with set(). */
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
