// Stand-in for the DataBindingComponent the data-binding compiler generates: the project declares
// no instance binding adapters, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
